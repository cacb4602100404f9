// Stand-in for the fused location provider of Google Play services (no device here): it answers the
// location set in the system property "device.location" ("latitude,longitude"), or none when it is
// unset, and, as the device does, refuses an app that holds no location permission.
package com.google.android.gms.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
  @JvmStatic
  fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient(context)
}

object Priority {
  const val PRIORITY_HIGH_ACCURACY = 100
}

class FusedLocationProviderClient internal constructor(private val context: Context) {
  val lastLocation: Task<Location?>
    get() = answer()

  /**
   * Priority and cancellationToken are ignored and the answer equals lastLocation, unlike Play
   * services, which requests a fresh fix.
   */
  fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location?> = answer()

  private fun answer(): Task<Location?> {
    val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
      .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    if (!granted) return Tasks.forException(SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"))
    val point = System.getProperty("device.location")?.split(",") ?: return Tasks.forResult(null)
    return Tasks.forResult(Location("fused").apply {
      latitude = point[0].trim().toDouble()
      longitude = point[1].trim().toDouble()
    })
  }
}
