/*
 * Maps level numbers one to eight to map file names through getMap.
 */
package zennoLix;

/**
 * Class to hold references to all of the map files, plus constants for levels.
 * 
 */
public final class MAPS {

	// Level
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_THREE = 3;
	public static final int LEVEL_FOUR = 4;
	public static final int LEVEL_FIVE = 5;
	public static final int LEVEL_SIX = 6;
	public static final int LEVEL_SEVEN = 7;
	public static final int LEVEL_EIGHT = 8;

	public static final String levelOne = "map01.csv";
	/**
	 * The file numbers do not follow the level numbers: level two reads map03.csv, and levels five
	 * and six share map06.csv.
	 */
	public static final String levelTwo = "map03.csv";
	public static final String levelThree = "map04.csv";
	public static final String levelFour = "map05.csv";
	public static final String levelFive = "map06.csv";
	public static final String levelSix = "map06.csv";

	/**
	 * The last two levels read from a maps folder and use different extensions from the csv
	 * levels.
	 */
	public static final String levelSeven = "maps/1_7.map";
	public static final String levelEight = "maps/1_4.txt";

	public static String getMap(int levelToGet) {

		switch (levelToGet) {
		case LEVEL_ONE:
			return levelOne;
		case LEVEL_TWO:
			return levelTwo;
		case LEVEL_THREE:
			return levelThree;
		case LEVEL_FOUR:
			return levelFour;
		case LEVEL_FIVE:
			return levelFive;
		case LEVEL_SIX:
			return levelSix;
		case LEVEL_SEVEN:
			return levelSeven;
		case LEVEL_EIGHT:
			return levelEight;
		}

		// Any number outside one to eight returns null, which LevelOneScreen passes straight to
		// Generate.LoadMap.
		return null;

	}

}
