/*
 * Stored call that repeats one EventList invocation. It uses the events, half window, date, zone
 * id, 12-hour switch and modifier captured at construction, so the list can be drawn again from
 * only a composer.
 */
package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.time.LocalDate;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the captured events, half window in minutes, date, zone id, 12-hour switch and modifier
 * to EventList.
 */
public final class ListContentFunction implements Function2 {

    public final ArrayList events;

    public final long halfWindowMinutes;

    public final LocalDate date;

    public final String zoneId;

    public final boolean is12h;

    public final Modifier modifier;


    /**
     * flags is accepted but not kept. invoke never reads it.
     */
    public ListContentFunction(ArrayList events, long halfWindowMinutes, LocalDate date, String zoneId, boolean is12h, Modifier modifier, int flags) {
        this.events = events;
        this.halfWindowMinutes = halfWindowMinutes;
        this.date = date;
        this.zoneId = zoneId;
        this.is12h = is12h;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is read and thrown away. 49 is 48 | 1, the 48 that
        // EventFilterFunction passes to EventList with the low bit added.
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        SelmebexComposablesKt.EventList(this.events, this.halfWindowMinutes, this.date, this.zoneId, this.is12h, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
