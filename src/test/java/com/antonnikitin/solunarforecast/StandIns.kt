/*
 * The activity tests call both functions in their outer rule, before MainActivity launches. The
 * started flag is a plain JVM-wide field, so the servers stay up across all test classes of one
 * run.
 */
package com.antonnikitin.solunarforecast

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.repository.PlaceRepository
import app.review.reviewDataStore
import app.ui3.AppSettingsCompanion
import app.ui3.AppSettingsRepository
import forecastserver.ForecastServer
import kotlinx.coroutines.runBlocking
import tideserver.TideServer

/** Starts the stand-in weather and tide servers of stubs/ once, on free ports, and points the app's settings at them. */
object StandIns {
  private var started = false

  fun start() {
    if (started) return
    started = true
    // Binding to port 0 lets the system choose a port, and the real one is then read back from
    // address.
    val weather = ForecastServer.start(0)
    System.setProperty("weather.url", "http://127.0.0.1:${weather.address.port}/")
    val tides = TideServer.start(0)
    System.setProperty("tides.api.url", "http://127.0.0.1:${tides.address.port}/")
  }

  /** A first start: no saved place and no setting (the stores outlive one test in this JVM). */
  fun emptyStores(context: Context) = runBlocking {
    val places = PlaceRepository(context)
    for (place in places.getAll()) places.remove(place.id)
    AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, context).edit { it.clear() }
    context.reviewDataStore.edit { it.clear() }
  }
}
