package app.map.compose;

/**
 * Field-less singleton state; refer to INSTANCE instead of constructing one.
 */
public final class EmptyState extends ScreenState {
    public static final EmptyState INSTANCE = new EmptyState();
}
