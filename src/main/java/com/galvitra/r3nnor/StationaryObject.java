/*
 * Applies the moving object's on-screen test to static objects, setting drawIt from the object's
 * position and size against the camera edges padded by a private 32-unit border.
 */
package com.galvitra.r3nnor;

import artist.Camera;

public class StationaryObject extends GameObject
{
	private static final int BORDER = 32;
	
	public StationaryObject( int ex, int why )
	{
		super( ex, why );
	}
	
	public void update()
	{
		// render objects that are within the paddings( bars ) of the screen  +/-
		if( ( x + sX ) > ( Camera.xPrime - BORDER )
				&& x < ( Camera.fRight + BORDER ) 
				&& ( y ) > ( Camera.fTop - BORDER ) 
				&& ( y + sY ) < ( Camera.fBottom + BORDER )
						||
			( x + sX ) > ( Camera.xPrime - BORDER ) 
				&& x < ( Camera.fRight + BORDER ) 
				&& ( y + sY ) > ( Camera.fTop - BORDER ) 
				&& ( y ) < ( Camera.fBottom + BORDER )		)
		{
			// Each update recomputes the flag, so an object that scrolls out of range is hidden
			// again.
			drawIt = true;
		}
		else
		{
			drawIt = false;
		}
	}
}
