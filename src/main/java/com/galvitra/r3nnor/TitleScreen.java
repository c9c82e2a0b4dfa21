/*
 * Renders the menu in two phases chosen by the static TestGame.drawInit flag: a loading bar that
 * fills and then splits apart, followed by the title art with play, music and sound buttons. The
 * loading phase clears drawInit itself, so it runs only once per process; later instances open
 * straight on the title art. Touches are scaled into the 854x480 view, hit-tested against padded
 * button boxes, and then blocked for a short wait. Pressing play starts a zoom-and-fade that ends
 * by swapping to WOSelectionScreen.
 */
package com.galvitra.r3nnor;

import artist.Camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import toolbox.TickTock;

import ui.Settings;
import ui.UIScreen;

import zennoLix.WOSelectionScreen;

/*This class extends UIScreen, as this is where the user enters the game and toggles music and sound.
*  Overrides preset functions from Screen and UIScreen.
* This class draws the loading animation, then the title screen until the user clicks Play.
* Makes billing calls through the ActionResolver if billing is available and the user clicks a billing area. */

public class TitleScreen extends UIScreen {

	/**
	 * Static because the static mapSTCoordsWIDTH reads it, so it must be loaded before any region
	 * is cut.
	 */
	public static Texture tex;
	TestGame mGame;
	public Camera camera;
	private boolean clickedPlay = false;
	/**
	 * Mutable because the play button grows from here after it is clicked, staying centred as it
	 * grows.
	 */
	private float playX = 383.0f, playY = 290.0f, playSX = 88.0f, playSY = 89.0f;
	private int musicX = 149, musicY = 291, musicSX = 98, musicSY = 97;
	private int soundX = 597, soundY = 291, soundSX = 98, soundSY = 97;
	private float alpha = 0.0f;

	public static boolean canBill = false;
	int gotResult = -1;
	int billingInt = -1;
	/**
	 * fillWidth grows toward 375, and the three Y values drive the split animation once the bar is
	 * full.
	 */
	private float fillWidth = 2, initBaseY = 334.0f, topHalfY = 0.0f, botHalfY = 241.0f;
	private float easeF = 0.2f;
	private boolean drawAnimation = false;
	
	private static final float CLICK_WAIT_TIME = 0.5f;
	/**
	 * Static real-time stamp of the last touch, compared against CLICK_WAIT_TIME before input is
	 * read again.
	 */
	private static float clickWaitTime;

	TextureRegion loadingBG, bgTopHalf, bgBotHalf, initBar, initWhite, initFill, initText; 
	TextureRegion titleBG, playButton, soundOn, soundOff, musicOn, musicOff;
	
	private boolean fading = true;
	
	private Sound sfxClickOff;
	private Sound sfxClickOn;
	private Sound sfxClickPlay;
	
	private boolean hasBilled = false, hasQd = false;
	
	private boolean canClick = true, resetClickWait = true;

    final float touchX[] = new float[2];
    final float touchY[] = new float[2];
    final float scaledX[] = new float[2];
    final float scaledY[] = new float[2];
	
	public TitleScreen(final TestGame game)
	{
		super(game);
		mGame = game;
		// Registers this screen with the GameLoop so it is treated as the active UI screen.
		mGame.gameLoop.swapUIScreens(this);
		
		tex = new Texture(Gdx.files.internal("mainMenu.png"));
		tex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		
		camera = new Camera();
		// A y-down orthographic view, which is why every region from mapSTCoordsWIDTH is flipped
		// vertically.
		camera.setToOrtho(true, TestGame.VIEW_WIDTH, TestGame.VIEW_HEIGHT);
		camera.update();

		camera.position.set(0, 0, 0); //position the camera
		camera.prepareStatic();       //pixel-based drawing
       
		mGame.spriteBatch.setProjectionMatrix(camera.combined);

		loadingBG = mapSTCoordsWIDTH(1185, 0, 854, TestGame.VIEW_HEIGHT);
		bgTopHalf = mapSTCoordsWIDTH(1185, 0, 854, 241);
		bgBotHalf = mapSTCoordsWIDTH(1185,  241, 854, 239);
		initBar = mapSTCoordsWIDTH(1196, 519, 379, 10);
		initWhite = mapSTCoordsWIDTH(1192, 534, 380, 9);
		initFill = mapSTCoordsWIDTH(1204, 545, 53, 5);
		initText = mapSTCoordsWIDTH(1196, 572, 176, 18);
		titleBG = mapSTCoordsWIDTH(0, 0, 854, 480);
		playButton = mapSTCoordsWIDTH(860, 0, 88, 89);
		soundOn = mapSTCoordsWIDTH(965, 0, 98, 97);
		soundOff = mapSTCoordsWIDTH(965, 98, 98, 97);
		musicOn = mapSTCoordsWIDTH(862, 97, 98, 97);
		musicOff = mapSTCoordsWIDTH(862, 201, 98, 97);
		
        // Same scale as in TestGame.create; getInput relies on touchScaleY.
        TestGame.touchScaleX = TestGame.VIEW_WIDTH / TestGame.androidDMX;
        TestGame.touchScaleY = TestGame.VIEW_HEIGHT / TestGame.androidDMY;
		
		sfxClickOff = Gdx.audio.newSound(Gdx.files.internal("sfx_clickOff.wav"));
		sfxClickOn = Gdx.audio.newSound(Gdx.files.internal("sfx_clickOn.wav"));
		sfxClickPlay = Gdx.audio.newSound(Gdx.files.internal("sfx_clickPlay.wav"));

		mGame.actionResolver.hideBanner();
	}
	
