package app.selmebex.ui;

import gg.p_2;
import i1.t_2;
import i1.u_2;
import q1.c_2;
import w1.r_2;

/**
 * Calls TitledSection again with the captured modifier, text, weight, enabled switch and content.
 * The flags constructor argument is dropped.
 */
public final class TextBlockFunction implements p_2 {

    public final r_2 modifier;

    public final String text;

    public final float weight;

    public final boolean enabled;

    public final c_2 content;


    public TextBlockFunction(r_2 modifier, String text, float weight, boolean enabled, c_2 composableLambda, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.weight = weight;
        this.enabled = enabled;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        t_2 composer = (t_2) composerObj;
        ((Number) changedObj).intValue();
        // 24577 is 24576 | 1. MainScreenContent passes 24576 for the same call, so only the low
        // bit differs.
        int changed = u_2.G(24577);
        r_2 modifier = this.modifier;
        String text = this.text;
        float weight = this.weight;
        boolean enabled = this.enabled;
        SelmebexComposablesKt.TitledSection(modifier, text, weight, enabled, this.content, composer, changed);
        return sf.w_2.a;
    }
}
