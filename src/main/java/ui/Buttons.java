/*
 * Holds pixel layout constants for the level-select buttons and the loading indicator. At class
 * load it builds two parallel 16-slot position tables. Slot 0 stays zero and unused, and slots 1
 * to 15 form three rows of five buttons.
 */
package ui;

public final class Buttons {

	private static final int LEVEL_BUTTON_FIRST_Y = 96;
	public static final int LEVEL_BUTTON_SIZEX = 50;
	public static final int LEVEL_BUTTON_SIZEY = 50;
	public static final int LEVEL_BUTTON_SPACING_X = 32;
	public static final int LEVEL_BUTTON_SPACING_Y = 56;

	/**
	 * The x of the first button reuses the first-y value, 96.
	 */
	public static final int LEVEL_BUTTON_1_1_X = LEVEL_BUTTON_FIRST_Y;
	public static final int LEVEL_BUTTON_1_1_Y = LEVEL_BUTTON_FIRST_Y;

	public static final int LEVEL_BUTTON_1_2_X = 160;
	public static final int LEVEL_BUTTON_1_2_Y = LEVEL_BUTTON_1_1_Y;

	public static final int LEVEL_BUTTON_1_3_X = 224;
	public static final int LEVEL_BUTTON_1_3_Y = LEVEL_BUTTON_1_1_Y;

	public static final int LEVEL_BUTTON_1_4_X = 288;
	public static final int LEVEL_BUTTON_1_4_Y = LEVEL_BUTTON_1_1_Y;

	public static final int LEVEL_BUTTON_1_5_X = 352;
	public static final int LEVEL_BUTTON_1_5_Y = LEVEL_BUTTON_1_1_Y;

	public final static int[] LEVEL_BUTTON_XS = generateButtonEXES();

	public final static int[] LEVEL_BUTTON_YS = generateButtonWHYS();

	private static int[] generateButtonEXES() {

		int[] tempInts = new int[16];

		tempInts[0] = 0;

		int curCol = 0;

		for (int i = 1; i < tempInts.length; i++) {

			// Columns step 64 pixels, so slots 1 to 5 get x 96, 160, 224, 288 and 352. The reset
			// after slots 5 and 10 makes slots 6 and 11 start again at 96.
			tempInts[i] = LEVEL_BUTTON_FIRST_Y + curCol * 64;

			curCol++;
			if (i == 5 || i == 10) {
				curCol = 0;

			}

		}

		return tempInts;

	}

	private static int[] generateButtonWHYS() {

		int[] tempInts = new int[16];

		tempInts[0] = 0;

		int curRow = 0;

		for (int i = 1; i < tempInts.length; i++) {

			tempInts[i] = LEVEL_BUTTON_FIRST_Y + curRow * LEVEL_BUTTON_SPACING_Y;

			// The row advances only after slots 5 and 10 are written. Slots 6 to 10 therefore get
			// y 152, and slots 11 to 15 get y 208.
			if (i == 5 || i == 10) {
				curRow++;

			}

		}

		return tempInts;

	}

	public static final int LOADING_X = 160;
	public static final int LOADING_Y = 160;

}
