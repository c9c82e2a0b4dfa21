/*
 * Defines integer IDs for each placeable level sprite, and a MovingObject subclass that places one
 * sprite by ID. The constructor shifts the given position and sets the sX, sY size for that ID,
 * then keeps the shifted position so reset can return to it. Only the LIGHTPOST ID repeats. On
 * each update, once its right edge is left of Camera.xPrime, it hops forward by twice
 * repeatSpacing. The same IDs index the region list built in VertexGuy, so the two must stay in
 * step.
 */
package artist;

import com.galvitra.r3nnor.MovingObject;
import com.galvitra.r3nnor.TestGame;

public class Sprite extends MovingObject {

	//Sprite IDs
	public static final int SCAFF_BARS = 0;
	public static final int SCAFF_BARS_SHORT = 1;
	public static final int FENCE_LEFT = 2;
	public static final int FENCE_MID = 3;
	public static final int LIGHTPOST = 4;
	public static final int DOWN_RED_ARROW = 5;
	public static final int VENDING_MACHINE = 6;
	public static final int TEAL_SCAFF_PLAT = 7;
	public static final int MAG_SCAFF_PLAT = 8;
	public static final int TEAL_SCAFF_PLAT_SHORT = 9;
	public static final int MAG_SCAFF_PLAT_SHORT = 10;
	public static final int TEAL_WALL = 11;
	public static final int MAG_WALL = 12;
	public static final int TEAL1A = 13;
	public static final int TEAL1B = 14;
	public static final int MAG1 = 15;
	public static final int BACKGROUND_TWO = 16;
	public static final int BACKGROUND_THREE = 17;
	public static final int MAG3 = 18;
	public static final int FAR_BACKGROUND = 19;
	public static final int TEAL_XFWZ_LEFT = 20;
	public static final int MAG_FXON_LEFT = 21;
	public static final int TEAL_XFWZ_RIGHT = 22;
	public static final int MAG_FXON_RIGHT = 23;
	public static final int MOTORCYCLE = 24;
	public static final int TEAL_PORTAL_LEFT = 25;
	public static final int TEAL_PORTAL_RIGHT = 26;
	public static final int MAG_PORTAL_LEFT = 27;
	public static final int MAG_PORTAL_RIGHT = 28;
	public static final int WALKWAY = 29;
	public static final int WALKWAY_COLUMN = 30;
	public static final int TWO_BOTTOM = 31;
	public static final int TWO_MIDDLE = 32;
	public static final int TWO_TOP_SINGLE = 33;
	public static final int TWO_TOP_DOUBLE = 34;
	public static final int THREE_BOTTOM = 35;
	public static final int THREE_MIDDLE = 36;
	public static final int THREE_TOP_SINGLE = 37;
	public static final int THREE_TOP_DOUBLE = 38;
	public static final int FOUR_BOTTOM = 39;
	public static final int FOUR_MIDDLE = 40;
	public static final int FOUR_TOP_SINGLE = 41;
	public static final int FOUR_TOP_DOUBLE = 42;
	public static final int WALKWAY_COLUMN_EXTEND = 43;
	public static final int TOP_FILL_LEFT = 44;
	public static final int TOP_FILL_RIGHT = 45;
	public static final int TOP_FILL_LEFT_CORNER = 46;
	public static final int TOP_FILL_RIGHT_CORNER = 47;
	public static final int TOP_FILL_MIDDLE = 48;
	/**
	 * One past the last ID (48). VertexGuy sizes and fills its sprite region list with this many
	 * entries, so a new ID goes before it and raises it.
	 */
	public static final int NUM_SPRITES = 49;
	/**
	 * With spacing 352 each hop is 704, so a lightpost placed at x = 176 lands on 5808 after eight
	 * hops (176 + 8 × 704) and is pushed straight on to 6512.
	 */
	final int dismiss = 5808; //for column, 5808
	
	/**
	 * Used as the index into VertexGuy.STO_Sprites and as the key for the switch below. It is not
	 * range-checked, so an unknown value just takes the default case.
	 */
	public final int spriteID;
	public final boolean isRepeating;
	/**
	 * A value of -1 marks a non-repeating sprite. It is never read in that case, since update
	 * checks isRepeating first.
	 */
	public final int repeatSpacing;
	/**
	 * Holds the position after the per-ID shift, truncated to int.
	 */
	protected final int startX;
	protected final int startY;
	
