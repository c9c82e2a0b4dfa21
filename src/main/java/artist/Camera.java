/*
 * Runs a side-scrolling camera that trails the player and shares its window through static fields
 * such as xPrime and RIGHT_BOUNDS. Each tick picks a target window from the player's offset from
 * its start, leading in the facing direction. It clamps that window to the level bounds, eases x
 * and y toward it, then derives xPrime, yPrime and the frustum edges. tick and reset clamp against
 * RIGHT_BOUNDS and BOTTOM_BOUNDS, which this class never assigns, so they must be set first.
 */
package artist;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.galvitra.r3nnor.Player;
import com.galvitra.r3nnor.TestGame;

public final class Camera extends OrthographicCamera {
	/**
	 * These are static, so all instances and other classes share one position. x and y hold the
	 * negated left and top edges of the window.
	 */
	public static float x,y,z;

	public static float left,right,top,bottom;
	public static float xPrime, yPrime;
	public static float fTop, fRight;

	public static float xLast, yLast;
	public static float xInt, yInt;
	public static float fBottom;
	public static float vpWidth, vpHeight;
	public static float theOffset;

	public static float xBuff, yBuff;
	
	//where the bounds of the camera are placed.
	private final float LEFT_BOUNDS = 16; 
	private final float TOP_BOUNDS = 0;
	public static float RIGHT_BOUNDS;
	public static float BOTTOM_BOUNDS;

	public static boolean camLockedX = false;
	public static boolean camLockedY = false;

	float vpW, vpH;
	
	private static final float pSPEED = 2.5f;
	private static final float PAN_SPEED = 2.6f;
	
	final Vector3 lookHUD1,lookHUD2,lookHUD3, tmp;
	
	// Camera's constructor
	public Camera() {
		super();
		tmp = new Vector3();
		
		lookHUD1 = new Vector3(0, 0, 1.5f);
		lookHUD2 = new Vector3(0, 0, 0); // looking at it 2D style.
		lookHUD3 = new Vector3(0, 1, 0); // looking at it 2D style.
		
		x = 0;
		y = 0;
		z = 0;

		// The first window starts a quarter view ahead of the player's offset and is not clamped.
		left = Player.x - Player.startX + TestGame.orthoMaxX / 4f;
		right = TestGame.orthoMaxX + Player.x - Player.startX + TestGame.orthoMaxX / 4f;
		this.x = -left;
		this.xPrime = -(this.x);

		top = Player.y - Player.startY;
		this.y = -top;
		this.yPrime = -(this.y);
	}

	public void setToOrtho (boolean yDown, float viewportWidth, float viewportHeight) {
		super.setToOrtho(yDown, viewportWidth, viewportHeight);
		vpW = this.viewportWidth;
		vpH = this.viewportHeight;
	}
	/**
	 * Ignores updateFrustum and always refreshes the frustum. The projection spans 0 to the
	 * viewport size, so any world offset comes only from position.
	 */
	public void update (boolean updateFrustum) {
		projection.setToOrtho(0, viewportWidth, 0, viewportHeight, near, far);
		view.setToLookAt(this.position, tmp.set(position).add(direction), up);
		combined.set(projection);
		Matrix4.mul(combined.val, view.val);
		
		invProjectionView.set(combined);
		Matrix4.inv(invProjectionView.val);
		frustum.update(invProjectionView);
	}
	
	public void update () {
		update(true);
	}

	public void prepareHUD() {
		// Y-down screen projection whose left and right edges are shifted by theOffset, viewed
		// from z 1.5 toward the origin. The inverse matrix and frustum are left as they were.
		projection.setToOrtho(theOffset, TestGame.VIEW_WIDTH + theOffset, TestGame.VIEW_HEIGHT, 0, 1, 20);
		view.setToLookAt(lookHUD1, lookHUD2, lookHUD3);
		combined.set(projection);
		Matrix4.mul(combined.val, view.val);
	}
	
