/*
 * Static state shared by the radial layouts: layout cache slots, one CircularLayout instance, two
 * o5.b_2 values, and float arrays that d2.c0_2.e sets up with fixed angles in the static
 * initializer.
 */
package app.layout;

public abstract class RadialDefaults {
    public static o5.p_2 firstCachedLayout;
    public static o5.p_2 secondCachedLayout;
    public static o5.p_2 thirdCachedLayout;
    public static o5.p_2 fourthCachedLayout;
    public static o5.p_2 fifthCachedLayout;
    public static o5.p_2 sixthCachedLayout;
    public static o5.p_2 seventhCachedLayout;
    /**
     * Null until CircularLayout.getDefaultLayout first runs, which then fills it.
     */
    public static o5.p_2 defaultLayout;
    public static final CircularLayout circularLayout = new CircularLayout();
    public static final o5.b_2 centerDot = new o5.b_2(0.15F, 2);
    public static final o5.b_2 secondaryDot;
    public static final float[] quarterRotation;
    public static final float[] halfRotation;

    static {
        secondaryDot = new o5.b_2(0.5F, 2);
        float[] c_2 = d2.c0_2.a();
        d2.c0_2.e(c_2, -45.0F);
        quarterRotation = c_2;
        float[] c2_2 = d2.c0_2.a();
        d2.c0_2.e(c2_2, -90.0F);
        halfRotation = c2_2;
        d2.c0_2.e(d2.c0_2.a(), -135.0F);
    }
}
