/*
 * DepthAngle that also reports elevation(), which the signed-angle classes return as ±1.0.
 */
package solar.twilight;

public interface ElevationAngle extends DepthAngle {

    public abstract double elevation();


}
