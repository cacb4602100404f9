/*
 * Same switches as SignedAngle but typed as DepthAngleB. Sunset's kind 0 gives elevation +1.0, and
 * SunsetBegin's kind 1 gives -1.0.
 */
package solar.twilight;

public final class SignedAngleOffset implements ElevationAngle, DepthAngleB, Angle {

    public final int kind;

    public SignedAngleOffset(int kind) {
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
