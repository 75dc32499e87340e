package com.evdano.crush.bricks.breaker.quest.puzzle.free;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evdano.crush.bricks.breaker.quest.puzzle.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "V1";
  public static final int VERSION_CODE = 235083;
  public static final String VERSION_NAME = "2.3.5083";
}
