package app.ui3

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

object DataStoreHolder {
    /**
     * The delegate gives one shared DataStore per process for the file "AppSettingsData", the
     * store that AppSettingsRepository reads.
     */
    val Context.dataStore: DataStore<Preferences> by AppSettingsRepository.settingsDataStore
}