	@Override
	public void show() {
	}

	@Override
	public void update() {
	}

	@Override
	public void batchDraw() {
	}

	@Override
	public void render() {
	}

	@Override
	public void render(float delta) {
		
		if (GameScreen.isPaused)
		{
			GameScreen.isPaused = false;
		}
		// Polled every frame until checkBilling returns 0. canBill is static, so later title
		// screens skip the poll once it has succeeded.
		if (!canBill)
		{
			billingInt = mGame.actionResolver.checkBilling();
			canBill = billingInt == 0;
		}
		if (!TestGame.drawInit)
		{
			if (!clickedPlay)
			{
				if (canClick)
				{
					getInput();
				}
				else
				{
					// After a touch, input is ignored until this check passes, so one press does
					// not toggle a button on several frames.
					if (TickTock.checkTimer(clickWaitTime, CLICK_WAIT_TIME))
					{
						canClick = true;
					}
				}
			}
			else
			{
				// Each frame the button moves 8 up-left and grows 16, so its centre stays fixed.
				// Starting at 88, playSX exceeds 600 on frame 33 and 1800 on frame 108.
				playX -= 8.0f;
				playY -= 8.0f;
				playSX += 16.0f;
				playSY += 16.0f;
				
				if(playSX > 1800.0f)
				{
					mGame.swapScreen(new WOSelectionScreen(mGame));
					// swapScreen disposes this screen and nulls mGame, so nothing after the swap
					// may run this frame.
					return;
				}
			}
			// The fade-in adds 0.02 per frame, reaching full opacity in about 50 frames, and tints
			// the whole batch.
			if (alpha < 1.0f && fading)
			{
				if(alpha + 0.02f <= 1.0f)
					alpha += 0.02f;
				else
					alpha = 1.0f;
				
				if(alpha >= 1.0f)
				{
					fading = false;
				}
				mGame.spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
			}
		
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			Gdx.gl.glClearColor(0, 0, 0, 1);
			
			// The fade-out starts once the zoom is large. At 0.02 per frame it reaches zero around
			// frame 83, well before the swap at frame 108.
			if(playSX > 600)
			{
				if(alpha - 0.02f > 0.0f)
					alpha -= 0.02f;
				else
					alpha = 0.0f;
				mGame.spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
			}

			mGame.spriteBatch.begin();
	
			mGame.spriteBatch.draw(titleBG, 0.0f, 0.0f, 854.0f, 480.0f);
			
			if (Settings.isSoundOn)
				mGame.spriteBatch.draw(soundOn, soundX, soundY);
			else
				mGame.spriteBatch.draw(soundOff, soundX, soundY);
			
			if (Settings.isMusicOn)
				mGame.spriteBatch.draw(musicOn, musicX, musicY);
			else
				mGame.spriteBatch.draw(musicOff, musicX, musicY);
			
			mGame.spriteBatch.draw(playButton, playX, playY, playSX, playSY);
	
			mGame.spriteBatch.end();
		}
		else
		{		
			// Starting at 2 and adding 5, the bar reads 372 after 74 frames and is clamped to 375
			// on the next. The following frame switches to the split animation.
			if (fillWidth < 375.0f) //375 total width
			{
				if (fillWidth + 5.0f <= 375.0f)
					fillWidth += 5.0f;
				else
					fillWidth = 375.0f;
			}
			else
			{
				drawAnimation = true;
			}
	
			if(!drawAnimation)
			{
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				Gdx.gl.glClearColor(0, 0, 0, 1);
		
				mGame.spriteBatch.begin();
				
				mGame.spriteBatch.draw(loadingBG, 0.0f, 0.0f);
				//initial bar
				mGame.spriteBatch.draw(initBar, 238.0f, 363.0f);
				mGame.spriteBatch.draw(initWhite, 237.0f, 365.0f);
				// The 53-pixel fill region is stretched to fillWidth.
				mGame.spriteBatch.draw(initFill, 239.0f, 367.0f, fillWidth, 5.0f);
				mGame.spriteBatch.draw(initText, 339.0f, initBaseY);
				mGame.spriteBatch.end();
			}
			else
			{
				// The step grows by 0.2 each frame and positions move by its square, so the halves
				// accelerate apart. Loading ends once the bottom half passes 600, below the
				// 480-pixel view.
				easeF += 0.2f;
	
				initBaseY += easeF * easeF;
				topHalfY -= easeF * easeF;
				botHalfY += easeF * easeF;
	
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				Gdx.gl.glClearColor(0, 0, 0, 1);
		
				mGame.spriteBatch.begin();
				
				mGame.spriteBatch.draw(bgTopHalf, 0.0f, topHalfY);
				mGame.spriteBatch.draw(bgBotHalf, 0.0f, botHalfY);
		
				//initial bar
				mGame.spriteBatch.draw(initBar, 238.0f, initBaseY + 29.0f);
				mGame.spriteBatch.draw(initWhite, 237.0f, initBaseY + 31.0f);
				mGame.spriteBatch.draw(initFill, 239.0f, initBaseY + 33.0f, fillWidth, 5.0f);
				mGame.spriteBatch.draw(initText, 339.0f, initBaseY);

				mGame.spriteBatch.end();
				
				if (botHalfY > 600.0f)
				{
					TestGame.drawInit = false;
				}
			}
		}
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
		// tex is static, so disposing it here invalidates any regions still held by other
		// instances.
		tex.dispose();
		titleBG = null;
		mGame = null;
		camera = null;

		sfxClickOff.dispose();
		sfxClickOn.dispose();
		sfxClickPlay.dispose();

	}
	
