/*
 * Checks Tile's flags for each type and how TileMoving moves, building tiles directly with plain
 * JUnit and no running game.
 */
package com.galvitra.r3nnor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TileTest {

	@Test
	public void flagsFollowTheTileType() {
		for (int type : new int[] { Tile.SPIKE, Tile.SPIKE_LEFT, Tile.SPIKE_DOWN }) {
			assertTrue(new Tile(0, 0, type).doesDamage);
		}
		// Every type from TPLAT1 through MPLAT4 is expected to be a jump-through platform, so this
		// loop relies on those constants being consecutive.
		for (int type = Tile.TPLAT1; type <= Tile.MPLAT4; type++) {
			Tile platform = new Tile(0, 0, type);
			assertTrue(platform.isJumpThru);
			assertFalse(platform.doesDamage);
		}
		assertTrue(new Tile(0, 0, Tile.INVISIBLE_JUMP_THRU).isJumpThru);
		assertTrue(new Tile(0, 0, Tile.PLAYER_START).isPassThru);
		for (int type : new int[] { Tile.BLANK_TILE, Tile.INVISIBLE, Tile.PLAYER_START, Tile.PORTAL_END }) {
			assertTrue(new Tile(0, 0, type).isInvis);
		}
		Tile floor = new Tile(0, 0, Tile.FLOOR_TOPPER);
		assertFalse(floor.isInvis || floor.isJumpThru || floor.isPassThru || floor.doesDamage);
		// a moving tile's own cell is blank; the platform's left end is narrower
		assertEquals(Tile.BLANK_TILE, new Tile(0, 0, 131).type);
		// At x 32 the TPLAT1 rectangle starts 3 px in, at 35, and is 13 px wide, covering 35 to
		// 48.
		assertEquals(13f, new Tile(32, 0, Tile.TPLAT1).rectangle.width, 0f);
		assertEquals(35f, new Tile(32, 0, Tile.TPLAT1).rectangle.x, 0f);
	}

	@Test
	public void movingTileDigitsGiveDirectionBlocksAndSpeedAndItTurnsAtItsBounds() {
		// 131: down, 3 blocks, medium speed (3 px a tick)
		TileMoving down = new TileMoving(0, 160, 131);
		down.update();
		assertEquals(163f, down.y, 0f);
		for (int i = 0; i < 20; i++) {
			down.update();
		}
		// 21 updates at 3 px would reach 223, but the tile stops at its bound of 3 blocks of 16
		// px, 208; the next 62 updates show it has turned back.
		assertEquals(160f + 3 * 16, down.y, 0f);
		for (int i = 0; i < 62; i++) {
			down.update();
		}
		assertTrue(down.y < 208f);

		// 220: left, 2 blocks, slow speed (2 px a tick)
		TileMoving left = new TileMoving(64, 0, 220);
		left.update();
		assertEquals(62f, left.x, 0f);
		for (int i = 0; i < 20; i++) {
			left.update();
		}
		// 21 ticks of 2 px is 42, past the 32 px of travel, so x stops at 32 and then turns back;
		// the rectangle follows x.
		assertEquals(64f - 2 * 16, left.x, 0f);
		for (int i = 0; i < 62; i++) {
			left.update();
		}
		assertTrue(left.x > 32f);
		assertEquals(left.x, left.rectangle.x, 0f);
	}
}
