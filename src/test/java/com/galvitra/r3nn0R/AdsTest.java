/*
 * Checks how the launcher handles ads. It checks the banner's visibility as the game goes from
 * title to level select to a level, and an interstitial loaded once the ad time has passed and
 * taken by the next restart. It also checks that an interstitial built on the main thread can be
 * read from another thread. Launcher fields are private, so they are read by reflection.
 */
package com.galvitra.r3nn0R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.galvitra.r3nnor.GameLoop;
import com.galvitra.r3nnor.TestGame;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import zennoLix.LevelOneScreen;
import zennoLix.LevelOneScreenTest;
import zennoLix.WOSelectionScreen;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Reads a private AndroidLauncher field from the launched activity; getDeclaredField throws
	 * NoSuchFieldException for a name that class does not declare.
	 */
	private static Object launcherField(Phone phone, String name) throws Exception {
		Field field = AndroidLauncher.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(phone.activity);
	}

	@Test
	public void theBannerShowsOnLevelSelectOnly() throws Exception {
		Phone phone = Phone.launch();
		View banner = (View) launcherField(phone, "adView");
		assertEquals(View.GONE, banner.getVisibility());

		assertTrue(phone.waitFor(() -> !TestGame.drawInit, 10));
		phone.tap(427, 335);
		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 5));
		assertEquals(View.VISIBLE, banner.getVisibility());
		// hiding it at launch and on the title left it able to load an ad
		Field adShown = banner.getClass().getDeclaredField("adShown");
		adShown.setAccessible(true);
		assertTrue(adShown.getBoolean(banner));

		phone.tap(220, 215);
		assertTrue(phone.waitForScreen(LevelOneScreen.class, 2));
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void pastTheAdTimeTheNextRestartShowsAnInterstitial() throws Exception {
		Phone phone = LevelOneScreenTest.playLevel(1);
		InterstitialAd interstitial = (InterstitialAd) launcherField(phone, "interstitialAd");
		assertFalse(interstitial.isLoaded());

		// Puts the last ad time exactly AD_FREQ_TIME before the current real time, so the interval
		// is already due and the game is expected to load an interstitial within a second.
		TestGame.fAdFreqTime = (float) GameLoop.mRealTime - TestGame.AD_FREQ_TIME;
		assertTrue(phone.waitFor(() -> TestGame.isAdLoaded, 1));
		assertTrue(interstitial.isLoaded());

		// KEYCODE_A restarts the level, as LevelOneScreenTest shows, and that restart is what
		// takes the loaded interstitial, clearing both flags.
		phone.press(KeyEvent.KEYCODE_A);
		assertFalse(interstitial.isLoaded());
		assertFalse(TestGame.isAdLoaded);
	}

	@Test
	public void theGameThreadSeesTheInterstitialThatTheUiThreadHolds() throws Exception {
		Phone phone = Phone.launch();
		phone.activity.buildInterstitial();
		boolean[] loaded = new boolean[1];
		Thread gameThread = new Thread(() -> loaded[0] = phone.activity.checkInterstitial());
		gameThread.start();
		// Idles the main looper while the thread lives, so anything checkInterstitial posts to the
		// UI thread can run; the 10 ms join keeps each wait short.
		while (gameThread.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			gameThread.join(10);
		}
		assertTrue(loaded[0]);
	}
}
