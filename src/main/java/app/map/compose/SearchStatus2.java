package app.map.compose;

/**
 * Values for searchStatusState; FailureCallback sets ERROR for modes other than 0.
 */
public enum SearchStatus2 {
    NO_ACTION,
    SEARCHING,
    FIND,
    NOTHING_FOUND,
    ERROR;

    SearchStatus2() {
    }
}
