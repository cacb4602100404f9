package app.place

/**
 * Handled by onEvent, which passes the id of the place at the draft's index, its name and note to
 * repository.update.
 */
data class Edit(val draft: PlaceDraft) : PlacesAction()
