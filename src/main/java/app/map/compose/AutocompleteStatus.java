/*
 * The five states are plain constants with no data, and callers compare or switch on them.
 */
package app.map.compose;

/**
 * Status of the autocomplete search (PlaceSearchViewModel.searchStatusState); FailureCallback sets
 * ERROR for modes other than 0.
 */
public enum AutocompleteStatus {
    NO_ACTION,
    SEARCHING,
    FIND,
    NOTHING_FOUND,
    ERROR
}
