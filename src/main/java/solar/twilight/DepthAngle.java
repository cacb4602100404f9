/*
 * Extends Angle with depth(), which the SolarDepth and signed-angle classes supply.
 */
package solar.twilight;

public interface DepthAngle extends Angle {

    public abstract double depth();

}
