package selmebex;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import app.navigation.ValueFactory;
import datetime.Moment;
import logging.Logger;
import phases.FirstQuarter;
import phases.FullMoon;
import phases.LastQuarter;
import phases.LunarPhase;
import phases.NewMoon;
import core.Lazy;

public abstract class MoonPhaseUtils {
    public static final Lazy spec = new Lazy(new ValueFactory(6));

    /**
     * Only the four principal phases map. Any other LunarPhase is logged and yields null, so
     * callers must handle null. Crescent and gibbous values are never produced here.
     */
    public static final MoonPhase toMoonPhase(LunarPhase phase) {
        if (phase instanceof NewMoon) {
            return MoonPhase.NEW_MOON;
        } else if (phase instanceof FirstQuarter) {
            return MoonPhase.FIRST_QUARTER;
        } else if (phase instanceof FullMoon) {
            return MoonPhase.FULL_MOON;
        } else if (phase instanceof LastQuarter) {
            return MoonPhase.LAST_QUARTER;
        } else {
            Logger.logError();
            return null;
        }
    }

    public static final ZonedDateTime toZonedDateTime(Moment moment, ZoneId zoneId) {
        long j;
        // Dereferences moment, so a null moment throws NullPointerException before any work.
        moment.getClass();
        Instant instant = moment.instant;
        try {
            // toEpochMilli throws ArithmeticException past the long millisecond range. Such
            // instants clamp to Long.MAX_VALUE or Long.MIN_VALUE by their side of the epoch.
            j = instant.toEpochMilli();
        } catch (ArithmeticException e) {
            j = instant.isAfter(Instant.EPOCH) ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        ZonedDateTime ofInstant = ZonedDateTime.ofInstant(Instant.ofEpochMilli(j), zoneId);
        ofInstant.getClass();
        return ofInstant;
    }

    /**
     * New and full moons both give FULL, and quarters give HALF. NONE is never returned, and
     * unmatched phases log and return null.
     */
    public static final MoonGlow toMoonGlow(LunarPhase phase) {
        if (phase instanceof NewMoon) {
            return MoonGlow.FULL;
        } else if (phase instanceof FirstQuarter) {
            return MoonGlow.HALF;
        } else if (phase instanceof FullMoon) {
            return MoonGlow.FULL;
        } else if (phase instanceof LastQuarter) {
            return MoonGlow.HALF;
        } else {
            Logger.logError();
            return null;
        }
    }
}
