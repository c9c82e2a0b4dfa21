package com.galvitra.r3nnor;

import artist.Animate;

import java.awt.Rectangle;

import toolbox.TickTock;

/**
 * Stationary hazard whose beam switches on and off every LASER_ON_TIME seconds. sX and sY end up
 * holding the beam's size, not the sprite's.
 */
public class Zapper extends StationaryObject {
	
	// *** zapper types ***
	// vertical laser; one step size
	public static final int V_SIZE_64 = 1;
	// vertical laser; two step size
	public static final int V_SIZE_96 = 2;
	// horizontal laser; one step size
	public static final int H_SIZE_64 = 3;
	// horizontal laser; two step size
	public static final int H_SIZE_96 = 4;
	
	
	
	// is the laser firing?
	public boolean laserOn = false;
	
	// time for each laser on/off period
	private static final float LASER_ON_TIME = 2.0f;
	
	// should the current animation be reset (I.E. if it's off the page)
	private boolean reset = false;
	
	// type of zapper
	public int type;
	
	// did the player hit the laser
	public boolean playerLaserCollision = false;
	
	// which side did the laser hit the player on
	public boolean playerLaserCollisionRight;
	
	// laser timer
	private float timer;
	
	// BEAM position
	private int laserX, laserY;
	
	// BEAM hit box
	private Rectangle laserRect;
	
	// animation
	public Animate animation;
	
	
	
	public Zapper(int ex, int why, Animate anim, int tipe) {
		super(ex, why);
		
		animation = anim;
		
		// get current time
		timer = (float) GameLoop.mRealTime;
		
		// assign type
		type = tipe;
		
		
		// *** gather variables ***	
		// temp variables which will decide what kind of laser this will be
		int laserSX = 0;
		int laserSY = 0;
		
		boolean isVertical = false;
		
		// Any type other than the two vertical constants is laid out as a horizontal beam.
		if (type == V_SIZE_64 || type == V_SIZE_96) {
			isVertical = true;
		}
		
		// *** calculate laser position ***
		if (isVertical) { // vertical lasers
			// x-pos
			laserX = ex + 13;
			
			// y-pos
			laserY = why + 10;
			
			// laser width
			laserSX = 6;
			
			// laser height
			if (type == V_SIZE_64) {
				// For example, V_SIZE_64 placed at (100, 50) gives a beam rectangle of (113, 60,
				// 6, 44).
				laserSY = 44;
			} else if (type == V_SIZE_96) {
				laserSY = 76;
			}
		} else { // horizontal lasers
			// x-pos
			laserX = ex + 13;
			
			// y-pos
			laserY = why + 6;
			
			// laser height
			laserSY = 6;
			
			// laser width
			if (type == H_SIZE_64) {
				laserSX = 44;
			} else if (type == H_SIZE_96) {
				laserSX = 76;
			}
		}
		
		
		// *** set size to the laser's size ***
		this.sX = laserSX;
		this.sY = laserSY;
		
		
		// *** make rectangle ***
		laserRect = new Rectangle(laserX, laserY, laserSX, laserSY);
	}
	
	
	
	/**
	 * The timer advances by whole periods instead of restarting from now, so toggles stay on a
	 * fixed 2 second grid even when an update runs late.
	 */
	public void update() {
		super.update();
		
		// if the current time is past the timer...
		// (gets switched every @LASER_ON_TIME seconds
		if (TickTock.checkTimer(timer, LASER_ON_TIME)) {
			// increse timer one period
			timer += LASER_ON_TIME;
			
			// toggle the laser
			if (laserOn) {
				laserOn = false;
			} else {
				laserOn = true;
			}
		}
		
		// only update if on the page
		if (drawIt) {
			// need to reset animation?
			if (reset) {
				reset = false;
				
				animation.restart();
			}
			
			animation.update();
		} else {
			// While off the page the animation is flagged so it starts over from the beginning
			// once the zapper is visible again.
			reset = true;
		}
	}
	
	/**
	 * Always false while off the page. Otherwise it returns playerLaserCollision as it currently
	 * stands.
	 */
	public boolean checkPlayerCollision(Rectangle pmRect) {
		if (!drawIt) {
			return false;
		} else {
			// only check for collision if the laser is on
			if (pmRect.intersects(laserRect) && laserOn) {
				
			}
		}
		
		return playerLaserCollision;
	}
	
	/**
	 * The beam rectangle is built once in the constructor and is never reassigned afterwards.
	 */
	public Rectangle getLaserRect() {
		return laserRect;
	}
}
