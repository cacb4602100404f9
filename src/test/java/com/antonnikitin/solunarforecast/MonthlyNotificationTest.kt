/*
 * Runs MonthlyNotificationWorker directly through TestListenableWorkerBuilder with a chosen
 * NOTIFY_BEFORE value and counts the notifications that Robolectric's NotificationManager shadow
 * then holds. The test finds the days to the next full moon with suncalc in the system zone. It
 * then expects one day too many to give no notice and the exact count to give one.
 */
package com.antonnikitin.solunarforecast

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.ui3.MonthlyNotificationWorker
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.shredzone.commons.suncalc.MoonPhase

@RunWith(AndroidJUnit4::class)
class MonthlyNotificationTest {
  private val context: Context = ApplicationProvider.getApplicationContext()

  private fun run(notifyBefore: Int): Int = runBlocking {
    shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val worker = TestListenableWorkerBuilder<MonthlyNotificationWorker>(context)
      .setInputData(workDataOf(MonthlyNotificationWorker.NOTIFY_BEFORE to notifyBefore))
      .build()
    assertEquals(ListenableWorker.Result.success(), worker.doWork())
    // allNotifications keeps every notice posted during this test, so a total of 1 after the
    // second run also proves the first run posted none.
    shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size
  }

  /** The notice comes only on the day that lies the set number of days before the full moon. */
  @Test
  fun notifiesTheSetNumberOfDaysBeforeTheFullMoon() {
    val today = LocalDate.now()
    val fullMoon = MoonPhase.compute().on(today).timezone(ZoneId.systemDefault())
      .phase(MoonPhase.Phase.FULL_MOON).execute().time.toLocalDate()
    // If the next full moon is 3 days away, days is 3: NOTIFY_BEFORE 4 must post nothing and
    // NOTIFY_BEFORE 3 must post one.
    val days = ChronoUnit.DAYS.between(today, fullMoon).toInt()
    assertEquals(0, run(days + 1))
    assertEquals(1, run(days))
  }
}
