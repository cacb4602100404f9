/*
 * Static wrapper that lets code holding a Composer remember a composable lambda by key. Tracking
 * is always on, and the last argument is always the same.
 */
package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Forwarder for Kotlin code that holds a Composer: rememberComposableLambda. */
public final class ComposableLambdas {
    private ComposableLambdas() {}

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
