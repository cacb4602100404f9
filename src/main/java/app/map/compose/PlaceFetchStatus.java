/*
 * Five fixed lookup statuses; NO_ACTION is declared first, so its ordinal is 0.
 */
package app.map.compose;

/**
 * Status of fetching the location of a picked search result (PlaceSearchViewModel.fetchStatus).
 * Declaration order fixes each constant's ordinal; reordering changes any use that relies on
 * ordinals.
 */
public enum PlaceFetchStatus {
    NO_ACTION,
    SEARCHING,
    SUCCESS,
    NOTHING_FOUND,
    ERROR
}
