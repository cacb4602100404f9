/*
 * IdleState is the state in which no place name is known yet.
 */
package app.place

/** Name of the shown place: [IdleState] until one is known, then [ReadyState]. */
sealed class PlacesState

object IdleState : PlacesState()
