/*
 * Checks the title's billing areas and the purchase-result path against the PlayStore service that
 * Phone binds for the billing intent. titleWithBilling waits for the title to report billing
 * support before any tap, and each tap is followed by half a second of frames. Mercy.apples is
 * static and a purchase test clears it, so the After method sets it back for the next test.
 */
package com.galvitra.r3nn0R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvitra.r3nnor.Mercy;
import com.galvitra.r3nnor.TestGame;
import com.galvitra.r3nnor.TitleScreen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * Product id used both for the purchase the store records as owned and for the purchase data
	 * handed to onActivityResult.
	 */
	private static final String ADS = "com.galvitra.r3nn0r.ads";

	/** A new launch, on the title once the store answers that billing is supported. */
	private static Phone titleWithBilling() {
		TitleScreen.canBill = false; // as a new process has it
		Phone phone = Phone.launch();
		assertTrue(phone.waitFor(() -> !TestGame.drawInit && TitleScreen.canBill, 10));
		return phone;
	}

	@After
	public void adsComeBackWithANewProcess() {
		Mercy.apples = true;
	}

	@Test
	public void theTitlesBillingAreasQueryBuyAndConsumeWhenNothingIsOwned() {
		Phone phone = titleWithBilling();

		phone.tap(90, 77);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Data"));
		phone.frames(0.5); // the title takes no click for half a second after one
		phone.tap(93, 390);
		// 65 is the request code the buy area starts its purchase with; the purchase test below
		// feeds onActivityResult the same code.
		assertEquals(65, shadowOf(phone.activity).getLastIntentSenderRequest().requestCode);
		phone.frames(0.5);
		phone.tap(722, 233);
		// With nothing owned the consume area reports code 8, while an owned purchase is consumed
		// with code 0 in the next test.
		assertEquals("consumed with code: 8", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOwnedPurchaseIsQueriedAndConsumed() {
		Phone phone = titleWithBilling();
		phone.store.recordPurchase(ADS, "token-1");

		phone.tap(90, 77);
		assertEquals("got purchaseToken: token-1", ShadowToast.getTextOfLatestToast());
		phone.frames(0.5);
		phone.tap(722, 233);
		assertEquals("consumed with code: 0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPurchaseOfTheAdsProductTurnsTheAdsOff() throws Exception {
		Phone phone = Phone.launch();
		Intent bought = new Intent().putExtra("INAPP_PURCHASE_DATA",
				new JSONObject().put("productId", ADS).put("purchaseToken", "token-1").toString());

		// A cancelled result leaves Mercy.apples set even with purchase data attached; only
		// RESULT_OK clears it.
		phone.activity.onActivityResult(65, Activity.RESULT_CANCELED, bought);
		assertTrue(Mercy.apples);
		phone.activity.onActivityResult(65, Activity.RESULT_OK, bought);
		assertFalse(Mercy.apples);

		// Puts the last ad time AD_FREQ_TIME before zero, so an ad is due at once; with
		// Mercy.apples cleared, no interstitial loads in the next 0.2 s.
		TestGame.fAdFreqTime = -TestGame.AD_FREQ_TIME;
		phone.frames(0.2);
		assertFalse(TestGame.isAdLoaded);
	}
}
