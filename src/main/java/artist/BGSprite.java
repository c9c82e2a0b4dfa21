/*
 * Positions a background sprite horizontally as a parallax layer on each update, driven by
 * Camera.xPrime. Three layer IDs use screen-space spans that drift by a small excess across a
 * 0–1024 camera range and are culled when off view. Other IDs use world spans that slide by 1000
 * or 1200 across the level width, and those spans jump ahead of the view once the camera has
 * scrolled past them.
 */
package artist;

import com.galvitra.r3nnor.TestGame;

public class BGSprite extends Sprite {
	private static final float CAMERA_BOTTOM = 80;
	private static final float CAMERA_TOP = 0;
	
	private static final int TREES_TOP = 90;
	private static final int TREES_BOTTOM = 87;
	private static final int TREES_LEFT = -5;
	private static final int TREES_RIGHT = -200;

	private static float GAME_LEFT = 0;
	private static float GAME_RIGHT = 1024;
	
	private int leftX, rightX;
	private final int excess;
	private final boolean isHUDSpace;
	
	public BGSprite (int ex, int why, int eyeD) {
		super(ex, why, eyeD);

		if (eyeD == BACKGROUND_TWO || eyeD == BACKGROUND_THREE || eyeD == FAR_BACKGROUND) {
			this.leftX = ex;
			this.isHUDSpace = true;
		} else {
			this.leftX = ex;
			this.isHUDSpace = false;
		}
		
		
		// HUD layers get rightX left of leftX, so they drift left as the camera moves right. World
		// layers drift right by excess.
		switch (eyeD) {
			case BACKGROUND_TWO:
				this.excess = 40;
				rightX = leftX - excess;
				break;
			case BACKGROUND_THREE:
				this.excess = 10;
				rightX = leftX - excess;
				break;
			case FAR_BACKGROUND:
				this.excess = 3;
				rightX = leftX - excess;
				break;
			case MAG3:
				this.excess = 1200;
				rightX = ex + excess;
				break;
			default:
				this.excess = 1000;
				rightX = ex + excess;
				break;
		}
	}
	
	public void update () {
		if (this.isHUDSpace) {
			// BACKGROUND_TWO at ex 100 gives a span of 100 to 60. With xPrime 512, x = 512 × (−40)
			// / 1024 + 100 = 80.
			x = interpolateHudX(leftX, rightX);
			
			// Drawn only while some part of its width sX lies within 32 units of the view's 0 to
			// VIEW_WIDTH range.
			if (x + sX > -32 && x < TestGame.VIEW_WIDTH + 32) {
				this.drawIt = true;
			} else {
				drawIt = false;
			}
			
		} else {
			x = interpolateWorldX(leftX, rightX);
			
			super.update();
			
			// Once its right edge is more than 20 left of the camera, the span restarts 20 past
			// the view's right side with the same excess.
			if ( (Camera.xPrime - 20) > (x + sX) ) {
				leftX = (int)(Camera.xPrime + TestGame.VIEW_WIDTH + 20);
				rightX = leftX + excess;
			}	
		}
	}
	
	public void reset () {
		x = startX;
		y = startY;
		
		// HUD spans never change after construction, so only world spans are rebuilt.
		if (!isHUDSpace) {
			leftX = (int)x;
			rightX = (int) (x + excess);
		}
	}

	private float interpolateHudX (float y1, float y3) {
		return (Camera.xPrime - GAME_LEFT)*(y3 - y1)/(GAME_RIGHT - GAME_LEFT) + y1;
	}

	private float interpolateHudY (float y1, float y3) {
		return (Camera.yPrime - CAMERA_TOP)*(y3 - y1)/(CAMERA_BOTTOM - CAMERA_TOP) + y1;
	}
	
	private float interpolateWorldX (float y1, float y3) {
		return (Camera.xPrime - 0)*(y3 - y1)/(Camera.RIGHT_BOUNDS - 0) + y1;
	}
}
