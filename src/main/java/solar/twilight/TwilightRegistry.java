package solar.twilight;

import ac.StatusBuilder;
import java.util.List;

public final class TwilightRegistry {

    public static final TwilightRegistry INSTANCE = new TwilightRegistry();

    /**
     * Holds TwilightBand.LOWER then UPPER, in that order, set once in the static block.
     */
    public static final List<TwilightAngles> ALL;

    static {
        ALL = StatusBuilder.listOf(
                new TwilightAngles[]{
                        TwilightBand.LOWER,
                        TwilightBand.UPPER
                }
        );
    }

}
