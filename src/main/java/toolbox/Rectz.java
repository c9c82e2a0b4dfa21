/*
 * An integer-built Rectangle whose intersects method delegates to overlaps.
 */
package toolbox;

import com.badlogic.gdx.math.Rectangle;

public class Rectz extends Rectangle {

    private static final long serialVersionUID = 1L;

    public Rectz(int ex, int why, int width, int height) {

        // The stored y is why plus height, so why 10 with height 4 gives 14.
        super(ex, why + height, width, height);

    }

    public boolean intersects(Rectz r) {

        return overlaps(r);

    }

}
