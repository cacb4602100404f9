/*
 * Writes a value under each of AppSettingsRepository's keys straight into the settings DataStore,
 * then reads the first value of each repository flow. The flows are listed in the same order as
 * the keys, so each position in the compared list pairs one key with one flow.
 */
package com.antonnikitin.solunarforecast

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui3.AppSettingsCompanion
import app.ui3.AppSettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsStoreTest {
  private val context: Context = ApplicationProvider.getApplicationContext()

  /** Each of the thirteen flows reads its own key, with its own type. */
  @Test
  fun eachSettingFlowReadsItsOwnKey() = runBlocking {
    val repository = AppSettingsRepository(context)
    // The store comes from AppSettingsCompanion.getDataStore with the repository's companion,
    // which is the store the flows below are expected to read.
    AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, context).edit {
      it[AppSettingsRepository.appLocationModeKey] = 2
      it[AppSettingsRepository.defaultLocationIdKey] = "place-7"
      it[AppSettingsRepository.mapTypeKey] = 3
      it[AppSettingsRepository.settingsTimeKey] = 1
      it[AppSettingsRepository.settingsSpeedKey] = 0
      it[AppSettingsRepository.settingsTempKey] = 0
      it[AppSettingsRepository.settingsPressureKey] = 1
      it[AppSettingsRepository.settingsDistanceKey] = 0
      it[AppSettingsRepository.startWeekMondayKey] = true
      it[AppSettingsRepository.datumKey] = 0
      it[AppSettingsRepository.legacyDbMigratedKey] = true
      it[AppSettingsRepository.notificationsKey] = true
      it[AppSettingsRepository.notifyBeforeKey] = 2
    }
    // edit is a suspending call, so it has finished before first() takes each flow's current
    // value.
    val read = with(repository) {
      listOf(
        locationModeFlow, defaultLocationIdFlow, mapTypeFlow, timeUnitFlow, speedUnitFlow, temperatureUnitFlow,
        pressureUnitFlow, distanceUnitFlow, startWeekMondayFlow, datumFlow, legacyMigratedFlow, notificationsFlow,
        notifyBeforeFlow,
      ).map { it.first() }
    }
    // listOf<Any> lets Int, String and Boolean values sit in one list, and equality compares them
    // position by position.
    assertEquals(listOf<Any>(2, "place-7", 3, 1, 0, 0, 1, 0, true, 0, true, true, 2), read)
  }
}
