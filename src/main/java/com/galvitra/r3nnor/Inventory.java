/*
 * Keeps the player's score, ammunition, coins, grenades and pickup flags in static fields shared
 * by every instance. When the score, bullets or coins change, the matching four-slot digit array
 * used for drawing that number is recomputed. Reaching certain score values raises a difficulty
 * flag on GameScreen.
 */
package com.galvitra.r3nnor;

public final class Inventory
{
	public static final int MAX_BULLETS		= 1000;
	private static final int MAX_UPGRADE_BULLETS 	= 16;
	private static final int STARTING_BULLETS = 1000;
	private static final int STARTING_COINS = 1;
	private static final int STARTING_GRENADES = 1;
	public static int theScore = 0;
	public static int numberBullets = STARTING_BULLETS;
	public static int numberBlueBullets = MAX_UPGRADE_BULLETS;
	public static int numberCoins = 	STARTING_COINS;
	public static int numberGrenades = 	STARTING_GRENADES;
	
	public static int[] bulletsGFXNumbers 	= new int[4]; 
	public static int[] coinsGFXNumbers 	= new int[4];
	public static int[] scoreGFXNumbers 	= new int[4];
	public static int scoreDigits = 1;
	public static int MAX_GRENADES = 3;
	public static boolean hasMilk 			= false;
	public static boolean hasCookie			= false;
	public static boolean hasBulletUpgrade	= false;
	
	public static final int[] difficulty_scores =  { 2, 5, 7, 10, 15, 20 };
	
	public Inventory()
	{
		scoreGFXNumbers		= disectGFXNumber( theScore );
		bulletsGFXNumbers 	= disectGFXNumber( numberBullets );
		coinsGFXNumbers 	= disectGFXNumber( numberCoins );
	}
	
	
	// Splits a number into four display digits, most significant first
	private static int[] disectGFXNumber( int theNumber ) {
		// Zero-pads on the left: 57 gives {0,0,5,7} and 1234 gives {1,2,3,4}. Above 9999 the
		// leading slot holds everything past the last three digits, so 12345 gives {12,3,4,5}, and
		// a negative number lands whole in the last slot.
		int i = 0;
		int[] temp = new int[ 4 ];
		
		if( theNumber < 10 ) {
			temp[i] = 0;
			i++;
			temp[i] = 0;
			i++;
			temp[i] = 0;
			i++;
			temp[i] = theNumber;
		}
		else if( theNumber > 9 && theNumber < 100 ) {
			temp[i] = 0;
			i++;
			temp[i] = 0;
			i++;
			temp[i] = theNumber/10;
			i++;
			temp[i] = theNumber%10;
		}
		else if( theNumber > 99 && theNumber < 1000 ) {
			temp[i] = 0;
			i++;
			temp[i] = ( (theNumber/10)/10 );
			i++;
			temp[i] = (theNumber/10)%10;
			i++;
			temp[i] = theNumber%10;
		}
		else if( theNumber > 999 ) {
			temp[i] = ( ( (theNumber/10)/10 )/10);
			i++;
			temp[i] = ( (theNumber/10)/10 )%10;
			i++;
			temp[i] = (theNumber/10)%10;
			i++;
			temp[i] = theNumber%10;
		}
		return temp;
	}
	
	public void fireBullet() {
		// Upgraded shots use the blue supply first; the upgrade switches off when that supply
		// reaches zero, after which normal bullets are spent and redrawn.
		if( hasBulletUpgrade )
		{
			numberBlueBullets--;
			if( numberBlueBullets < 1 )
			{
				hasBulletUpgrade = false;
			}
		}
		else
		{
			numberBullets--;
			bulletsGFXNumbers 	= disectGFXNumber( numberBullets );
		}
	}
	public void addCoin() {
		numberCoins++;
		coinsGFXNumbers = disectGFXNumber( numberCoins );
	}
	public static void addGrenade() {
		if( numberGrenades < MAX_GRENADES )
		{
			numberGrenades++;
		}
	}
	public static boolean addBullets( int numToAdd ) {
		// Example with 990 bullets: adding 5 gives 995; adding 20 clamps to 1000 and still returns
		// true; at 1000 the call returns false.
		if( numberBullets + numToAdd <= MAX_BULLETS ) {
			numberBullets += numToAdd;
			bulletsGFXNumbers = disectGFXNumber( numberBullets );
			return true;
		}
		else if( numberBullets < MAX_BULLETS ) {
			numberBullets = MAX_BULLETS;
			bulletsGFXNumbers = disectGFXNumber( numberBullets );
			return true;
		}
		return false;
	}
	public static void addBlueBullets() {
		// Refills the blue supply to 16 without turning hasBulletUpgrade on.
		numberBlueBullets = MAX_UPGRADE_BULLETS;
	}
	public static void addScore() {
		theScore++;
		for( int i = 0; i < difficulty_scores.length; i++ )
		{
			// Because this is an equality test, the flag is raised once when the score reaches 2,
			// 5, 7, 10, 15 or 20, not on every later point.
			if( theScore == difficulty_scores[i] )
			{
				GameScreen.increaseDifficulty = true;
				break;
			}
		}
		scoreGFXNumbers	= disectGFXNumber( theScore );
		// scoreDigits only grows here; reset puts it back to 1.
		if( theScore > 9 && theScore < 100 )
		{
			scoreDigits = 2;
		}
		else if( theScore > 99 && theScore < 1000 )
		{
			scoreDigits = 3;
		}
		else if( theScore > 999 )
		{
			scoreDigits = 4;
		}
	}
	public static void addMilk() {
		hasMilk = true;
	}
	public static void addCookie() {
		hasCookie = true;
	}
	public void reset() {
		numberBullets = STARTING_BULLETS;
		numberCoins = STARTING_COINS;
		numberGrenades = STARTING_GRENADES;
		theScore = 0;
		scoreDigits = 1;
		scoreGFXNumbers		= disectGFXNumber( theScore );
		bulletsGFXNumbers 	= disectGFXNumber( numberBullets );
		coinsGFXNumbers 	= disectGFXNumber( numberCoins );
		hasMilk = false;
		hasCookie = false;
		hasBulletUpgrade = false;
		numberBlueBullets = MAX_UPGRADE_BULLETS;
	}
}
