/*
 * Marker objects, with no data, for the prompt being shown or hidden.
 */
package app.place

/** The location prompt of the start screen: shown while no location mode has been chosen. */
sealed class PromptState

object PromptShown : PromptState()

object PromptHidden : PromptState()
