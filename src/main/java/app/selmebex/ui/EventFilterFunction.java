package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.dispatch.ForecastCoroutine;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selmebex.MoonEvent;
import selmebex.MoonEventType;

/**
 * One event column. Filter 0 keeps ZENITH and NADIR and passes MAJOR_MINUTES (90) as EventList's
 * second argument. Any other filter keeps RISE and SET and passes MINOR_MINUTES (60).
 */
public final class EventFilterFunction implements Function2 {

    public final int filter;

    public final String zoneId;

    public final boolean is12h;

    public final State eventsState;

    public final State dateState;


    public EventFilterFunction(String zoneId, boolean is12h, State eventsState, State dateState, int filter) {
        this.filter = filter;
        this.zoneId = zoneId;
        this.is12h = is12h;
        this.eventsState = eventsState;
        this.dateState = dateState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.filter) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // The composer receives whether the low two bits differ from 2, and the low bit.
                // When it declines, only skipToGroupEnd runs.
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    Iterable events = (List) this.eventsState.getValue();
                    // Every element must be a MoonEvent, or the cast below throws.
                    // A new list is built on every pass. An empty source, or one with none of the
                    // wanted types, gives an empty list, not a skip.
                    ArrayList majorEvents = new ArrayList();
                    // Only the major periods: moon overhead and underfoot
                    for (Object event : events) {
                        MoonEventType type = ((MoonEvent) event).type;
                        if (type == MoonEventType.ZENITH || type == MoonEventType.NADIR) {
                            majorEvents.add(event);
                        }
                    }
                    LocalDate date = (LocalDate) this.dateState.getValue();
                    date.getClass();
                    SelmebexComposablesKt.EventList(majorEvents, ForecastCoroutine.MAJOR_MINUTES, date, this.zoneId, this.is12h, null, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer minorComposer = (Composer) composerObj;
                int minorChanged = ((Number) changedObj).intValue();
                if (minorComposer.shouldExecute((minorChanged & 3) != 2, 1 & minorChanged)) {
                    Iterable minorSource = (List) this.eventsState.getValue();
                    ArrayList minorEvents = new ArrayList();
                    // Only the minor periods: moonrise and moonset
                    for (Object item : minorSource) {
                        MoonEventType eventType = ((MoonEvent) item).type;
                        if (eventType == MoonEventType.RISE || eventType == MoonEventType.SET) {
                            minorEvents.add(item);
                        }
                    }
                    LocalDate minorDate = (LocalDate) this.dateState.getValue();
                    minorDate.getClass();
                    // Same call as the major branch, but with MINOR_MINUTES (60) in place of
                    // MAJOR_MINUTES (90) and only rise and set events.
                    SelmebexComposablesKt.EventList(minorEvents, ForecastCoroutine.MINOR_MINUTES, minorDate, this.zoneId, this.is12h, null, minorComposer, 48);
                } else {
                    minorComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