	public Sprite(int posX, int posY, int id){
		super(posX, posY);
		spriteID = id;
		//Setup repeating for column
		if(spriteID == LIGHTPOST)
			isRepeating = true;
		else
			isRepeating = false;
		
		//Set spacing if applicable
		if(spriteID == LIGHTPOST)
			repeatSpacing = 352;
		else
			repeatSpacing = -1;
		
		//Depending on what Sprite we are, set offset accordingly
		switch(spriteID){
			// Each case shifts the position by fixed pixels and sets sX, sY. For most IDs these
			// equal the size of the ID's region in VertexGuy, e.g. FENCE_LEFT 144 × 75 from
			// mapSTCoords(0, 1090, 144, 1165). BACKGROUND_TWO uses 854 × 480, twice its 427 × 240
			// region.
			case SCAFF_BARS:
				y -= 27; sX = 181; sY = 36; break;
			case SCAFF_BARS_SHORT:
				y -= 27; sX = 117; sY = 36; break;
			case FENCE_LEFT:
				y += 5; sX = 144; sY = 75; break;
			case FENCE_MID:
				y += 7; sX = 144; sY = 73; break;
			case LIGHTPOST:
				y += 2; sX = 47; sY = 190; break;
			case DOWN_RED_ARROW:
				sX = 62; sY = 128; break;
			case VENDING_MACHINE:
				sX = 128; sY = 48; break;
			case TEAL_SCAFF_PLAT:
				y += 7; sX = 176; sY = 22; break;
			case MAG_SCAFF_PLAT:
				y += 7; sX = 176; sY = 22; break;
			case TEAL_SCAFF_PLAT_SHORT:
				y += 7; sX = 112; sY = 22; break;
			case MAG_SCAFF_PLAT_SHORT:
				y += 7; sX = 112; sY = 22; break;
			case TEAL_WALL:
				sX = 32; sY = 111; break;
			case MAG_WALL:
				sX = 32; sY = 111; break;
			case TEAL1A:
				sX = 244; sY = 804; break;
			case TEAL1B:
				sX = 224; sY = 804; break;
			case MAG1:
				sX = 176; sY = 804; break;
			case BACKGROUND_TWO:
				sX = 854; sY = 480; break;
			case BACKGROUND_THREE:
				sX = TestGame.VIEW_WIDTH; sY = TestGame.VIEW_HEIGHT; break;
			case MAG3:
				sX = 128; sY = 612; break;
			case FAR_BACKGROUND:
				sX = TestGame.VIEW_WIDTH; sY = TestGame.VIEW_HEIGHT; break;
			case TEAL_XFWZ_LEFT:
				y -= 1; sX = 43; sY = 102; break;
			case MAG_FXON_LEFT:
				y -= 1; sX = 43; sY = 102; break;
			case TEAL_XFWZ_RIGHT:
				x -= 11; y -= 1; sX = 43; sY = 102; break;
			case MAG_FXON_RIGHT:
				x -= 11; y -= 1; sX = 43; sY = 102; break;
			case MOTORCYCLE:
				y += 6; sX = 51; sY = 26; break;
			case TEAL_PORTAL_LEFT:
				x -= 2; y += 10; sX = 31; sY = 54; break;
			case TEAL_PORTAL_RIGHT:
				x += 5; y += 10; sX = 31; sY = 54; break;
			case MAG_PORTAL_LEFT:
				x -= 2; y += 10; sX = 31; sY = 54; break;
			case MAG_PORTAL_RIGHT:
				x += 5; y += 10; sX = 31; sY = 54; break;
			case WALKWAY:
				sX = 80; sY = 49; break;
			case WALKWAY_COLUMN:
				sX = 48; sY = 56; break;
			case TOP_FILL_LEFT:
				sX = 32; sY = 96; break;
			case TOP_FILL_RIGHT:
				sX = 32; sY = 96; break;
			// The column pieces, WALKWAY_COLUMN_EXTEND, TOP_FILL_LEFT_CORNER,
			// TOP_FILL_RIGHT_CORNER and TOP_FILL_MIDDLE get no shift and keep whatever sX, sY the
			// MovingObject constructor left.
			default: break;
		}
		
		startX = (int)x; startY= (int)y;
		drawIt = true;
	}
	/**
	 * The wrap test sees x as left by MovingObject.update. Only one hop happens per call, so a
	 * post more than 704 pixels behind the camera catches up over several calls.
	 */
	@Override
	public void update(){
		super.update();
		//Reposition column for repeating
		if(isRepeating && x + sX < Camera.xPrime){
			x += (repeatSpacing * 2);
			if(x == dismiss)
				x += (repeatSpacing * 2);	
		}
	}
	/**
	 * Only repeating sprites go back to startX, startY. For any other ID this does nothing.
	 */
	public void reset(){
		if(isRepeating){
			x = startX;
			y = startY;
		}
	}
}
