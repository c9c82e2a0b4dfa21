/*
 * Checks the layout and scaling set up at launch: the game view and a bottom-aligned AdView share
 * one container, and the ratio, ortho bounds, camera offset and button positions are checked on
 * the default 854x480 screen and on a 1200x720 one, where taps land on the scaled layout.
 */
package com.galvitra.r3nnor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import artist.Camera;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;

import zennoLix.WOSelectionScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheTitleOnTheLayoutAndPlayOpensLevelSelect() {
		Phone phone = Phone.launch();

		assertTrue(phone.game.getScreen() instanceof TitleScreen);
		ViewGroup layout = (ViewGroup) phone.activity.findViewById(android.R.id.content);
		// The content view's first child holds the GL view at index 0 and the banner at index 1;
		// adding a view ahead of them breaks these lookups.
		ViewGroup root = (ViewGroup) layout.getChildAt(0);
		assertEquals(phone.graphics.getView(), root.getChildAt(0));
		View banner = root.getChildAt(1);
		assertTrue(banner instanceof AdView);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// On 854x480 the ratio is 1 and the ortho bounds are half the screen, 427 by 240, with no
		// camera offset.
		assertEquals(1f, TestGame.ratioAlpha, 0f);
		assertEquals(427f, TestGame.orthoMaxX, 0.01f);
		assertEquals(240f, TestGame.orthoMaxY, 0.01f);
		assertEquals(0f, Camera.theOffset, 0f);
		assertEquals(793, HUD.PAUSE_BUTTON_X);
		assertEquals(793, WOSelectionScreen.BACK_BTN_X);

		assertTrue(phone.waitFor(() -> !TestGame.drawInit, 10));
		phone.tap(427, 335);
		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 5));
	}

	@Test
	@Config(qualifiers = "w1200dp-h720dp-land-mdpi")
	public void aLargerNarrowerScreenIsScaledAndCentredOnTheLayout() {
		Phone phone = Phone.launch();
		// 480/720 is about 0.667; at that ratio 1200 px wide scales to 800 layout units, leaving
		// (854 - 800) / 2 = 27 as the camera offset, which also moves the pause button 27 to the
		// left.
		assertEquals(480f / 720, TestGame.ratioAlpha, 0.0001f);
		assertEquals(27f, Camera.theOffset, 0.01f);
		assertEquals(793 - 27, HUD.PAUSE_BUTTON_X);

		assertTrue(phone.waitFor(() -> !TestGame.drawInit, 10));
		// (530, 502) on this screen is (380, 335) on the layout, just inside Play's left edge (373)
		phone.tap(530, 502);
		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 5));
	}
}
