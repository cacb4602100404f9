/*
 * Returns the composable body instead of being one. The body collects the view model's state flow,
 * stacks the settings bar over the places screen, and opens the settings dialog from a remembered
 * flag. The permission request stays in the composition only while the view model's
 * locationRequest is true. Every outcome sets that flag back to false, and a grant then runs
 * prompt answer 3.
 */
package app.place

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.dispatch.LocationPermissionRequest
import app.ui2.PlacesScreen
import app.ui3.SettingsDialog
import app.ui3.SettingsTopBar

/**
 * The content under the theme once the places are ready: the forecast shell, the settings over it,
 * and the location permission while the location prompt's "Use my location" asks for it.
 */
fun PlacesContent(viewModel: PlacesViewModel): @Composable () -> Unit = {
  val settings = viewModel.state.collectAsState()
  val activity = LocalActivity.current
  val showSettings = remember { mutableStateOf(false) }
  Column {
    SettingsTopBar { showSettings.value = true }
    // The exit action finishes the activity, and does nothing when no activity is available.
    PlacesScreen(settings.value, viewModel) { activity?.finish() }
  }
  if (showSettings.value) SettingsDialog { showSettings.value = false }
  val locationRequest = viewModel.locationRequest.collectAsState()
  if (locationRequest.value) {
    val context = LocalContext.current
    LocationPermissionRequest(
      onPermissionGranted = {
        viewModel.locationRequest.value = false
        PromptCallback(viewModel, context, 3).invoke()
      },
      onPermissionDenied = { viewModel.locationRequest.value = false },
      onClose = { viewModel.locationRequest.value = false },
    )
  }
}
