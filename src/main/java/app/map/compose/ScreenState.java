package app.map.compose;

/**
 * What the panel under the map shows: nothing (EmptyState), the map types (MapTypesPanelState), the
 * point or place looked at (PlaceInfoState) or the place search (SearchPanelState).
 */
public abstract class ScreenState {
}
