/*
 * Upper and lower angle pair. INSTANCE re-exposes TwilightRegistry.INSTANCE.
 */
package solar.twilight;

public interface TwilightAngles {

    public static final TwilightRegistry INSTANCE = TwilightRegistry.INSTANCE;

    public double getUpperAngle();

    public double getLowerAngle();

}
