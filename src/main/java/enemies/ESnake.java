/*
 * Walks an enemy back and forth on a platform. Each update it reverses when the next horizontal
 * step hits a tile, or when the tile diagonally below in its direction is blank or damaging. The
 * first edge found on each side is kept as an x limit, so later passes turn at that limit without
 * a tile check. Movement and the rectangle are applied after all turn checks.
 */
package enemies;

import com.galvitra.r3nnor.GameScreen;
import com.galvitra.r3nnor.Tile;

import toolbox.GridCollision;

public class ESnake extends Enemy {
	
	private static float speedX = 1.0f;
	private int tileArrayIndex;
	private int leftX, rightX;
	
	
	public ESnake(int ex, int why, int tipe) {
		super(ex, why,tipe);

		drawIt = false;
		
		leftX = -1;
		rightX = -1;
		
		// The cast truncates, so with a speed of 1.0 the enemy starts moving left at -1.
		dx = (int) -speedX;
		
		rectangle = getMovingRectangle();
	}
	
	
	
	/*
	 * Open Methods
	 */
	
	public void update() {
		super.update();
		
		boolean turnedAround = false;
		
		tileArrayIndex = GridCollision.gatherWits((int) x, (int) y);
		
		if (GridCollision.checkTileCollisionX(screen, this, (int) (x + dx), tileArrayIndex) > -1) {
			turnAround();
			turnedAround = true;
		}
		
		// if the tile diagonally below in the moving direction is empty or does damage, turn around and remember the edge
		if (!turnedAround) {
			if (dx > 0 && rightX == -1) {
				// Adding MAP_numOfCols steps one row down from the current tile index, and +1
				// steps one column right.
				int tempTileIndex = ((tileArrayIndex + 1) + (GameScreen.MAP_numOfCols));
				if (screen.tiles.get(tempTileIndex).type == Tile.BLANK_TILE || screen.tiles.get(tempTileIndex).doesDamage) {
					turnAround();
					turnedAround = true;
					
					// Subtracting the width stops the enemy's right side at the gap tile's left
					// edge.
					rightX = (int) (screen.tiles.get(tempTileIndex).x - sX);
				}
			} else if (dx < 0 && leftX == -1) {
				int tempTileIndex = ((tileArrayIndex - 1) + (GameScreen.MAP_numOfCols));
				if (screen.tiles.get(tempTileIndex).type == Tile.BLANK_TILE || screen.tiles.get(tempTileIndex).doesDamage) {
					turnAround();
					turnedAround = true;
				
					leftX = (int) (screen.tiles.get(tempTileIndex).x + 16.0f);
				}
			}
		}
		
		// Skipped after a turn this update, since a second flip would cancel the first.
		if (leftX != -1 && !turnedAround) {
			if (x <= leftX) {
				turnAround();
			}
		}
		
		if (rightX != -1 && !turnedAround) {
			if (x >= rightX) {
				turnAround();
			}
		}
		
		x += dx;
		y += dy;

		rectangle = getMovingRectangle();
	}
	
	
	public void turnAround() {
		if (dx > 0) {
			dx = -speedX;
		} else {
			dx = speedX;
		}
	}
	
	
	
	public void reset() {
		super.reset();
	}
}
