/*
 * Holds fixed screen coordinates and sizes for on-screen buttons, health icons, coin and bullet
 * counters and large number digits. The three position arrays are built once at class load by
 * makeEXES from a start x and a spacing, so each row of slots follows from its start constant and
 * spacing constant.
 */
package com.galvitra.r3nnor;

public final class HUD
{
	public static final int BUTTON_SIZE 	= 42;
	public static final int MENU_BUTTON_SX	= 21;
	public static final int MENU_BUTTON_SY	= 17;
	public static final int MENU_BUTTON_X	= 374;
	public static final int MENU_BUTTON_Y	= 5;
	public static final int PAUSE_BUTTON_SX	= 56;
	public static final int PAUSE_BUTTON_SY	= 55;
	public static final int PAUSE_BUTTON_Y	= 5;
	public static final int WORLD_BUTTON_SX	= 100;
	public static final int WORLD_BUTTON_SY	= 40;
	public static final int WORLD_BUTTON_X	= 190;
	public static final int WORLD_BUTTON_Y	= 20;
	public static final int LEFT_BUTTON_X 	= 17;
	public static final int LEFT_BUTTON_Y 	= 185;
	public static final int RIGHT_BUTTON_X	= 90;
	public static final int RIGHT_BUTTON_Y	= 185;
	public static final int DOWN_BUTTON_X	= 75;
	public static final int DOWN_BUTTON_Y	= 2060;
	public static final int UP_BUTTON_X		= 75;
	public static final int UP_BUTTON_Y		= 2002;
	public static final int B_BUTTON_X		= 354;
	public static final int B_BUTTON_Y		= 185;
	public static final int A_BUTTON_X		= 306;
	public static final int A_BUTTON_Y		= 185;
	
	public static final int HEALTH_SIZE 	= 18;
	public static final int HEALTH_SPACING_X= 24;
	public static final int HEALTH_START_X 	= 12; 
	public static final int HEALTH_Y	 	= 6;
	public static final int COIN_SIZE 		= 18;
	public static final int COIN_X 			= 400;
	public static final int COIN_Y	 		= 6;
	
	public static final int BULLETS_SIZE 	= 18;
	public static final int BULLET_X 		= 320;
	public static final int BULLET_Y 		= 6;
	public static final int GFX_NUMBERS_SPACING = 16;
	public static final int COIN_DIGITS_Y 		= 6;
	public static final int BULLET_DIGITS_Y 	= 6;
	public static final int COIN_DIGITS_START_X = 418;
	/**
	 * Unlike its neighbours this is not final, so other code can reassign it at run time and
	 * readers see the last stored value.
	 */
	public static int PAUSE_BUTTON_X = 793;
	public static final int BULLET_DIGITS_START_X = 338;
	
	public static final int GFX_NUMBERS_SIZE = 20;
	public static final int GFX_NUMBERS_ONE_X = 195;
	public static final int GFX_NUMBERS_TWO_X = 185;
	public static final int GFX_NUMBERS_THREE_X = 175;
	public static final int GFX_NUMBERS_FOUR_X = 165;
	public static final int GFX_NUMBERS_Y = 20;
	
	
	/**
	 * Three health slots 24 apart from 12: {12, 36, 60}.
	 */
	public static final int[] HEALTH_EXES = makeEXES( HEALTH_START_X, HEALTH_SPACING_X, 3 );
	
	/**
	 * Four digit slots 16 apart from 338: {338, 354, 370, 386}; the coin row below gives {418,
	 * 434, 450, 466}.
	 */
	public static final int[] BULLET_EXES = makeEXES( BULLET_DIGITS_START_X, GFX_NUMBERS_SPACING, 4 );
	
	public static final int[] COIN_EXES = makeEXES( COIN_DIGITS_START_X, GFX_NUMBERS_SPACING, 4 );
	
	/**
	 * Slot i sits at ex + spacingX * i; a qty of zero yields an empty array, a negative qty throws
	 * NegativeArraySizeException.
	 */
	private static int[] makeEXES( int ex, int spacingX, int qty ) {
		int[] numbers = new int[qty];
		int i = 0;
		
		while( i<numbers.length )
		{
			numbers[i]= spacingX*i+ex;
			i++;
		}
		
		return numbers;
	}
}
