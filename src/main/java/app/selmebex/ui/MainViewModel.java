/*
 * Holds the screen state in six flows: phase index, moon events, moon info, day times, the loaded
 * switch and a 48-slot activity list. Each flow starts with a placeholder value. updateDate
 * records the chosen date and coordinates, cancels any running load, and launches a
 * ForecastCoroutine in the view-model scope, passing this instance so the coroutine can work with
 * these flows. The selected date and point also act as a key, so a repeat call for the same day
 * and place does nothing.
 */
package app.selmebex.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dispatch.ForecastCoroutine;
import app.geo.GeoPoint;
import app.place.LocationInfo;

import com.antonnikitin.solunarforecast.R;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import selmebex.MoonPhase;
import selmebex.MoonInfo;
import selmebex.ZoneIdHolder;

/**
 * Each StateFlow field is the read-only view of the MutableStateFlow created just before it, so
 * the pair always refers to the same state.
 */
public final class MainViewModel extends ViewModel {

    public final MutableStateFlow phaseIndexState;

    public final StateFlow phaseIndex;

    public final MutableStateFlow moonEventsState;

    public final StateFlow moonEvents;

    public final MutableStateFlow moonInfoState;

    public final StateFlow moonInfo;

    public final MutableStateFlow dayTimesState;

    public final StateFlow dayTimes;

    public final MutableStateFlow loadedState;

    public final StateFlow loaded;

    public final MutableStateFlow activityState;

    public final StateFlow activity;

    /**
     * With selectedLocation, this forms the key that updateDate checks to skip repeated loads.
     */
    public LocalDate selectedDate;

    public GeoPoint selectedLocation;

    /**
     * The most recently launched forecast load. It stays null until the first updateDate call that
     * passes the check.
     */
    public Job job;


    public MainViewModel() {
        MutableStateFlow phaseIndexFlow = StateFlowKt.MutableStateFlow(0);
        this.phaseIndexState = phaseIndexFlow;
        this.phaseIndex = FlowKt.asStateFlow(phaseIndexFlow);
        MutableStateFlow moonEventsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.moonEventsState = moonEventsFlow;
        this.moonEvents = FlowKt.asStateFlow(moonEventsFlow);
        MutableStateFlow moonInfoFlow = StateFlowKt.MutableStateFlow(new MoonInfo(ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), 0, R.drawable.wi_moon_alt_waning_crescent_3, MoonPhase.NEW_MOON));
        this.moonInfoState = moonInfoFlow;
        this.moonInfo = FlowKt.asStateFlow(moonInfoFlow);
        MutableStateFlow dayTimesFlow = StateFlowKt.MutableStateFlow(new DayTimes(ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now()));
        this.dayTimesState = dayTimesFlow;
        this.dayTimes = FlowKt.asStateFlow(dayTimesFlow);
        // True once the day has been worked out (ForecastCoroutine); the cards shimmer until then.
        MutableStateFlow loadedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadedState = loadedFlow;
        this.loaded = FlowKt.asStateFlow(loadedFlow);
        // One value per half hour of the day
        ArrayList slots = new ArrayList(48);
        for (int i = 0; i < 48; i++) {
            slots.add(Float.valueOf(0.0f));
        }
        MutableStateFlow activityFlow = StateFlowKt.MutableStateFlow(slots);
        this.activityState = activityFlow;
        this.activity = FlowKt.asStateFlow(activityFlow);
        // The starting key is epoch day 0 at coordinates 0,0, so a first call for exactly that
        // date and point launches nothing.
        this.selectedDate = LocalDate.ofEpochDay(0L);
        this.selectedLocation = new GeoPoint(0.0d, 0.0d);
    }

    public final void updateDate(LocalDate date, LocationInfo location) {
        // date and location must be non-null.
        GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
        // Nothing to reload for the same date and place
        if (date.equals(this.selectedDate) && point.equals(this.selectedLocation)) {
            return;
        }
        // The key is stored before the launch, so a repeat call for the same date and place during
        // a load returns early instead of restarting it.
        this.selectedDate = date;
        this.selectedLocation = point;
        // The load starts from midnight of the date in the location's own zone, not in the
        // device's zone.
        ZonedDateTime startOfDay = date.atStartOfDay(ZoneIdHolder.zoneOf(location.getTimezone()));
        // Cancel a forecast load still running for the previous selection
        Job job = this.job;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // The new job replaces the old reference, so the next call can cancel it.
        this.job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForecastCoroutine(this, startOfDay, location, null, 4));
    }
}
