/*
 * Holds a singleton and ALL, which lists TwilightBand.LOWER and then UPPER. ALL is filled in a
 * static block when the class initializes.
 */
package solar.twilight;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class TwilightRegistry {

    public static final TwilightRegistry INSTANCE = new TwilightRegistry();

    public static final List<TwilightAngles> ALL;

    static {
        ALL = CollectionsKt.listOf(
                new TwilightAngles[]{
                        TwilightBand.LOWER,
                        TwilightBand.UPPER
                }
        );
    }

}
