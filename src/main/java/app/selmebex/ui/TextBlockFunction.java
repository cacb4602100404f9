/*
 * Stored call that repeats one TitledSection invocation with the modifier, title, minimum height,
 * loaded switch and content captured at construction, so it can be composed again from only a
 * composer.
 */
package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls TitledSection again with the captured modifier, title, minimum height, loaded switch and
 * content.
 * The flags constructor argument is dropped.
 */
public final class TextBlockFunction implements Function2 {

    public final Modifier modifier;

    public final String title;

    public final float minHeight;

    public final boolean isLoaded;

    public final Function2 content;


    public TextBlockFunction(Modifier modifier, String title, float minHeight, boolean isLoaded, Function2 content, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.minHeight = minHeight;
        this.isLoaded = isLoaded;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is discarded. 24577 is 24576 | 1, the 24576 that
        // MainScreenContent passes to TitledSection with the low bit added.
        int changed = RecomposeScopeImplKt.updateChangedFlags(24577);
        SelmebexComposablesKt.TitledSection(this.modifier, this.title, this.minHeight, this.isLoaded, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
