package app.place

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.ui2.PlacesScreen

/** The content under the theme once the places are ready: the forecast shell. */
fun PlacesContent(viewModel: PlacesViewModel): @Composable () -> Unit = {
  val settings = viewModel.state.collectAsState()
  val activity = LocalActivity.current
  PlacesScreen(settings.value, viewModel) { activity?.finish() }
}
