package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call that passes its captured label, times, modifier and three display switches to
 * DayTimesCard when invoked with a composer. The flags constructor argument is not stored.
 */
public final class ScreenContentFunction implements Function2 {

    public final String label;

    public final DayTimes dayTimes;

    public final Modifier modifier;

    public final boolean showHeader;

    public final boolean showFooter;

    public final boolean showDivider;


    public ScreenContentFunction(String label, DayTimes dayTimes, Modifier modifier, boolean showHeader, boolean showFooter, boolean showDivider, int flags) {
        this.label = label;
        this.dayTimes = dayTimes;
        this.modifier = modifier;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showDivider = showDivider;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is read and then ignored. A fixed value built from 1 is
        // passed on instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        Modifier modifier = this.modifier;
        boolean showHeader = this.showHeader;
        boolean showFooter = this.showFooter;
        boolean showDivider = this.showDivider;
        String label = this.label;
        DayTimes dayTimes = this.dayTimes;
        SelmebexComposablesKt.DayTimesCard(label, dayTimes, modifier, showHeader, showFooter, showDivider, composer, changed);
        return Unit.INSTANCE;
    }
}
