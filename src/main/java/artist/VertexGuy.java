/*
 * Builds, at class load, the texture regions cut from the single sheet GameScreen.tex: player
 * poses and animation strips, the list indexed by Sprite ID, tiles, effects and pause buttons.
 * Each region is cut by a pixel rectangle and flipped on its y axis by one of four map helpers,
 * and mirrored variants come from a negative width. Every field is a static initializer that reads
 * GameScreen.tex, and the sprite list also reads Camera.theOffset. Both must therefore be set
 * before this class is first touched.
 */
package artist;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galvitra.r3nnor.GameScreen;

import java.util.ArrayList;

/** static final class that stores all of the ST coordinates of the 
 * spritesheets for the game.
 * Coordinates are stored as TextureRegion.
 */
final public class VertexGuy {
	/* Player */
	public static final TextureRegion STO_Player_Dead = mapSTCoordsWIDTH(0, 40, 18, 20);
	/**
	 * Uses the same rectangle as STO_Player_Dead, mirrored left to right.
	 */
	public static final TextureRegion STO_Player_DeadFlip = mapSTCoordsWIDTHReverse(0, 40, 18, 20);
	public static final TextureRegion STO_Player_Jumping = mapSTCoordsWIDTH(0, 60, 18, 21);
	public static final TextureRegion STO_Player_JumpingFlip = mapSTCoordsWIDTHReverse(0, 60, 18, 21);
	/**
	 * Holds 21 frames of 18 × 21 from x = 33 on row 0, so the strip runs to x = 411 (33 + 21 ×
	 * 18).
	 */
	public static final ArrayList<TextureRegion> aPlayerIdle = makeArraySTCoords(33, 0, 18, 21, 21);
	public static final ArrayList<TextureRegion> aPlayerIdleFlip = makeArraySTCoordsFlip(33, 0, 18, 21, 21);
	public static final ArrayList<TextureRegion> aPlayerWalk = makeArraySTCoords(425, 0, 18, 21, 8);
	public static final ArrayList<TextureRegion> aPlayerWalkFlip = makeArraySTCoordsFlip(427, 0, 18, 21, 8);
	
	/* Level finish & Jump animations */
	public static final ArrayList<TextureRegion> aLevelFinish = makeArraySTCoords(588, 0, 45, 14, 8);
	public static final ArrayList<TextureRegion> aJumpBubble = makeArraySTCoords(52, 82, 28, 39, 7);
	
	/* Sprites */
	public static final ArrayList<TextureRegion> STO_Sprites = makeSprites();
	
	/* Tiles */
	public static final ArrayList<TextureRegion> STO_Tiles = makeArraySTCoords(0, 2032, 16, 16, 30);
	public static final TextureRegion tSTO_Spike = mapSTCoordsWIDTH(160, 2027, 15, 21);
	
	/* Smoke Clouds */
	public static final ArrayList<TextureRegion> STO_SmokeDarkest =  makeArraySTCoords(0, 1506, 8, 8, 7);
	public static final ArrayList<TextureRegion> STO_SmokeGreenSpawn = makeArraySTCoords(56, 1506, 8, 8, 4);
	/* Death */
	public static final ArrayList<TextureRegion> STO_BloodDeath = makeArraySTCoords(84, 1506, 2, 2, 4);
	public static final TextureRegion STO_Snowflake = mapSTCoordsWIDTH(0, 1534, 2, 3);
	
	/* Pause buttons */
	public static final TextureRegion STO_Pause_BG = mapSTCoordsWIDTH(1194, 1260, 854, 480);
	/**
	 * Play and Back share the size 253 × 59 and sit 63 pixels apart vertically.
	 */
	public static final TextureRegion STO_Play_Button = mapSTCoordsWIDTH(1234, 882, 253, 59);
	public static final TextureRegion STO_Back_Button = mapSTCoordsWIDTH(1234, 945, 253, 59);
	
	/* In Game Button */
	public static final TextureRegion STO_PauseButton = mapSTCoordsWIDTH(1150, 882, 56, 55);
	
	/** Returns ST coordinates mapped for a quad */
	public static TextureRegion mapSTCoordsWIDTH(int left, int top, int width, int height){
		// Here left and top are the rectangle's top-left pixel on the sheet.
		TextureRegion quad = new TextureRegion(GameScreen.tex,left,top,width,height);
		// flip(false, true) swaps v and v2, turning the image upside down. All four map helpers do
		// this, so every region shares that orientation.
		quad.flip(false, true);
		return quad;
	}
	
	/** Takes arguments in PIXEL format of spritesheet and returns ST coords */
	public static TextureRegion mapSTCoords(int left, int top, int right, int bottom){
		// Edges become a width and height, e.g. FENCE_LEFT (0, 1090, 144, 1165) gives 144 × 75, so
		// the right and bottom pixels are excluded.
		TextureRegion quad = new TextureRegion(GameScreen.tex, left, top, 
				right - left, bottom - top);
		quad.flip(false, true);
		return quad;
	}
	
