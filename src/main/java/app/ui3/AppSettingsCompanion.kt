package app.ui3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.location.LocationMode
import app.ui3.DataStoreHolder.dataStore

/** Hands out the one "AppSettingsData" store. */
class AppSettingsCompanion {
  companion object {
    @JvmStatic
    fun getDataStore(companion: AppSettingsCompanion, context: Context): DataStore<Preferences> = context.dataStore
  }
}

/** The edit behind AppSettingsRepository.setLocationMode. */
suspend fun saveLocationMode(repository: AppSettingsRepository, locationMode: LocationMode) {
  AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, repository.context).edit { prefs ->
    prefs[AppSettingsRepository.appLocationModeKey] = locationMode.ordinal
  }
}

/** Forgets the default place when it is the one given. */
suspend fun AppSettingsRepository.clearDefaultLocation(id: String) {
  AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, context).edit { prefs ->
    if (prefs[AppSettingsRepository.defaultLocationIdKey] == id) prefs.remove(AppSettingsRepository.defaultLocationIdKey)
  }
}

/** Marks the places of the old selmebex.db as imported. */
suspend fun AppSettingsRepository.setLegacyMigrated() {
  AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, context).edit { prefs ->
    prefs[AppSettingsRepository.legacyDbMigratedKey] = true
  }
}
