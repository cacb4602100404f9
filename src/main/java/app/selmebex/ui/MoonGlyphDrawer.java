package app.selmebex.ui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.AndroidPathEffect;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws a dashed arc from 200° sweeping 140°. The progress arc and marker appear only when all
 * three show flags are true. Two glyphs beside the arc ends are drawn in every case.
 */
public final class MoonGlyphDrawer implements Function1 {
    public final long color;
    public final boolean showTop;
    public final boolean showMiddle;
    public final boolean showBottom;
    public final long textColor;
    public final Animatable progress;
    public final Typeface iconFont;

    public MoonGlyphDrawer(long color, boolean showTop, boolean showMiddle, boolean showBottom, long textColor, Animatable progress, Typeface iconFont) {
        this.color = color;
        this.showTop = showTop;
        this.showMiddle = showMiddle;
        this.showBottom = showBottom;
        this.textColor = textColor;
        this.progress = progress;
        this.iconFont = iconFont;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        DrawScope drawScope = (DrawScope) scopeArg;
        drawScope.getClass();
        float inset = 80;
        float leftInset = f2.d_2.U(drawScope, inset);
        float rightInset = f2.d_2.U(drawScope, inset);
        // Both insets come off the width; if they exceed it, arcWidth goes negative.
        float arcWidth = Float.intBitsToFloat((int) (f2.d_2.d(drawScope) >> 32)) - leftInset - rightInset;
        float arcHeight = f2.d_2.U(drawScope, 190);
        // Offsets and sizes are packed as x/width in the high 32 bits and y/height in the low 32 bits
        long topLeft = (long) Float.floatToRawIntBits(leftInset) << 32 | Float.floatToRawIntBits(30.0f) & 0xffffffffL;
        long arcSize = (long) Float.floatToRawIntBits(arcWidth) << 32 | Float.floatToRawIntBits(arcHeight) & 0xffffffffL;
        // Dashes are 10 on and 10 off, stroked 2 wide.
        float[] intervals = {10.0f, 10.0f};
        DashPathEffect effect = new DashPathEffect(intervals, 0.0f);
        PathEffect pathEffect = new AndroidPathEffect(effect);
        Stroke dashedStroke = f2.d_2.stroke(2.0f, 0.0f, 0, 0, pathEffect, 14);
        f2.d_2.N(drawScope, this.color, 200.0f, 140.0f, topLeft, arcSize, dashedStroke, 832);
        boolean showTop = this.showTop;
        boolean showMiddle = this.showMiddle;
        boolean showBottom = this.showBottom;
        long textColor = this.textColor;
        Animatable progress = this.progress;
        if (showTop && showMiddle && showBottom) {
            // The sweep is progress × 140, so 1.0 fills the dashed arc and 0.5 gives 70°, ending
            // at 270°.
            f2.d_2.N(drawScope, textColor, 200.0f, ((Number) progress.getValue()).floatValue() * 140.0f, topLeft, arcSize,
                    f2.d_2.stroke(6.0f, 0.0f, 0, 0, null, 30), 832);
        }
        // 200° and 340° (200 + 140) are the two ends of the dashed arc.
        long arcStart = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, 200.0f);
        long arcEnd = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, 340.0f);
        // Same angle as the end of the progress arc: progress 0.5 puts the marker at 270°.
        long marker = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, ((Number) progress.getValue()).floatValue() * 140.0f + 200.0f);
        if (showTop && showMiddle && showBottom) {
            f2.d_2.h0(drawScope, d2.x_2.d(4294951175L), 20.0f, marker, null, 120);
        }
        Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas());
        Paint paint = new Paint();
        // 38 is passed straight to Paint, which takes pixels.
        paint.setTextSize(38.0f);
        paint.setColor(d2.x_2.z(textColor));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTypeface(this.iconFont);
        // Each glyph sits 45 outside its arc end and 20 lower.
        canvas.drawText("\uf051", Float.intBitsToFloat((int) (arcStart >> 32)) - 45.0f,
                Float.intBitsToFloat((int) (arcStart & 0xffffffffL)) + 20.0f, paint);
        canvas.drawText("\uf052", Float.intBitsToFloat((int) (arcEnd >> 32)) + 45.0f,
                Float.intBitsToFloat((int) (arcEnd & 0xffffffffL)) + 20.0f, paint);
        return Unit.INSTANCE;
    }
}
