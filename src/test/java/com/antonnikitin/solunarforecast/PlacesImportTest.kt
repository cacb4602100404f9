/*
 * Tests the import of the old SQLite places file and the demo place by building PlacesViewModel
 * directly on a PlaceRepository, with no activity. start() pumps the Robolectric main looper until
 * the view model reports ready, and the test then reads the places back from the repository.
 */
package com.antonnikitin.solunarforecast

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.place.PlacesViewModel
import app.repository.PlaceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class PlacesImportTest {
  private val context: Context = ApplicationProvider.getApplicationContext()
  private val repository = PlaceRepository(context)

  @Before
  fun emptyStores() {
    StandIns.emptyStores(context)
  }

  /**
   * Polls for up to 30 seconds, idling the main looper each round so that work posted to it can
   * run. The view model is returned even if ready never turns true, which leaves the failure to
   * the asserts.
   */
  private fun start(): PlacesViewModel {
    val viewModel = PlacesViewModel(context, repository)
    val end = System.currentTimeMillis() + 30_000
    while (!viewModel.ready.value && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper()
      Thread.sleep(20)
    }
    return viewModel
  }

  /** The places of the old database come over once, with a decimal comma read and bad rows left out. */
  @Test
  fun legacyPlacesAreImportedOnce() {
    val file = context.getDatabasePath("selmebex.db").apply { parentFile?.mkdirs() }
    SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
      db.execSQL("CREATE TABLE locations (_id INTEGER PRIMARY KEY, name TEXT, \"desc\" TEXT, lat TEXT, lon TEXT)")
      db.execSQL("INSERT INTO locations VALUES (1, 'Lake', 'pike', '48,8566', '2.3522')")
      // Row 2's latitude of 95 lies outside the ±90 range, and row 3's latitude is not a number,
      // so only Lake must come through.
      db.execSQL("INSERT INTO locations VALUES (2, 'Nowhere', '', '95', '10')")
      db.execSQL("INSERT INTO locations VALUES (3, 'Bay', '', 'x', '10')")
    }
    start()
    // Starting twice checks that the import runs once: a second import would show up as a second
    // Lake.
    start()
    val places = runBlocking { repository.getAll() }
    assertEquals(listOf("Lake"), places.map { it.name })
    assertEquals("pike", places[0].desc)
    assertEquals(48.8566, places[0].latitude, 1e-9)
    assertEquals("Europe/Paris", places[0].timezone)
  }

  /** With no place at all, the demo place is made and shown. */
  @Test
  fun emptyStoreGetsTheDemoPlace() {
    val viewModel = start()
    val places = runBlocking { repository.getAll() }
    assertEquals(listOf("Port Canaveral (Demo location)"), places.map { it.name })
    assertEquals("America/New_York", places[0].timezone)
    assertEquals(places[0].id, viewModel.currentLocation.value.locationOrNull()?.placeId)
  }
}
