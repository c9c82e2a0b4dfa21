/*
 * Plays the levels through the UI. playLevel writes a save that opens levels up to the one asked
 * for, goes through the title to level select, taps that level's button and waits out the level's
 * input delay. The tests then check running and jumping, spike death and restart, pause, resume
 * and back, the portal unlocking the next level, and keyboard control. Other test classes call
 * playLevel to start inside a level.
 */
package zennoLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.galvitra.r3nnor.GameScreen;
import com.galvitra.r3nnor.Mercy;
import com.galvitra.r3nnor.Player;
import com.galvitra.r3nnor.TestGame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class LevelOneScreenTest {

	/**
	 * The runner's x at the start of each level used here, and again after a restart.
	 */
	private static final float START_X = 32;

	/** Opens the levels up to the given one in the save, launches, and picks that level. */
	public static Phone playLevel(int level) throws Exception {
		File save = new File(RuntimeEnvironment.getApplication().getFilesDir(), TestGame.MERCY);
		// level must be 1 to 5, or substring throws; for 3 this writes "111" followed by the
		// default string less its first three characters, so the length is unchanged and sound and
		// music stay on.
		String open = "11111".substring(0, level);
		Files.write(save.toPath(), (open + "0000000000000000000000000000000011".substring(level)).getBytes(StandardCharsets.UTF_8));
		Phone phone = LevelSelectTest.openLevelSelect();
		// Levels 1 to 4 sit in a row at y 215 and level 5 below at (220, 364).
		phone.tap(new int[] { 220, 359, 498, 637, 220 }[level - 1], level < 5 ? 215 : 364);
		assertTrue(phone.waitForScreen(LevelOneScreen.class, 2));
		phone.frames(0.3); // a level takes no touch for its first 0.2 s
		return phone;
	}

	@Test
	public void aTouchStartsTheRunAndATouchJumps() throws Exception {
		Phone phone = playLevel(1);
		assertEquals(START_X, Player.x, 0f);

		phone.tap(427, 240);
		assertTrue(phone.waitFor(() -> Player.x > START_X + 16 && Player.status == Player.STATUS.walking, 2));
		float floorY = 47 * 16 - Player._sY; // standing on the topper of row 47

		phone.tap(427, 240);
		assertTrue(phone.waitFor(() -> Player.status == Player.STATUS.jumping, 1));
		// A one-element array so the lambda can keep the highest point, the least y, seen across
		// frames.
		float[] top = { Player.y };
		assertTrue(phone.waitFor(() -> {
			top[0] = Math.min(top[0], Player.y);
			return Player.status == Player.STATUS.walking;
		}, 2));
		// The jump has to rise more than 40 px above the floor and then land back on it exactly.
		assertTrue(top[0] < floorY - 40);
		assertEquals(floorY, Player.y, 0f);
	}

	@Test
	public void aSpikeKillsTheRunnerAndATouchRestarts() throws Exception {
		Phone phone = playLevel(2);
		GameScreen level = (GameScreen) phone.game.getScreen();

		phone.tap(427, 240);
		assertTrue(phone.waitFor(() -> Player.isDead, 5));
		// Level 2's run meets a spike within 5 s, and the death mode has to be the spike one.
		assertEquals(Player.dmSpikes, Player.deathMode);
		assertTrue(phone.waitFor(() -> !level.pBloodDeath.isEmpty(), 1));

		phone.frames(0.3);
		phone.tap(427, 240);
		assertTrue(phone.waitFor(() -> !Player.isDead, 1));
		assertEquals(START_X, Player.x, 0f);
		// A restart puts the runner back at START_X and clears the blood particles.
		assertTrue(level.pBloodDeath.isEmpty());
	}

	@Test
	public void pauseStopsTheRunnerResumeGoesOnAndBackLeaves() throws Exception {
		Phone phone = playLevel(1);
		phone.tap(427, 240);
		assertTrue(phone.waitFor(() -> Player.x > START_X + 16, 2));

		// (820, 30) is the pause button; on the pause menu (427, 220) resumes and (427, 297)
		// leaves to level select.
		phone.tap(820, 30);
		assertTrue(GameScreen.isPaused);
		float pausedX = Player.x;
		phone.frames(0.3);
		assertEquals(pausedX, Player.x, 0f);

		phone.tap(427, 220);
		assertFalse(GameScreen.isPaused);
		assertTrue(phone.waitFor(() -> Player.x > pausedX, 1));

		phone.tap(820, 30);
		phone.tap(427, 297);
		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 1));
	}

	@Test
	public void reachingThePortalUnlocksTheNextLevelAndSavesIt() throws Exception {
		Phone phone = playLevel(1);
		phone.tap(427, 240);

		// A single tap finishes level 1 within 10 s; reaching the portal returns to level select.
		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 10));
		assertTrue(Mercy.levelUnlocked[1]);
		// The first two characters become 1: level 1 was open and level 2 is now saved as open.
		assertTrue(phone.saveFile().startsWith("11000000"));
	}

	@Test
	public void spaceRunsAndJumpsAndARestarts() throws Exception {
		Phone phone = playLevel(1);

		phone.press(KeyEvent.KEYCODE_SPACE);
		assertTrue(phone.waitFor(() -> Player.x > START_X + 16, 2));
		phone.press(KeyEvent.KEYCODE_SPACE);
		assertTrue(phone.waitFor(() -> Player.status == Player.STATUS.jumping, 1));

		phone.press(KeyEvent.KEYCODE_A);
		// By the time press returns, A has already put the runner back at the start.
		assertEquals(START_X, Player.x, 0f);
	}
}
