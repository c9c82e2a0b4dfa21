/*
 * Short-lived effect particles for lasers, smoke and blood, each removed after a lifetime fixed by
 * its texture type. The constructor picks size, lifetime and starting velocity from the type,
 * giving blood a random velocity and a random starting texture index. update flags the particle
 * with gc_collect once its lifetime passes. Until then it moves by dx and dy, pulls blood
 * downward, and for the two smoke types steps currentTimeIndex along a table of times measured
 * from creation.
 */
package artist;

import com.galvitra.r3nnor.GameLoop;
import com.galvitra.r3nnor.MovingObject;

import java.util.Random;

import toolbox.TickTock;

public class Particle extends MovingObject {
	
	public static final int LASER_SX = 2, LASER_SY = 2;		// pixel width and height of a laser
	private static final float LASER_TIME = .26f;			// duration of a laser
	public static final float dy_Laser = 0;					// speed at which the laser moves
	
	public static final float SMOKE_SPAWN_TIME = 1.6f;		// lifetime of a spawn smoke particle
	public static final float dy_SmokeSpawn = -1;			// speed at which the smoke spawn smoke moves
	
	private static final float SMOKE_LASER_DEATH_TIME = .64f;	// time spent for the death and smoking of a lasered player
	public static final float dy_SmokeLaserDeath = -.4f;			// how quickly such a death smokes
	
	private static final float BLOOD_MAX_SPEED_X = 10,BLOOD_MAX_SPEED_Y = 8;// maximum speed blood particles can spray for a killed enemy 
	
	public static final int tex_LaserCenter = 1, tex_LaserOne = 2, tex_LaserTwo = 3;
	public static final int tex_SmokeSpawn = 4, tex_SmokeLaserDeath = 5, tex_BloodDeath = 6;
	
	public final int texType;
	private final boolean changesTex;
	private final float lifeTime;

	private final float timeAlive;
	public int currentTimeIndex;

	/**
	 * These are the times since creation at which the spawn smoke's texture index moves on; the
	 * index stops at 2, the last entry.
	 */
	private static final float[] tex_SmokeSpawnTimes = {.4f, .75f, 1};
	/**
	 * The last entry, 3, is larger than the .64 lifetime of this type.
	 */
	private static final float[] tex_SmokeLaserDeathTimes = {.1f, .2f, .3f, .4f, .5f, .6f, 3};
	

	public Particle (float ex, float why, int tex_type) {
		super((int)ex, (int)why);
		this.timeAlive = (float)GameLoop.mRealTime;
		this.texType = tex_type;
		
		if (tex_type == Particle.tex_SmokeLaserDeath || tex_type == Particle.tex_SmokeSpawn) {
			this.changesTex = true;
		} else {
			this.changesTex = false;
		}
		
		Random rand = new Random();
		
		switch (tex_type) {

		case Particle.tex_LaserCenter:
			this.lifeTime = LASER_TIME;
			this.sX = LASER_SX;
			this.sY = LASER_SY;
			break;
			
		case Particle.tex_LaserOne:
			this.lifeTime = LASER_TIME;
			this.sX = LASER_SX;
			this.sY = LASER_SY;
			break;
			
		case Particle.tex_LaserTwo:
			this.lifeTime = LASER_TIME;
			this.sX = LASER_SX;
			this.sY = 1;
			break;
			
		case Particle.tex_SmokeSpawn:
			this.lifeTime = SMOKE_SPAWN_TIME; 
			this.currentTimeIndex = 0;
			this.dy = dy_SmokeSpawn;
			this.sX = 16; this.sY = 16;
			break;
			
		case Particle.tex_SmokeLaserDeath:
			this.lifeTime = SMOKE_LASER_DEATH_TIME; 
			this.currentTimeIndex = 0;
			this.dy = dy_SmokeLaserDeath;
			this.sX = 8; this.sY = 8;
			break;
			
		case Particle.tex_BloodDeath:
		
			this.lifeTime = 10f; 
			this.sX = 2; this.sY = 2;
			// Picks one of four texture indexes, 0 to 3, at random.
			this.currentTimeIndex = rand.nextInt(4);
			
			// Each axis gets its own random sign, so blood can spray into any of four diagonal
			// quadrants at up to 10 pixels per update across and 8 up or down.
			int pmOne = (rand.nextBoolean() ? 1 : -1);
			int i = (rand.nextBoolean() ? 1 : -1);
			
			this.dx = rand.nextFloat() * BLOOD_MAX_SPEED_X * pmOne;
			this.dy = rand.nextFloat() * BLOOD_MAX_SPEED_Y * i;
			
			this.x += (this.dy * pmOne);
			this.y += (this.dx * i);
			break;
		default:
			this.lifeTime = 1;
			break;
		}
	}
	
	public Particle (float ex, float why, float dex, float dwhy, int tex_type) {
		// The given velocity replaces whatever the type set, including blood's random one, but the
		// blood start offset already applied stays.
		this(ex, why, tex_type);
		this.dx = dex; 
		this.dy = dwhy;
	}

	@Override
	public void update () {
		if (TickTock.checkTimer(this.timeAlive, this.lifeTime)) {
			this.gc_collect = true;
		} else {
			super.update();

			this.x += this.dx; this.y += this.dy;

			if (this.texType == tex_BloodDeath) {
				// Adds .3 to dy each update, so a blood drop thrown upward at dy -8 slows and
				// turns downward after about 27 updates.
				this.dy += .3f;
			}
			
			if (this.changesTex) {
				switch(this.texType) {
				case Particle.tex_SmokeLaserDeath:
					if (TickTock.checkTimer(this.timeAlive, tex_SmokeLaserDeathTimes[currentTimeIndex])) {
						this.currentTimeIndex ++;
					}
					break;
				case Particle.tex_SmokeSpawn:
					if (TickTock.checkTimer(this.timeAlive, tex_SmokeSpawnTimes[currentTimeIndex]) && this.currentTimeIndex < this.tex_SmokeSpawnTimes.length - 1) {
						this.currentTimeIndex ++;
					} 
					break;
				}
			}
		}
	}
}