	public void prepareStatic() {
		projection.setToOrtho(theOffset, TestGame.VIEW_WIDTH + theOffset, TestGame.VIEW_HEIGHT, 0, 1, 20);
		view.setToLookAt(lookHUD1, lookHUD2, lookHUD3);
		combined.set(projection);
		Matrix4.mul(combined.val, view.val);
	}

	public void tick () {
		xLast = this.x;
		yLast = this.y;

		// Facing right, the window leads by orthoMaxX / 2.6; otherwise it trails by orthoMaxX / 8.
		// With orthoMaxX 400, that is about 153.8 ahead or 50 behind.
		if (Player.lastMovingRight) {
			left = Player.x - Player.startX + TestGame.orthoMaxX / PAN_SPEED;
			right = TestGame.orthoMaxX + Player.x - Player.startX + TestGame.orthoMaxX / PAN_SPEED;
		} else {
			left = Player.x - Player.startX - TestGame.orthoMaxX / 8f;
			right = TestGame.orthoMaxX + Player.x - Player.startX - TestGame.orthoMaxX / 8f;
		}

		top = Player.y - Player.startY;
		bottom = TestGame.orthoMaxY + Player.y - Player.startY;

		// camLockedX stays true only when a clamp fires, and clamping keeps the width at
		// orthoMaxX. For example, left 10 becomes 16 and right becomes 16 + orthoMaxX.
		camLockedX = true;
		
		if (left < LEFT_BOUNDS) {
			left = LEFT_BOUNDS;
			right = left + TestGame.orthoMaxX;
		} else if (right > RIGHT_BOUNDS) {
			right = RIGHT_BOUNDS;
			left = right - TestGame.orthoMaxX;
		} else {
			camLockedX = false;
		}

		camLockedY = true;
		if (top < TOP_BOUNDS) {
			top = TOP_BOUNDS;
			bottom = top + TestGame.orthoMaxY; 
		} else if (bottom > BOTTOM_BOUNDS) {
			bottom = BOTTOM_BOUNDS;
			top = bottom - TestGame.orthoMaxY;
		} else {
			camLockedY = false;
		}

		// The player is too close to wall so do not have the camera move!
		if ( !Player.isNearWall && x != -left ) {
			// Standing still, x moves 2.6 per tick toward −left and snaps to it rather than
			// overshooting. From x −100 with target −101, x becomes −101, not −102.6.
			if (Player.dx == 0) {

				// player is standing still: pan towards the target at PAN_SPEED
				if (x > -left) {
					if (x - PAN_SPEED < -left) {
						x = -left;
					} else
						x -= PAN_SPEED;
				} else if ( x < -left ) {
					if (x + PAN_SPEED > -left) {
						x = -left;
					} else
						x += PAN_SPEED;
				}
			} else {

				// While moving, every branch steps x toward the target by |dx| + 2.5, so the
				// camera closes in faster than the player moves, again snapping on overshoot.
				if (x > -left) {
					if (Player.dx > 0) {
						// player moving in positive direction
						if (x - Player.dx - pSPEED < -left) {
							x = -left;
						} else {
							x = x - Player.dx - pSPEED;
						}

					} else if (Player.dx < 0) {
						// player moving in a negative direction.
						if (x + Player.dx - pSPEED < -left) {
							x = -left;
						} else {
							x = x + Player.dx - pSPEED;
						}
					}
				} else if ( x < -left ) {
					if (Player.dx > 0) {
						// player moving in positive direction
						if (x + Player.dx + pSPEED > -left) {
							x = -left;
						} else {
							x = x + Player.dx + pSPEED;
						}


					} else if (Player.dx < 0) {
						// player moving in a negative direction.
						if (x - Player.dx + pSPEED > -left) {
							x = -left;
						} else {
							x = x - Player.dx + pSPEED;
						}
					}
				}
			}
		}

		// Vertical easing follows the horizontal rules, but isNearWall never blocks it.
		if (y != -top) {

			if (Player.dy == 0) {

				// player is not moving vertically: pan towards the target at PAN_SPEED
				if (y > -top) {
					if (y - PAN_SPEED < -top) {
						y = -top;
					} else
						y -= PAN_SPEED;
				} else if (y + PAN_SPEED > -top) {
					y = -top;
				} else
					y += PAN_SPEED;
			} else {

				if (y > -top) {
					if (Player.dy > 0) {
						// player moving in positive direction
						if (y - Player.dy - pSPEED < -top) {
							y = -top;
						} else {
							y = y - Player.dy - pSPEED;
						}

					} else if (Player.dy < 0) {
						// player moving in a negative direction.
						if (y + Player.dy - pSPEED < -top) {
							y = -top;
						} else {
							y = y + Player.dy - pSPEED;
						}
					}
				} else if (y < -top) {
					if (Player.dy > 0) {
						// player moving in positive direction
						if (y + Player.dy + pSPEED > -top) {
							y = -top;
						} else {
							y = y + Player.dy + pSPEED;
						}

					} else if (Player.dy < 0) {
						// player moving in a negative direction.
						if (y - Player.dy + pSPEED > -top) {
							y = -top;
						} else {
							y = y - Player.dy + pSPEED;
						}
					}
				}
			}
		}
		
		
		if (x == LEFT_BOUNDS || x == Camera.RIGHT_BOUNDS) {
			xLast = this.x;
		}
		if (y == TOP_BOUNDS || y == Camera.BOTTOM_BOUNDS) {
			yLast = this.y;
		}
		
		if ((-x - (x - xLast)) <= LEFT_BOUNDS) {
			xLast = (x + (x + LEFT_BOUNDS));
		}
		if ((-x + (x - xLast)) >= Camera.RIGHT_BOUNDS) {
			xLast = (x - ((Camera.RIGHT_BOUNDS) + x));
		}
		
		if ((-y - (y - yLast)) <= TOP_BOUNDS) {
			yLast = (y + (y + TOP_BOUNDS));
		}
		if ((-y + (y - yLast)) >= Camera.BOTTOM_BOUNDS) {
			yLast = (y - ((Camera.BOTTOM_BOUNDS) + y));
		}
		
		// xPrime is the window's left world edge and yPrime its bottom edge (top plus orthoMaxY).
		// fRight and fTop add or subtract the view size.
		xPrime = -x;
		yPrime = (-y) + TestGame.orthoMaxY;
		
		fTop = yPrime - TestGame.orthoMaxY;
		fRight = xPrime + TestGame.orthoMaxX;
		fBottom = yPrime;
		
	}

	public void reset () {
		// Unlike tick, this places the target a quarter view ahead and 50 higher, skips the
		// vertical clamp, and sets x and y directly with no easing.
		left = Player.x - Player.startX + TestGame.orthoMaxX / 4f;
		right = TestGame.orthoMaxX + Player.x - Player.startX + TestGame.orthoMaxX / 4f;

		top = Player.y - Player.startY - 50;

		if (left < LEFT_BOUNDS) {
			left = LEFT_BOUNDS;
			right = left + TestGame.orthoMaxX;
		} else if (right > RIGHT_BOUNDS) {
			right = RIGHT_BOUNDS;
			left = right - TestGame.orthoMaxX;
		}

		x = -left;
		xPrime = -this.x;

		y = -top;
		yPrime = (-y) + TestGame.orthoMaxY;
	}

	public void fix () {
		// Makes x − xLast and y − yLast read zero.
		xLast = this.x;
		yLast = this.y;
	}
	
	public void setVP () {
		// Copies this instance's viewport size into the shared statics.
		vpWidth = this.viewportWidth;
		vpHeight = this.viewportHeight;
	}
	
}
