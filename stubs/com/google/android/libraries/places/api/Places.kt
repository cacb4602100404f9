// Stand-in for the Places SDK (its server can't be had here): createClient gives a client that
// searches the place list of stubs/com/google/android/libraries/places/places.csv (id, name,
// country, latitude, longitude). Autocomplete matches every word of the query against the start of
// a word of "name country", places whose name starts with the query first, at most five.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.text.Normalizer

object Places {
  /**
   * Needs no Places.initialize and ignores the context, unlike the Places SDK, whose createClient
   * throws when Places was not initialized.
   */
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun createClient(context: Context): PlacesClient = PlaceListClient
}

private class ListedPlace(val id: String, val name: String, val country: String, val latitude: Double, val longitude: Double) {
  val words: List<String> = fold("$name $country").split(' ').filter { it.isNotEmpty() }
}

private fun fold(text: String): String =
  Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase().replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()

private object PlaceListClient : PlacesClient {
  private val places: List<ListedPlace> by lazy {
    val stream = checkNotNull(javaClass.getResourceAsStream("/com/google/android/libraries/places/places.csv"))
    stream.bufferedReader().useLines { lines ->
      lines.filter { !it.startsWith("#") }.drop(1).map { line ->
        val f = line.split(',')
        ListedPlace(f[0], f[1], f[2], f[3].toDouble(), f[4].toDouble())
      }.toList()
    }
  }

  override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
    val query = fold(request.query)
    val terms = query.split(' ').filter { it.isNotEmpty() }
    val found =
      if (terms.isEmpty()) emptyList()
      else places.filter { place -> terms.all { term -> place.words.any { it.startsWith(term) } } }
        .sortedWith(compareBy({ !fold(it.name).startsWith(query) }, { it.name }))
        .take(5)
    return Tasks.forResult(FindAutocompletePredictionsResponse(found.map { AutocompletePrediction(it.id, it.name, it.country) }))
  }

  override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
    val place = places.firstOrNull { it.id == request.placeId }
      ?: return Tasks.forException(IllegalArgumentException("No place with id ${request.placeId}"))
    return Tasks.forResult(FetchPlaceResponse(Place(place.id, place.name, "${place.name}, ${place.country}", LatLng(place.latitude, place.longitude))))
  }
}
