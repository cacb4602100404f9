/*
 * Memberless DepthAngle subtype, implemented by SolarDepthA and SignedAngle.
 */
package solar.twilight;

public interface DepthAngleA extends DepthAngle {

}
