package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.time.LocalDate;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the captured events, time span, date, zone id, loading switch and modifier to
 * EventList.
 */
public final class ListContentFunction implements Function2 {

    public final ArrayList events;

    public final long timeMillis;

    public final LocalDate selectedDate;

    public final String zoneId;

    public final boolean isLoading;

    public final Modifier modifier;


    public ListContentFunction(ArrayList events, long timeMillis, LocalDate selectedDate, String zoneId, boolean isLoading, Modifier modifier, int flags) {
        this.events = events;
        this.timeMillis = timeMillis;
        this.selectedDate = selectedDate;
        this.zoneId = zoneId;
        this.isLoading = isLoading;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // 49 is 48 | 1. EventFilterFunction passes 48 to the same function, so only the low bit
        // differs.
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        SelmebexComposablesKt.EventList(this.events, this.timeMillis, this.selectedDate, this.zoneId, this.isLoading, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
