/*
 * Steps a sprite's frame index forward in real time, read from GameLoop.mRealTime. update takes
 * the start time on its first call after construction or restart. It then moves one frame forward
 * each time TickTock.checkTimer passes the next threshold, which is a frame time scaled by the
 * speed multiplier and the current frame number. In LOOP_FOREVER mode the index wraps to 0 and the
 * clock restarts; in PLAY_ONCE mode it stops and drawIt is cleared.
 */
package artist;

import com.galvitra.r3nnor.GameLoop;

import toolbox.TickTock;

public class Animate {

	public float x, y;
	public int currentFrame = 0;
	/**
	 * Holds the last frame index, one less than the frame count passed to the constructors.
	 */
	private int numFrames;
	private int mode;

	private int incrementer;
	public final int id;

	public float startTime;
	private final float speedMulti;

	public boolean endOfAnimation = false, drawIt = true;

	private boolean timeRecord = false; 
		//this is simply to stop the startTime from being scewed.
		//we must wait until this animation is called 
		//before we retrieve the start time.
	
	public final static int LOOP_FOREVER = 1;
	public final static int PLAY_ONCE = 2;
	public final static int DEATH_ANIMATION = 10;
	
	private static final float frameTimeMAX = .04f;
	
	public Animate (int NUMFRAMES, int inc, int eyeD, int MOAD) {
		this.numFrames = NUMFRAMES - 1;
		this.id = eyeD;
		this.mode = MOAD;
		this.incrementer = inc;
		this.speedMulti = 1;
		this.currentFrame = 0;
	}
	
	/**
	 * A speedM above 1 slows playback, since it scales each frame's time threshold; constructors
	 * without it use 1.
	 */
	public Animate (int NUMFRAMES, int inc, int eyeD, int MOAD, float speedM) {
		this.numFrames = NUMFRAMES - 1;
		this.id = eyeD;
		this.mode = MOAD;
		this.incrementer = inc;
		this.speedMulti = speedM;
		this.currentFrame = 0;
	}
	
	public Animate (int ex, int why, int NUMFRAMES, int inc, int eyeD, int MOAD) {
		this.x = ex;
		this.y = why;
		this.numFrames = NUMFRAMES - 1;
		this.id = eyeD;
		this.mode = MOAD;
		this.incrementer = inc;
		this.speedMulti = 1;
		this.currentFrame = 0;
	}
	
	public Animate (int ex, int why, int NUMFRAMES, int inc, int eyeD, int MOAD, float speedM) {
		this.x = ex;
		this.y = why;
		this.numFrames = NUMFRAMES - 1;
		this.id = eyeD;
		this.mode = MOAD;
		this.incrementer = inc;
		this.speedMulti = speedM;
		this.currentFrame = 0;
	}
	
	public void update () {
		if ( !this.timeRecord ) {
			this.timeRecord = true;
			this.startTime = (float)GameLoop.mRealTime;
		}
		
		if (mode == LOOP_FOREVER) {
			loop();
		} else if (mode == PLAY_ONCE && !endOfAnimation) {
			loop();
		}
		
		if (mode == PLAY_ONCE && endOfAnimation ) {
			drawIt = false;
		}
	}

	private void loop () {
		// Frame n moves on once .04 * speedMulti * (n + 1) has passed since startTime, so with
		// speedMulti 1, frame 0 moves at .04 and frame 1 at .08.
		if (TickTock.checkTimer( startTime, frameTimeMAX * speedMulti * (currentFrame + 1) ) ) {

			if (currentFrame < numFrames) {
				currentFrame += incrementer;
			} else {
				endOfAnimation = true;
				if (mode == LOOP_FOREVER)  {
					currentFrame = 0;
					startTime = (float)GameLoop.mRealTime;
				}
			}
		}
	}
	
	public void restart () {
		this.currentFrame = 0;
		this.endOfAnimation = false;
		this.drawIt = true;
		this.timeRecord = false;
	}

	public void setPosition (float ex, float why) {
		this.x = ex;
		this.y = why;
	}

}
