package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selmebex.MoonEvent;
import selmebex.MoonEventType;

/**
 * One event column. Filter 0 keeps ZENITH and NADIR and passes 90 as EventList's second argument.
 * Any other filter keeps RISE and SET and passes 60.
 */
public final class EventFilterFunction implements Function2 {

    public final int filter;

    public final String zoneId;

    public final boolean isNight;

    public final State eventsState;

    public final State dateState;


    public EventFilterFunction(String zoneId, boolean isNight, State eventsState, State dateState, int filter) {
        this.filter = filter;
        this.zoneId = zoneId;
        this.isNight = isNight;
        this.eventsState = eventsState;
        this.dateState = dateState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        State state = this.eventsState;
        State mutableState = this.dateState;
        switch (this.filter) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // The composer receives whether the low two bits differ from 2, and the low bit.
                // When it declines, only skipToGroupEnd runs.
                if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    Iterable iterable = (List) state.getValue();
                    Lazy cache = EventCache.cache;
                    // The list must be non-null, or getClass throws. Every element must be a
                    // MoonEvent, or the cast below throws.
                    iterable.getClass();
                    // A new list is built on every pass. An empty source, or one with none of the
                    // wanted types, gives an empty list, not a skip.
                    ArrayList arrayList = new ArrayList();
                    // Only the major periods: moon overhead and underfoot
                    for (Object event : iterable) {
                        MoonEventType type = ((MoonEvent) event).type;
                        if (type == MoonEventType.ZENITH || type == MoonEventType.NADIR) {
                            arrayList.add(event);
                        }
                    }
                    LocalDate localDate = (LocalDate) mutableState.getValue();
                    localDate.getClass();
                    // isNight fills EventList's fifth argument, the one ListContentFunction calls
                    // isLoading.
                    SelmebexComposablesKt.EventList(arrayList, 90L, localDate, this.zoneId, this.isNight, null, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Number) changedObj).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, 1 & intValue2)) {
                    Iterable iterable2 = (List) state.getValue();
                    Lazy cache2 = EventCache.cache;
                    iterable2.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    // Only the minor periods: moonrise and moonset
                    for (Object item : iterable2) {
                        MoonEventType eventType = ((MoonEvent) item).type;
                        if (eventType == MoonEventType.RISE || eventType == MoonEventType.SET) {
                            arrayList2.add(item);
                        }
                    }
                    LocalDate localDate2 = (LocalDate) mutableState.getValue();
                    localDate2.getClass();
                    // Same call as the major branch, but with 60 in place of 90 and only rise and
                    // set events.
                    SelmebexComposablesKt.EventList(arrayList2, 60L, localDate2, this.zoneId, this.isNight, null, composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
