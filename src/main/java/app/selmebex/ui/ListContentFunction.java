package app.selmebex.ui;

import gg.p_2;
import i1.t_2;
import i1.u_2;
import java.time.LocalDate;
import java.util.ArrayList;
import w1.r_2;

/**
 * Forwards the captured events, time span, date, zone id, loading switch and modifier to
 * EventList.
 */
public final class ListContentFunction implements p_2 {

    public final ArrayList events;

    public final long timeMillis;

    public final LocalDate selectedDate;

    public final String zoneId;

    public final boolean isLoading;

    public final r_2 modifier;


    public ListContentFunction(ArrayList events, long timeMillis, LocalDate selectedDate, String zoneId, boolean isLoading, r_2 modifier, int flags) {
        this.events = events;
        this.timeMillis = timeMillis;
        this.selectedDate = selectedDate;
        this.zoneId = zoneId;
        this.isLoading = isLoading;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        t_2 composer = (t_2) composerObj;
        ((Number) changedObj).intValue();
        // 49 is 48 | 1. EventFilterFunction passes 48 to the same function, so only the low bit
        // differs.
        int changed = u_2.G(49);
        SelmebexComposablesKt.EventList(this.events, this.timeMillis, this.selectedDate, this.zoneId, this.isLoading, this.modifier, composer, changed);
        return sf.w_2.a;
    }
}
