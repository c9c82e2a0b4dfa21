/*
 * Drifts a 2x2 flake left 12 to 15 pixels and down 6 per update, 8 more while jumped is set,
 * wrapping to top or right once off-screen.
 */
package com.galvitra.r3nnor;

import java.util.Random;

public class Snowflake extends MovingObject
{
	public static final int SIZE_X = 2;
	public static final int SIZE_Y = 2;
	public static boolean jumped = false;
	private final Random rand;
	
	public Snowflake( int ex, int why )
	{
		super( ex, why );
		sX = SIZE_X;
		sY = SIZE_Y;
		drawIt	= true;
		rand = new Random();
		dy = 6;
		gc_collect = false;
	}
	@Override
	public void update()
	{
		x -= (rand.nextInt( 4 ) + 12 );
		y += dy;
		if( jumped )
		{
			y += 8f;
		}
		if( y > 490f )
		{
			y = -10;
		}
		if( x < -10 )
		{
			x = TestGame.VIEW_WIDTH + 20;
		}
	}
}
