/*
 * Abstract libGDX screen that runs one level: it owns the per-level lists of sprites by layer,
 * particles, tiles and snowflakes, and shares many static flags with Player, Camera and other
 * classes. Each tick, update() either plays the level-finish animation and then unlocks the next
 * level and swaps to a WOSelectionScreen, or reads input, handles the restart delay, and runs
 * either the play step or the death sequence. render() draws the background layers in fixed screen
 * space, the world with an interpolated camera, and the HUD last. A subclass must assign player,
 * tiles, movingTiles, snowflakes and musicTrack, because the constructor leaves them unset while
 * update and the draw methods iterate them.
 */
package com.galvitra.r3nnor;

import artist.Animate;
import artist.BGSprite;
import artist.Camera;
import artist.Particle;
import artist.ParticleLaser;
import artist.Sprite;
import artist.VertexGuy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import enemies.Enemy;

import java.util.ArrayList;
import java.util.Random;

import toolbox.Collisions;
import toolbox.TickTock;

import ui.Settings;

import zennoLix.WOSelectionScreen;

/**
 * Because most state flags are static, they are shared by every GameScreen instance and survive
 * from one level to the next. Only restartLevel and the finish path put them back.
 */
public abstract class GameScreen implements Screen {
	/* This is the parent of all our levels. It handles some important
	 * stuff like object lists and input. The children, the levels that
	 * extend it, will act more like instructions for how to create a
	 * level.
	 * */
	
	public static final boolean isAndroid = true; 
	 
	 /* Keyboard */
	public static final int kA = 4, kB = 5, kUP = 0, kDOWN = 1, kLEFT = 2, kRIGHT = 3;
	/**
	 * After clickWaiting, jump and restart input is ignored until TickTock.checkTimer reports that
	 * this much time has passed on the GameLoop.mRealTime clock.
	 */
	private static final float CLICK_WAIT_TIME = 0.2f;
	
	/* States */
	public static boolean isPaused = false;
	/**
	 * Set by the death sequence once restartCount passes maxRestartCount. A touch arriving after
	 * restartWaitTime then calls restartLevel.
	 */
	public static boolean readyToRestart = false;
	public static boolean pressingTreasureChest = false, 
			drawGameOver = false, 
			drawLevelComplete = false, 
			drawLandingClouds = false,
			cleanUpSnow = false, 
			increaseDifficulty = false,
			setupGameOverOnce = false;
	
	/* Level values */
	public static final int WORLD_BUTTON = 6;
	public static int 
			MAP_numOfCols, 
			MAP_numOfRows; 
	/**
	 * update uses currLevelID to unlock currLevelID + 1 in Mercy.levelUnlocked, but only below 4.
	 * Level 2 unlocks 3; level 4 unlocks nothing.
	 */
	public static int 
			currLevelID, 
			playerStartCoords[]; 
	/**
	 * Interval between starting one walk puff and the next while walking.
	 */
	private static final float NEXT_SMOKE_TIME = 0.25f;
	/**
	 * Index into aWalkSmokes of the next puff to restart. It cycles 0..4, so the pool must hold
	 * five entries.
	 */
	private static int currSmokeid;
	private static final int PASSED_CAM_OFF = 25;
	
	/* Animations */
	private static boolean playWalkSmokes = false;
	/**
	 * Set when a jump starts and cleared once aJumpBubble reaches its end.
	 */
	public static boolean playJumpBubble = false;
	
	/* Player */
	public Player player;
	
	/* Textures */
	public static Texture tex;
	
	/* Audio */
	public Sound 
		jump, 
		touchPlatform;
	/**
	 * Static, so each new screen's constructor replaces the one shared sound that dispose
	 * releases.
	 */
	public static Sound die;
	public Music musicTrack; // Implemented in each level

	/* Every level will need these objects */
	public Inventory inventory;
	
	/* Restart */
	protected int restartCount = 0, maxRestartCount = 2;
	private static float restartWaitControlTime = 1f;
	/**
	 * Delay after readyToRestart becomes true before a touch may restart; restartWaitTimer records
	 * when that delay began.
	 */
	protected static final float restartWaitTime = 0.15f;
	protected static float restartWaitTimer;
		
	/* Jump */
	protected static final float fWAIT_FOR_JUMP = 0.2f;
	protected static float fWaitForJump;
	/**
	 * True until the first tap or Space/Z. While true, auto-run does not press kRIGHT.
	 */
	protected static boolean waitForRun = true;
	protected static boolean bWaitForJump = true;
	/**
	 * When true, getInput clears kRIGHT after the auto-run sets it. The death sequence and
	 * restartLevel clear it.
	 */
	protected static boolean hitWall = false;
	
	/* Timer */
	protected static boolean startRestartCount = false;
	public static boolean bClickWait = true;
	/**
	 * Guards the level-finish animation so it is built once per finish; it is set back to true
	 * after the swap so the next finish replays it.
	 */
	private static boolean restartFinishAnimation = true;
	
	/* Performance */
	private static int numDraws = 0;
	
	/* Game Objects */
	public Animate 
			aPlayer, 
			aJumpBubble;
	/**
	 * A fixed pool of five puff animations, restarted in rotation instead of allocated per puff.
	 */
	public ArrayList<Animate> aWalkSmokes;
	/**
	 * Each particle is updated every play tick and removed once its gc_collect is set. pBloodDeath
	 * is updated only during the death sequence.
	 */
	public ArrayList<Particle> 
			pLaser,
			pLaserDeath,
			pSpawnSmoke,
			pBloodDeath;
	/**
	 * restartLevel casts every element of sBGOne and sBGTwo to BGSprite, so those lists must hold
	 * BGSprite objects despite their Sprite type.
	 */
	public ArrayList<Sprite>
			sFGOne,
			sFGTwo,
			sFGThree,
			sBGOne,
			sBGTwo;
	public ArrayList<BGSprite>
			sBGThree,
			sBGFour;
	public ArrayList<Tile> tiles;
	public ArrayList<TileMoving> movingTiles;
	public ArrayList<Snowflake> 
			snowflakes; 
	public Camera camera;
	public ArrayList<Enemy> enemies;
	public ArrayList<Fireball> fireballs; // TODO Create manager for enemy objects
	VertexGuy vertexGuy;
	public boolean gunshot = false;
	
