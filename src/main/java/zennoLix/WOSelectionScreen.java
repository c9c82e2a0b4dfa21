/*
 * Level-select screen that draws eight level buttons in two rows of four, showing a skull for each
 * level that Mercy.levelUnlocked marks as locked. Each render call runs getInput, then update,
 * then draws. getInput turns a touch into a flag in keys. update turns a flag for an unlocked
 * level into a press, waits BUTTON_PRESS_WAIT_TIME, and then opens LevelOneScreen for that level.
 * Slot 8 of keys goes back to TitleScreen. The press state and the texture are static, so they are
 * shared by every instance of this screen.
 */
package zennoLix;

import artist.Camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galvitra.r3nnor.GameLoop;
import com.galvitra.r3nnor.Mercy;
import com.galvitra.r3nnor.TestGame;
import com.galvitra.r3nnor.TitleScreen;

import java.util.ArrayList;

import toolbox.TickTock;

import ui.UIScreen;

public class WOSelectionScreen extends UIScreen implements Screen {

	public Camera camera;

	public static Texture tex;

	/**
	 * Positional stuff.
	 */
	private static final int BACK_BTN_Y = 5;
	public static int BACK_BTN_X = 755;

	public static final int BACK_BTN_SX = 56;
	private static final int BACK_BTN_SY = 55;

	private final int NUM_SIZE_X = 85;
	private final int NUM_SIZE_Y = 89;

	private static final float BUTTON_PRESS_WAIT_TIME = 0.16f;
	private static float buttonPressWaitTime;

	private boolean setColor = true;
	private boolean swappingScreens = false;
	private static boolean drawButtonPress = false;
	private static int drawButtonID;

	/**
	 * Top-left corners of the eight buttons; index i is level i+1. Indices 0–3 form the row at y
	 * 170 and indices 4–7 the row at y 319.
	 */
	private final int[] lvlNumsExes = { 177, 316, 455, 594, 177, 316, 455, 594 };
	private final int[] lvlNumsWhys = { 170, 170, 170, 170, 319, 319, 319, 319 };

	public TextureRegion tr;

	private TextureRegion skullz;

	private TextureRegion backButton;

	// Raw X coordinates of touches.
	final float[] touchX = new float[2];

	// Raw Y coordinates of touches.
	final float[] touchY = new float[2];

	final float[] scaledX = new float[2];
	final float[] scaledY = new float[2];

	private ArrayList<TextureRegion> lvlNumbers;

	private ArrayList<TextureRegion> lvlNumbersPressed;

	/**
	 * Slots 0–7 are the level buttons and slot 8 is the back button; getInput sets them and update
	 * clears a slot once it has acted on it.
	 */
	final boolean[] keys = new boolean[9];

	// Reference to game engine.
	TestGame mGame;

	public WOSelectionScreen(TestGame theGame) {

		/*
		 * Create uiscreen reference.
		 */
		super(theGame);

		/*
		 * Set reference.
		 */
		mGame = theGame;

		// tex must be assigned before the mapSTCoordsWIDTH calls below, since that static method
		// cuts its regions from it.
		tex = new Texture(Gdx.files.internal("mainMenu.png"));
		tex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		camera = new Camera();

		camera.setToOrtho(true, TestGame.VIEW_WIDTH, TestGame.VIEW_HEIGHT);
		camera.update();
		camera.position.set(0, 0, 0);
		camera.prepareStatic();
		mGame.spriteBatch.setProjectionMatrix(camera.combined);

		mGame.spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);

		tr = mapSTCoordsWIDTH(0, 663, 854, 480);
		skullz = mapSTCoordsWIDTH(862, 765, NUM_SIZE_X, NUM_SIZE_Y);
		backButton = mapSTCoordsWIDTH(859, 865, BACK_BTN_SX, BACK_BTN_SY);

		lvlNumbers = makeLvlNumbers(862, 663);
		lvlNumbersPressed = makeLvlNumbers(862, 927);

		swappingScreens = false;
		// This static flag is reset so that a press left over from an earlier instance is not
		// replayed.
		drawButtonPress = false;

		mGame.saveMercy();

