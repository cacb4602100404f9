/*
 * Runs as a WorkManager coroutine job that checks whether the next full moon is exactly the
 * configured number of days away. When it is, and the app may post notifications, it creates the
 * channel and posts a notification naming the full-moon date. The job reports success either way.
 */
package app.ui3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.antonnikitin.solunarforecast.R
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import org.shredzone.commons.suncalc.MoonPhase

/** The "monthly_notification" job: on the day set in the settings, tells of the coming full moon. */
class MonthlyNotificationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
  override suspend fun doWork(): Result {
    // Falls back to 1 day when the work request carries no "notify_before" value.
    val notifyBefore = inputData.getInt(NOTIFY_BEFORE, 1)
    val today = LocalDate.now()
    // The full moon is computed from today in the device's time zone and cut to a calendar date,
    // so the time of day is dropped.
    val fullMoon = MoonPhase.compute().on(today).timezone(ZoneId.systemDefault())
      .phase(MoonPhase.Phase.FULL_MOON).execute().time.toLocalDate()
    // Only an exact match posts: today the 10th, full moon the 12th and notifyBefore 2 give 2 ==
    // 2; a gap of 1 or 3 posts nothing.
    if (ChronoUnit.DAYS.between(today, fullMoon) == notifyBefore.toLong()) notify(fullMoon)
    // Success is returned even when nothing was posted, so WorkManager does not retry the check.
    return Result.success()
  }

  private fun notify(fullMoon: LocalDate) {
    val context = applicationContext
    // Without the POST_NOTIFICATIONS grant the method returns silently and nothing is shown.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
    val manager = NotificationManagerCompat.from(context)
    // Runs on every post; creating a channel that already exists with the same id does not add a
    // second one.
    manager.createNotificationChannel(
      NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
        .setName(context.getString(R.string.notifications)).build()
    )
    val date = fullMoon.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    val notification = NotificationCompat.Builder(context, CHANNEL)
      .setSmallIcon(R.drawable.icon_sun)
      .setContentTitle(context.getString(R.string.full_moon_coming, date))
      .setContentText(context.getString(R.string.full_moon_coming_text))
      .setAutoCancel(true)
      .build()
    // A fixed id of 1 means each new full-moon notice replaces the previous one rather than
    // stacking.
    manager.notify(1, notification)
  }

  companion object {
    const val NOTIFY_BEFORE = "notify_before"
    private const val CHANNEL = "monthly_notification"
  }
}
