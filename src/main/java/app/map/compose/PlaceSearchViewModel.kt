/*
 * Holds the places screen's state as flows and drives it from Places API calls. search() sends the
 * current query for autocomplete, onPredictions turns the response into SearchResult items and a
 * status, and fetchPlace asks for a chosen result's location, which onPlaceFetched writes into
 * selectedLocation. selectPlace and resolveAddress also write selectedLocation, the first from a
 * saved Place, the second by looking up an address for a map point on the IO dispatcher.
 * placesClient must be assigned before search or fetchPlace runs, and reset returns the query,
 * predictions and both statuses to their starting values.
 */
package app.map.compose

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AddressResolver
import app.geo.GeoPoint
import app.ui3.AppSettingsCompanion
import app.ui3.AppSettingsRepository
import com.antonnikitin.solunarforecast.Place
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place as FoundPlace
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.compose.MapType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** A point of the map with its name; [resolving] is true while the name is being looked up. */
data class LocationDetails(val address: String, val latLng: LatLng, val description: String?, val resolving: Boolean)

/**
 * Place search (autocomplete, then the chosen place's location), the map point being looked at and
 * the free-tier check of the places screen.
 */
class PlaceSearchViewModel(
    dataStore: Flow<Boolean>,
    repository: Flow<Int>
) : ViewModel() {

    /**
     * Must be set before search() or fetchPlace(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placesClient: PlacesClient
    /**
     * Holds the coroutine started by the last search() so the next search() or reset() can cancel
     * it.
     */
    private var searchJob: Job? = null

    /** Another place may be added with Pro, or while fewer than three are saved. */
    @Suppress("UNCHECKED_CAST")
    val canAddPlace: StateFlow<Boolean> =
        combine(dataStore, repository, CountCheckLambda(3, null) as suspend (Boolean, Int) -> Boolean)
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Mirrors dataStore starting from false, and stops collecting it five seconds after the last
     * subscriber leaves.
     */
    val loading = dataStore.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000),
        false
    )

    /**
     * Starts at 0,0 with an empty address and resolving true, the same value resolveAddress sets
     * while a lookup is pending.
     */
    val selectedLocation = MutableStateFlow(LocationDetails("", LatLng(0.0, 0.0), null, true))

    /**
     * search() reads this value inside its coroutine, so the text sent is whatever the query holds
     * when that coroutine runs.
     */
    val query = MutableStateFlow("")

    /**
     * The writable flows are public fields beside read-only views; searchStatus and fetchStatus
     * emit the same values.
     */
    @JvmField val searchStatusState = MutableStateFlow(AutocompleteStatus.NO_ACTION)
    val searchStatus: StateFlow<AutocompleteStatus> = searchStatusState.asStateFlow()

    @JvmField val fetchStatusState = MutableStateFlow(PlaceFetchStatus.NO_ACTION)
    val fetchStatus: StateFlow<PlaceFetchStatus> = fetchStatusState.asStateFlow()

    /**
     * Replaced as a whole by search(), onPredictions and reset(); results is its read-only view.
     */
    val predictions = MutableStateFlow<List<SearchResult>>(ArrayList())
    val results: StateFlow<List<SearchResult>> = predictions.asStateFlow()

    /**
     * Cancels the previous search and sets SEARCHING before launching, so the status changes even
     * before the coroutine runs.
     */
    fun search() {
        searchJob?.cancel()
        val places = ArrayList<SearchResult>()
        searchStatusState.value = AutocompleteStatus.SEARCHING
        searchJob = viewModelScope.launch {
            // places is still empty here, so old predictions disappear; onPredictions later fills
            // this same list and publishes a copy of it.
            predictions.value = places
            placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.newInstance(query.value))
                .addOnSuccessListener { response -> onPredictions(places, response) }
                .addOnFailureListener(FailureCallback(this@PlaceSearchViewModel, 1))
        }
    }

    /**
     * Builds one SearchResult per prediction, in response order, from its full, primary and
     * secondary text with no style applied, plus its placeId.
     */
    private fun onPredictions(list: ArrayList<SearchResult>, response: FindAutocompletePredictionsResponse) {
        val predictions = response.autocompletePredictions
        val results = ArrayList<SearchResult>(predictions.size)

        for (prediction in predictions) {
            val fullText = prediction.getFullText(null).toString()
            val primaryText = prediction.getPrimaryText(null).toString()
            val secondaryText = prediction.getSecondaryText(null).toString()
            val placeId = prediction.placeId
            val result = SearchResult(fullText, primaryText, secondaryText, placeId)
            results.add(result)
        }
        list.addAll(results)

        // Publishing a copy keeps any later change to list out of the value already emitted.
        this.predictions.value = ArrayList(list)
        // Example: zero predictions give NOTHING_FOUND, one or more give FIND.
        searchStatusState.value = if (!list.isEmpty()) AutocompleteStatus.FIND else AutocompleteStatus.NOTHING_FOUND
    }

    /** Asks for the location of a search result; [onPlaceFetched] makes it the selected point. */
    fun fetchPlace(place: SearchResult) {
        // Requests only the LOCATION field; a failure goes to FailureCallback with 0, while search
        // failures pass 1.
        fetchStatusState.value = PlaceFetchStatus.SEARCHING
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(place.placeId, listOf(FoundPlace.Field.LOCATION)))
            .addOnSuccessListener { response -> onPlaceFetched(place, response) }
            .addOnFailureListener(FailureCallback(this, 0))
    }

    /**
     * A place with no location leaves selectedLocation unchanged and only sets NOTHING_FOUND.
     */
    private fun onPlaceFetched(place: SearchResult, response: FetchPlaceResponse) {
        val fetched = response.place
        val location = fetched.location

        if (location != null) {
            fetchStatusState.value = PlaceFetchStatus.SUCCESS
            val latLng = LatLng(location.latitude, location.longitude)
            // The result's name becomes the address and the description an empty string; resolving
            // is cleared because no lookup is pending.
            selectedLocation.value = selectedLocation.value.copy(place.name, latLng, "", false)
        } else {
            fetchStatusState.value = PlaceFetchStatus.NOTHING_FOUND
        }
    }

    /** Clears the query, its predictions and both statuses. */
    fun reset() {
        // Cancelling first stops a pending search coroutine before its results can land after the
        // clear.
        searchJob?.cancel()
        query.value = ""
        predictions.value = ArrayList()
        searchStatusState.value = AutocompleteStatus.NO_ACTION
        fetchStatusState.value = PlaceFetchStatus.NO_ACTION
    }

    /**
     * Sets all four fields at once from a saved Place, including its desc, so no address lookup is
     * needed.
     */
    fun selectPlace(place: Place) {

        val loc= LatLng(place.latitude, place.longitude)
        selectedLocation.value = selectedLocation.value.copy(address = place.name, latLng = loc, description = place.desc, resolving = false)

    }

    /**
     * Two writes bracket the lookup: the first moves the point and sets resolving, the second
     * fills the address; only getAddress runs on Dispatchers.IO. Between them the address still
     * holds the previous point's text.
     */
    suspend fun resolveAddress(location: LatLng,context: Context) {
        // Mark that address is being resolved
        selectedLocation.value = selectedLocation.value.copy(latLng = location,resolving = true)

        val resolver = AddressResolver(context)
        val point = GeoPoint(location.latitude, location.longitude)
        val address = withContext(Dispatchers.IO) { resolver.getAddress(point) }

        // Address resolved
        selectedLocation.value = selectedLocation.value.copy(address = address,resolving = false)

    }

    /** Keeps the chosen map type; stored by its ordinal, read back into DisplaySettings.mapType. */
    suspend fun saveMapType(mapType: MapType, context: Context) {
        // Writes the ordinal under mapTypeKey in the settings DataStore; edit applies the change
        // as one transaction.
        AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, context).edit { prefs ->
            prefs[AppSettingsRepository.mapTypeKey] = mapType.ordinal
        }
    }

}
