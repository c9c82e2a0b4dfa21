package enemies;

import com.galvitra.r3nnor.GameLoop;
import com.galvitra.r3nnor.MovingObject;
import com.galvitra.r3nnor.Player;

import toolbox.TickTock;

/**
 * Short-lived corpse sprite. It is removed by setting gc_collect, either after its lifetime ends
 * or once it leaves the page.
 */
public class EDeathSprite extends MovingObject {
	// death sprite types
	public static final int	GL_NORMAL = 1,
							GL_WHITE_HAIR = 2,
							PI_NORMAL = 3,
							PI_NORMAL_FLIP = 4,
							PI_WHITE_HAIR = 5,
							PI_WHITE_HAIR_FLIP = 6;
	
	// was the enemy killed with a bullet or laser? Or was it killed by a player who is invincible?
	public static final int GOBLIN_LASER = 1,
							GOBLIN_INVINCIBLE = 2,
							PLAYER_INVINCIBLE = 3;
	
	
	// the fly off speeds
	private static final float	FLYOFF_SPEED_X = 12.0f,
								FLYOFF_SPEED_Y = -3.6f;
	
	// the rate for how fast the angle increases
	private static final float	INC_ANGLE = 4.0f;
	private final float	incAngle;
	
	// when was the enemy killed
	private final float timeAlive;
	
	// how long should the enemy last when dead (may be different for different death sprites)
	private float timeKill;
	
	/*
	 * Unique Properties
	 */
	
	// angle of death sprite
	public float angle;
	
	// death sprite type (died by bullet/laser or invincible player)
	public final int type;
	
	// translates to the position in the texture of the enemy atlas
	public final int spriteType;
	
	
	
	/**
	 *
	 * SPRITES WHICH USE GOBLINS
	 *
	 */
	public EDeathSprite(int ex, int why, int tipe) {
		super(ex, why);
		type = tipe;

		timeAlive = (float) GameLoop.mRealTime;
		
		// goblin
		spriteType = GL_NORMAL;
		
		// Only GOBLIN_LASER sets speed, size and lifetime here. For any other type, timeKill stays
		// 0.
		switch(type) {
			// goblin laser
			case GOBLIN_LASER:
				dx = 0;
				dy = 0.4f;
				
				sX = 10;
				sY = 3;
				
				timeKill = 3.0f;
				break;
		}
		
		// Goblin corpses never rotate.
		incAngle = 0;
	}
	
	
	
	/**
	 *
	 * SPRITES WHICH USE A BIG ENEMY
	 *
	 */
	public EDeathSprite(Enemy enemy, int tipe) {
		// The position passed here is overwritten from the enemy further down.
		super(1, 1);
		
		// figure out the sprite type based on the enemy used and whether if it was facing left or right
		if (enemy.type == Enemy.NORMAL) {
			// normal
			if (!enemy.movingRight) {
				spriteType = PI_NORMAL;
			} else {
				spriteType = PI_NORMAL_FLIP;
			}
		} else if (enemy.type == Enemy.WHITEHAIR) {
			// white hair
			if (!enemy.movingRight) {
				spriteType = PI_WHITE_HAIR;
			} else {
				spriteType = PI_WHITE_HAIR_FLIP;
			}
		} else {
			// Enemy types without a death frame get spriteType 0.
			spriteType = 0;
		}
		
		// The corpse flies away from the player. If the player is to the right, it moves left at
		// 12 per update and its angle falls by 4 each update.
		if (Player.x > enemy.x) {
			incAngle = -INC_ANGLE;
			dx = -FLYOFF_SPEED_X;
		} else {
			incAngle = INC_ANGLE;
			dx = FLYOFF_SPEED_X;
		}
		
		this.type = tipe;

		timeAlive = (float) GameLoop.mRealTime;
		
		// set position
		this.x = enemy.x;
		this.y = enemy.y;
		
		// Y-travel speed
		this.dy = FLYOFF_SPEED_Y;
		
		sX = Enemy.SIZE_X;
		sY = Enemy.SIZE_Y;
		
		angle = 0.0f;
	}
	
	
	
	public void update() {
		super.update();
		
		// move dem bones
		x += dx;
		
		// Types other than GOBLIN_LASER and PLAYER_INVINCIBLE only move horizontally in this
		// method.
		if (type == GOBLIN_LASER) {
			// make sure it doesn't hit the floor
			if (y >= (240 - sY)) {
				y = 240 - sY;
			} else {
				// move down
				y += dy;
			}
			
			// see if it's past it's lifespan
			if (TickTock.checkTimer(timeAlive, timeKill)) {
				gc_collect = true;
			}
		} else if (type == PLAYER_INVINCIBLE) {
			// up angle
			angle += incAngle;
			
			// if it's not on the page, delete it
			if (!drawIt) {
				// Invincible-kill corpses have no timer; they live until they leave the page.
				gc_collect = true;
			} else {
				// move up
				y += dy;
			}
		}
	}
}
