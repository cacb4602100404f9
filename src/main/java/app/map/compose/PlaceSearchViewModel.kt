package app.map.compose

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AddressResolver
import app.geo.Coordinates
import com.antonnikitin.solunarforecast.Place
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient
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

/**
 * Combines two loading flags and exposes a lingering loading state plus place, query, search and
 * result state for the map search screen.
 */
class PlaceSearchViewModel(
    dataStore: DataSource,
    repository: Flow<Boolean>
) : ViewModel() {

    private lateinit var placesClient: PlacesClient
    private var searchJob: Job? = null

    init {
        // Collected eagerly for as long as the view model lives
        combine(dataStore.loading, repository) { first, second -> first && second }
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    }

    /**
     * A subscriber that returns within 5 seconds reuses the running collection instead of
     * restarting it; the value is false until the first emission.
     */
    val loading = dataStore.loading.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000),
        false
    )

    /**
     * Starts at 0,0 with an empty address and flag true, the same flag value resolveAddress sets
     * while a lookup is pending.
     */
    private val _selectedLocation = MutableStateFlow(LocationDetails("", LatLng(0.0, 0.0), null, true))
    val selectedLocation: StateFlow<LocationDetails> = _selectedLocation.asStateFlow()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _searchStatus = MutableStateFlow(SearchStatus2.NO_ACTION)
    val searchStatus: StateFlow<SearchStatus2> = _searchStatus.asStateFlow()

    private val _action = MutableStateFlow(SearchStatus.NO_ACTION)
    val action: StateFlow<SearchStatus> = _action.asStateFlow()

    private val _results = MutableStateFlow<MutableList<SearchResult>>(ArrayList())
    val results: StateFlow<MutableList<SearchResult>> = _results.asStateFlow()

    fun search() {
        // Cancelling first means at most one search job can write results, and a newer search
        // replaces an older one.
        searchJob?.cancel()
        val places = ArrayList<SearchResult>()
        _searchStatus.value = SearchStatus2.SEARCHING
        searchJob = viewModelScope.launch {
            _results.value = places
        }
    }

    fun selectPlace(place: Place) {

        val loc= LatLng(place.latitude, place.longitude)
        // A chosen place already carries its name and description, so no lookup is needed and the
        // pending flag is cleared.
        _selectedLocation.value = _selectedLocation.value.copy(address = place.name, latLng = loc, description = place.desc, flag = false)

    }

    suspend fun resolveAddress(location: LatLng,context: Context) {
        // Mark that address is being resolved
        _selectedLocation.value = _selectedLocation.value.copy(latLng = location,flag = true)

        val resolver = AddressResolver(context)
        val point = Coordinates(location.latitude, location.longitude)
        // The geocoding lookup runs on the IO dispatcher; the state update below runs back on the
        // caller's dispatcher.
        val address = withContext(Dispatchers.IO) { resolver.getAddress(point) }

        // Address resolved
        _selectedLocation.value = _selectedLocation.value.copy(address = address,flag = false)

    }

}
