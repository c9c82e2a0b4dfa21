package com.galvitra.r3nnor;

/*TileMoving is an extension of the Tile class.
 * This is for the tiles that move.  It determines a start and end position from the digits of its type: speed, distance in blocks, and direction.*/

public class TileMoving extends Tile {

	private static final float SPEED_SLOW = 2.0f, SPEED_MEDIUM = 3.0f, SPEED_FAST = 5.0f;
	private static final int mSPEED_SLOW = 0, mSPEED_MEDIUM = 1, mSPEED_FAST = 2;
	private static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3;
	private static final int MAX_MOVE_COUNT = 60;
	private int moveCount = 0;

	private int topY, bottomY, leftX, rightX;
	public int startX, startY;
	private int movingDirection;

	private float assignSpeed;
	
	public TileMoving(int posX, int posY, int tipe) 
	{
		super(posX, posY, tipe);
		int temp;
		
		startX = posX;
		startY = posY;

		int moveSpeed = tipe % 10;
		temp = tipe/10;
		int moveBlocks = temp % 10;
		temp /= 10;
		int movingDir = temp % 10;
		
		assignSpeed = 0.0f;
		switch(moveSpeed)
		{
		case mSPEED_SLOW: //small
			assignSpeed = SPEED_SLOW;
			break;
		case mSPEED_MEDIUM: //medium
			assignSpeed = SPEED_MEDIUM;
			break;
		case mSPEED_FAST: //fast
			assignSpeed = SPEED_FAST;
			break;
		}

		switch(movingDir)
		{
		case UP:
			bottomY = (int)y;
			topY = (int)(y - (moveBlocks * 16));
			dy = assignSpeed;
			break;

		case DOWN:
			topY = (int)y;
			bottomY = (int)(y + (moveBlocks * 16));
			dy = -assignSpeed;
			break;

		case LEFT:
			rightX = (int)x;
			leftX = (int)(x - (moveBlocks * 16));
			dx = assignSpeed;			
			break;

		case RIGHT:
			leftX = (int)x;
			rightX = (int)(x + (moveBlocks * 16));
			dx = -assignSpeed;
			break;
		}

		movingDirection = movingDir;
		moveCount = 61;
	}

	@Override
	public void update()
	{
		super.update();

		//bounding, moving up/down
		if(movingDirection == UP || movingDirection == DOWN)
		{
			if(y <= topY)
			{
				y = topY;
				dy = 0;
			}
			else if(y >= bottomY)
			{
				y = bottomY;
				dy = 0;
			}

			//start a delay, and start the movement in the opposite direction
			if(dy == 0)
			{
				if(moveCount > MAX_MOVE_COUNT)
				{
					moveCount = 0;
					
					if (y == topY)
					{
						dy = assignSpeed;
					}
					else
					{
						dy = -assignSpeed;
					}
				}
				moveCount++;
			}
			y += dy;
		}
		//bounding, moving left/right
		else if(movingDirection == LEFT || movingDirection == RIGHT)
		{
			if(x <= leftX)
			{
				x = leftX;
				dx = 0;
			}
			else if(x >= rightX)
			{
				x = rightX;
				dx = 0;
			}

			//start a delay, and start the movement in the opposite direction
			if(dx == 0)
			{
				if(moveCount > MAX_MOVE_COUNT)
				{
					moveCount = 0;
					
					if (x == leftX)
					{
						dx = assignSpeed;
					}
					else
					{
						dx = -assignSpeed;
					}
				}
				moveCount++;
			}
			x += dx;
		}
		if(drawIt)
			rectangle = getMovingRectangle();
	}
}
