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

		phone.tap(170, 340); // the left part of the music button as drawn
		assertFalse(Settings.isMusicOn);
		phone.frames(0.5); // the title takes no click for half a second after one
		phone.tap(693, 340); // the right part of the sound button as drawn
		assertFalse(Settings.isSoundOn);
		phone.frames(0.5);
		phone.tap(427, 335);

		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 5));
		// Level select writes the save; its last two characters, sound and music, are both now
		// off.
		assertTrue(phone.saveFile().endsWith("00"));
	}
}
