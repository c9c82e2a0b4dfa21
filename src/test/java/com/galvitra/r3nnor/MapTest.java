/*
 * Exercises Generate.LoadMap and the runner's collisions on small maps the test writes. loadMap
 * points Gdx.files at a temporary CSV through a proxy and restores it afterwards. loadLevel builds
 * a 56-row by 30-column grid from rectangular blocks and stores its start, and the collision tests
 * call Player.update directly on that level. Another test checks that the five shipped levels load
 * in full, with floor under the start and a portal.
 */
package com.galvitra.r3nnor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import artist.Camera;
import artist.Sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

import zennoLix.MAPS;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * Set by each emptyLevel call so tests can inspect the lists that the last LoadMap filled.
	 */
	private GameScreen screen;

	private GameScreen emptyLevel() {
		screen = new GameScreen(Phone.launch().game) {
		};
		// The level's lists start empty so that LoadMap's output is all they hold.
		screen.tiles = new ArrayList<>();
		screen.movingTiles = new ArrayList<>();
		screen.enemies = new ArrayList<>();
		return screen;
	}

	/** Loads a map that the test writes, as Generate reads one from the assets. */
	private int[] loadMap(String map, int rows, int cols) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test.csv");
		Files.write(file.toPath(), map.getBytes(StandardCharsets.UTF_8));
		GameScreen level = emptyLevel();
		com.badlogic.gdx.Files assets = Gdx.files;
		// Every Files method on the proxy returns a handle to the test file, whatever path is
		// asked, so LoadMap reads the written CSV under any name; the finally block restores the
		// real Gdx.files even if loading throws.
		Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { com.badlogic.gdx.Files.class }, (proxy, method, args) -> new FileHandle(file));
		try {
			return Generate.LoadMap(level, "test.csv", rows, cols);
		} finally {
			Gdx.files = assets;
		}
	}

	/** Loads a 56 x 30 level of empty cells but the given blocks, each {first row, last row, first column, last column, cell}. */
	private void loadLevel(int[]... blocks) throws Exception {
		// Indexed cells[row][column], 56 rows of 30 columns, matching the rows and cols passed to
		// LoadMap.
		String[][] cells = new String[56][30];
		for (String[] row : cells) {
			Arrays.fill(row, "0");
		}
		for (int[] block : blocks) {
			for (int row = block[0]; row <= block[1]; row++) {
				// block[3] + 1 because Arrays.fill's end index is exclusive; {47, 47, 0, 29, 1}
				// fills columns 0 to 29 of row 47 with 1.
				Arrays.fill(cells[row], block[2], block[3] + 1, String.valueOf(block[4]));
			}
		}
		StringBuilder map = new StringBuilder();
		for (String[] row : cells) {
			map.append(String.join(" ", row)).append('\n');
		}
		// Stored as the level's start so that new Player(screen) begins there; none of these maps
		// has a start cell, so this is the default start.
		GameScreen.playerStartCoords = loadMap(map.toString(), 56, 30);
	}

	@Test
	public void generateTurnsEachCellIntoItsKind() throws Exception {
		// Tiles are stored row by row, five per row here, so index 5 is p25, the first cell of row
		// 1, and index 8 is 131 at column 3; with 16 px cells that puts the moving tile at (48,
		// 16).
		int[] start = loadMap("0 1 2 11 20\np25 w11 b3 131 f4\n0 0 0 0 -1\n", 3, 5);

		assertEquals(Tile.FLOOR_TOPPER, screen.tiles.get(1).type);
		assertTrue(screen.tiles.get(3).doesDamage);
		assertTrue(screen.tiles.get(4).isJumpThru);
		assertEquals(Tile.PORTAL_END, screen.tiles.get(5).type);
		assertEquals(Tile.INVISIBLE, screen.tiles.get(6).type);
		assertEquals(Tile.BLANK_TILE, screen.tiles.get(7).type);
		assertEquals(Tile.BLANK_TILE, screen.tiles.get(8).type);
		assertEquals(1, screen.movingTiles.size());
		assertEquals(48f, screen.movingTiles.get(0).x, 0f);
		assertEquals(16f, screen.movingTiles.get(0).y, 0f);
		ArrayList<Integer> sprites = new ArrayList<>();
		for (Sprite s : screen.sFGTwo) {
			sprites.add(s.spriteID);
		}
		// The prefixed cells p25, w11 and f4 each add a sprite numbered by the digits after the
		// letter, in map order; b3 adds none to sFGTwo.
		assertEquals(Arrays.asList(25, 11, 4), sprites);
		assertArrayEquals(new int[] { 64, 32 }, start);
		// The right camera bound is the map width, 5 columns of 16 px, less one column: 64.
		assertEquals(5 * 16 - 16, Camera.RIGHT_BOUNDS, 0f);

		// a missing map leaves the level empty, with the runner at the default start
		assertArrayEquals(new int[] { 32, 740 }, Generate.LoadMap(emptyLevel(), "missing.csv", 3, 5));
		assertEquals(Collections.emptyList(), screen.tiles);
	}

	@Test
	public void everyPlayableLevelHasAFullMapWithFloorUnderTheStartAndAPortal() {
		for (int level = MAPS.LEVEL_ONE; level <= MAPS.LEVEL_FIVE; level++) {
			// Each shipped map is 56 rows by 537 columns; the cell under the start is in row 47,
			// at column start[0] / 16.
			int[] start = Generate.LoadMap(emptyLevel(), MAPS.getMap(level), 56, 537);
			assertEquals(56 * 537, screen.tiles.size());
			assertEquals(Tile.FLOOR_TOPPER, screen.tiles.get(47 * 537 + start[0] / 16).type);
			boolean portal = false;
			for (Tile t : screen.tiles) {
				portal |= t.type == Tile.PORTAL_END;
			}
			assertTrue("level " + level, portal);
		}
	}

	@Test
	public void theRunnerJumpsUpThroughAJumpThroughPlatformAndIsCarriedOnIt() throws Exception {
		// a floor topper on row 47 under the default start, a jump-through platform on row 44
		loadLevel(new int[] { 47, 47, 0, 29, 1 }, new int[] { 44, 44, 0, 29, 21 });
		Player player = new Player(screen);
		screen.keys[GameScreen.kRIGHT] = true;
		for (int i = 0; i < 10; i++) {
			player.update();
		}
		assertEquals(Player.STATUS.walking, Player.status);
		assertEquals(740f, Player.y, 0f);

		// The jump key is held for a single update; the runner rises through row 44 from below and
		// then has to land on top of it.
		screen.keys[GameScreen.kB] = true;
		player.update();
		screen.keys[GameScreen.kB] = false;
		assertEquals(Player.STATUS.jumping, Player.status);
		// Capped at 40 updates; the next assertion fails if the runner has not landed by then.
		for (int i = 0; i < 40 && Player.status != Player.STATUS.walking; i++) {
			player.update();
		}
		assertEquals(Player.STATUS.walking, Player.status);
		// Five more updates, still walking right, check that the runner stays on the platform at
		// the row 44 top.
		for (int i = 0; i < 5; i++) {
			player.update();
		}
		assertEquals(44 * 16 - Player._sY, Player.y, 0f);
	}

	@Test
	public void theRunnerFallsThroughABottomPitAndOutOfTheMap() throws Exception {
		// A map of only empty cells has no floor, so after 40 updates the runner is below the
		// map's 56 rows of 16 px.
		loadLevel();
		Player player = new Player(screen);
		for (int i = 0; i < 40; i++) {
			player.update();
		}
		assertTrue(Player.y > 56 * 16);
	}

	@Test
	public void aRunnerThatJumpsIntoAWallLandsStandingAndCanJumpAgain() throws Exception {
		// a floor on row 47 and a wall in column 8 from row 40 down to it
		loadLevel(new int[] { 47, 47, 0, 29, 1 }, new int[] { 40, 46, 8, 8, 2 });
		Player player = new Player(screen);
		// hitWall is static, so it is cleared first; otherwise a value left by another test could
		// end the loop at once.
		GameScreen.hitWall = false;
		screen.keys[GameScreen.kRIGHT] = true;
		screen.keys[GameScreen.kB] = true;
		player.update();
		screen.keys[GameScreen.kB] = false;
		for (int i = 0; i < 30 && !GameScreen.hitWall; i++) {
			player.update();
		}
		// Hitting the wall mid-jump turns the runner to falling.
		assertEquals(Player.STATUS.falling, Player.status);
		screen.keys[GameScreen.kRIGHT] = false; // as the level stops the runner at a wall

		for (int i = 0; i < 30 && Player.status == Player.STATUS.falling; i++) {
			player.update();
		}
		// With right released the runner lands standing rather than walking, on the row 47 top.
		assertEquals(Player.STATUS.standing, Player.status);
		assertEquals(47 * 16 - Player._sY, Player.y, 0f);
		screen.keys[GameScreen.kB] = true;
		player.update();
		assertEquals(Player.STATUS.jumping, Player.status);
	}

	@Test
	public void aRunnerFallingPastAMovingPlatformLandsOnAJumpThroughPlatform() throws Exception {
		// a moving platform under the start, a jump-through platform across row 52
		loadLevel(new int[] { 48, 48, 2, 2, 131 }, new int[] { 52, 52, 0, 29, 21 });
		screen.movingTiles.get(0).drawIt = true; // on screen, as the level's update finds it
		Player player = new Player(screen);
		for (int i = 0; i < 40; i++) {
			player.update();
		}
		// The runner falls past the moving platform in row 48 and comes to rest on the row 52
		// platform.
		assertEquals(52 * 16 - Player._sY, Player.y, 0f);
		assertEquals(Player.STATUS.standing, Player.status);
	}
}
