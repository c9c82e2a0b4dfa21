package toolbox;

public final class Maths {

    /**
     * Rounds up to nearest half of a number.
     *
     * @param x
     * @return
     */
    public static float roundToHalf(float x) {
        return (float) (Math.ceil(2 * x) / 2);
    }

}
