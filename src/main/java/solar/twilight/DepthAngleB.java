/*
 * Memberless DepthAngle subtype, implemented by SolarDepthB and SignedAngleOffset.
 */
package solar.twilight;

public interface DepthAngleB extends DepthAngle {

}
