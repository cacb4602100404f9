package solar.twilight;

/**
 * The kind of sun position an event marks: a depth or elevation angle, or a culmination
 * (ZeroAngle), which has no angle.
 */
public interface Angle {
}
