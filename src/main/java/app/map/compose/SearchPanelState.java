/*
 * Holds no data and keeps Object's equals, so code shares INSTANCE rather than new instances.
 */
package app.map.compose;

/**
 * The panel under the map shows the place search; a field-less singleton, use INSTANCE.
 */
public final class SearchPanelState extends ScreenState {
    public static final SearchPanelState INSTANCE = new SearchPanelState();
}
