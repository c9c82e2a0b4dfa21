package enemies;

import com.galvitra.r3nnor.GameLoop;
import com.galvitra.r3nnor.Player;

import toolbox.GridCollision;
import toolbox.Rectz;
import toolbox.TickTock;

/**
 * Apart from moveMode, the state is static. All WhiteHair instances share their timers, zone,
 * spawn flag and destination, and each new one resets them.
 */
public class WhiteHair extends Enemy {
	// move modes
	private enum MOVE_MODE {
		chasing,
		runningAway,
		bitching,
		movingRight, movingLeft,
		idling
	}
	// the current move mode
	private MOVE_MODE moveMode;

	

	// time between being shot and respawning
	private static final float RESPAWN_TIME = 8.0f;

	// how long should the enemy stay still/hover when respawning
	private static final float SPAWN_IDLE_TIME = 2.0f;
	private static float spawnIdleTime;

	// reaction time from spawned to starting to move
	private static final float SPOTTING_REACTION_TIME = 1.0f;
	private static float startSpottingTime;

	// base speed
	private static final float MOVE_SPEED_X = 1.6f;

	// is it spawned
	public static boolean isSpawned = true;

	// set once the enemy is on screen and its reaction timer has started
	private static boolean startSpottingReaction = false;

	// *** RESPAWN_TIME ***
	private static float respawnTimer;

	// current zone it's in (goes with GridCollision.zones.get()...)
	private static int currZone;

	// original pos
	private static final int spawn_ex = 469;
	private static final int spawn_why = 222;

	// destination...
	private static int destinationX, destinationY;
	
	
	public WhiteHair(int ex, int why, int tipe) {
		super(ex, why, tipe);

		// zone will reset when enemy updates
		currZone = -1;

		 // ex and why are ignored; it always appears at the fixed spawn point.
		 x = spawn_ex;
		 y = spawn_why;

		 sX = Enemy.SIZE_X;
		 sY = Enemy.SIZE_Y;

		rectangle = new Rectz((int) x, (int) y, sX, sY);

		isSpawned = true;
		moveMode = MOVE_MODE.idling;
		startSpottingReaction = false;
		spawnIdleTime = (float) GameLoop.mRealTime;
		health = WHITE_HAIR_START_HEALTH;
	}
	
	public void update() {
		super.update();

		// *** STATE ***
		switch (moveMode) {
			// Leaves idling 1 second after first being seen on the page. If it is never seen, it
			// leaves 2 seconds after spawning. The first visible update only starts the reaction
			// timer.
			case idling:
				if (drawIt) {
					if (!startSpottingReaction) {
						startSpottingReaction = true;
						startSpottingTime = (float) GameLoop.mRealTime;
					} else {
						if (TickTock.checkTimer(startSpottingTime, SPOTTING_REACTION_TIME)) {
							moveMode = MOVE_MODE.chasing;
						}
					}
				} else {
					// not on screen
					if (TickTock.checkTimer(spawnIdleTime, SPAWN_IDLE_TIME)) {
						moveMode = MOVE_MODE.chasing;
					}
				}
				break;
			case chasing:
				// *** CHECK ZONES WHICH ENEMY IS IN ***
				currZone = -1;
				// Takes the first of zones 0 to 5 that overlaps the rectangle, so the zones list
				// must hold at least six entries.
				for (int i = 0; i < 6; i++) {
					Rectz r = GridCollision.zones.get(i);
					if (r.intersects(rectangle)) {
						currZone = i;
						break;
					}
				}

				// Steering only happens outside every zone. Inside a zone, or when the player is
				// topside, dx keeps its last value.
				if (currZone == -1) {
					// *** see if top or bottom zone ***
					boolean isPlayerTopside = false;
					for (int i = 0; i < GridCollision.topZones.length; i++) {
						if (Player.currZone == GridCollision.topZones[i]) {
							// top side
							isPlayerTopside = true;
							break;
						}
					}

					if (isPlayerTopside) {
						if (Player.currZone == 1 || Player.currZone == 3) {
						} else if (Player.currZone == 4) {
						}
					} else {
						// When x values are equal, dx is left as it was.
						if (Player.x > x) {
							dx = MOVE_SPEED_X;
						} else if (Player.x < x) {
							dx = -MOVE_SPEED_X;
						}
					}
				}

				break;
		}

		// figure out momvement direction of object
		if (dx > 0) {
			movingRight = true;
		} else {
			movingRight = false;
		}

		// move dem bones
		x += dx;

		rectangle = new Rectz((int) x, (int) y, sX, sY);
	}

	/**
	 * Returns true if the time has passed since the last time it was killed/spawned or not
	 */
	public static boolean respawnUpdate() {
		if (TickTock.checkTimer(respawnTimer, RESPAWN_TIME)) {
			return true;
		} else {
			return false;
		}
	}

	
	public void hit(int dmg) {
		super.hit(dmg);

		// *** see if it's dead ***
		if (isDead) {
			// Only a lethal hit starts the respawn countdown.
			isSpawned = false;
			respawnTimer = (float) GameLoop.mRealTime;
		}
	}
	
	public void kill(int killtipe) {
		super.kill(killtipe);
		// Unlike hit, kill always starts the countdown, whatever the health.
		respawnTimer = (float) GameLoop.mRealTime;
		isSpawned = false;
	}
}
