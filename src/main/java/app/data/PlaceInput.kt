package app.data

import com.google.android.gms.maps.model.LatLng

/** What createPlace needs to make a new place. */
data class PlaceInput(val latLng: LatLng, val name: String, val address: String)
