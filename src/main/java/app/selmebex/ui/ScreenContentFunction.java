package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call that passes its captured zone id, times, modifier and three display switches to
 * DayTimesCard when invoked with a composer. The flags constructor argument is not stored.
 */
public final class ScreenContentFunction implements Function2 {

    public final String timeZoneId;

    public final DayTimes dayTimes;

    public final Modifier modifier;

    public final boolean enabled;

    public final boolean is12h;

    public final boolean premium;


    public ScreenContentFunction(String timeZoneId, DayTimes dayTimes, Modifier modifier, boolean enabled, boolean is12h, boolean premium, int flags) {
        this.timeZoneId = timeZoneId;
        this.dayTimes = dayTimes;
        this.modifier = modifier;
        this.enabled = enabled;
        this.is12h = is12h;
        this.premium = premium;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is read and then ignored. A fixed value built from 1 is
        // passed on instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        SelmebexComposablesKt.DayTimesCard(this.timeZoneId, this.dayTimes, this.modifier, this.enabled, this.is12h, this.premium, composer, changed);
        return Unit.INSTANCE;
    }
}
