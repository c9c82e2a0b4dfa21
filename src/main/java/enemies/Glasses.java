/*
 * Enemy subclass whose constructor and update only forward to Enemy's versions.
 */
package enemies;

public class Glasses extends Enemy {
	public Glasses(int ex, int why, int tipe) {
		super(ex, why, tipe);
	}
	
	public void update() {
		super.update();
	}
}
