package app.map.compose;

/**
 * Field-less singleton state; compare against and reuse INSTANCE.
 */
public final class ErrorState extends ScreenState {
    public static final ErrorState INSTANCE = new ErrorState();
}
