package com.galvitra.r3nnor;

import toolbox.Rectz;

/*This class extends the StationaryObject class.
* The Tile.java file contains all of the tile types that the level maps refer to, and the Tile class sorts them all.
* TileMoving and TileBlinking extend Tile, adding movement and blinking attributes.
* This Tile class sets each tile's collision rectangle, and whether a tile will damage, be jumped or passed through, or not be drawn.*/

public class Tile extends StationaryObject {

	public static final int SX = 16, SY = 16, 
			BLANK_TILE = 0, FLOOR_TOPPER = 1, FLOOR_SOLID = 2, FLOOR_TRIM = 3, WALL_TL_CORNER = 4, 
			WALL_TMID = 5, WALL_TR_CORNER = 6, WALL_LEFT = 7, WALL_RIGHT = 8, WALL_SINGLE_TOP = 9, WALL_SINGLE_MID = 10, 
			SPIKE = 11, BLACK = 12, PLAYER_START = -1, 
			TPLAT1 = 20, TPLAT2 = 21, TPLAT3 = 22, TPLAT4 = 23, 
			MPLAT1 = 24, MPLAT2 = 25, MPLAT3 = 26, MPLAT4 = 27,
			SPIKE_LEFT = 28, PORTAL_END = 29,
			SPIKE_DOWN = 30,
			INVISIBLE = 100, INVISIBLE_JUMP_THRU = 101;

	public int type;
	public final boolean doesDamage, isPassThru, isJumpThru, isInvis;
	public final boolean isMovable;

	public Tile(int posX, int posY, int tipe) {
		super(posX, posY);
		isMovable = false;
		
		// Codes above INVISIBLE, such as INVISIBLE_JUMP_THRU, leave type at 0, so checks on type
		// see BLANK_TILE while checks on tipe see the real code.
		if (tipe <= INVISIBLE)
		{
			type = tipe;
		}

		drawIt = false;

		// Edge pieces get narrower boxes. TPLAT1/MPLAT1 span x+3 to x+16, TPLAT4/MPLAT4 span x to
		// x+13, and WALL_SINGLE_MID spans x+4 to x+16.
		if(type == INVISIBLE) //invisible
			rectangle = new Rectz((int)x, (int)y, SX, SY);
		else if(type == TPLAT1 || type == MPLAT1)
			rectangle = new Rectz((int)x + 3, (int)y, 13, SY);
		else if(type == TPLAT4 || type == MPLAT4)
			rectangle = new Rectz((int)x, (int)y, 13, SY);
		else if(type == WALL_SINGLE_MID)
			rectangle = new Rectz((int)x + 4, (int)y, 12, SY);
		else
			rectangle = new Rectz((int)x, (int)y, SX, SY);

		if(tipe == Tile.SPIKE || tipe == SPIKE_LEFT || tipe == SPIKE_DOWN)
			doesDamage = true;
		else
			doesDamage = false;

		// The range 20 to 27 covers every TPLAT and MPLAT code.
		if(tipe == INVISIBLE_JUMP_THRU || (tipe >= TPLAT1 && tipe <= MPLAT4))
			isJumpThru = true;
		else
			isJumpThru = false;

		if(tipe == PLAYER_START)
			isPassThru = true;
		else
			isPassThru = false;

		sX = SX;
		sY = SY;

		drawIt = true;

		if(type == BLANK_TILE || type == INVISIBLE || type == INVISIBLE_JUMP_THRU || type == PLAYER_START || type == PORTAL_END)
		{
			isInvis = true;
		}
		else
		{
			isInvis = false;
		}
	}
	@Override
	public void update()
	{
		// Blank and invisible tiles skip the parent update.
		if(type != BLANK_TILE && type != INVISIBLE && type != INVISIBLE_JUMP_THRU)
			super.update();
	}
}
