/*
 * Sealed set of requests the places screens send. Each data class carries the Place it acts on,
 * and SelectPlaceAction carries an index as well.
 */
package app.place

import com.antonnikitin.solunarforecast.Place

/** What the places screens ask of [PlacesViewModel.onEvent]. */
sealed class PlacesAction {
  object RefreshLocations : PlacesAction()
}

object UseCurrentLocationAction : PlacesAction()

data class SetCurrentPlaceAction(val place: Place) : PlacesAction()

/** Shows the place on the map. */
data class ShowOnMapAction(val place: Place) : PlacesAction()

data class SelectPlaceAction(val index: Int, val place: Place) : PlacesAction()

data class DeletePlaceAction(val place: Place) : PlacesAction()
