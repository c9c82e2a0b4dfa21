/*
 * Holds fixed muzzle size constants, each paired with a value two smaller.
 */
package toolbox;

public final class GameC {

	public static final int MUZZLE_SX = 9;
	public static final int MUZZLE_SX_mp = MUZZLE_SX - 2;
	public static final int MUZZLE_SY = 9;
	public static final int MUZZLE_SY_mp = MUZZLE_SY - 2;

}
