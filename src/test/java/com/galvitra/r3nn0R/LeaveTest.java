/*
 * Checks that pausing the activity while frames keep being drawn leaves the level paused.
 */
package com.galvitra.r3nn0R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvitra.r3nnor.GameScreen;
import com.galvitra.r3nnor.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import zennoLix.LevelOneScreenTest;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

	@Test
	public void leavingTheAppPausesTheLevel() throws Exception {
		Phone phone = LevelOneScreenTest.playLevel(1);
		phone.tap(427, 240);
		assertTrue(phone.waitFor(() -> Player.x > 48, 2));

		phone.pause();
		assertTrue(GameScreen.isPaused);

		// Resuming the activity alone does not unpause the level: Player.x stays put over 0.3 s of
		// frames.
		phone.controller.resume();
		float pausedX = Player.x;
		phone.frames(0.3);
		assertEquals(pausedX, Player.x, 0f);
	}
}
