/*
 * Saves the point shown on the card in the view model's scope, so the work stops if the view model
 * is cleared; the tapped point and card change only after the save succeeds.
 */
package app.dispatch

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.data.PlaceInput
import app.map.compose.LocationDetails
import app.map.compose.PlaceInfoState
import app.map.compose.ScreenState
import app.place.PlacesViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

/**
 * Kind 19, the save button of the point card: the point becomes a saved place, the list is read
 * again, and the card shows it as a saved place.
 */
class SavePointAction(
  private val viewModel: PlacesViewModel,
  private val tappedState: MutableState<LatLng?>,
  private val infoState: MutableState<ScreenState?>,
  @Suppress("unused") private val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(item: Any?) {
    // item must be a LocationDetails; anything else throws ClassCastException.
    val details = item as LocationDetails
    viewModel.viewModelScope.launch {
      // The point's address becomes the place name and its description, or an empty string, the
      // stored address; the callback given to createPlace is empty.
      val result = createPlace(PlaceInput(details.latLng, details.address, details.description ?: ""), viewModel.repository) {}
      // On failure nothing changes, so the card keeps showing the unsaved point.
      if (result.isSuccess) {
        viewModel.reloadPlaces()
        tappedState.value = null
        infoState.value = PlaceInfoState(false)
      }
    }
  }
}