	/* Key Handling */
	public boolean keys[] = new boolean[7];
	TestGame mGame;
	
	/* Touch to Jump */
	private static boolean isTouching = false;
	
	/**
	 * Loads the sound effects on every construction. The texture atlas is loaded only on the first
	 * construction and kept in the static tex. The camera gets a y-down orthographic projection,
	 * and the fixed background layers are built here.
	 */
	public GameScreen(TestGame theGame) {
		mGame = theGame;
		mGame.actionResolver.hideBanner();
		jump = Gdx.audio.newSound(Gdx.files.internal("sfx_jump.wav"));
		touchPlatform = Gdx.audio.newSound(Gdx.files.internal("sfx_touchPlatform.wav"));
		die = Gdx.audio.newSound(Gdx.files.internal("sfx_die.wav"));
		
		if(tex == null) { 
			// TODO Consolidate Textures
			tex = new Texture(Gdx.files.internal("texAtlas.png"));
			// Nearest filtering samples atlas pixels without blending neighbours.
			tex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		inventory = new Inventory();
		camera = new Camera();
		camera.setToOrtho(true, TestGame.orthoMaxX, TestGame.orthoMaxY); 
		camera.update();
		camera.setVP();
		mGame.spriteBatch.setProjectionMatrix(camera.combined); 
		drawLevelComplete = false;
		drawLandingClouds = false;
		pLaser = new ArrayList<Particle>();
		pLaserDeath = new ArrayList<Particle>();
		pSpawnSmoke = new ArrayList<Particle>();
		pBloodDeath = new ArrayList<Particle>();
		// Starts with the same looping animation that the standing status uses.
		aPlayer = new Animate(21, 1, 1, Animate.LOOP_FOREVER);
		sFGOne = new ArrayList<Sprite>();
		sFGTwo = new ArrayList<Sprite>();
		sFGThree = new ArrayList<Sprite>();
		sBGOne = new ArrayList<Sprite>();
		sBGTwo = new ArrayList<Sprite>();
		sBGThree = new ArrayList<BGSprite>();
		sBGFour = new ArrayList<BGSprite>();
		// Two far-background copies are placed side by side, the second one view width to the
		// right.
		sBGFour.add(new BGSprite(0, 0, Sprite.FAR_BACKGROUND));
		sBGFour.add(new BGSprite(TestGame.VIEW_WIDTH, 0, Sprite.FAR_BACKGROUND)); // TODO fix ad hoc
		sBGThree.add(new BGSprite(0, 0, Sprite.BACKGROUND_THREE));
		sBGTwo.add(new BGSprite(0, 0, Sprite.BACKGROUND_TWO));
		sBGTwo.add(new BGSprite(854, 0, Sprite.BACKGROUND_TWO));
		sBGTwo.add(new BGSprite(1708, 0, Sprite.BACKGROUND_TWO));
		sBGTwo.add(new BGSprite(2562, 0, Sprite.BACKGROUND_TWO));
		// The puffs start unfinished; entering the walking status restarts puff 0 and marks puffs
		// 1-4 as ended.
		aWalkSmokes = new ArrayList<Animate>(5);
		for(int i = 0; i < 5; i++) {
			aWalkSmokes.add(i, new Animate(6, 1, 1, Animate.PLAY_ONCE));
			aWalkSmokes.get(i).endOfAnimation = false;
		}
		aJumpBubble = new Animate(7, 1, 1, Animate.PLAY_ONCE);
	}
	
	/**
	 * Starts the click cooldown. It is called after resuming and after a touch restart, so that
	 * the same press is not read again as a jump.
	 */
	protected void clickWaiting() {
		clickWaitTime = (float) GameLoop.mRealTime;
		bClickWait = true;
	}
	
	private static float clickWaitTime;

	/**
	 * The order matters: getInput runs before the restart check so that isTouching reflects this
	 * tick's touch.
	 */
	public void update() {
		
		if(Player.finishedLevel) {
			// Music stops as soon as the level is finished, before the finish animation plays.
			if(musicTrack != null) { if(musicTrack.isPlaying()) {musicTrack.stop();};}
			if(restartFinishAnimation) {
				// Built once at the player's draw position. Its frames come from aLevelFinish in
				// batchDraw.
				aPlayer = new Animate((int)Player.DRAW_X, (int)Player.DRAW_Y, 8, 1, 1, Animate.PLAY_ONCE, 0.5f);
				restartFinishAnimation = false;
			}
			aPlayer.update();
			if(aPlayer.endOfAnimation) {
				// Reached once the finish animation ends: unlock, swap screens, then clear the
				// finish flags so a later finish starts cleanly.
				if(currLevelID <4) 
					Mercy.levelUnlocked[currLevelID+1] = true;
				WOSelectionScreen woSelectionScreen = new WOSelectionScreen(mGame);
				mGame.gameLoop.swapToUIState(woSelectionScreen);
				mGame.swapScreen(woSelectionScreen);
				Player.finishedLevel = false;
				restartFinishAnimation = true;
			}
		} else {
			getInput();
			if(bClickWait) { if(TickTock.checkTimer(clickWaitTime, CLICK_WAIT_TIME)) bClickWait = false;}	
			// Two-step handshake. The first tick with readyToRestart records the start time; a
			// later tick restarts only when the wait has elapsed and a touch was read. Clearing
			// startRestartCount lets the next death begin a new wait.
			if(readyToRestart) {
				if(!startRestartCount) {
					startRestartCount = true;
					restartWaitTimer = (float) GameLoop.mRealTime;
				} else {
					if(TickTock.checkTimer(restartWaitTimer, restartWaitTime)) {
						if(isTouching) {
							startRestartCount = false;
							restartLevel();
							isTouching = false;
							clickWaiting();
						}
					}
				}
			}
			// While paused, the play and death steps freeze, but getInput above still runs so the
			// pause menu buttons respond.
			if(!isPaused) {
				if(!Player.isDead) { // Main game loop
					player.update();
					// Status changed
					if(Player.changedStatus) {
						// changedStatus is a one-shot signal from Player. Clearing it here
						// rebuilds the animations once per change. Every change first switches the
						// walk puffs off, and only the walking case switches them back on.
						Player.changedStatus = false;
						playWalkSmokes = false;
						switch(Player.status) {
						case walking: 
							// Walking restarts puff 0 now, points currSmokeid at puff 1 for the
							// next interval, and marks the other puffs ended so they stay idle
							// until their turn.
							aPlayer = new Animate(8, 1, 1, Animate.LOOP_FOREVER);
							aPlayer.currentFrame = 0;
							playWalkSmokes = true;
							// Set walksmokes/reset them
							aWalkSmokes.get(0).restart();
							walkSmokesTimer = (float) GameLoop.mRealTime;
							currSmokeid = 1;
							for(int i = 1; i < aWalkSmokes.size(); i++) {
								aWalkSmokes.get(i).endOfAnimation = true;
							}
							if(Settings.isSoundOn) {touchPlatform.play();}
							break;
						case standing:
							aPlayer = new Animate(21, 1, 1, Animate.LOOP_FOREVER);
							aPlayer.currentFrame = 0;
							break;
						case jumping: 
							if(Settings.isSoundOn) {jump.play();}
							playJumpBubble = true;
							aJumpBubble.restart();
							aJumpBubble.setPosition(Player.x, Player.y+Player._sY+2.0f-31.0f);
							// A one-tick signal to the snowflakes, cleared after they update at
							// the end of this step.
							Snowflake.jumped = true;
							break;
						default: 
							break;
						}
					}
					aPlayer.update();
					camera.tick();
					if(playJumpBubble) {
						aJumpBubble.update();
						if(aJumpBubble.endOfAnimation) playJumpBubble = false;
					}
					if(playWalkSmokes) {
						for(int i = 0; i < aWalkSmokes.size(); i++) {
							Animate smoke = aWalkSmokes.get(i);
							if(!smoke.endOfAnimation) { smoke.update(); }
						}
						// Every NEXT_SMOKE_TIME, the puff at currSmokeid restarts near the
						// player's feet. After walking starts, the order is 1, 2, 3, 4, 0, 1 and
						// so on.
						if(TickTock.checkTimer(walkSmokesTimer, NEXT_SMOKE_TIME)) {
							walkSmokesTimer = (float) GameLoop.mRealTime;
							Animate smoke = aWalkSmokes.get(currSmokeid);
							smoke.restart();
							smoke.setPosition(Player.x, Player.y+Player._sY-10.0f);
							if(currSmokeid < 4) {
								currSmokeid++;
							}
							else {
								currSmokeid = 0;
							}
						}
					}
					// Removing at i shifts the next particle into slot i. The i-- makes the loop
					// visit it instead of skipping it, and the same pattern is used in each
					// particle loop.
					for(int i = 0; i < pLaser.size(); i++) {
						Particle p = pLaser.get(i);
						p.update();
						if(p.gc_collect) {
						pLaser.remove(i);
						i--;
						}
					}
					for(int i = 0; i < pLaserDeath.size(); i++) {
						Particle p = pLaserDeath.get(i);
						p.update();
						if(p.gc_collect) {
						pLaserDeath.remove(i);
						i--;
						}
					}
					for(int i = 0; i < pSpawnSmoke.size(); i++) {
						Particle p = pSpawnSmoke.get(i);
						p.update();
						if(p.gc_collect) {
						pSpawnSmoke.remove(i);
						i--;
						}
					}
					for(int i = 0; i < sFGOne.size(); i++) {
						Sprite s = sFGOne.get(i);
						s.update();
					}
					for(int i = 0; i < sFGTwo.size(); i++) {
						Sprite s = sFGTwo.get(i);
						s.update();
					}
					for(int i = 0; i < sFGThree.size(); i++) {
						Sprite s = sFGThree.get(i);
						s.update();
					}
					for(int i = 0; i < sBGOne.size(); i++) {
						Sprite s = sBGOne.get(i);
						s.update();
					}
					for(int i = 0; i < sBGTwo.size(); i++) {
						Sprite s = sBGTwo.get(i);
						s.update();
					}
					for(int i = 0; i < sBGThree.size(); i++) {
						Sprite s = sBGThree.get(i);
						s.update();
					}
					for(int i = 0; i < sBGFour.size(); i++) {
						Sprite s = sBGFour.get(i);
						s.update();
					}
					for(int i = 0; i < tiles.size(); i++) {
						tiles.get(i).update();
					}
					for(int i = 0; i < movingTiles.size(); i++) {
						movingTiles.get(i).update();
					}
					for(int i = 0; i < snowflakes.size(); i++) {
						Snowflake sf = snowflakes.get(i);
						sf.update();
					}
					// One-tick flags are cleared only after everything that reads them this step
					// has updated.
					if(Snowflake.jumped) Snowflake.jumped = false;
					if(WeaponManager.checkLaserCollision) WeaponManager.checkLaserCollision = false;
				}
				else { // Death Sequence
					// Velocities are zeroed so drawPlayer's interpolation does not slide the dead
					// body.
					Player.dx = 0.0f;
					Player.dy = 0.0f;
					// With maxRestartCount 2, restartCount goes 0→1→2→3 over the first three dead
					// ticks. drawGameOver turns on in the third tick, when 2 > 1. readyToRestart
					// turns on in the fourth tick, when 3 > 2, and the count then stops growing.
					if(restartCount > (maxRestartCount/2)) drawGameOver = true;
					if(restartCount > maxRestartCount) readyToRestart = true;
					else ++ restartCount;
					// The camera is fixed and blood is spawned once per death; restartLevel clears
					// setupGameOverOnce for the next one.
					if(!setupGameOverOnce) {
						setupGameOverOnce = true;
						camera.fix();
						if(Player.deathMode == Player.dmSpikes) {
							makeBloodParticles();
						}
					}
					for(int i = 0; i < pBloodDeath.size(); i++) {
						Particle p = pBloodDeath.get(i);
						p.update();
						if(p.gc_collect) {
						pBloodDeath.remove(i);
						i--;
						}
					}
					hitWall = false;
				}
			}
		}
	}
	@Override
	public void render(float delta) {
		// glClearColor is set after glClear, so the grey applies to the next frame's clear.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0.5625f, 0.5625f, 0.5625f, 1.0f);
		batchDraw();
		// The world pass in batchDraw leaves the camera scrolled. It is put back at the origin
		// with the HUD projection before the HUD is drawn.
		camera.position.set(0, 0, 0);
		camera.prepareHUD();
		mGame.spriteBatch.setProjectionMatrix(camera.combined); //the game screen
		mGame.spriteBatch.begin();
		batchDrawHUD();
		mGame.spriteBatch.end();
	}
	
	private void draw(float x, float y, TextureRegion tr) {
		mGame.spriteBatch.draw(tr, x, y);
	}
	
	private void draw(float x, float y, int width, int height, TextureRegion tr) {
		mGame.spriteBatch.draw(tr, x, y, width, height);
	}
	
	/**
	 * Rotation is about the region's (x, y) corner, not its centre, which is why the left and down
	 * spike callers shift their positions.
	 */
	private void drawRotate(float x, float y, int width, int height, TextureRegion tr, float angle) {
		mGame.spriteBatch.draw(tr, x, y, 0f, 0f, width, height, 1f, 1f, angle);
	}
	
	private void drawBG(float x, float y, int width, int height, TextureRegion tr) {
			draw(x, y, width, height, tr); 
	}
	
	private void drawPlayer(TextureRegion tr) {
		// The position is interpolated between physics steps by adding velocity times
		// GameLoop.alpha. When stopYDown is set, fDY replaces dy for the vertical part.
		float x = Player.DRAW_X + (Player.dx * GameLoop.alpha), y = Player.DRAW_Y + (Player.dy * GameLoop.alpha);
		if(Player.stopYDown) y = Player.DRAW_Y + (Player.fDY * GameLoop.alpha);
		mGame.spriteBatch.draw(tr, x, y, 18f, 21f);
	}
	
	private void drawPlayerDiffSize(TextureRegion tr, int x, int y, int sX, int sY) {
		mGame.spriteBatch.draw(tr, x, y, sX, sY);
	}
	
	private void drawHUD(float x, float y, int width, int height, TextureRegion tr) {
		draw(x, y, width, height, tr);
	}
	
	private void drawHUD(float x, float y, TextureRegion tr) {
		mGame.spriteBatch.draw(tr, x, y);
	}
	
	/**
	 * Draws in two passes. Background layers four, three and two use the HUD projection, so the
	 * camera's scrolling does not move them. The batch is then restarted with the interpolated
	 * camera for the world: layer one, foregrounds three and two, tiles, player, effects,
	 * particles, and foreground one on top.
	 */
	public void batchDraw() {
		mGame.spriteBatch.begin();
		numDraws = 0;
		camera.position.set(0, 0, 0);
		camera.prepareHUD();
		mGame.spriteBatch.setProjectionMatrix(camera.combined); //the game screen
		
		for(int i = 0; i < sBGFour.size(); i++) {
			BGSprite s = sBGFour.get(i); // Skybox
			if(s.drawIt) {
				float x = s.x;
				// Only the skybox layer is shifted by Camera.theOffset; layers three and two draw
				// at their raw positions.
				drawBG(Camera.theOffset + x, s.y, s.sX, s.sY, VertexGuy.STO_Sprites.get(s.spriteID));
			}
		}
		
		for(int i = 0; i < sBGThree.size(); i++) {
			BGSprite s = sBGThree.get(i);
			if(s.drawIt) {
				drawBG(s.x, s.y, s.sX, s.sY, VertexGuy.STO_Sprites.get(s.spriteID)); 
			}
		}
		
		for(int i = 0; i < sBGTwo.size(); i++) {
			Sprite s = sBGTwo.get(i);
			if(s.drawIt) {
				// An sX of 0 means the region is drawn at its own pixel size.
				if(s.sX != 0)	draw(s.x, s.y, s.sX, s.sY, VertexGuy.STO_Sprites.get(s.spriteID));
				else draw(s.x, s.y, VertexGuy.STO_Sprites.get(s.spriteID));
			}
		}
		
		mGame.spriteBatch.end();

		// Camera position is offset from xPrime and yPrime by the fraction alpha of the last
		// tick's movement. With x 110, xLast 100 and alpha 0.5, the x passed in is xPrime - 5.
		camera.position.set(Camera.xPrime - (Camera.x - Camera.xLast)*GameLoop.alpha, Camera.yPrime - (Camera.y - Camera.yLast)*GameLoop.alpha , 0f);
		camera.update();
		mGame.spriteBatch.setProjectionMatrix(camera.combined); //the game screen
		mGame.spriteBatch.begin();
		//Remember, make everything interpolated if you're going to shift the camera. This excludes hud,bg
		for(int i = 0; i < sBGOne.size(); i++) {
			Sprite s = sBGOne.get(i);
			if(s.drawIt) {
				draw(s.x, s.y, s.sX, s.sY, VertexGuy.STO_Sprites.get(s.spriteID));
			}
		}
		
		for(int i = 0; i < sFGThree.size(); i++) {
			Sprite s = sFGThree.get(i);
			if(s.drawIt) {
				draw(s.x, s.y, s.sX, s.sY, VertexGuy.STO_Sprites.get(s.spriteID));
			}
		}
		
		for(int i = 0; i < sFGTwo.size(); i++) {
			Sprite s = sFGTwo.get(i);
			if(s.drawIt) {
				if(s.sX != 0)	draw(s.x, s.y, s.sX, s.sY, VertexGuy.STO_Sprites.get(s.spriteID));
				else draw(s.x, s.y, VertexGuy.STO_Sprites.get(s.spriteID));
			}
		}
		
		for(int i = 0; i < tiles.size(); i++) {
			Tile t = tiles.get(i);
			// Invisible tiles are skipped. The atlas index is type - 1, so tile types start at 1.
			if(t.drawIt && !t.isInvis) { 
				if(t.type == Tile.SPIKE) {
					draw(t.x, t.y-5, 15, 21, VertexGuy.tSTO_Spike);
				} else if(t.type == Tile.SPIKE_LEFT) {
					drawRotate(t.x-5, t.y, 15, 21, VertexGuy.tSTO_Spike, -90f);
				} else if(t.type == Tile.SPIKE_DOWN) {
					// A -180 turn about the corner flips the spike back across it; adding 16 and
					// 21 lands it inside the tile's own cell.
					drawRotate(t.x+16, t.y+21, 15, 21, VertexGuy.tSTO_Spike, -180f);
				} else if(t.type == Tile.BLACK || t.type == Tile.WALL_LEFT || t.type == Tile.WALL_RIGHT) {
					// These types draw 18x18 from one pixel up and left, so they reach one pixel
					// past each edge of the 16-pixel cell and overlap neighbours.
					draw(t.x-1, t.y-1, 18, 18, VertexGuy.STO_Tiles.get(t.type-1));
				} else if(t.type == Tile.FLOOR_TOPPER || t.type == Tile.WALL_TL_CORNER || t.type == Tile.WALL_TMID || 
						t.type == Tile.WALL_TR_CORNER || t.type == Tile.FLOOR_SOLID) {
					draw(t.x-1, t.y, 18, 17, VertexGuy.STO_Tiles.get(t.type-1));
				} else {  
					draw(t.x, t.y, 16, 16, VertexGuy.STO_Tiles.get(t.type-1));
				} numDraws++; }
		}
		
		for(int i = 0; i < movingTiles.size(); i++) {
			TileMoving tm = movingTiles.get(i);
			if(tm.drawIt) {
				numDraws++;
			}
		}
		
		// The frame is chosen by facing and status: walking and standing index their animation by
		// aPlayer.currentFrame, while jumping and falling share one still frame.
		if(!Player.isDead && !Player.finishedLevel) {
			if(Player.movingRight) {
				switch(Player.status) {
				case walking: drawPlayer(VertexGuy.aPlayerWalk.get(aPlayer.currentFrame)); break;
				case standing: drawPlayer(VertexGuy.aPlayerIdle.get(aPlayer.currentFrame)); break;
				case jumping: drawPlayer( VertexGuy.STO_Player_Jumping); break;
				case falling:  drawPlayer(VertexGuy.STO_Player_Jumping); break;
				default: break;
				}
			} else {
				switch(Player.status) {
				case walking: drawPlayer(VertexGuy.aPlayerWalkFlip.get(aPlayer.currentFrame)); break;
				case standing: drawPlayer(VertexGuy.aPlayerIdleFlip.get(aPlayer.currentFrame)); break;
				case jumping: drawPlayer( VertexGuy.STO_Player_JumpingFlip); break;
				case falling:  drawPlayer(VertexGuy.STO_Player_JumpingFlip); break;
				default: break;
				}
			}
			
		} else {
			if(Player.isDead && !Player.finishedLevel) {
				// A spike death draws no body; the blood particles from makeBloodParticles show it
				// instead.
				if(Player.deathMode != Player.dmSpikes) {
				if(Player.movingRight) drawPlayer(VertexGuy.STO_Player_Dead);
				else drawPlayer(VertexGuy.STO_Player_DeadFlip);
				}
			} else {
				if(Player.finishedLevel) {
					drawPlayerDiffSize(VertexGuy.aLevelFinish.get(aPlayer.currentFrame), (int)aPlayer.x, (int)aPlayer.y, 45, 14);
				}
			}
		}
		
		if(!Player.isDead && playJumpBubble)  draw(aJumpBubble.x, aJumpBubble.y, 28, 39, VertexGuy.aJumpBubble.get(aJumpBubble.currentFrame));
		if(!Player.isDead && playWalkSmokes) {
		}
		//draw death particles
		for(int i = 0; i < pLaserDeath.size(); i++) {
			Particle p = pLaserDeath.get(i);
			if(p.drawIt) {
				draw(p.x, p.y, p.sX, p.sY, VertexGuy.STO_SmokeDarkest.get(p.currentTimeIndex));
			}
		}
		
		//draw spawn particles
		for(int i = 0; i < pSpawnSmoke.size(); i++) {
			Particle p = pSpawnSmoke.get(i);
			if(p.drawIt) {
				draw(p.x, p.y, p.sX, p.sY, VertexGuy.STO_SmokeGreenSpawn.get(p.currentTimeIndex));
			}
		}
		
		for(int i = 0; i < pBloodDeath.size(); i++) {
			Particle p = pBloodDeath.get(i);
			if(p.drawIt) {
				draw(p.x, p.y, p.sX, p.sY, VertexGuy.STO_BloodDeath.get(p.currentTimeIndex));
			}
		}
		for(int i = 0; i < sFGOne.size(); i++) {
			Sprite s = sFGOne.get(i);
			if(s.drawIt) {
				draw(s.x, s.y, s.sX, s.sY, VertexGuy.STO_Sprites.get(s.spriteID));
			}
		}
		mGame.spriteBatch.end();
	}
	
	/**
	 * The button positions here match the hit boxes tested in getInput. Changing one without the
	 * other breaks the pause menu.
	 */
	public void batchDrawHUD() {
		drawHUD(HUD.PAUSE_BUTTON_X, HUD.PAUSE_BUTTON_Y, HUD.PAUSE_BUTTON_SX, HUD.PAUSE_BUTTON_SY, VertexGuy.STO_PauseButton);
		if(isPaused) {
			drawHUD(0, 0, VertexGuy.STO_Pause_BG);
			drawHUD(301, 191, VertexGuy.STO_Play_Button);
			drawHUD(301, 268, VertexGuy.STO_Back_Button);
		}
		// Snowflakes are drawn in the HUD's screen space, so they do not scroll with the camera.
		for(int i = 0; i < snowflakes.size(); i++) {
			Snowflake sf = snowflakes.get(i);
			if(sf.drawIt) {
				draw(sf.x, sf.y, sf.sX, sf.sY, VertexGuy.STO_PauseButton);
			}
		}
	}
	
	/**
	 * Maps a raw screen x into game space. Screen x 0 maps to theOffset*ratioOmega, and the full
	 * screen width maps to theoWidth - theOffset*ratioOmega, with a linear scale between.
	 */
	public float mapX(float x) {
		return Camera.theOffset * TestGame.ratioOmega + (TestGame.theoWidth - 2 * Camera.theOffset * TestGame.ratioOmega)/Gdx.graphics.getWidth() * x;
	}
	
	/**
	 * Slots hold pointers 0 and 1. An untouched pointer scales to -1, which fails every hit test
	 * because all the button boxes start at non-negative coordinates.
	 */
	final float touchX[] = new float[2]; // android
	final float touchY[] = new float[2]; 
	final float scaledX[] =  new float[2];
	final float scaledY[] = new float[2];
	
	private void getInput() {
		//Systematic Input
		for(int i = 0; i < keys.length; i++) {
			keys[i] = false;
		}
		
		if(Gdx.input.isTouched(0)) {
			touchX[0] = Gdx.input.getX(0);
			touchY[0] = Gdx.input.getY(0);
			// Only pointer 0 goes through mapX; pointer 1 is scaled directly by touchScaleX.
			scaledX[0] = mapX(touchX[0]) * TestGame.ratioAlpha;
			scaledY[0] = touchY[0] * TestGame.touchScaleY;
		} else {
			// Resets
			scaledX[0] = -1;
			scaledY[0] = -1;
		}
		if(Gdx.input.isTouched(1)) {
			touchX[1] = Gdx.input.getX(1);
			touchY[1] = Gdx.input.getY(1);
			scaledX[1] = touchX[1] * TestGame.touchScaleX;
			scaledY[1] = touchY[1] * TestGame.touchScaleY;
		} else {
			scaledX[1] = -1;
			scaledY[1] = -1;
		}
		
		// The pause hit box starts five units left of the drawn button and spans 66x65 from the
		// top edge.
		if(checkButtonHit(scaledX[0] , scaledY[0], HUD.PAUSE_BUTTON_X -5, 0, 66, 65  )) {
			if(!isPaused)  isPaused = true;
		} else {
			if(isPaused) {
				//Play
				if(checkButtonHit(scaledX[0], scaledY[0], 301, 191, 253, 59)) {
					isPaused = false;
					clickWaiting();
				} else if(checkButtonHit(scaledX[0], scaledY[0], 301, 268, 253, 59)){
					isPaused = false;
					WOSelectionScreen woSelectionScreen = new WOSelectionScreen(mGame);
					mGame.gameLoop.swapToUIState(woSelectionScreen);
					mGame.swapScreen(woSelectionScreen);
				}
				// Taps in the pause menu never count as held touches, so they cannot trigger a
				// restart or a jump on resume.
				isTouching = false;
			} else {
				isTouching = false;
				
				/* Controls */
				if(!Settings.hasControl) {
					if(!waitForRun) keys[kRIGHT] = true;
				}
				if(hitWall) keys[kRIGHT] = false;
				
				if(!bClickWait) {  
					// The first press starts the run and the jump window. Later presses set kB
					// only after that window has passed. Space and Z below follow the same rules
					// as a touch.
					if(Gdx.input.isTouched()) { // Touch to jump
						if(waitForRun) {
							fWaitForJump = (float) GameLoop.mRealTime; 
							bWaitForJump = true;
							waitForRun = false;
						} else {
							if(!bWaitForJump && !isPaused) keys[kB] = true; // TODO consider changing back to Keys[kA];
						}
						isTouching = true;
					}
					if(Gdx.input.isKeyPressed(Input.Keys.SPACE) || Gdx.input.isKeyPressed(Input.Keys.Z)) {
						if(waitForRun) {
							fWaitForJump = (float) GameLoop.mRealTime; 
							bWaitForJump = true;
							waitForRun = false;
						} else {
							if(!bWaitForJump && !isPaused) keys[kB] = true;
						}
						isTouching = true;
					}
					//adding wait for jump
					if(bWaitForJump) {
						if(TickTock.checkTimer(fWaitForJump, fWAIT_FOR_JUMP)) {
							bWaitForJump = false;
						}
					}
					// The keyboard A key restarts at once, without the death sequence or the
					// restart wait.
					if(Gdx.input.isKeyPressed(Input.Keys.A) ) restartLevel();
				}
			}
		}
	}
	
	private void enemySpawn()  {	
	}
	
	/**
	 * Adds a batch of 200 flakes at random view positions only while the count is at most 100. For
	 * example, 100 flakes become 300, but 101 stay 101.
	 */
	protected void dumpTheSnow() {
		if(snowflakes.size() <= 100) {
			Random rand = new Random();
			int x = rand.nextInt(TestGame.VIEW_WIDTH);
			int y = rand.nextInt(TestGame.VIEW_HEIGHT);
			for(int i = 0; i < 200; i++) {
				snowflakes.add(new Snowflake(x, y));
				x = rand.nextInt(TestGame.VIEW_WIDTH);
				y = rand.nextInt(TestGame.VIEW_HEIGHT);
			}
		}
	}
	
	/**
	 * Six particles scattered over a 15x15 square whose top-left is (x, y); nextInt(15) gives
	 * offsets 0..14.
	 */
	private void makeSpawnSmokeParticles(int x, int y) {
		Random rand = new Random();
		for(int i = 0; i < 6; i++) {
			pSpawnSmoke.add(new Particle(rand.nextInt(15)+x, rand.nextInt(15)+y, Particle.tex_SmokeSpawn));
		}
	}
	
	private void makeLaserDeathParticles(int x, int y) {
		Random rand = new Random();
		for(int i = 0; i < 15; i++) {
			pLaserDeath.add(new Particle(rand.nextInt(15)+x, rand.nextInt(15)+y, Particle.tex_SmokeLaserDeath));
		}
	}
	
	/**
	 * Builds a beam from the player's front to 25 units past the camera edge in 2-unit steps.
	 * count is the number of straight segments, and both diagonal strands reuse it, alternating
	 * the last ParticleLaser argument between 1 and 2. The collision box is count*2 wide and 10
	 * tall.
	 */
	private void makeLaserParticles() {
		//diag is 2 diff width
		int count = 0, rectX = 0, rectY = 0;
		if(Player.movingRight) {
			float startX = Player.DRAW_X + 18.0f + 13.0f;
			rectX = (int)startX;
			float endX = Camera.right + 25.0f;
			float y = (int)Player.DRAW_Y+ 8;
			ParticleLaser.setWiggleLimits(y);
			float rx;
			for(rx = startX; rx < endX; rx+=2.0f) {
				pLaser.add(new ParticleLaser(rx, y, 2.0f, 0.0f, 1, 0));
				++ count;
			}
			// up diags
			boolean  f = true;
			rx = startX;
			y = Player.DRAW_Y + 6.0f;
			for(int i = 0; i < count; i++, rx += 2.0f) {
					if(f) { pLaser.add(new ParticleLaser(rx, y, 2.0f, 0.0f, 2, 1)); pLaser.add(new ParticleLaser(rx, y + 4.0f, 2.0f, 0.0f, 2, 1)); f = false;}
					else { pLaser.add(new ParticleLaser(rx, y, 2.0f, 0.0f, 2, 2)); pLaser.add(new ParticleLaser(rx, y + 4.0f, 2.0f, 0.0f, 2, 2)); f = true;}
			}
			// down diags -- add support for high wiggle distance
			rx = startX;
			y = Player.DRAW_Y + 5.0f;
			rectY = (int)y;
			f = true;
			for(int i = 0; i < count; i++, rx += 2.0f) {
				if(f) { pLaser.add(new ParticleLaser(rx, y, 2.0f, 0.0f, 3, 1)); pLaser.add(new ParticleLaser(rx, y + 7.0f, 2.0f, 0.0f, 3, 1)); f = false;}
				else { pLaser.add(new ParticleLaser(rx, y, 2.0f, 0.0f, 3, 2)); pLaser.add(new ParticleLaser(rx, y + 7.0f, 2.0f, 0.0f, 3, 2)); f = true;}
			}
		} 
		else {
			float startX = Player.DRAW_X - 13.0f;
			float endX = Camera.left - 25.0f;
			float y = (int)Player.DRAW_Y + 10;
			ParticleLaser.setWiggleLimits(y);
			float rx;
			for(rx = startX; rx > endX; rx-=2.0f) {
				pLaser.add(new ParticleLaser(rx, y, -2.0f, 0.0f, 1, 0));
				++ count;
			}
			// up diags
			boolean f = true;
			rx = startX;
			y = Player.DRAW_Y + 8.0f;
			for(int i = 0; i < count; i++, rx -= 2.0f) {
				if(f) { pLaser.add(new ParticleLaser(rx, y, -2.0f, 0.0f, 2, 1)); pLaser.add(new ParticleLaser(rx, y + 4.0f, -2.0f, 0.0f, 2, 1)); f = false;}
				else { pLaser.add(new ParticleLaser(rx, y, -2.0f, 0.0f, 2, 2)); pLaser.add(new ParticleLaser(rx, y + 4.0f, -2.0f, 0.0f, 2, 2)); f = true;}
			}
			// down diags -- add support for high wiggle distance
			rectX = (int) rx; 
			rx = startX;
			y = Player.DRAW_Y + 7.0f;
			rectY = (int)y;
			f = true;
			for(int i = 0; i < count; i++, rx -= 2.0f) {
					if(f) { pLaser.add(new ParticleLaser(rx, y, -2.0f, 0.0f, 3, 1)); pLaser.add(new ParticleLaser(rx, y + 7.0f, -2.0f, 0.0f, 3, 1)); f = false;}
					else { pLaser.add(new ParticleLaser(rx, y, -2.0f, 0.0f, 3, 2)); pLaser.add(new ParticleLaser(rx, y + 7.0f, -2.0f, 0.0f, 3, 2)); f = true;}
			}
		}
		// This flag is cleared at the end of the next play tick, so the laser collision check is
		// requested for one tick.
		WeaponManager.checkLaserCollision = true;
		Collisions.setLaserBox(rectX, rectY, (count * 2), 10); // TODO: Possibly factor out
	}
	
	private void makeBloodParticles() {
		// All 200 blood particles start at the player's position; Particle spreads them out.
		for(int i = 0; i < 200; i++) {
			pBloodDeath.add(new Particle(Player.x, Player.y, Particle.tex_BloodDeath));
		}
	}
	
	
	static private float walkSmokesTimer;
	
	// Texture coordinates of a pixel region in the 2048x2048 atlas, inset by half a texel
	private static float[] calculateUV(float x, float y,float width, float height) {
		float[] uvCoord = new float[8];

		float texel = 0.5f;
		uvCoord[0] = x + texel;
		uvCoord[1] = y + texel;
		

		uvCoord[2] = x + texel;
		uvCoord[3] = y + height - texel;
		

		uvCoord[4] = x + width - texel;
		uvCoord[5] = y + height - texel;
	

		uvCoord[6] = x + width - texel;
		uvCoord[7] = y + texel;
		

		for (int i = 0; i < uvCoord.length; i++) {
			uvCoord[i] = uvCoord[i]/2048;
		} 
		return uvCoord;
	}
	
	/**
	 * Treats the atlas as rows of 16-pixel tiles, 16 per row: types 1-16 are on row 0, 17-32 on
	 * row 1, and above 32 on row 2. Type 18 gives x 16/2048 and y 16/2048. A type of 0 or below
	 * leaves the corner at 0,0.
	 */
	private static float[] calculateUV(int tileType) { // good for when you have texture atlas of same tile sprites
		float[] uvCoord = new float[8];

		float texel = 0.5f/2048;
		float x = 0, y = 0, width = 16f/2048, height = 16f/2048;
		if(tileType > 0 && tileType < 17) {
			 x = (tileType - 1f)*16/2048;
			 y = 0;
		} else if(tileType > 16 && tileType < 33) {
			x = (tileType - 16f - 1f)*16/2048;
			y = 16f/2048; 
		} else if(tileType > 32) {
			x = (tileType - 32f - 1f)*16/2048;
			y = 32f/2048; 
		}
		    uvCoord[0] = x + texel;
			uvCoord[1] = y + texel;
			

			uvCoord[2] = x + texel;
			uvCoord[3] = y + height - texel;
			

			uvCoord[4] = x + width - texel;
			uvCoord[5] = y + height - texel;
		

			uvCoord[6] = x + width - texel;
			uvCoord[7] = y + texel;
	
		return uvCoord;
	}
	
	/**
	 * A new Player is built first, and its static flags are set after it, so these values win over
	 * anything the constructor sets. changedStatus makes the next update rebuild the animations,
	 * and waitForRun makes the player wait for a tap before running again.
	 */
	public void restartLevel() {
		readyToRestart = false;
		restartCount = 0;
		drawGameOver = false;
		player = new Player(this);
		Player.isDead = false;
		Player.lastMovingRight = true; Player.movingRight = true;
		Player.changedStatus = true;
		inventory.reset();
		camera.reset();
		for(int i = 0; i < sBGOne.size(); i++) { 
			BGSprite bgs = (BGSprite) sBGOne.get(i);
			bgs.reset();
		}
		for(int i = 0; i < sBGTwo.size(); i++) {
			BGSprite bgs = (BGSprite) sBGTwo.get(i);
			bgs.reset();
		}
		for(int i = 0; i < sBGThree.size(); i++) {
			BGSprite bgs =  sBGThree.get(i);
			bgs.reset();
		}
		for(int i = 0; i < sBGFour.size(); i++) {
			BGSprite bgs = sBGFour.get(i);
			bgs.reset();
		}
		for(int i = 0; i < sFGOne.size(); i++) {
			Sprite s = sFGOne.get(i);
			s.reset();
		}
		for(int i = 0; i < sFGTwo.size(); i++) {
			Sprite s = sFGTwo.get(i);
			s.reset();
		}
		for(int i = 0; i < sFGThree.size(); i++) {
			Sprite s = sFGThree.get(i);
			s.reset();
		}
		setupGameOverOnce = false;
		// Clearing setupGameOverOnce and the blood list lets the next death set up the camera and
		// blood afresh.
		if(pBloodDeath.size() > 0) pBloodDeath.clear();
		WeaponManager.setWeapon(0);
		for(int i = 0; i < keys.length; i++) {
			keys[i] = false;
		}
		keys[GameScreen.kRIGHT] = false;
		isTouching = false;
		Player.keyB = false;
		Player.keyA = false;
		waitForRun = true;
		hitWall = false;
		// An interstitial is shown only when Mercy.apples, TestGame.isAdLoaded and
		// checkInterstitial all hold. The TestGame flags are then updated for the next ad.
		if(Mercy.apples) {
			if(TestGame.isAdLoaded)
			if(mGame.actionResolver.checkInterstitial()) {
			mGame.actionResolver.showInterstitial();
			TestGame.isAdLoaded = false;
			TestGame.resetAdTime = true;
			}
		}
	}
	
	@Override
	public void show() {
		
	}
	@Override
	public void hide() {
		
	}
	@Override
	public void resize(int width, int height) {
		
	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	@Override
	public void dispose() {
		jump.dispose();
		touchPlatform.dispose();
		die.dispose();
		musicTrack.dispose();
	}
	
	/**
	 * Bounds are inclusive on all four edges, so a touch exactly on the right or bottom edge still
	 * counts.
	 */
	private boolean checkButtonHit(float touchedX, float touchedY, int buttonX, int buttonY, int buttonSX, int buttonSY) {
		return (touchedX >= buttonX && touchedX <=(buttonX + buttonSX) &&
				touchedY >= buttonY && touchedY <= (buttonY + buttonSY)) ;
		
	}
	
}
