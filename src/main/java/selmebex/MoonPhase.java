package selmebex;

import com.antonnikitin.solunarforecast.R;

/**
 * The eight moon phases in lunation order. Each carries a string resource id for its label, and
 * LAST_QUARTER uses the third_quarter string.
 */
public enum MoonPhase {
    NEW_MOON(R.string.new_moon),
    WAXING_CRESCENT(R.string.waxing_crescent),
    FIRST_QUARTER(R.string.first_quarter),
    WAXING_GIBBOUS(R.string.waxing_gibbous),
    FULL_MOON(R.string.full_moon),
    WANING_GIBBOUS(R.string.waning_gibbous),
    LAST_QUARTER(R.string.third_quarter),
    WANING_CRESCENT(R.string.waning_crescent);

    public final int labelRes;

    MoonPhase(int labelRes) {
        this.labelRes = labelRes;
    }
}
