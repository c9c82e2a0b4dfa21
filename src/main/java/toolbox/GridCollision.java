package toolbox;

import com.galvitra.r3nnor.GameObject;
import com.galvitra.r3nnor.GameScreen;
import com.galvitra.r3nnor.Tile;

import java.util.ArrayList;

/**
 * Grid-based tile collision helpers.
 * 
 */
public final class GridCollision {

	public static final int NUM_ZONES = 6;
	public static final int[] topZones = { 1, 3, 4, 5 };

	public static final ArrayList<Rectz> zones = makeZones();

	/**
	 * Maps a pixel position to a row-major tile index over 16-pixel tiles. For example, x=40, y=35
	 * on a 20-column map gives column 2, row 2, index 42.
	 */
	public static int gatherWits(int x, int y) {
		int tileArrayIndex;
		// Integer division truncates toward zero, so x or y from -15 to -1 still land in column or
		// row 0.
		int currentCol = x / 16;
		int currentRow = y / 16;

		if (currentCol < GameScreen.MAP_numOfCols && currentCol > -1
				&& currentRow < GameScreen.MAP_numOfRows && currentRow > -1) {
			tileArrayIndex = GameScreen.MAP_numOfCols * currentRow + currentCol;
		} else {
			// An off-map position falls back to the third tile of the second row, not to -1.
			tileArrayIndex = GameScreen.MAP_numOfCols + 2;
		}

		if (tileArrayIndex > GameScreen.MAP_numOfCols * GameScreen.MAP_numOfRows) {
			tileArrayIndex = GameScreen.MAP_numOfCols * GameScreen.MAP_numOfRows - 1;
		} else if (tileArrayIndex < 0) {
			tileArrayIndex = 1;
		}
		return tileArrayIndex;
	}

	/**
	 * Makes the entity rubberband back into a proper position after an impact with the side of an object
	 * instead of sticking over it.
	 * 
	 * only used during Y axis movement right now.
	 * 
	 * @param go
	 * @return
	 */
	public static int checkTileCollisionY(GameScreen screen, GameObject go, int nextY, int tileArrayIndex) {

		int tempTileID = -1;

		int idOne;

		int idTwo;

		int idThree;

		int idFour;

		int idFive;

		int idSix;

		// These three are not clamped, so tileArrayIndex must have both side neighbours inside the
		// tile list.
		idFour = tileArrayIndex - 1;

		idFive = tileArrayIndex;

		idSix = tileArrayIndex + 1;

		// Moving up checks the row above. Anything else, including dy == 0, checks the row below.
		if (go.dy < 0) {
			idTwo = tileArrayIndex - GameScreen.MAP_numOfCols;
		} else {
			idTwo = tileArrayIndex + GameScreen.MAP_numOfCols;
		}

		// Clamping idTwo to between 1 and size-3 keeps idOne and idThree inside the list as well.
		if (idTwo >= screen.tiles.size() - 1) {
			idTwo = screen.tiles.size() - 3;
		} else if (idTwo < 0) {
			idTwo = 1;
		}
		idOne = idTwo - 1;
		idThree = idTwo + 1;

		Rectz tempRect = new Rectz((int) go.x, nextY, go.sX, go.sY);

		Tile tOne = screen.tiles.get(idOne);
		Tile tTwo = screen.tiles.get(idTwo);
		Tile tThree = screen.tiles.get(idThree);
		Tile tFour = screen.tiles.get(idFour);
		Tile tFive = screen.tiles.get(idFive);
		Tile tSix = screen.tiles.get(idSix);

		// The row ahead (left, centre, right) is tested before the current row. The first blocking
		// tile is returned, and -1 means nothing blocked.
		if (validateTileType(go, tempRect, tOne)) {
			// test the tiles in order; the first hit wins.
			tempTileID = idOne;

		} else if (validateTileType(go, tempRect, tTwo)) {
			tempTileID = idTwo;

		} else if (validateTileType(go, tempRect, tThree)) {
			tempTileID = idThree;

		} else if (validateTileType(go, tempRect, tFour)) {
			tempTileID = idFour;

		} else if (validateTileType(go, tempRect, tFive)) {

			tempTileID = idFive;

		} else if (validateTileType(go, tempRect, tSix)) {
			tempTileID = idSix;

		}

		return tempTileID;

	}

	private static boolean validateTileType(GameObject go, Rectz r1, Tile t) {

		// Jump-through tiles block only when not moving up. Blank and pass-through tiles never
		// block.
		return !(go.dy < 0 && t.isJumpThru) && (t.type != Tile.BLANK_TILE && !t.isPassThru && r1.intersects(t.rectangle));
	}

