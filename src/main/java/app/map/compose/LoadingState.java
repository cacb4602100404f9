package app.map.compose;

/**
 * Field-less singleton state; use INSTANCE rather than creating a new object.
 */
public final class LoadingState extends ScreenState {
    public static final LoadingState INSTANCE = new LoadingState();
}
