package app.place

/**
 * Handled by onEvent, which passes the draft's id, name and description to repository.update.
 */
data class Edit(val place: PlaceDraft) : PlacesAction()
