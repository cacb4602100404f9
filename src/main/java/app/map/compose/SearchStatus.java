package app.map.compose;

/**
 * Declaration order fixes each constant's ordinal; reordering changes any use that relies on
 * ordinals.
 */
public enum SearchStatus {
    NO_ACTION,
    SEARCHING,
    SUCCESS,
    NOTHING_FOUND,
    ERROR
}
