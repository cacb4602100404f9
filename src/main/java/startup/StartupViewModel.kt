/*
 * Start-up states and a view model whose state is ready from the start.
 */
package startup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

sealed class StartupState

object LoadingState : StartupState()

object ReadyState : StartupState()

object FailedState : StartupState()

/** Start-up work that the splash screen waits for besides the places; there is none left to do. */
class StartupViewModel : ViewModel() {
  /**
   * The value starts at ReadyState, and this class never changes it, so a collector sees ready at
   * once.
   */
  val state: StateFlow<StartupState> = MutableStateFlow(ReadyState)
}
