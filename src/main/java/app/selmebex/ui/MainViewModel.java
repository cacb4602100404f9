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
import java.util.Objects;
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
import selmebex.SolarData;
import selmebex.ZoneIdHolder;

/**
 * Each StateFlow field is the read-only view of the MutableStateFlow created just before it, so
 * the pair always refers to the same state.
 */
public final class MainViewModel extends ViewModel {

    public final MutableStateFlow phaseIndexState;

    public final StateFlow phaseIndex;

    public final MutableStateFlow offsetState;

    public final StateFlow offset;

    public final MutableStateFlow solarEventsState;

    public final StateFlow solarEvents;

    public final MutableStateFlow dayTimesState;

    public final StateFlow dayTimes;

    public final MutableStateFlow loadingState;

    public final StateFlow loading;

    public final MutableStateFlow lunarHoursState;

    public final StateFlow lunarHours;

    public LocalDate selectedDate;

    public GeoPoint selectedLocation;

    public Job job;


    public MainViewModel() {
        MutableStateFlow phaseIndexFlow = StateFlowKt.MutableStateFlow(0);
        this.phaseIndexState = phaseIndexFlow;
        this.phaseIndex = FlowKt.asStateFlow(phaseIndexFlow);
        MutableStateFlow offsetFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.offsetState = offsetFlow;
        this.offset = FlowKt.asStateFlow(offsetFlow);
        // Placeholder values use the current time at construction.
        MutableStateFlow solarEventsFlow = StateFlowKt.MutableStateFlow(new SolarData(ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), 0, R.drawable.wi_moon_alt_waning_crescent_3, MoonPhase.NEW_MOON));
        this.solarEventsState = solarEventsFlow;
        this.solarEvents = FlowKt.asStateFlow(solarEventsFlow);
        MutableStateFlow dayTimesFlow = StateFlowKt.MutableStateFlow(new DayTimes(ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now()));
        this.dayTimesState = dayTimesFlow;
        this.dayTimes = FlowKt.asStateFlow(dayTimesFlow);
        // True once the day has been worked out (ForecastCoroutine); the cards shimmer until then.
        MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingState = loadingFlow;
        this.loading = FlowKt.asStateFlow(loadingFlow);
        // One value per half hour of the day
        ArrayList arrayList = new ArrayList(48);
        for (int i = 0; i < 48; i++) {
            // All 48 slots start at zero, so readers always get a full-length list.
            arrayList.add(Float.valueOf(0.0f));
        }
        MutableStateFlow lunarHoursFlow = StateFlowKt.MutableStateFlow(arrayList);
        this.lunarHoursState = lunarHoursFlow;
        this.lunarHours = FlowKt.asStateFlow(lunarHoursFlow);
        // Epoch day 0 at point (0, 0) marks "nothing loaded". The first updateDate therefore
        // loads, unless it asks for exactly that date and point.
        this.selectedDate = LocalDate.ofEpochDay(0L);
        this.selectedLocation = new GeoPoint(0.0d, 0.0d);
    }

    public final void updateDate(LocalDate date, LocationInfo location) {
        date.getClass();
        // location must be non-null. date is checked by getClass above.
        GeoPoint other = new GeoPoint(location.getLatitude(), location.getLongitude());
        // Nothing to reload for the same date and place
        if (date.equals(this.selectedDate) && other.equals(this.selectedLocation)) {
            Objects.toString(this.selectedDate);
            date.toString();
            return;
        }
        date.toString();
        // The selection is stored before the job starts. A repeated call for the same day and
        // place returns early even while the first load is still running.
        this.selectedDate = date;
        this.selectedLocation = other;
        // Start of day is taken in the location's zone, so one date gives different instants for
        // different zones.
        ZonedDateTime startOfDay = date.atStartOfDay(ZoneIdHolder.zoneOf(location.getTimezone()));
        startOfDay.getClass();
        // Cancel a forecast load still running for the previous selection
        Job job = this.job;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // Only the newest job is referenced, so it is the only one a later call can cancel.
        this.job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForecastCoroutine(this, startOfDay, location, null, 4));
    }
}
