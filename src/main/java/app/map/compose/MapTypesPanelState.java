/*
 * Holds no data and keeps Object's equals, so code shares INSTANCE rather than new instances.
 */
package app.map.compose;

/**
 * The panel under the map shows the map types; a field-less singleton, use INSTANCE.
 */
public final class MapTypesPanelState extends ScreenState {
    public static final MapTypesPanelState INSTANCE = new MapTypesPanelState();
}