	/** Returns reverseed-texture quad coordinates based on WIDTH */
	public static TextureRegion mapSTCoordsWIDTHReverse(int left, int top, int width, int height){
		// Starting at the right edge with a negative width puts u after u2, so the region shows
		// the same pixels mirrored left to right.
		TextureRegion quad = new TextureRegion(GameScreen.tex,left + width,top,-width,height);
		quad.flip(false, true);
		return quad;
	}
		
	/** Returns reversed-texture quad coordinates based on LEFT & RIGHT */
	public static TextureRegion mapSTCoordsReverse(int left, int top, int right, int bottom){
		// The expression right - left + left is simply right, and with width -(right - left) this
		// mirrors the rectangle as mapSTCoordsWIDTHReverse does.
		TextureRegion quad = new TextureRegion(GameScreen.tex, right-left+left, top,
				-(right-left), bottom - top);
		quad.flip(false, true);
		return quad;
	}
	
	/** Make array lists of st coordinates as textures regions for animations */
	private static ArrayList<TextureRegion> makeArraySTCoords(int startX, int startY,
			int width, int height, int qty){
		ArrayList<TextureRegion> a = new ArrayList<TextureRegion>();
		int curX = startX;
		int curY = startY;
		// Frames are taken left to right on one row, and curY never changes, so a strip cannot
		// wrap to the next row. A qty of 0 gives an empty list. For example aPlayerWalk (425, 0,
		// 18, 21, 8) gives frames at x = 425, 443, … 551.
		for(int i = 0; i< qty; i++){
			TextureRegion t = mapSTCoordsWIDTH(curX, curY, width, height);
			a.add(t);
			curX += width;
		}
		return a;
	}
	/** Make array lists of st coordinates reverseed as textures regions for animations */
	private static ArrayList<TextureRegion> makeArraySTCoordsFlip(int startX, int startY,
			int width, int height, int qty){
		ArrayList<TextureRegion> a = new ArrayList<TextureRegion>();
		int curX = startX;
		int curY = startY;
		for(int i = 0; i< qty; i++){
			// Each frame is mirrored by starting at its right edge with a negative width. Stepping
			// forward by width keeps the frames in the same order as the plain strip.
			TextureRegion t = mapSTCoordsWIDTH(curX + width, curY, -width, height);
			a.add(t);
			curX += width;
		}
		return a;
	}
	
