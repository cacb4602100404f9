/*
 * A UI state that carries no data, shared as the single INSTANCE.
 */
package app.forecast;

public final class Idle extends UiState {
    public static final Idle INSTANCE = new Idle();
}
