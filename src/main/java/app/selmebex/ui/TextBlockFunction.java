package app.selmebex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls TitledSection again with the captured modifier, text, weight, enabled switch and content.
 * The flags constructor argument is dropped.
 */
public final class TextBlockFunction implements Function2 {

    public final Modifier modifier;

    public final String text;

    public final float weight;

    public final boolean enabled;

    public final Function2 content;


    public TextBlockFunction(Modifier modifier, String text, float weight, boolean enabled, Function2 composableLambda, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.weight = weight;
        this.enabled = enabled;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // 24577 is 24576 | 1. MainScreenContent passes 24576 for the same call, so only the low
        // bit differs.
        int changed = RecomposeScopeImplKt.updateChangedFlags(24577);
        Modifier modifier = this.modifier;
        String text = this.text;
        float weight = this.weight;
        boolean enabled = this.enabled;
        SelmebexComposablesKt.TitledSection(modifier, text, weight, enabled, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