	/** Make all of the sprites in a level, indexed by Sprite ID */
	private static ArrayList<TextureRegion> makeSprites(){
		// Capacity alone leaves the size at 0, and set() would then throw
		// IndexOutOfBoundsException. The loop below therefore fills all 49 slots with empty
		// regions first, and each ID from 0 to 48 is then given its real region.
		ArrayList<TextureRegion> a = new ArrayList<TextureRegion>(Sprite.NUM_SPRITES);
		//Initialize list with valid objects
		for(int i = 0; i < Sprite.NUM_SPRITES; i++)
			a.add(new TextureRegion());

		a.set(Sprite.SCAFF_BARS, mapSTCoordsWIDTH(192, 1941, 181, 36));
		a.set(Sprite.SCAFF_BARS_SHORT, mapSTCoords(500, 1941, 617, 1977));
		a.set(Sprite.FENCE_LEFT, mapSTCoords(0, 1090, 144, 1165)  ); 
		a.set(Sprite.FENCE_MID, mapSTCoords(146, 1092, 290, 1165)  );
		a.set(Sprite.LIGHTPOST, mapSTCoords(964, 953, 1011, 1143)  );
		a.set(Sprite.MOTORCYCLE, mapSTCoordsWIDTH(896, 958, 51, 26));
		
		a.set(Sprite.TEAL_PORTAL_LEFT, mapSTCoordsWIDTH(2, 952, 31, 54));
		// Right-facing portals reuse the left rectangle, mirrored.
		a.set(Sprite.TEAL_PORTAL_RIGHT, mapSTCoordsWIDTHReverse(2, 952, 31, 54));
		a.set(Sprite.MAG_PORTAL_LEFT, mapSTCoordsWIDTH(35, 952, 31, 54));
		a.set(Sprite.MAG_PORTAL_RIGHT, mapSTCoordsWIDTHReverse(35, 952, 31, 54));
		a.set(Sprite.DOWN_RED_ARROW, mapSTCoordsWIDTH(233, 953, 62, 128));	
		a.set(Sprite.VENDING_MACHINE, mapSTCoords(298, 953, 426, 1001));
		
		// Teal left is the mirrored rectangle at x = 103 and teal right the plain one. Magenta is
		// the other way round.
		a.set(Sprite.TEAL_XFWZ_LEFT, mapSTCoordsWIDTHReverse(103, 1812, 43, 102));
		a.set(Sprite.MAG_FXON_LEFT, mapSTCoordsWIDTH(147, 1812, 43, 102));
		
		a.set(Sprite.TEAL_XFWZ_RIGHT, mapSTCoordsWIDTH(103, 1812, 43, 102));
		a.set(Sprite.MAG_FXON_RIGHT, mapSTCoordsWIDTHReverse(147, 1812, 43, 102));
		
		//Jump dismiss column
		a.set(Sprite.TWO_BOTTOM, mapSTCoordsWIDTH(791, 1972,32, 19));
		// Column pieces share an x and width per size (32, 48, 64 wide) and differ by top: bottom
		// 1972, middle 1938, top single 1920, top double 1886.
		a.set(Sprite.TWO_MIDDLE, mapSTCoordsWIDTH(791, 1938,32, 32));
		a.set(Sprite.TWO_TOP_SINGLE, mapSTCoordsWIDTH(791, 1920,32, 16));
		a.set(Sprite.TWO_TOP_DOUBLE, mapSTCoordsWIDTH(791, 1886,32, 32));
		
		a.set(Sprite.THREE_BOTTOM, mapSTCoordsWIDTH(828, 1972,48, 19));
		a.set(Sprite.THREE_MIDDLE, mapSTCoordsWIDTH(828, 1938,48, 32));
		a.set(Sprite.THREE_TOP_SINGLE, mapSTCoordsWIDTH(828, 1920,48, 16));
		a.set(Sprite.THREE_TOP_DOUBLE, mapSTCoordsWIDTH(828, 1886,48, 32));
			
		a.set(Sprite.FOUR_BOTTOM, mapSTCoordsWIDTH(881, 1972,64, 19));
		a.set(Sprite.FOUR_MIDDLE, mapSTCoordsWIDTH(881, 1938,64, 32));
		a.set(Sprite.FOUR_TOP_SINGLE, mapSTCoordsWIDTH(881, 1920,64, 16));
		a.set(Sprite.FOUR_TOP_DOUBLE, mapSTCoordsWIDTH(881, 1886,64, 32));

		//fill elements
		a.set(Sprite.TOP_FILL_LEFT, mapSTCoordsWIDTH(950, 1872, 32, 96));
		a.set(Sprite.TOP_FILL_LEFT_CORNER, mapSTCoordsWIDTH(950,1969, 48, 32));
		a.set(Sprite.TOP_FILL_RIGHT, mapSTCoordsWIDTH(1024, 1872, 32, 96));
		a.set(Sprite.TOP_FILL_RIGHT_CORNER, mapSTCoordsWIDTH(1008, 1969, 48, 32));
		a.set(Sprite.TOP_FILL_MIDDLE, mapSTCoordsWIDTH(987, 1872, 32, 32));
		
		//line ups - one scaffolding only, one scaffolding medium, etc
		a.set(Sprite.TEAL_SCAFF_PLAT, mapSTCoordsWIDTH(192, 1978, 176, 22));
		a.set(Sprite.MAG_SCAFF_PLAT, mapSTCoordsWIDTH(0, 1978, 176, 22));
		a.set(Sprite.TEAL_SCAFF_PLAT_SHORT, mapSTCoords(378, 1978, 490, 2000));
		a.set(Sprite.MAG_SCAFF_PLAT_SHORT, mapSTCoords(500, 1978, 612, 2000));
		a.set(Sprite.TEAL_WALL, mapSTCoordsWIDTH(0, 1808, 32, 111));
		a.set(Sprite.MAG_WALL, mapSTCoordsWIDTH(69, 1808, 32, 111));
		
		//Floor stuff
		a.set(Sprite.WALKWAY, mapSTCoordsWIDTH(699, 1942, 80, 49));
		a.set(Sprite.WALKWAY_COLUMN, mapSTCoordsWIDTH(644, 1941, 48, 56));
		a.set(Sprite.WALKWAY_COLUMN_EXTEND, mapSTCoordsWIDTH(644, 1942, 48, 55));
		
		//Backgrounds
		a.set(Sprite.TEAL1A, mapSTCoordsWIDTH(186, 144, 244, 804));
		a.set(Sprite.TEAL1B, mapSTCoordsWIDTH(440, 144, 224, 804));
		a.set(Sprite.MAG1, mapSTCoordsWIDTH(0, 144, 176, 804));
		a.set(Sprite.BACKGROUND_TWO, mapSTCoordsWIDTH(431, 185, 427, 240));
		// Trims Camera.theOffset pixels from both sides of the 427-wide strip at x = 865. The int
		// cast applies before doubling, so an offset of 10.6 gives x = 875 and width 407. The
		// offset is read only once, at class load.
		a.set(Sprite.BACKGROUND_THREE, mapSTCoordsWIDTH(865 + (int)Camera.theOffset, 185, 427 - (int)Camera.theOffset * 2, 240));			
		a.set(Sprite.MAG3, mapSTCoordsWIDTH(1421, 144, 128, 612));
		// Applies the same trim to the strip at x = 0, so the region starts at x = theOffset.
		a.set(Sprite.FAR_BACKGROUND, mapSTCoordsWIDTH((int)Camera.theOffset, 185, 427 - (int)Camera.theOffset * 2, 240));
		
		// The returned list is stored in STO_Sprites, where the list index equals the Sprite ID.
		return a;
	}
}
