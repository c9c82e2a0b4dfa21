/*
 * Drives the game at a fixed 30 updates per second. Each call to update measures the elapsed
 * nanoseconds, banks them, and runs the current UI or game screen once for every whole 1/30 s
 * step, keeping the remainder as an interpolation fraction. It also tracks seconds since
 * construction and uses that clock to decide when to request an interstitial ad. The swap methods
 * change which screen receives those steps.
 */
package com.galvitra.r3nnor;

import toolbox.TickTock;

import ui.UIScreen;

public final class GameLoop
{

	private static int FPS = 30;
	/**
	 * Step length in nanoseconds: 1000/30 ms times 1,000,000, about 33,333,333.
	 */
	final double dt = 1000.0/FPS * 1000000;
	double accum =0;
	double currentTime = System.nanoTime();
	public TestGame mGame;
	double frameTime;
	public GAME_STATE 	game_state  = GAME_STATE.ui;
	public static GameScreen 	currGameScreen;
	public static UIScreen currUIScreen;
	double startTime		= System.nanoTime();
	int frames = 0;
	double tFrameTime = 0;
	public static float alpha=0;
	public static final double    mDT        = 1.d/FPS;
	public static double          t          = 0, mRealTime;
	
	public GameLoop( TestGame tGame )
	{
		mGame = tGame;
	}
	
	public void update()
	{
		frameTime = System.nanoTime() - currentTime;
		currentTime = System.nanoTime();
		tFrameTime+=frameTime;
		frames++;

		if(frames==100)
        {
        	frames=0;
        	tFrameTime=0;
        }
        
        accum += frameTime;
        
        // Example: a 70 ms frame with an empty accumulator runs two steps and leaves about 3.3 ms;
        // the screen for the current state must be non-null by this point.
        while( accum >= dt )
        {
        	if( game_state == GAME_STATE.ui )
    		{
        		currUIScreen.update();
    		}
        	else if( game_state == GAME_STATE.game )
    		{
        		currGameScreen.update();
    		}
            accum -= dt;
            t += dt;
        }
		mRealTime   = ( System.nanoTime() - startTime ) / 1000000000.d;

		if( !GameScreen.isPaused )
		{
			// The leftover as a fraction of a step, e.g. 3.3/33.3 ≈ 0.1, is left unchanged while
			// paused.
			alpha = (float)( accum / dt );
		}
		
		/*
		 *  AD CODE BELOW
		 */
		if( Mercy.apples )
		{
			if( TestGame.resetAdTime )
			{
				// Records the current run time as the start of the next ad interval.
				TestGame.fAdFreqTime = (float)mRealTime;
				TestGame.resetAdTime = false;
			}
			if( !TestGame.isAdLoaded )
			{
				if( TickTock.checkTimer( TestGame.fAdFreqTime, TestGame.AD_FREQ_TIME ) )
				{
					// Setting isAdLoaded first stops this block from requesting again until
					// isAdLoaded is cleared.
					TestGame.isAdLoaded = true;
					mGame.actionResolver.buildInterstitial();
				}
			}
		}
	}
	
	public void swapScreens( GameScreen newScreen )
	{
		currGameScreen = newScreen;
		currGameScreen.update();
	}
	public void swapUIScreens( UIScreen newUIScreen )
	{
		currUIScreen = newUIScreen;
		currUIScreen.update();
	}
	
	public void swapToGameState( GameScreen screen )
	{
		currUIScreen = null;
		game_state = GAME_STATE.game;
		currGameScreen = screen;
	}
	public void swapToUIState(UIScreen uiScreen)
	{
		currGameScreen = null;
		game_state = GAME_STATE.ui;
		currUIScreen = uiScreen;
	}
	
	public static enum GAME_STATE
	{
		game, ui
	}
	
}
