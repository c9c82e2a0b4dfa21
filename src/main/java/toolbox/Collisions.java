/*
 * Keeps one shared static laser rectangle, replaced by setLaserBox, and tests each enemy's
 * rectangle against it.
 */
package toolbox;

import enemies.Enemy;

public final class Collisions {

	public static Rectz laserBox;

	public static boolean laserEnemy(Enemy e) {

		return e.rectangle.intersects(laserBox);

	}

	public static void setLaserBox(int ex, int why, int sX, int sY) {

		laserBox = new Rectz(ex, why, sX, sY);

	}

}
