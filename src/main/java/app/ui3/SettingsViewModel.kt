/*
 * Holds the settings screen's state in mutable flows and writes each change to the shared
 * preferences DataStore. The UI observes the read-only StateFlow views, flips switches through
 * setToggle, and saves picker choices through saveOption after setting editedSetting to the
 * setting being chosen. setToggle updates the matching flow first and then persists it; for
 * notifications it also schedules or cancels background work through MonthlyNotifications and
 * WorkManager. saveOption sets no flow itself: it writes to the store and then launches
 * AppSettingsRepository.loadSettings with this view model.
 */
package app.ui3

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import androidx.work.WorkManager
import app.location.LocationMode

import model.AltitudeReference
import model.DistanceUnit
import model.NotifyBefore
import model.PressureUnit
import model.TimeFormat
import model.SettingToggle
import model.SettingType
import model.SpeedUnit
import model.TemperatureUnit

import app.ui3.DataStoreHolder.dataStore
import com.bumptech.glide.MonthlyNotifications

class SettingsViewModel() : ViewModel() {
    /**
     * The mutable sources are internal, so other code in the module can assign them, while the UI
     * gets only the read-only views below; locationState stays null until a mode is assigned.
     */
    internal val locationState = MutableStateFlow<LocationMode?>(null)
    internal val timeFormatState = MutableStateFlow(TimeFormat.HOURS_12)

    internal val startWeekMondayState = MutableStateFlow(false)
    internal val notificationsEnabledState = MutableStateFlow(false)

    internal val speedUnitState = MutableStateFlow(SpeedUnit.MPH)
    internal val temperatureUnitState = MutableStateFlow(TemperatureUnit.F)
    internal val pressureUnitState = MutableStateFlow(PressureUnit.HPA)
    internal val distanceUnitState = MutableStateFlow(DistanceUnit.MILES)

    internal val altitudeRefState = MutableStateFlow(AltitudeReference.MSL)
    internal val notifyBeforeState = MutableStateFlow(NotifyBefore.ONE_DAY)

    // Setting being edited
    var editedSetting: SettingType = SettingType.NONE

    // Public immutable flows
    val location = locationState.asStateFlow()
    val timeFormat = timeFormatState.asStateFlow()

    val startWeekMonday = startWeekMondayState.asStateFlow()
    val notificationsEnabled = notificationsEnabledState.asStateFlow()

    val speedUnit = speedUnitState.asStateFlow()
    val temperatureUnit = temperatureUnitState.asStateFlow()
    val pressureUnit = pressureUnitState.asStateFlow()
    val distanceUnit = distanceUnitState.asStateFlow()

    val altitudeRef = altitudeRefState.asStateFlow()
    val notifyBefore = notifyBeforeState.asStateFlow()


    /**
     * Each branch sets the in-memory state before the suspending write, so observers see the
     * change even while the write is pending. LOCATION_TYPE and MONTHLY_SUMMARY (the week-start
     * switch) return early, so only NOTIFICATIONS reaches the calls below.
     */
    suspend fun setToggle(toggle: SettingToggle, enable: Boolean, context: Context) {
        // A new repository is built from the given context on every call; only the LOCATION_TYPE
        // branch uses it, and the other branches edit context.dataStore directly.
        val repository = AppSettingsRepository(context)
        when (toggle) {
            SettingToggle.LOCATION_TYPE -> {
                locationState.value =
                    if (enable) {
                        LocationMode.AUTO
                    } else {
                        LocationMode.MANUAL
                    }
                repository.setLocationMode(
                    if (enable) {
                        LocationMode.AUTO
                    } else {
                        LocationMode.MANUAL
                    }
                )
                return
            }

            SettingToggle.MONTHLY_SUMMARY -> {
                startWeekMondayState.value = enable
                context.dataStore.edit { preferences ->
                    preferences[AppSettingsRepository.startWeekMondayKey] = enable
                }
                return
            }

            SettingToggle.NOTIFICATIONS -> {
                // saveOption's FORECAST_RANGE branch reads this in-memory flag, not the stored
                // one, to decide whether to reschedule.
                notificationsEnabledState.value = enable
                context.dataStore.edit { preferences ->
                    preferences[AppSettingsRepository.notificationsKey] = enable
                }
            }
        }

        // Scheduling and WorkManager get the application context rather than the caller's context.
        val appContext = context.applicationContext
        if (enable) {
            // Enabling notifications passes the current notify-before value.
            MonthlyNotifications.schedule(appContext, notifyBeforeState.value.value)
            return
        }
        // Disabling first cancels the unique work named "monthly_notification" and prunes the
        // records of finished work.
        WorkManager.getInstance(appContext).cancelUniqueWork("monthly_notification")
        WorkManager.getInstance(appContext).pruneWork()
        // cancelAllWork then cancels every request the app has enqueued, not only the monthly one;
        // the listener runs once the cancellation's result completes.
        val workManager = WorkManager.getInstance(appContext)
        // pruneWork() runs once directly above and again from this listener on the main-thread
        // executor.
        workManager.cancelAllWork().result.addListener(
            { workManager.pruneWork() },
            appContext.mainExecutor
        )
    }

    // Saves the chosen option for the setting being edited
    suspend fun saveOption(context: Context, value: Int) {
        // editedSetting must be set before this call; with NONE nothing is written, but the reload
        // below still runs.
        when (editedSetting) {
            SettingType.NONE -> {}
            SettingType.REFRESH_INTERVAL -> {
                // Each branch turns the raw int into an enum with fromValue and stores that enum's
                // value, not the int itself, under the setting's key; the refresh-interval choice
                // is kept as a TimeFormat under settingsTimeKey.
                val format = TimeFormat.fromValue(value)
                context.dataStore.edit { it[AppSettingsRepository.settingsTimeKey] = format.value }
            }
            SettingType.SPEED_UNIT -> {
                val unit = SpeedUnit.fromValue(value)
                context.dataStore.edit { it[AppSettingsRepository.settingsSpeedKey] = unit.value }
            }
            SettingType.TEMPERATURE_UNIT -> {
                val unit = TemperatureUnit.fromValue(value)
                context.dataStore.edit { it[AppSettingsRepository.settingsTempKey] = unit.value }
            }
            SettingType.PRESSURE_UNIT -> {
                val unit = PressureUnit.fromValue(value)
                context.dataStore.edit { it[AppSettingsRepository.settingsPressureKey] = unit.value }
            }
            SettingType.DISTANCE_UNIT -> {
                val unit = DistanceUnit.fromValue(value)
                context.dataStore.edit { it[AppSettingsRepository.settingsDistanceKey] = unit.value }
            }
            SettingType.ALTITUDE_REFERENCE -> {
                val reference = AltitudeReference.fromValue(value)
                context.dataStore.edit { it[AppSettingsRepository.datumKey] = reference.value }
            }
            SettingType.FORECAST_RANGE -> {
                val days = NotifyBefore.fromValue(value)
                context.dataStore.edit { it[AppSettingsRepository.notifyBeforeKey] = days.value }
                // Changing the notify-before days reschedules the notification with the new value, as
                // enabling notifications does with the stored value; while they are off, nothing is
                // scheduled.
                if (notificationsEnabledState.value) MonthlyNotifications.schedule(context.applicationContext, value)
            }
        }

        val repository = AppSettingsRepository(context)
        // The reload starts only after the write above has finished, runs in viewModelScope so it
        // is cancelled if the view model is cleared, and saveOption returns without waiting for
        // it.
        viewModelScope.launch {
            repository.loadSettings(this@SettingsViewModel)
        }
    }
}
