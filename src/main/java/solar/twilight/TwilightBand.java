/*
 * Band whose two angles are chosen by index. LOWER (0) gives upper -4.0 and lower -8.0, while
 * UPPER and any other index give +6.0 and -6.0.
 */
package solar.twilight;

public final class TwilightBand implements TwilightAngles {

    public static final TwilightBand LOWER = new TwilightBand(0);
    public static final TwilightBand UPPER = new TwilightBand(1);

    public final int index;

    /**
     * The index is not validated, so any non-zero value behaves exactly like UPPER.
     */
    public TwilightBand(final int index) {
        this.index = index;
    }

    @Override
    public double getUpperAngle() {
        return switch (index) {
            case 0 -> -4.0;
            default -> +6.0;
        };
    }

    @Override
    public double getLowerAngle() {
        return switch (index) {
            case 0 -> -8.0;
            default -> -6.0;
        };
    }

}
