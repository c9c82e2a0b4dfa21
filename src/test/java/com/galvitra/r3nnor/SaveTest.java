/*
 * Checks the save file named by TestGame.MERCY in the app's files dir: a first launch writes the
 * default string, and a saved string is read back at launch into levelUnlocked and the sound and
 * music settings.
 */
package com.galvitra.r3nnor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

import ui.Settings;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	@Test
	public void firstLaunchWritesTheDefaults() {
		Phone phone = Phone.launch();

		// Each leading character opens one level, and the last two are sound then music, as the
		// next test's string ending in 01 (sound off, music on) shows.
		assertEquals("1000000000000000000000000000000011", phone.saveFile());
		assertTrue(Mercy.levelUnlocked[0]);
		assertFalse(Mercy.levelUnlocked[1]);
		assertTrue(Settings.isSoundOn);
		assertTrue(Settings.isMusicOn);
	}

	@Test
	public void launchLoadsTheSavedProgressAndSettings() throws Exception {
		File save = new File(RuntimeEnvironment.getApplication().getFilesDir(), TestGame.MERCY);
		// levels 1-3 open, sound off, music on
		Files.write(save.toPath(), "1110000000000000000000000000000001".getBytes(StandardCharsets.UTF_8));

		Phone.launch();

		assertTrue(Mercy.levelUnlocked[2]);
		assertFalse(Mercy.levelUnlocked[3]);
		assertFalse(Settings.isSoundOn);
		assertTrue(Settings.isMusicOn);
	}
}
