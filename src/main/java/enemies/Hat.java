/*
 * Enemy subclass that adds no state; constructor and update defer to Enemy.
 */
package enemies;

public class Hat extends Enemy {
	public Hat(int ex, int why, int tipe) {
		super(ex, why, tipe);
	}
	
	public void update() {
		super.update();
	}
}
