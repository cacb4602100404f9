/*
 * Fetches one device position through the fused location provider as a suspend call. It tries the
 * cached last location first and asks for a fresh high-accuracy fix only when none is cached. Play
 * Services tasks are awaited as coroutines, and every outcome is returned as LocationSuccess or
 * LocationFailure rather than thrown.
 */
package app.location

import android.content.Context
import app.geo.GeoPoint
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.tasks.await

/** The device location, through the fused location provider. */
class LocationRepository(context: Context) {
    /**
     * Created once per repository from the given context and reused by every fetch.
     */
    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * A null location from either step becomes a LocationFailure; only errors outside the two
     * inner tries reach the outer catch.
     */
    suspend fun fetchLocation(): LocationResult {
        return try {
            // the last known location is tried first; its failure only falls through
            val lastLocation = try {
                client.lastLocation.await()
            } catch (e: Exception) {
                null
            }
            if (lastLocation != null) {
                println("Last location: " + lastLocation.latitude + ", " + lastLocation.longitude)
                LocationSuccess(GeoPoint(lastLocation.latitude, lastLocation.longitude))
            } else {
                try {
                    // A null cancellation token is passed. await suspends the coroutine until the
                    // task completes and yields null when no fix was obtained.
                    val location = client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).await()
                    if (location != null) {
                        println("Current location: " + location.latitude + ", " + location.longitude)
                        LocationSuccess(GeoPoint(location.latitude, location.longitude))
                    } else {
                        LocationFailure("Не удалось получить местоположение. Убедитесь, что GPS включен.")
                    }
                } catch (e: Exception) {
                    // When the exception has no message, a fixed fallback text is appended in its
                    // place.
                    LocationFailure("Не удалось получить местоположение: " + (e.message ?: "Неизвестная ошибка"))
                }
            }
        } catch (e: Exception) {
            LocationFailure("Ошибка инициализации: " + (e.message ?: "Проверьте, установлены ли Google Play Services"))
        }
    }
}
