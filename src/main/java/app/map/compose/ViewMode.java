/*
 * Two display choices, LIST and MAP, with LIST at ordinal 0.
 */
package app.map.compose;

public enum ViewMode {
    LIST,
    MAP
}
