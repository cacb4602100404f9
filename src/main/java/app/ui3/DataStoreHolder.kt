package app.ui3

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object DataStoreHolder {
    /**
     * The delegate gives one shared DataStore per process for the file "settings".
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
}
