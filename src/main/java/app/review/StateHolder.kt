package app.review

/** Held by MainActivity and handed down the composition through PlacesLocals.LocalStateHolder. */
class StateHolder
