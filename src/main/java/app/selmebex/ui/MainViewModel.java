package app.selmebex.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r0_2;

import app.dispatch.ForecastCoroutine;
import app.geo.GeoPoint;
import app.geo.LocationSettings;
import app.place.Constants;

import com.antonnikitin.solunarforecast.R;

import i1.w2;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Objects;

import sg.l1_2;
import sg.r1_2;

import selmebex.MoonPhase;
import selmebex.SolarData;
import selmebex.ZoneIdHolder;

import vg.a1;
import vg.l0_2;

/**
 * Each l0_2 field wraps the a1 created just before it, so the pair always refers to the same
 * state.
 */
public final class MainViewModel extends ViewModel {

    public final a1 phaseIndexState;

    public final l0_2 phaseIndex;

    public final a1 offsetState;

    public final l0_2 offset;

    public final a1 solarEventsState;

    public final l0_2 solarEvents;

    public final a1 dayTimesState;

    public final l0_2 dayTimes;

    public final a1 loadingState;

    public final l0_2 loading;

    public final a1 lunarHoursState;

    public final l0_2 lunarHours;

    public LocalDate selectedDate;

    public GeoPoint selectedLocation;

    public r1_2 job;


    public MainViewModel() {
        a1 phaseIndexFlow = vg.m_2.b(0);
        this.phaseIndexState = phaseIndexFlow;
        this.phaseIndex = new l0_2(phaseIndexFlow);
        a1 offsetFlow = vg.m_2.b(tf.q_2.q);
        this.offsetState = offsetFlow;
        this.offset = new l0_2(offsetFlow);
        // Placeholder values use the current time at construction.
        a1 solarEventsFlow = vg.m_2.b(new SolarData(ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), 0, R.drawable.wi_moon_alt_waning_crescent_3, MoonPhase.NEW_MOON));
        this.solarEventsState = solarEventsFlow;
        this.solarEvents = new l0_2(solarEventsFlow);
        a1 dayTimesFlow = vg.m_2.b(new DayTimes(ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now(), ZonedDateTime.now()));
        this.dayTimesState = dayTimesFlow;
        this.dayTimes = new l0_2(dayTimesFlow);
        a1 loadingFlow = vg.m_2.b(Boolean.FALSE);
        this.loadingState = loadingFlow;
        this.loading = new l0_2(loadingFlow);
        // One value per half hour of the day
        ArrayList arrayList = new ArrayList(48);
        for (int i = 0; i < 48; i++) {
            // All 48 slots start at zero, so readers always get a full-length list.
            arrayList.add(Float.valueOf(0.0f));
        }
        a1 lunarHoursFlow = vg.m_2.b(arrayList);
        this.lunarHoursState = lunarHoursFlow;
        this.lunarHours = new l0_2(lunarHoursFlow);
        // Epoch day 0 at point (0, 0) marks "nothing loaded". The first updateDate therefore
        // loads, unless it asks for exactly that date and point.
        this.selectedDate = LocalDate.ofEpochDay(0L);
        this.selectedLocation = new GeoPoint(0.0d, 0.0d);
    }

    public final void updateDate(LocalDate date, LocationSettings location) {
        date.getClass();
        // location and its point must be non-null. date is checked by getClass above.
        GeoPoint other = location.point;
        // Nothing to reload for the same date and place
        if (date.equals(this.selectedDate) && other.equals(this.selectedLocation)) {
            w2 local = Constants.local;
            Objects.toString(this.selectedDate);
            date.toString();
            return;
        }
        date.toString();
        w2 local2 = Constants.local;
        // The selection is stored before the job starts. A repeated call for the same day and
        // place returns early even while the first load is still running.
        this.selectedDate = date;
        this.selectedLocation = other;
        // Start of day is taken in the location's zone, so one date gives different instants for
        // different zones.
        ZonedDateTime startOfDay = date.atStartOfDay(ZoneIdHolder.zoneOf(location.zoneId));
        startOfDay.getClass();
        // Cancel a forecast load still running for the previous selection
        l1_2 job = this.job;
        if (job != null) {
            job.f(null);
        }
        // Only the newest job is referenced, so it is the only one a later call can cancel.
        this.job = sg.b0_2.y(r0_2.h(this), null, null, new ForecastCoroutine(this, startOfDay, location, null, 4), 3);
    }
}
