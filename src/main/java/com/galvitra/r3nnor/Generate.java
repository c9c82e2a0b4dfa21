/*
 * Builds a level from a text map in the internal assets: each line is a row and each
 * whitespace-separated token is a 16x16 cell. A token's letter prefix or plain number decides
 * which Tile goes into screen.tiles, and which Sprite, if any, goes into the sFGOne, sFGTwo or
 * sFGThree layers, or which TileMoving goes into movingTiles. The map size and camera bounds are
 * stored before parsing, and the player start position found in the map is returned.
 */
package com.galvitra.r3nnor;

import artist.Camera;
import artist.Sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Generate 
{
	public static int[] LoadMap( GameScreen screen, String map, int numRows, int numCols )
	{
		// 0: x, 1: y
		int[] playerStart = new int[2];
		// Returned as is when the map has no Tile.PLAYER_START cell or parsing fails before
		// reaching it.
		playerStart[0] = 32; // Default x
		playerStart[1] = 740; // Default y
		
		FileHandle file = Gdx.files.internal( map );
		InputStream inputStream = null;
		
		try
		{
			inputStream = file.read();
			
			BufferedReader br = new BufferedReader(new InputStreamReader( inputStream ));
			
			GameScreen.MAP_numOfRows=numRows;
			GameScreen.MAP_numOfCols=numCols;
			// Bounds sit one tile short of the map edge, e.g. 100 columns give 100*16-16 = 1584.
			Camera.RIGHT_BOUNDS 	= (GameScreen.MAP_numOfCols*16)-16;
			Camera.BOTTOM_BOUNDS	= (GameScreen.MAP_numOfRows*16)-16;
			
			String delims = "\\s+"; // This indicates the split between data
			String[] values;
			int temp;
			for( int row = 0; row < numRows; row++ )
			{ // Initialize each tile of each map data into its appropriate object list
				// 16 = tile size defined in Tiled and used here for convenience
				int why = row*16;
				
				// Create an array that has a value for every data int of every row
				values = br.readLine().split(delims);
				
				// parse those int values if they exist into their appropriate tile array
				for( int col = 0; col < numCols; col++ )
				{
					int ex = col*16;
					// The first letter picks the cell kind and the rest must parse as an int; a
					// malformed token, a short row or a missing line throws into the catch below,
					// which stops loading and leaves the tiles added so far in place.
					if( values[col].startsWith("b",0) )
					{
						int newBad = Integer.parseInt( values[col].substring(1) );

						screen.tiles.add( new Tile( ex, why, Tile.BLANK_TILE ) );
					}
					else if( values[col].startsWith("r",0) )
					{
						int newRail = Integer.parseInt( values[col].substring(1) );

						screen.tiles.add( new Tile( ex, why, Tile.INVISIBLE ) );
						
						// Values 1 to 4 add two stacked sprites in one cell and 7 to 18 add one
						// sprite each; any other number adds only the invisible tile.
						switch( newRail )
						{
						case 1:
							screen.sFGTwo.add( new Sprite( ex, why, 7 ) );
							screen.sFGTwo.add( new Sprite( ex, why, 0 ) );
							break;
						case 2:
							screen.sFGTwo.add( new Sprite( ex, why, 8 ) );
							screen.sFGTwo.add( new Sprite( ex, why, 0 ) );
							break;
						case 3:
							screen.sFGTwo.add( new Sprite( ex, why, 9 ) );
							screen.sFGTwo.add( new Sprite( ex, why, 1 ) );
							break;
						case 4:
							screen.sFGTwo.add( new Sprite( ex, why, 10 ) );
							screen.sFGTwo.add( new Sprite( ex, why, 1 ) );
							break;
						case 7:
							screen.sFGTwo.add( new Sprite( ex, why, 31 ) );
							break;
						case 8:
							screen.sFGTwo.add( new Sprite( ex, why, 32 ) );
							break;
						case 9:
							screen.sFGTwo.add( new Sprite( ex, why, 33 ) );
							break;
						case 10:
							screen.sFGTwo.add( new Sprite( ex, why, 34 ) );
							break;
						case 11:
							screen.sFGTwo.add( new Sprite( ex, why, 35 ) );
							break;
						case 12:
							screen.sFGTwo.add( new Sprite( ex, why, 36 ) );
							break;
						case 13:
							screen.sFGTwo.add( new Sprite( ex, why, 37 ) );
							break;
						case 14:
							screen.sFGTwo.add( new Sprite( ex, why, 38 ) );
							break;
						case 15:
							screen.sFGTwo.add( new Sprite( ex, why, 39 ) );
							break;
						case 16:
							screen.sFGTwo.add( new Sprite( ex, why, 40 ) );
							break;
						case 17:
							screen.sFGTwo.add( new Sprite( ex, why, 41 ) );
							break;
						case 18:
							screen.sFGTwo.add( new Sprite( ex, why, 42 ) );
							break;
						}
						
					}
					else if( values[col].startsWith("s",0) )
					{
						int newRail = Integer.parseInt( values[col].substring(1) );

						screen.tiles.add( new Tile( ex, why, Tile.INVISIBLE ) );
						
						// Only 1, 2 and 3 add a sprite, but the invisible tile is added for any
						// number.
						switch( newRail )
						{
						case 1:
							screen.sFGTwo.add( new Sprite( ex, why, 29 ) );
							break;
						case 2:
							screen.sFGTwo.add( new Sprite( ex, why, 30 ) );
							break;
						case 3:
							screen.sFGTwo.add( new Sprite( ex, why, 43 ) );
							break;
						}
					}
					else if( values[col].startsWith("w",0) )
					{
						int newWall = Integer.parseInt( values[col].substring(1) );

						screen.tiles.add( new Tile( ex, why, Tile.INVISIBLE ) );
						// The number after w is used directly as the sprite index.
						screen.sFGTwo.add( new Sprite( ex, why, newWall ) );
					}
					else if( values[col].startsWith("e",0) )
					{
						// Depth One
						int newFG = Integer.parseInt( values[col].substring(1) );

						screen.tiles.add( new Tile( ex, why, Tile.BLANK_TILE ) );
						screen.sFGOne.add( new Sprite( ex, why, newFG ) );
					}
					else if( values[col].startsWith("f",0) )
					{
						// Depth Two
						int newFG = Integer.parseInt( values[col].substring(1) );

						screen.tiles.add( new Tile( ex, why, Tile.BLANK_TILE ) );
						screen.sFGTwo.add( new Sprite( ex, why, newFG ) );
					}
					else if( values[col].startsWith("g",0) )
					{
						// Depth three
						int newFG = Integer.parseInt( values[col].substring(1) );

						screen.tiles.add( new Tile( ex, why, Tile.BLANK_TILE ) );
						screen.sFGThree.add( new Sprite( ex, why, newFG ) );
					}
					
					else if (values[col].startsWith("p",0))
					{
						// Depth Two, tile type 29
						int newFG = Integer.parseInt( values[col].substring(1) );

						// Unlike the other sprite tokens, this cell gets a PORTAL_END tile rather
						// than a blank or invisible one.
						screen.tiles.add( new Tile( ex, why, Tile.PORTAL_END ) );
						screen.sFGTwo.add( new Sprite( ex, why, newFG ) );
					}
					
					else
					{
						temp = Integer.parseInt(values[col]);
						
						// Numbers above Tile.INVISIBLE become moving tiles and leave a blank
						// placeholder in the static grid; the rest are used as the tile type
						// itself.
						if( temp > Tile.INVISIBLE )
						{
							screen.tiles.add( new Tile( ex, why, Tile.BLANK_TILE ) );
							screen.movingTiles.add( new TileMoving( ex, why, temp ) );
						}
						else
						{
							screen.tiles.add( new Tile( ex, why, temp ) );
						}
						// Initial Player starting location
						if( temp == Tile.PLAYER_START )
						{
							// 0 index is x, 1 is y
							playerStart[0] = ex;
							// If several cells hold the start marker, the last one read wins.
							playerStart[1] = why;
							
							screen.tiles.add( new Tile( ex, why, Tile.BLANK_TILE ) );
						}
						
					}
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on success and failure alike; closeQuietly ignores a null stream, which is what
			// remains if file.read() throws.
			StreamUtils.closeQuietly( inputStream );
		}
		
		return playerStart;
	}
}
