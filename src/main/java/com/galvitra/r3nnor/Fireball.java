/*
 * Moves a 16x16 projectile sideways by 10 units per update and adds 20 to its angle each step.
 * Once it is 20 units past the camera edge it is heading toward, it marks itself for removal.
 * Player hits are tested against its current box.
 */
package com.galvitra.r3nnor;

import artist.Camera;

import toolbox.Rectz;

public class Fireball extends MovingObject
{
	private static final float speedX = 10f;
	
	public boolean movingLeft 		= true;
	public boolean playerCollision 	= false;
	public boolean tileCollision 	= false;
	float angle = 45f;
	
	public Fireball( int ex, int why, boolean isLeft )
	{
		super( ex, why );
		
		if( isLeft )
		{
			dx = -speedX;
			movingLeft = true;
		}
		else
		{
			dx = speedX;
			movingLeft = false;
		}
		sX = 16;
		sY = 16;
	}
	
	public void update()
	{
		// Runs the inherited visibility test first, so drawIt reflects the position before this
		// step's move.
		super.update();
		
		x += dx;
		angle += 20f;
		
		if( movingLeft && x < ( Camera.left - 20 )  )
		{
			gc_collect = true;
		}
		else if( !movingLeft && x > ( Camera.right + 20 ) )
		{
			gc_collect = true;
		}
	}
	
	public void tween(){}
	
	public boolean checkTileCollision( GameScreen screen )
	{
		Rectz tempRect = getMovingRectangle();

	    for( int i = 0; i < screen.tiles.size(); i++ )
	    {
	    	Tile t = screen.tiles.get(i);

	        if( t.type != Tile.BLANK_TILE )
	        {
	            if( t.rectangle.intersects( tempRect ) )
	            {
	            }
	        }
	    }
	    return false;
	}
	/**
	 * 
	 * @param pmRect: pm Rect is the player-movement-Rectangle
	 */
	public boolean checkPlayerCollision( Rectz pmRect )
	{
		if( !drawIt  )
		{
			return false;
		}
		else if( pmRect.intersects( getMovingRectangle() ) )
		{
			playerCollision = true;
		}
		// Once set, playerCollision stays true, so later calls return true while the fireball is
		// drawn even if the rectangles no longer meet.
		return playerCollision;
	}
}
