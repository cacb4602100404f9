/*
 * Collects the app-settings persistence in one place. Every function here reaches the store
 * through AppSettingsCompanion.getDataStore with the repository's context and reads or writes keys
 * defined on AppSettingsRepository. Writes go through DataStore's edit, which applies each change
 * as one read-modify-write. loadSettings copies the current stored values into the settings view
 * model's state holders.
 */
package app.ui3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.location.LocationMode
import app.ui3.DataStoreHolder.dataStore
import kotlinx.coroutines.flow.first
import model.AltitudeReference
import model.DistanceUnit
import model.NotifyBefore
import model.PressureUnit
import model.TimeFormat
import model.SpeedUnit
import model.TemperatureUnit

/** Hands out the one "AppSettingsData" store. */
class AppSettingsCompanion {
  companion object {
    /**
     * Returns the store from the Context.dataStore extension imported from DataStoreHolder, so
     * every caller in this file edits the same store.
     */
    @JvmStatic
    fun getDataStore(companion: AppSettingsCompanion, context: Context): DataStore<Preferences> = context.dataStore
  }
}

/** The edit behind AppSettingsRepository.setLocationMode. */
suspend fun saveLocationMode(repository: AppSettingsRepository, locationMode: LocationMode) {
  // Stores the enum's ordinal, so the saved number depends on the declaration order of
  // LocationMode's entries.
  AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, repository.context).edit { prefs ->
    prefs[AppSettingsRepository.appLocationModeKey] = locationMode.ordinal
  }
}

/** Forgets the default place when it is the one given. */
suspend fun AppSettingsRepository.clearDefaultLocation(id: String) {
  // The comparison and the removal run inside one edit transaction; when no id is stored, or a
  // different one is, the preferences are left as they were.
  AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, context).edit { prefs ->
    if (prefs[AppSettingsRepository.defaultLocationIdKey] == id) prefs.remove(AppSettingsRepository.defaultLocationIdKey)
  }
}

/** Marks the places of the old selmebex.db as imported. */
suspend fun AppSettingsRepository.setLegacyMigrated() {
  // Only ever writes true here; nothing in this file clears the flag.
  AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, context).edit { prefs ->
    prefs[AppSettingsRepository.legacyDbMigratedKey] = true
  }
}

/** Copies the stored settings into the settings pages' view model. */
suspend fun AppSettingsRepository.loadSettings(viewModel: SettingsViewModel) {
  // Each first() suspends until that flow's first value and the reads run one after another, not
  // as a single snapshot; a value of another type fails its cast.
  viewModel.locationState.value = LocationMode.fromValue(locationModeFlow.first() as Int)
  viewModel.timeFormatState.value = TimeFormat.fromValue(timeUnitFlow.first() as Int)
  viewModel.startWeekMondayState.value = startWeekMondayFlow.first() as Boolean
  viewModel.notificationsEnabledState.value = notificationsFlow.first() as Boolean
  viewModel.speedUnitState.value = SpeedUnit.fromValue(speedUnitFlow.first() as Int)
  viewModel.temperatureUnitState.value = TemperatureUnit.fromValue(temperatureUnitFlow.first() as Int)
  viewModel.pressureUnitState.value = PressureUnit.fromValue(pressureUnitFlow.first() as Int)
  viewModel.distanceUnitState.value = DistanceUnit.fromValue(distanceUnitFlow.first() as Int)
  viewModel.altitudeRefState.value = AltitudeReference.fromValue(datumFlow.first() as Int)
  viewModel.notifyBeforeState.value = NotifyBefore.fromValue(notifyBeforeFlow.first() as Int)
}
