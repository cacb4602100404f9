/*
 * Seeds an SQLite file in the old locations layout before MainActivity starts, then drives the
 * Compose UI. Without Pro, Lake can be picked but Bay raises the premium dialog. Setting
 * permissionState on the activity's PlacesViewModel to a ProProduct opens Bay and its zone line.
 * The Places tab then switches back to Lake.
 */
package com.antonnikitin.solunarforecast

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.place.PlacesViewModel
import billing.ProProduct
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith

/** A user of the old app starts this one: the old places come over and are picked from the sheet and the Places tab. */
@RunWith(AndroidJUnit4::class)
class PlacesFlowTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val compose = createAndroidComposeRule<MainActivity>()

  /**
   * The outer rule runs before the compose rule launches the activity. The servers are up, the
   * stores are empty and the old database file exists, so the first launch finds it.
   */
  @get:Rule
  val rules: TestRule = RuleChain.outerRule { base, _ ->
    StandIns.start()
    StandIns.emptyStores(app)
    val file = app.getDatabasePath("selmebex.db").apply { parentFile?.mkdirs() }
    SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
      db.execSQL("CREATE TABLE locations (_id INTEGER PRIMARY KEY, name TEXT, \"desc\" TEXT, lat TEXT, lon TEXT)")
      // Lake's latitude uses a decimal comma. It must still be read, since the Places tab later
      // finds Lake in Europe/Helsinki.
      db.execSQL("INSERT INTO locations VALUES (1, 'Lake', 'pike', '61,5', '23.75')")
      db.execSQL("INSERT INTO locations VALUES (2, 'Bay', '', '28.41', '-80.61')")
    }
    base
  }.around(compose)

  private fun waitFor(text: String) =
    compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

  @Test
  fun importedPlacesArePickedFromTheSheetBehindProAndFromThePlacesTab() {
    waitFor("Later")
    compose.onNodeWithText("Later").performClick()
    compose.onNodeWithText("Lake").performClick()
    // The note carries a no-break space after the colon, so the text matched here must contain it
    // exactly.
    waitFor("Note:\u00a0pike")
    compose.onNodeWithText("Bay").performClick()
    waitFor("Premium feature")
    compose.onNodeWithText("CANCEL").performClick()

    ViewModelProvider(compose.activity)[PlacesViewModel::class.java].permissionState.value = ProProduct("fh.selmebex.pro")
    compose.onNodeWithText("Lake").performClick()
    compose.onNodeWithText("Bay").performClick()
    // Waiting until no Lake node remains shows that the sheet closed with Bay chosen, so the zone
    // line that follows is Bay's.
    compose.waitUntil(10_000) { compose.onAllNodesWithText("Lake").fetchSemanticsNodes().isEmpty() }
    compose.onNodeWithText("All times are shown in America/New_York").assertExists()

    compose.onNodeWithText("Places").performClick()
    compose.onNodeWithText("Lake").performClick()
    waitFor("All times are shown in Europe/Helsinki")
  }
}
