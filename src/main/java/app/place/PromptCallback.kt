package app.place

import android.content.Context
import androidx.lifecycle.viewModelScope
import billing.ProProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The answers of the location prompt: 0 uses the device location (AUTO), 1 a chosen place
 * (MANUAL), 2 puts the question off. Every answer closes the prompt and applies the mode.
 */
class PromptCallback(
  private val viewModel: PlacesViewModel,
  private val context: Context,
  private val index: Int,
) : () -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    viewModel.viewModelScope.launch {
      when (index) {
        0 -> (RefreshCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)(this)
        1 -> (RefreshCoroutine(viewModel, null, 4) as suspend CoroutineScope.() -> Unit)(this)
      }
      (RefreshCoroutine(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)(this)
      viewModel.refreshLocation(context, viewModel.permissionState.value is ProProduct)
    }
  }
}
