package selmebex;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import org.shredzone.commons.suncalc.MoonPhase.Phase;

public abstract class MoonPhaseUtils {
    /**
     * The four principal phases, in the order of a lunation.
     */
    public static final Lazy principalPhases = LazyKt.lazy(() -> CollectionsKt.listOf(Phase.NEW_MOON, Phase.FIRST_QUARTER, Phase.FULL_MOON, Phase.LAST_QUARTER));

    /**
     * Only the four principal phases map; any other phase throws. Crescent and gibbous values are
     * never produced here.
     */
    public static final MoonPhase toMoonPhase(Phase phase) {
        if (phase == Phase.NEW_MOON) {
            return MoonPhase.NEW_MOON;
        } else if (phase == Phase.FIRST_QUARTER) {
            return MoonPhase.FIRST_QUARTER;
        } else if (phase == Phase.FULL_MOON) {
            return MoonPhase.FULL_MOON;
        } else if (phase == Phase.LAST_QUARTER) {
            return MoonPhase.LAST_QUARTER;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final ZonedDateTime toZonedDateTime(Instant moment, ZoneId zoneId) {
        long epochMilli;
        try {
            // toEpochMilli throws ArithmeticException past the long millisecond range. Such
            // instants clamp to Long.MAX_VALUE or Long.MIN_VALUE by their side of the epoch.
            epochMilli = moment.toEpochMilli();
        } catch (ArithmeticException e) {
            epochMilli = moment.isAfter(Instant.EPOCH) ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), zoneId);
    }

    /**
     * New and full moons both give FULL, and quarters give HALF. NONE is never returned, and
     * other phases throw.
     */
    public static final MoonGlow toMoonGlow(Phase phase) {
        if (phase == Phase.NEW_MOON) {
            return MoonGlow.FULL;
        } else if (phase == Phase.FIRST_QUARTER) {
            return MoonGlow.HALF;
        } else if (phase == Phase.FULL_MOON) {
            return MoonGlow.FULL;
        } else if (phase == Phase.LAST_QUARTER) {
            return MoonGlow.HALF;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
