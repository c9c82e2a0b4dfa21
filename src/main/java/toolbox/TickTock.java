/*
 * Reports whether GameLoop.mRealTime is strictly past a start time plus a duration.
 */
package toolbox;

import com.galvitra.r3nnor.GameLoop;

public final class TickTock {

    public static boolean checkTimer(float theTime, float theDuration) {

        return (GameLoop.mRealTime > (theTime + theDuration));

    }

}
