/*
 * Maps a kind index to a fixed depth through one switch. Each dawn-side event picks its index
 * through a static SolarDepthA.
 */
package solar.twilight;

public final class SolarDepthA implements DepthAngleA {

    public final int kind;

    public SolarDepthA(final int kind) {
        this.kind = kind;
    }

    @Override
    public double depth() {
        return switch (kind) {
            case 0 -> -18.0;
            case 1 -> -8.0;
            case 2 -> -4.0;
            case 3 -> -6.0;
            case 4 -> 0.0;
            case 5 -> -6.0;
            case 6 -> +6.0;
            // Kind 7 lands here, as does any unlisted index, negative or above 7, and each gets
            // -12.0.
            default -> -12.0; //7
        };
    }

}