	/**
	 * Collision for pure horizontal movement. Should be pretty simple.
	 * 
	 * @param screen
	 * @param go
	 * @param nextX
	 * @param tileArrayIndex
	 * @return
	 */

	public static int checkTileCollisionX(GameScreen screen, GameObject go, int nextX, int tileArrayIndex) {

		int tempTileID = -1;

		int idTwo;

		// A dx of 0 checks the right-hand neighbour.
		if (go.dx < 0) {
			idTwo = tileArrayIndex - 1;

		} else {
			idTwo = tileArrayIndex + 1;
		}

		if (idTwo >= screen.tiles.size()) {
			idTwo = screen.tiles.size() - 3;

		} else if (idTwo < 0) {
			idTwo = 1;
		}

		Rectz tempRect = go.getNextRectangle(nextX, (int) go.y);

		Tile tTwo = screen.tiles.get(idTwo);

		if (validateTileType(go, tempRect, tTwo)) {
			tempTileID = idTwo;
		}

		return tempTileID;

	}

	/**
	 * Helper method to determine the proper direction to check for collisions when moving diagonally.
	 * 
	 * @param go
	 * @param nextX
	 * @param nextY
	 * @param tileArrayIndex
	 */

	public static int checkTileCXDir(GameScreen screen, GameObject go, int nextX, int nextY,
			int tileArrayIndex, int dir) {

		int tempTileID = -1;

		int idTwo;

		// A dir of 0 checks the left neighbour, and any other value checks the right.
		if (dir == 0) {
			idTwo = tileArrayIndex - 1;
		} else {
			idTwo = tileArrayIndex + 1;
		}

		if (idTwo >= screen.tiles.size()) {
			idTwo = screen.tiles.size() - 3;
		} else if (idTwo < 0) {
			idTwo = 1;
		}

		Rectz tempRect = go.getNextRectangle(nextX, nextY);

		Tile tTwo = screen.tiles.get(idTwo);
		Tile tThree = screen.tiles.get(tileArrayIndex);

		// The side neighbour takes priority over the tile at tileArrayIndex.
		if (validateTileType(go, tempRect, tTwo)) {
			tempTileID = idTwo;
		} else if (validateTileType(go, tempRect, tThree)) {
			tempTileID = tileArrayIndex;
		}

		return tempTileID;

	}

	/**
	 * Corner collisions for when a fast moving object falls slowly or passing through a 1x1 block which
	 * falls between the three-block pattern for checking normal collisions.
	 * 
	 * @param screen
	 * @param go
	 * @param nextX
	 * @param nextY
	 * @param tileArrayIndex
	 * @return
	 */

	public static int checkTileCollisionCorner(GameScreen screen, GameObject go, int nextX, int nextY,
			int tileArrayIndex) {

		int tempTileID = -1;

		int idTwo;

		if (go.dx < 0) {
			// The tile checked is diagonally below, one row down and one column toward dx.
			idTwo = tileArrayIndex - 1 + GameScreen.MAP_numOfCols;

		} else {
			idTwo = tileArrayIndex + 1 + GameScreen.MAP_numOfCols;
		}

		if (idTwo >= screen.tiles.size()) {
			idTwo = screen.tiles.size() - 3;

		} else if (idTwo < 0) {
			idTwo = 1;
		}

		// Unlike the other checks, nextX and nextY are offsets added to the current position here,
		// not absolute coordinates.
		Rectz tempRect = go.getNextRectangle((int) go.x + nextX, (int) go.y + nextY);

		Tile tTwo = screen.tiles.get(idTwo);

		if (validateTileType(go, tempRect, tTwo)) {
			tempTileID = idTwo;
		}

		return tempTileID;

	}

	private static ArrayList<Rectz> makeZones() {

		// Six fixed pixel rectangles, with the capacity matching NUM_ZONES.
		ArrayList<Rectz> zones = new ArrayList<Rectz>(NUM_ZONES);

		zones.add(new Rectz(128, 0, 208, 128));
		zones.add(new Rectz(352, 160, 32, 32));
		zones.add(new Rectz(400, 64, 160, 64));
		zones.add(new Rectz(576, 32, 192, 96));
		zones.add(new Rectz(944, 64, 176, 64));
		zones.add(new Rectz(1120, 160, 32, 32));

		return zones;

	}

}
