/*
 * Elevation is +1.0 for kind 0 and -1.0 for any other kind, while depth is 0.0 for every kind.
 * Sunrise uses kind 0 and SunriseEnd kind 1.
 */
package solar.twilight;

public final class SignedAngle implements ElevationAngle, DepthAngleA {

    public final int kind;

    public SignedAngle(int kind) {
        this.kind = kind;
    }

    @Override
    public double elevation() {
        return switch (kind) {
            case 0 -> +1.0;
            default -> -1.0;
        };
    }

    @Override
    public double depth() {
        return switch (kind) {
            case 0 -> 0.0;
            default -> 0.0;
        };
    }

}
