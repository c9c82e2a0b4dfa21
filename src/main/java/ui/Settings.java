package ui;

/**
 * Simple class to hold sound and such settings. 
 *
 */
public final class Settings {
	
	public static boolean isMusicOn = false;
	public static boolean isSoundOn = false;
	public static boolean hasControl = false;


}
