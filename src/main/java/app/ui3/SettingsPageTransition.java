/*
 * Each instance is one transition lambda chosen by kind. invoke ignores its scope and returns a
 * fresh EnterTransition or ExitTransition on every call.
 */
package app.ui3;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import kotlin.jvm.functions.Function1;

/** The enter (21, 24, 26, 28) and exit (the other kinds) transitions of the settings pages: a short fade. */
public final class SettingsPageTransition implements Function1 {
    public final int kind;

    public SettingsPageTransition(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (kind) {
            case 21:
            case 24:
            case 26:
            case 28:
                // tween(300, 0, ...) runs for 300 ms with no delay and fast-out-slow-in easing. An
                // initial alpha of 0f starts the page fully transparent.
                return EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0f);
            default:
                // A target alpha of 0f ends the leaving page fully transparent.
                return EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0f);
        }
    }
}
