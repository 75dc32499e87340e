/*
 * Drives purchases through the in-memory store of GoogleBillingUtil: a paid purchase reaches the
 * game and is consumed, start-up consumes only some of the unconsumed purchases left over, and
 * rejected or unrelated purchases give the game nothing. The results are read from the calls that
 * ShadowLongSDK records and from what remains in GoogleBillingUtil.unconsumed.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.yifants.sdk.purchase.GoogleBillingUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 2 and 3. */
public class PurchaseTest extends GameTest {
	@Test
	public void paidPurchaseGivesTheGameItsId() throws Exception {
		GoogleBillingUtil.storePays = true;
		launch();

		LongSDK.BuyCoins(11);
		idle();

		assertEquals(Arrays.asList("BuyCoinSuccessd(11)"), ShadowLongSDK.calls);
		// An empty map means the sold purchase was also consumed.
		assertTrue(GoogleBillingUtil.unconsumed.isEmpty());
	}

	@Test
	public void setUpConsumesOnlyCoin1330AndBeginnerPack() throws Exception {
		// Selling before launch leaves these purchases unconsumed, so the query that build posts
		// reports all three at start-up.
		GoogleBillingUtil.sell(LongMainActivity.SKU_COIN4);
		GoogleBillingUtil.sell(LongMainActivity.SKU_COIN2);
		GoogleBillingUtil.sell(LongMainActivity.SKU_PACK1);
		launch();

		assertEquals(1, logs("BallsCrush", "onSetupSuccess "));
		List<String> left = new ArrayList<String>();
		for (Purchase purchase : GoogleBillingUtil.unconsumed.values()) {
			left.addAll(purchase.getSkus());
		}
		// Only SKU_COIN2 is left, which means SKU_COIN4 and SKU_PACK1 were consumed.
		assertEquals(Arrays.asList(LongMainActivity.SKU_COIN2), left);
	}

	@Test
	public void unpaidUnknownUnverifiedOrOtherPurchasesGiveNothing() throws Exception {
		launch();
		// storePays is still false, so the store answers with onPurchaseCanceled, and SKU_COIN4
		// stays pending.
		LongSDK.BuyCoins(11);
		idle();

		// Pending coin1330: a purchase the store never issued fails verification.
		activity.onPurchaseCompleted(0, new Purchase(LongMainActivity.SKU_COIN4, "forged"));
		idle();
		// A purchase of another product than the pending one.
		activity.onPurchaseCompleted(0, GoogleBillingUtil.sell(LongMainActivity.SKU_COIN2));
		idle();

		GoogleBillingUtil.storePays = true;
		LongSDK.BuyCoins(8);
		idle();

		assertEquals(Collections.emptyList(), ShadowLongSDK.calls);
		// BuyCoins(11) set SKU_COIN4 as pending, and even a paid BuyCoins(8) neither produced a
		// call nor replaced it.
		assertEquals(LongMainActivity.SKU_COIN4, activity.sku);
	}
}
