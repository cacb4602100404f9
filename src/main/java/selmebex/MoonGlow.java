package selmebex;

/**
 * Glow levels, each with a double scale and an int width. For NONE both are zero.
 */
public enum MoonGlow {
    FULL(188.0d, 63),
    HALF(60.0d, 44),
    NONE(0.0d, 0);
    
    public final double scale;
    public final int width;

    private MoonGlow(double scale, int width) {
        this.scale = scale;
        this.width = width;
    }
}
