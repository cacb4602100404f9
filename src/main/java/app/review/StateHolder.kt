/*
 * Builds its ReviewFlow once, so every reader of one holder shares the same prompt state.
 */
package app.review

/**
 * Held by MainActivity and handed down the composition through PlacesLocals.LocalStateHolder: the
 * review prompt of this start, which the day screen shows.
 */
class StateHolder {
  val reviewFlow = ReviewFlow()
}
