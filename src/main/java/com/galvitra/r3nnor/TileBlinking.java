package com.galvitra.r3nnor;

import toolbox.TickTock;

/*TileBlinking is an extension of the Tile class.
 * This is for the tiles that repeatedly blink on, and then off.*/

public class TileBlinking extends Tile {

	public boolean isOn = false;
	private float blinkTimer;
	private static final float MAX_OFF_TIME = 1.0f, MAX_ON_TIME = MAX_OFF_TIME * 2;

	public TileBlinking(int posX, int posY, int tipe)
	{
		super(posX, posY, tipe);
		blinkTimer = Math.round((float) GameLoop.mRealTime);
	}

	@Override
	public void update()
	{
		super.update();

		if(isOn)
		{
			if(TickTock.checkTimer(blinkTimer, MAX_ON_TIME))
			{
				blinkTimer += MAX_ON_TIME;
				isOn = false;
			}
		}
		else
		{
			if(TickTock.checkTimer(blinkTimer, MAX_OFF_TIME))
			{
				blinkTimer += MAX_OFF_TIME;
				isOn = true;
			}
		}
	}
}
