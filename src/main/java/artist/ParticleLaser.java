/*
 * Adds a vertical wiggle inside a shared band to a particle's ordinary motion. setWiggleLimits
 * should centre the band before updates; until then every limit is 0. ID_ONE and ID_TWO start
 * moving in opposite vertical directions, while ID_NONE keeps the parent's motion only.
 */
package artist;

public class ParticleLaser extends Particle {

    public static final int ID_ONE = 1;
    public static final int ID_TWO = 2;
    public static final int ID_NONE = 0;

    private final int id;
    private boolean firstRun = true;
    
    /**
     * Static, so one setWiggleLimits call moves the band for every laser particle.
     */
    private static float one_topY, one_bottomY, two_topY, two_bottomY;
    
    private static final float SPEED = 1f;

    public ParticleLaser (float ex, float why, float dex, float dwhy, int tex_type, int eyeD) {
        super(ex, why, dex, dwhy, tex_type);

        this.id = eyeD;
    }

    /**
     * The band runs from centerY − 2 to centerY + 2, so centerY 100 gives 98 to 102 for both IDs.
     */
    public static void setWiggleLimits (float centerY) {
        one_topY = centerY - 2;
        one_bottomY = centerY + 2;

        two_topY = centerY - 2;
        two_bottomY = centerY + 2;
    }
    
    @Override
    public void update () {
        super.update();

        if (this.id != ID_NONE) {

            // Only on the first update, ID_ONE gets dy +1 and ID_TWO gets −1.
            if (firstRun) {
                if (this.id == ID_ONE) {
                    this.dy = SPEED;
                } else if (this.id == ID_TWO) {
                    this.dy = -SPEED;
                }

                firstRun = false;
            }

            // bounce the particle up and down between its wiggle limits
            if (this.id == ID_ONE) {
                // At a limit, y is put 0.01 back inside and dy reverses, so the same limit does
                // not fire again at once. This check runs after super.update, on the updated y.
                if (this.y <= one_topY) {
                    this.y = one_topY + .01f;
                    this.dy = SPEED;
                } else if (this.y >= one_bottomY) {
                    this.y = one_bottomY - .01f;
                    this.dy = -SPEED;
                }
            }

            if (this.id == ID_TWO) {
                if (this.y <= two_topY) {
                    this.y = two_topY + .01f;
                    this.dy = SPEED;
                } else if (this.y >= two_bottomY) {
                    this.y = two_bottomY - .01f;
                    this.dy = -SPEED;
                }
            }

        }
    }

}
