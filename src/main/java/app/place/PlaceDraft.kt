package app.place

/**
 * Черновик полей места.
 *
 * @param index позиция в списке.
 * @param name название места.
 * @param note примечание к месту.
 */
data class PlaceDraft(val index: Int, val name: String, val note: String)
