package app.place

/**
 * Состояние готовности с названием.
 */
internal data class ReadyState(val name: String) : PlacesState() {
    /**
     * toString prints "Ready" rather than "ReadyState", showing only the name.
     */
    override fun toString(): String = "Ready(name=$name)"
}
