package com.galvitra.r3nnor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import ui.Settings;

import zennoLix.WOSelectionScreen;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {

	@Test
	public void togglesFlipTheSettingsAndLevelSelectSavesThem() {
		Phone phone = Phone.launch();
		assertTrue(phone.waitFor(() -> !TestGame.drawInit, 10));

		phone.tap(238, 340);
		assertFalse(Settings.isMusicOn);
		phone.frames(0.5); // the title takes no click for half a second after one
		phone.tap(620, 340);
		assertFalse(Settings.isSoundOn);
		phone.frames(0.5);
		phone.tap(427, 335);

		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 5));
		assertTrue(phone.saveFile().endsWith("00"));
	}
}
