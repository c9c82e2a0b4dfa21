package enemies;

import artist.Camera;

import com.galvitra.r3nnor.GameObject;
import com.galvitra.r3nnor.GameScreen;
import com.galvitra.r3nnor.TestGame;

import toolbox.Collisions;

/**
 * Base for all enemies. It handles the hit tint, on-page visibility and the shared dead state.
 */
public abstract class Enemy extends GameObject {
	// drawIt will be true if the enemy is in bounds, plus a border
	private static final int BORDER = 32;
	
	
	/*
	 * TYPES:
	 */

	// normal odd/even bullet kills
	public static final int KILL_BULLET = 1;

	// laser kills
	public static final int KILL_LASER = 2;

	// player invincible kills
	public static final int KILL_PLAYER_INVINCIBLE = 3;
	
	// enemy types
	public static final int NORMAL = 1, GLASSES = 2, HAT = 3, WHITEHAIR = 4;
	
	// if the enemy collides with the player, refer back to it so it can do stuff
	// if true, and the next cycle is false, it should do stuff
	public boolean playerCollision = false;
	
	// *** ENEMY HAT ***
	public static final int HAT_SIZE_X = 23, HAT_SIZE_Y = 23;

	public static final int SIZE_X = 22;
	public static final int SIZE_Y = 18;

	protected static GameScreen screen;

	// start health
	protected static final int NORMAL_START_HEALTH = 2, GLASSES_START_HEALTH = 2, WHITE_HAIR_START_HEALTH = 3;

	// vertical acceleration
	protected static final float aY = 400;

	// the hit tint stays on until drawHitCounter goes past maxDrawHitCount
	private static int maxDrawHitCount = 4;
	private int drawHitCounter = 0;

	public int health;

	// direction the enemy is moving in
	public boolean movingRight = false;
	
	// what caused the enemy to die (bullet, laser or invincible player)
	public int killType;

	// if drawHit is true, the enemy was hit and gets drawn with a hit tint
	// until drawHitCounter goes past maxDrawHitCount
	public boolean drawHit = false;

	protected boolean canChangeStatus = true;
	
	// the enemy is dead
	public boolean isDead = false;

	/*
	 * constructor variables
	 */
	public final int type;

	public Enemy(int ex, int why, int tipe) {
		super(ex, why);
		
		type = tipe;
	}

	/**
	 * The screen is shared by every enemy. It must be set before any subclass update that reads
	 * screen.tiles.
	 */
	public static void setScreen(GameScreen scr) {
		screen = scr;
	}
	
	public void update() {
		// see if tip should be off or not
		if (drawHit) {
			// The counter runs once per update. Since it must exceed 4, the tint stays on for 5
			// updates after a hit.
			drawHitCounter++;
			
			if (drawHitCounter > maxDrawHitCount) {
				drawHit = false;
			}
		}
		
		// *** DRAWIT ***
		float fRight = Camera.xPrime + TestGame.orthoMaxX;
		float fBottom = Camera.yPrime + TestGame.orthoMaxY;
		
		// drawIt is true when the box overlaps the camera view widened by BORDER (32) on every
		// side. With Camera.xPrime at 100, a right edge at 68 is off and one at 69 is on.
		if (x + sX > Camera.xPrime - BORDER &&
		x < fRight + BORDER &&
		y > Camera.yPrime - BORDER &&
		y + sY < fBottom + BORDER) {
			drawIt = true;
		} else if (x + sX > Camera.xPrime - BORDER &&
		x < fRight + BORDER &&
		y + sY > Camera.yPrime - BORDER &&
		y < fBottom + BORDER) {
			drawIt = true;
		} else {
			drawIt = false;
		}
	}

	/**
	 * See if a laser cut any of the enemies
	 */
	public void checkLaserCollision() {
		if (Collisions.laserEnemy(this)) {
			kill(KILL_LASER);
		}
	}
	
	/*
	 * Enemy hit process:
	 *
	 * drawHitCounter will be cycled from when the enemy was hit. The tint will be drawn until
	 * drawHitCounter goes above maxDrawHitCount.
	 *
	 * When an enemy is hit:
	 * -drawHit = true; => draws the hit tint until the process is finished
	 * -drawHitCounter = 0; => resets the process
	 * -health will be subtracted by the damage hit
	 * -if the health drops to zero or below, the enemy is dead
	 */
	public void hit(int damage) {
		// *** CHANGE VARIABLES ***
		drawHit = true;
		drawHitCounter = 0;
		// Health may go below zero. isDead is never cleared here; only reset clears it.
		health -= damage;
		
		// make sure health hasn't dropped to zero or less
		if (health <= 0) {
			isDead = true;	
		}
	}
	
	public void kill(int killtipe) {
		// Kill skips the hit tint and the damage count, and records what caused the death.
		health = 0;
		isDead = true;
		killType = killtipe;
	}
	
	public void reset() {
		// Only the dead flag is cleared here; subclasses restore their own health.
		isDead = false;
	}
}
