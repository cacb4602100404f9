/*
 * Schedules the notification worker through WorkManager. The work is unique under one name with
 * policy UPDATE, so calling schedule again updates the existing schedule's input instead of adding
 * a second one. The worker runs about once a day.
 */
package com.bumptech.glide

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.ui3.MonthlyNotificationWorker
import java.util.concurrent.TimeUnit

/** The app's notification scheduling (a static that the shrinker placed in this package). */
object MonthlyNotifications {
  /**
   * Schedules the monthly notification: a daily check that notifies [notifyBefore] (a
   * model.NotifyBefore value, days) before each full moon.
   */
  @JvmStatic
  fun schedule(context: Context, notifyBefore: Int) {
    // A period of one day is well above WorkManager's 15-minute minimum.
    val request = PeriodicWorkRequestBuilder<MonthlyNotificationWorker>(1, TimeUnit.DAYS)
      .setInputData(workDataOf(MonthlyNotificationWorker.NOTIFY_BEFORE to notifyBefore))
      .build()
    WorkManager.getInstance(context)
      .enqueueUniquePeriodicWork("monthly_notification", ExistingPeriodicWorkPolicy.UPDATE, request)
  }
}
