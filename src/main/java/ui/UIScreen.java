/*
 * Base for UI screens. It keeps the game reference and a key array, plus static flags for key
 * state, menu selection, touch and loading that every screen shares. Subclasses supply drawing,
 * update and render, and mapX turns a device touch x into game width.
 */
package ui;

import artist.Camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.galvitra.r3nnor.TestGame;

/**
 * Basic outline for UI screens.
 * 
 */

public abstract class UIScreen implements Screen {

	public boolean[] keys = new boolean[16];

	public abstract void batchDraw();

	public TestGame mGame;

	/**
	 * Static, so the selected box carries over between screen instances.
	 */
	public static int currentSelectedBox = 0;

	public static final int BOX_PLAY = 0;
	public static final int BOX_OPTIONS = 1;
	public static final int BOX_QUIT = 2;

	protected static boolean keyUp = false;
	protected static boolean keyDown = false;

	protected static boolean keyA = false;
	protected static boolean keyB = false;

	protected static boolean keyEnter = false;

	public static boolean isTouching = false;

	public UIScreen(TestGame game) {

		mGame = game;
	}

	/**
	 * Method to scale touched positions along the X axis for Android devices.
	 * 
	 * @param ex
	 * @return
	 */
	public float mapX(float ex) {

		// Starts at the scaled camera offset, then spreads the width left between both side
		// offsets across the device pixel width. A touch at x 0 maps to the left offset.
		return (Camera.theOffset * TestGame.ratioOmega)

		+ ((TestGame.theoWidth - (2 * Camera.theOffset * TestGame.ratioOmega)) / Gdx.graphics.getWidth() * ex);
	}

	public static boolean drawLoading = false;

	public abstract void update();

	public void getInput() {

	}

	public abstract void render();

	public static boolean keyPressed = false;


}
