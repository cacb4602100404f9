/*
 * Holds the step in Compose snapshot state, so composables that read step recompose whenever it is
 * set.
 */
package app.review

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The in-app review prompt of this start: the step it shows, or null while it shows none. The
 * review policy opens it with SENTIMENT; the prompt's buttons move it on or close it.
 */
class ReviewFlow {
  val step: MutableState<ReviewFlowType?> = mutableStateOf(null)
}
