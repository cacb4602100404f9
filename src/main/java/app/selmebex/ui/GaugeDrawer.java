/*
 * Draws a two-layer arc gauge with a stroke of strokeWidthDp converted to pixels: a 260-degree
 * track in color at 10% alpha, then a progress arc in full color on top. Both start at 140
 * degrees, so the track ends at 400, that is 40 degrees, leaving an open gap between 40 and 140.
 */
package app.selmebex.ui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import app.layout.DrawScopes;
import app.theme.Colors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GaugeDrawer implements Function1 {
    public final float strokeWidthDp;
    public final long color;
    public final Animatable progress;

    public GaugeDrawer(float strokeWidthDp, long color, Animatable progress) {
        this.strokeWidthDp = strokeWidthDp;
        this.color = color;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        DrawScope drawScope = (DrawScope) scopeArg;
        float strokeWidth = DrawScopes.dpToPx(drawScope, this.strokeWidthDp);
        long color = this.color;
        // Faded full track, then the progress arc over it
        DrawScopes.drawArc(drawScope, Colors.copy(color, 0.1f), 140.0f, 260.0f, 0L, 0L, DrawScopes.stroke(strokeWidth, 0.0f, 1, 0, null, 26), 880);
        // The sweep is progress × 2.6, so a progress of 100 fills the track exactly (260 degrees)
        // and 50 gives 130.
        DrawScopes.drawArc(drawScope, color, 140.0f, ((Number) this.progress.getValue()).floatValue() * 2.6f, 0L, 0L, DrawScopes.stroke(strokeWidth, 0.0f, 1, 0, null, 26), 880);
        return Unit.INSTANCE;
    }
}
