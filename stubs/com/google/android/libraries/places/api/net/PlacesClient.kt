// Stand-in for the Places SDK's client API (its server can't be had here): the members the app
// calls. The client of Places.createClient answers from a place list shipped in stubs/.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

interface PlacesClient {
  fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

  fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}

/**
 * This request holds only the query. The Places SDK request can also carry a location bias,
 * country filters and a session token.
 */
class FindAutocompletePredictionsRequest private constructor(val query: String) {
  companion object {
    @JvmStatic fun newInstance(query: String) = FindAutocompletePredictionsRequest(query)
  }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
  companion object {
    @JvmStatic fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
  }
}

class FetchPlaceResponse(val place: Place)
