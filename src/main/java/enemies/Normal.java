package enemies;

import artist.Camera;

import java.util.Random;

import toolbox.GridCollision;
import toolbox.Rectz;

public class Normal extends Enemy {
	// movemode types
	private enum MOVE_MODE {
		chasing,
		runningAway,
		bitching,
		movingRight, movingLeft
	}
	// the current move mode
	private MOVE_MODE moveMode;



	// do we want to change move modes
	private boolean canChangeMoveMode;

	// number of pixels of how much the normal enemy moves at a time
	private static final float MOVE_SPEED = 2.6f;

	// destination for the normal enemy
	private int destinationX;

	

	/*
	 * State Methods
	 */

	// regular
	public Normal(int ex, int why, int tipe) {
		super(ex, why, tipe);

		 sX = Enemy.SIZE_X;
		 sY = Enemy.SIZE_Y;

		 dy = 0;
		 
		 canChangeMoveMode = true;
		 moveMode = MOVE_MODE.chasing;
		 
		 health = NORMAL_START_HEALTH;

		// *** CHOOSE FIRST MOVING DIRECTION ***
		Random rand = new Random();

		int plusminus;

		// The first direction is a coin flip, left or right at 2.6 pixels per update.
		if (rand.nextBoolean()) {
			plusminus = 1;
		} else {
			plusminus = -1;
		}

		dx = plusminus * MOVE_SPEED;

		if (dx > 0) {
			movingRight = true;
		} else {
			movingRight = false;
		}

		rectangle = new Rectz((int) x, (int) y, Enemy.SIZE_X, Enemy.SIZE_Y);
	}
	
	public void update() {
		super.update();

		// *** G-VELOCITY ***
		int tileArrayIndex = -1;
		int tArrayIndex = GridCollision.gatherWits((int) x, (int) y);
		// The ground probe runs only for indices of 1 or more. Otherwise the enemy is treated as
		// having no ground and falls 3 pixels.
		if (tArrayIndex >= 1) {
			tileArrayIndex = GridCollision.checkTileCollisionY(screen, this, (int) y + sY + 1, tArrayIndex);
		}

		// ***  set proper x and y pos that accounts for collisions ***
		if (tileArrayIndex == -1) {
			y += 3;
		} else {
			// got an intersecting tile so just set y point to the top of the tile (-height of enemy since these values are in the top-left corner)
			y = screen.tiles.get(tileArrayIndex).y - sY;
		}

		// The rectangle is built before the horizontal move, so it trails x by one step of dx.
		rectangle = new Rectz((int) x, (int) y, Enemy.SIZE_X,Enemy.SIZE_Y);



		// *** MOVE ***
		x += dx;

		// kill if way off page
		if (x + sX + 5 < 0 || x + 5 > Camera.RIGHT_BOUNDS) {
			gc_collect = true;
		}
	}

	public void reset() {
		super.reset();
		health = NORMAL_START_HEALTH;
	}
}
