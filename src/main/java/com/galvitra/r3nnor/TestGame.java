package com.galvitra.r3nnor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import ui.ActionResolver;

/*This class is the main class of TestGame.
* It creates the sprite batch and the GameLoop, shows the TitleScreen first, and loads or creates the Mercy save file.
* Create() is called once, while Render() handles the rendering.  Render calls the GameLoop.update()
* function for each instance of rendering.  The functions from the InputProcessor are overridden.*/

public class TestGame extends Game implements InputProcessor {

	public static final int VIEW_HEIGHT = 480;
	public static int VIEW_WIDTH = 854;

	public static int theoWidth;

	public static float ratioAlpha; 
	public static float ratioOmega;
	
	public static float orthoMaxX, orthoMaxY;

	public GameLoop gameLoop;
	
	public SpriteBatch spriteBatch;
	public ActionResolver actionResolver;
	
	public static boolean resetAdTime, isAdLoaded;
	public static float fAdFreqTime;
	public static final float AD_FREQ_TIME = 480.0f;
	public static float touchScaleX, touchScaleY, ANDROID_TOUCH_SC_X, ANDROID_TOUCH_SC_Y, androidDMX, androidDMY;
	public static boolean hasMercy;
	public static final String MERCY = "saveMedll.dat";
	public static String MercyFull;
	public static boolean drawInit = true;
	
	public TestGame(ActionResolver actRes) {
		actionResolver = actRes;
		isAdLoaded = false;
	}

	@Override
	public void create () {
		spriteBatch = new SpriteBatch();
		gameLoop = new GameLoop(this);
		
		Gdx.input.setInputProcessor(this);
		setScreen(new TitleScreen(this));

        // androidDMX and androidDMY must be set before create() runs. This is float division, so a
        // zero yields infinity, not an exception.
        touchScaleX = VIEW_WIDTH / androidDMX;
        touchScaleY = VIEW_HEIGHT / androidDMY;

        // MercyFull is an absolute path, and hasMercy must say whether that file exists before
        // create() reads it.
        FileHandle file = Gdx.files.absolute(MercyFull);

        //if this device already has the mercy file
        if (hasMercy)
        {
            //load it
            Mercy.load(file.readString());
        }
        else
        {
            // With no save yet, the defaults are written, replacing any existing contents.
            file.writeString(Mercy.saveDefaults(), false);
        }
		resetAdTime = true;
	}

	@Override
	public void render () {
		// The loop state advances before the current screen draws each frame.
		gameLoop.update();
		super.render();
	}
	
	@Override
    public void dispose() 
    {
		spriteBatch.dispose();
	}
	
	public void swapScreen(Screen nextScreen)
	{
		// The old screen is disposed before setScreen() calls its hide(), so hide() must cope with
		// a disposed screen.
		this.screen.dispose();
		this.setScreen(nextScreen);
		// This is set only after the new screen's show() and resize() have already run.
		GameScreen.bClickWait = true;
	}
	
	public void saveMercy()
    {
        FileHandle file = Gdx.files.absolute(MercyFull);
        file.writeString(Mercy.save(), false);
    }

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
