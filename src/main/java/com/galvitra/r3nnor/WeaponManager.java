package com.galvitra.r3nnor;

/*This class stores all the weapon types,
 * and the corresponding reload time for each.*/

public final class WeaponManager {

	public static final int wRegular = 0, wBlueBullet = 1, wLaser = 2, wRevolver = 3, 
			wMachineGun = 4, wMachinePistol = 5, wGatlingGun = 6,
			NUM_WEAPONS = 7;
	
	public static final float[] reloadTimes = {0.15f, 0.15f, 1.6f, 0.75f, 0.10f, 0.066f, 0.033f};
	
	public static int currentWeapon = 4;
	public static float currentReloadTime = reloadTimes[currentWeapon];
	
	public static boolean checkLaserCollision = false;
	
	public static void setWeapon(int weapon)
	{
		currentWeapon = weapon;
		currentReloadTime = reloadTimes[currentWeapon];
	}
}
