/*
 * Checks that a locked level starts nothing and that back returns to the title. openLevelSelect
 * taps Play once the title is drawn; LevelOneScreenTest reuses it after writing its own save.
 */
package zennoLix;

import static org.junit.Assert.assertTrue;

import com.galvitra.r3nnor.TestGame;
import com.galvitra.r3nnor.TitleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	/** A first launch, through the title to level select, where only level 1 is open. */
	public static Phone openLevelSelect() {
		Phone phone = Phone.launch();
		assertTrue(phone.waitFor(() -> !TestGame.drawInit, 10));
		phone.tap(427, 335);
		assertTrue(phone.waitForScreen(WOSelectionScreen.class, 5));
		return phone;
	}

	@Test
	public void aLockedLevelStartsNothingAndBackReturnsToTheTitle() {
		Phone phone = openLevelSelect();

		phone.tap(359, 215); // level 2
		phone.frames(0.5);
		assertTrue(phone.game.getScreen() instanceof WOSelectionScreen);

		// Back sits at (820, 30), the same x as the level's pause button, since both are 793 on
		// the layout.
		phone.tap(820, 30);
		assertTrue(phone.waitForScreen(TitleScreen.class, 2));
	}
}