	public static TextureRegion mapSTCoordsWIDTH(int posX, int posY, int width, int height)
	{
		TextureRegion texRegion = new TextureRegion(tex, posX, posY, width, height);
		// The flip makes the regions draw upright under the y-down camera.
		texRegion.flip(false, true);
		return texRegion;
	} //end mapSTCoords

	@Override
	public void getInput() {
		 if(Gdx.input.isTouched())
		 {
			 touchX[0] = Gdx.input.getX();
			 touchY[0] = Gdx.input.getY();
			 // x goes through UIScreen.mapX and ratioAlpha, while y uses only touchScaleY.
			 scaledX[0] = (mapX(touchX[0]) * TestGame.ratioAlpha);
			 scaledY[0] = (touchY[0] * TestGame.touchScaleY);
			 
			 canClick = false;
			 clickWaitTime = (float) GameLoop.mRealTime;
		 }
		 else
		 {
			 // With no touch, the point is set to -1,-1, which lies outside every hit box below,
			 // so nothing fires.
			 scaledX[0] = -1.0f;
			 scaledY[0] = -1.0f;
		 }
		
		 // The play box is the 88x89 button at 383,290 padded by 10 on each side. The music and
		 // sound boxes get the same padding.
		 if(checkButtonHit(scaledX[0], scaledY[0], 373, 280, 108, 109))
		 {
			 clickedPlay = true;
			 if (Settings.isSoundOn)
				 sfxClickPlay.play();
		 }
		 else if(checkButtonHit(scaledX[0], scaledY[0], musicX - 10, musicY - 10, musicSX + 20, musicSY + 20))
		 {
			 if (Settings.isMusicOn)
			 {
				 Settings.isMusicOn = false;
				 sfxClickOff.play();
			 }
			 else
			 {
				 Settings.isMusicOn = true;
				 sfxClickOn.play();
			 }
		 }
		 else if(checkButtonHit(scaledX[0], scaledY[0], soundX - 10, soundY - 10, soundSX + 20, soundSY + 20))
		 {
			 if (Settings.isSoundOn)
			 {
				 Settings.isSoundOn = false;
				 sfxClickOff.play();
			 }
			 else
			 {
				 Settings.isSoundOn = true;
				 sfxClickOn.play();
			 }
		 }

		 // These checks are not in the else-chain above, so a point could fire a billing call as
		 // well as a button.
		 if(canBill)
		 {
			 if(checkButtonHit(scaledX[0], scaledY[0], 23, 10, 135, 135))
			 {
				 mGame.actionResolver.qPurr();
			 }
	
			 if(checkButtonHit(scaledX[0], scaledY[0], 655, 166, 135, 135))
			 {
				 mGame.actionResolver.consumeP();
			 }

			 if(checkButtonHit(scaledX[0], scaledY[0], 26, 323, 135, 135))
			 {
				 mGame.actionResolver.purrReq();
			 }
		 }
	}

	//checks a rectangle to see if it overlaps with a point, returns a boolean value
	private boolean checkButtonHit(float tX, float tY, int bX, int bY, int bSX, int bSY)
	{
		// Edges count as hits, so a point exactly on the border is inside.
		if(tX >= bX && tX <= bX + bSX && tY >= bY && tY <= bY + bSY)
			return true;
		else
			return false;
	}
}
