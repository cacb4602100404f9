package app.selmebex.ui;

import gg.p_2;
import i1.a1;
import i1.t_2;
import i1.v2_2;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import selmebex.MoonEvent;
import selmebex.SolarEventType;

/**
 * One event column. Filter 0 keeps ZENITH and NADIR and passes 90 as EventList's second argument.
 * Any other filter keeps RISE and SET and passes 60.
 */
public final class EventFilterFunction implements p_2 {

    public final int filter;

    public final String zoneId;

    public final boolean isNight;

    public final v2_2 eventsState;

    public final a1 dateState;


    public EventFilterFunction(String zoneId, boolean isNight, v2_2 eventsState, a1 dateState, int filter) {
        this.filter = filter;
        this.zoneId = zoneId;
        this.isNight = isNight;
        this.eventsState = eventsState;
        this.dateState = dateState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        sf.w_2 unit = sf.w_2.a;
        v2_2 state = this.eventsState;
        a1 mutableState = this.dateState;
        switch (this.filter) {
            case 0:
                t_2 composer = (t_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // The composer receives the low bit and whether the low two bits differ from 2.
                // When it declines, only the R() call runs.
                if (composer.O(1 & intValue, (intValue & 3) != 2)) {
                    Iterable iterable = (List) state.getValue();
                    sf.l_2 cache = EventCache.cache;
                    // The list must be non-null, or getClass throws. Every element must be a
                    // MoonEvent, or the cast below throws.
                    iterable.getClass();
                    // A new list is built on every pass. An empty source, or one with none of the
                    // wanted types, gives an empty list, not a skip.
                    ArrayList arrayList = new ArrayList();
                    // Only the major periods: moon overhead and underfoot
                    for (Object event : iterable) {
                        SolarEventType type = ((MoonEvent) event).type;
                        if (type == SolarEventType.ZENITH || type == SolarEventType.NADIR) {
                            arrayList.add(event);
                        }
                    }
                    LocalDate localDate = (LocalDate) mutableState.getValue();
                    localDate.getClass();
                    // isNight fills EventList's fifth argument, the one ListContentFunction calls
                    // isLoading.
                    SelmebexComposablesKt.EventList(arrayList, 90L, localDate, this.zoneId, this.isNight, null, composer, 48);
                } else {
                    com.antonnikitin.solunarforecast.R();
                }
                return unit;
            default:
                t_2 composer2 = (t_2) composerObj;
                int intValue2 = ((Number) changedObj).intValue();
                if (composer2.O(1 & intValue2, (intValue2 & 3) != 2)) {
                    Iterable iterable2 = (List) state.getValue();
                    sf.l_2 cache2 = EventCache.cache;
                    iterable2.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    // Only the minor periods: moonrise and moonset
                    for (Object item : iterable2) {
                        SolarEventType eventType = ((MoonEvent) item).type;
                        if (eventType == SolarEventType.RISE || eventType == SolarEventType.SET) {
                            arrayList2.add(item);
                        }
                    }
                    LocalDate localDate2 = (LocalDate) mutableState.getValue();
                    localDate2.getClass();
                    // Same call as the major branch, but with 60 in place of 90 and only rise and
                    // set events.
                    SelmebexComposablesKt.EventList(arrayList2, 60L, localDate2, this.zoneId, this.isNight, null, composer2, 48);
                } else {
                    com.antonnikitin.solunarforecast.R();
                }
                return unit;
        }
    }
}
