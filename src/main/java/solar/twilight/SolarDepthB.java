/*
 * Resolves a kind index to a fixed depth through a single switch. The dusk-side events each hold
 * one such selector.
 */
package solar.twilight;

public final class SolarDepthB implements DepthAngleB {

    public final int kind;

    public SolarDepthB(final int kind) {
        this.kind = kind;
    }

    @Override
    public double depth() {
        return switch (kind) {
            case 0 -> -12.0;
            case 1 -> -4.0;
            case 2 -> -8.0;
            case 3 -> 0.0;
            case 4 -> +6.0;
            // Kinds 5 and 6 share this branch, so those two selectors always return equal depths.
            case 5, 6 -> -6.0;
            // Kind 7 and any unlisted index take this default.
            default -> -18.0; //7
        };
    }

}
