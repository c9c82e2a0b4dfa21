/*
 * Keeps game progress in shared static arrays and converts it to and from a 34-character flag
 * string: 8 level flags, 24 collectible flags, then the sound and music flags of Settings. load
 * writes these fields, save reads them in the same order, and saveDefaults resets them and returns
 * the matching string.
 */
package com.galvitra.r3nnor;

import ui.Settings;

public final class Mercy
{
	public static final int NUM_LVLS = 8;
	
	public static boolean[] levelUnlocked = new boolean[NUM_LVLS]; 
	public static boolean[] triGuyCollected = new boolean[24];
	public static boolean apples = true;
	
	// Save format: 8 level flags, 24 tri guy flags, sound flag, music flag
	public static void load( String sFile )
	{
		// Offsets are fixed, so input shorter than 34 characters makes substring throw, and
		// changing NUM_LVLS or the collectible count needs these offsets changed too.
		String lvls = sFile.substring( 0, 8 );
		String triGuys = sFile.substring( 8, 32 );
		String sound = sFile.substring( 32, 33 );
		String music = sFile.substring( 33, 34 );
		
		int i = 0;
		while ( i < lvls.length() )
		{
			// matches is a full regex match on one character, so only '0' clears a flag; any other
			// character sets it.
			if(lvls.substring( i, i + 1 ).matches("0"))
			{
				levelUnlocked[i] = false;
			}
			else
			{
				levelUnlocked[i] = true;
			}
			i++;
		}
		i = 0;
		while ( i < triGuys.length() )
		{
			if(triGuys.substring( i, i + 1 ).matches("0"))
			{
				triGuyCollected[i] = false;
			}
			else
			{
				triGuyCollected[i] = true;
			}
			i++;
		}
		if(sound.matches("0"))
		{
			Settings.isSoundOn = false;
		}
		else
		{
			Settings.isSoundOn = true;
		}
		if(music.matches("0"))
		{
			Settings.isMusicOn = false;
		}
		else
		{
			Settings.isMusicOn = true;
		}
	}
	
	/*
	 * returns the string that will be saved to storage
	 */
	public static String save()
	{
		String[] lvls		= new String[NUM_LVLS];
		String[] triGuys	= new String[24];
		String sound	= new String();
		String music	= new String();
		
		for( int i = 0; i < levelUnlocked.length; i++ )
		{
			if(levelUnlocked[i])
			{
				lvls[i] = "1";
			}
			else
			{
				lvls[i] = "0";
			}
		}
		for( int i = 0; i < triGuyCollected.length; i++ )
		{
			if(triGuyCollected[i])
			{
				triGuys[i] = "1";
			}
			else
			{
				triGuys[i] = "0";
			}
		}
		if(Settings.isSoundOn)
		{
			sound = "1";
		}
		else
		{
			sound = "0";
		}
		if(Settings.isMusicOn)
		{
			music = "1";
		}
		else
		{
			music = "0";
		}
		StringBuilder builder = new StringBuilder();
		for( String s : lvls )
		{
			builder.append( s );
		}
		for( String s : triGuys )
		{
			builder.append( s );
		}
		builder.append( sound );
		builder.append( music );
		return builder.toString();
	}
	/*
	 * Returns the string that should be saved in the event of new game
	 */
	public static String saveDefaults()
	{
		levelUnlocked[0] = true;
		for( int i = 1; i < levelUnlocked.length; i++ )
		{
			levelUnlocked[i] = false;
		}
		for( int i = 0; i < triGuyCollected.length; i++ )
		{
			triGuyCollected[i] = false;
		}
		Settings.isSoundOn = true;
		Settings.isMusicOn = true;
		// Same layout as save: only level 0 unlocked, nothing collected, then sound and music on,
		// mirroring the fields just assigned.
		return "1000000000000000000000000000000011";
	}
}
