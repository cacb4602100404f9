package app.map.compose;

/**
 * What the panel under the map shows: nothing (EmptyState), the map types (LoadingState), the
 * point or place looked at (PlaceInfoState) or the place search (ErrorState).
 */
public abstract class ScreenState {
}
