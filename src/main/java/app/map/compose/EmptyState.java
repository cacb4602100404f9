package app.map.compose;

/**
 * The panel under the map shows nothing; a field-less singleton, use INSTANCE.
 */
public final class EmptyState extends ScreenState {
    public static final EmptyState INSTANCE = new EmptyState();
}
