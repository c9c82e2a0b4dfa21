package com.galvitra.r3nnor;

import toolbox.Rectz;

public abstract class GameObject
{
	public int 	sX, sY;

	public float x;
	public float y;
	public float dx, dy;
	public float  lastCamX, lastCamY;
	public int camX, camY;		// false location of object on screen
	public Rectz	rectangle;
	public boolean	drawIt;
	public boolean gc_collect = false;
	
	
	public GameObject( float ex, float why )
	{
		x = ex;
		y = why;
	}
	
	public abstract void update();
	
	public Rectz getStationaryRectangle()
	{
		return rectangle;
	}
	
	public Rectz getMovingRectangle()
	{
		return new Rectz( (int)x, (int)y, sX, sY );
	}
	public Rectz getNextRectangle( int nextX, int nextY )
	{
		return new Rectz( nextX, nextY, sX, sY );
	}
	
	public static int gatherWits( int ex, int why )		// returns the map index of the 16x16 cell containing ex, why
	{
		int currentCol = ex/16;								// determine the column index
		int currentRow = why/16;								// determine the row index
		
		return ( ( GameScreen.MAP_numOfCols * ( currentRow-1 ) ) + currentCol );  // rows are counted from one row above
	}

	static public int gatherWitsNextRow( int arrayIndex )
	{
		return GameScreen.MAP_numOfCols + arrayIndex;
	}
}