		mGame.actionResolver.showBanner();

	}

	@Override
	public void update() {

		if (setColor) {

			setColor = false;
			mGame.spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);

		}

		// Check for touches.
		for (int i = 0; i < 8; i++) {

			// Only the first flagged unlocked level is taken, because of the break; its press time
			// is recorded so the pressed sprite can show before the swap.
			if (keys[i] && Mercy.levelUnlocked[i]) {

				// Level ID
				drawButtonPress = true;
				drawButtonID = i;
				keys[i] = false;

				buttonPressWaitTime = (float) GameLoop.mRealTime;

				break;

			}

		}

		/*
		 * Wait briefly after a press before loading the level.
		 */
		if (drawButtonPress && TickTock.checkTimer(buttonPressWaitTime, BUTTON_PRESS_WAIT_TIME)) {

			swappingScreens = true;

			// Button index 0 maps to level 1.
			final LevelOneScreen levelOneScreen = new LevelOneScreen(mGame, drawButtonID + 1);

			/*
			 * Inform Gameloop thread that we're swapping states.
			 */
			mGame.gameLoop.swapToGameState(levelOneScreen);

			/*
			 * Ask Android to switch screens
			 */
			mGame.swapScreen(levelOneScreen);

			drawButtonPress = false;

		}

		/*
		 * Back to MainMenu
		 */
		if (keys[8]) {

			mGame.swapScreen(new TitleScreen(mGame));

			swappingScreens = true;

		}

	}

	@Override
	public void batchDraw() {

	}

	@Override
	public void render() {

	}

	@Override
	public void render(float delta) {

		getInput();

		update();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0, 0, 0, 1);

		// Drawing is skipped once a swap has been started in update, so nothing is drawn for the
		// screen being left.
		if (!swappingScreens) {
			mGame.spriteBatch.begin();
			mGame.spriteBatch.draw(tr, 0, 0);
			mGame.spriteBatch.draw(backButton, BACK_BTN_X, BACK_BTN_Y);

			for (int i = 0; i < lvlNumsExes.length; i++) {

				if (Mercy.levelUnlocked[i]) {
					if (drawButtonID == i && drawButtonPress) {

						// The pressed sprite is drawn 5 px lower at its region's own size, which
						// gives a pushed-down look.
						mGame.spriteBatch.draw(lvlNumbersPressed.get(i), lvlNumsExes[i], lvlNumsWhys[i]
								+ 5);

					} else {

						mGame.spriteBatch.draw(lvlNumbers.get(i), lvlNumsExes[i], lvlNumsWhys[i], NUM_SIZE_X, NUM_SIZE_Y);

					}

				} else {

					mGame.spriteBatch.draw(skullz, lvlNumsExes[i], lvlNumsWhys[i], NUM_SIZE_X, NUM_SIZE_Y);

				}

			}

			mGame.spriteBatch.end();

		}

	}

	/**
	 * Override input method.
	 */
	@Override
	public void getInput() {

		super.getInput();

		/*
		 * Check touches.
		 */
		if (Gdx.input.isTouched()) {

			touchX[0] = Gdx.input.getX();
			touchY[0] = Gdx.input.getY();

			scaledX[0] = mapX(touchX[0]) * TestGame.ratioAlpha;
			scaledY[0] = touchY[0] * TestGame.touchScaleY;

		} else {

			// -1 lies outside every hit box, because the smallest box starts at x 167, so an
			// untouched frame flags nothing.
			scaledX[0] = -1f;
			scaledY[0] = -1f;

		}

		for (int i = 0; i < lvlNumsExes.length; i++) {

			// Each hit box is 10 px larger than the button on every side; for level 1 at (177,170)
			// it spans x 167–272 and y 160–269. Returning on the first hit means the back button
			// is not checked in the same frame.
			if (checkButtonHit(scaledX[0], scaledY[0], lvlNumsExes[i] - 10, lvlNumsWhys[i] - 10, NUM_SIZE_X + 20,
					NUM_SIZE_Y + 20)) {

				keys[i] = true;
				return;

			}

		}

		if (checkButtonHit(scaledX[0], scaledY[0], BACK_BTN_X - 10, BACK_BTN_Y - 10, BACK_BTN_SX + 20,
				BACK_BTN_SY + 20)) {

			keys[8] = true;

		}

	}

	private boolean checkButtonHit(float ex, float why, int bX, int bY, int bSX, int bSY) {

		if ((ex >= bX && ex <= bX + bSX) && (why >= bY && why <= bY + bSY)) {

			return true;

		} else {

			return false;
		}
	}

	public static TextureRegion mapSTCoordsWIDTH(int ex, int why, int width, int height) {

		TextureRegion newR = new TextureRegion(tex, ex, why, width, height);

		// Flip vertically to match the y-down camera.

		newR.flip(false, true);

		return newR;

	}

	/**
	 * Cuts eight regions side by side, stepping 85 px: starting at 862, the x values run 862, 947,
	 * … up to 1457. The constructor calls this once with the unpressed row at y 663 and once with
	 * the pressed row at y 927.
	 */
	private ArrayList<TextureRegion> makeLvlNumbers(int startX, int startY) {

		ArrayList<TextureRegion> temp = new ArrayList<TextureRegion>();

		int ex = startX;
		int why = startY;

		for (int i = 0; i < 8; i++) {

			temp.add(mapSTCoordsWIDTH(ex, why, NUM_SIZE_X, NUM_SIZE_Y));

			ex += NUM_SIZE_X;

		}

		return temp;

	}

	private void drawLoading() {

		drawLoading = true;

	}

	@Override
	public void show() {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

		camera = null;

		mGame = null;

		// The texture is static, so the regions cut from it, including those held by other
		// instances, can no longer be drawn after this call.
		tex.dispose();

		tr = null;

		lvlNumbers = null;

	}

}
