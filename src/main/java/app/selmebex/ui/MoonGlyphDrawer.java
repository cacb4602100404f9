package app.selmebex.ui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws a dashed arc from 200° sweeping 140°. The progress arc and marker appear only when all
 * three show flags are true. Two glyphs beside the arc ends are drawn in every case.
 */
public final class MoonGlyphDrawer implements gg.l_2 {
    public final long color;
    public final boolean showTop;
    public final boolean showMiddle;
    public final boolean showBottom;
    public final long textColor;
    public final x.c_2 progress;
    public final Typeface iconFont;

    public MoonGlyphDrawer(long color, boolean showTop, boolean showMiddle, boolean showBottom, long textColor, x.c_2 progress, Typeface iconFont) {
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
        f2.d_2 drawScope = (f2.d_2) scopeArg;
        drawScope.getClass();
        float inset = 80;
        float leftInset = drawScope.U(inset);
        float rightInset = drawScope.U(inset);
        // Both insets come off the width; if they exceed it, arcWidth goes negative.
        float arcWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32)) - leftInset - rightInset;
        float arcHeight = drawScope.U(190);
        // Offsets and sizes are packed as x/width in the high 32 bits and y/height in the low 32 bits
        long topLeft = (long) Float.floatToRawIntBits(leftInset) << 32 | Float.floatToRawIntBits(30.0f) & 0xffffffffL;
        long arcSize = (long) Float.floatToRawIntBits(arcWidth) << 32 | Float.floatToRawIntBits(arcHeight) & 0xffffffffL;
        // Dashes are 10 on and 10 off, stroked 2 wide.
        float[] intervals = {10.0f, 10.0f};
        DashPathEffect effect = new DashPathEffect(intervals, 0.0f);
        d2.h_2 pathEffect = new d2.h_2(effect);
        f2.h_2 dashedStroke = new f2.h_2(2.0f, 0.0f, 0, 0, pathEffect, 14);
        f2.d_2.N(drawScope, this.color, 200.0f, 140.0f, topLeft, arcSize, dashedStroke, 832);
        boolean showTop = this.showTop;
        boolean showMiddle = this.showMiddle;
        boolean showBottom = this.showBottom;
        long textColor = this.textColor;
        x.c_2 progress = this.progress;
        if (showTop && showMiddle && showBottom) {
            // The sweep is progress × 140, so 1.0 fills the dashed arc and 0.5 gives 70°, ending
            // at 270°.
            f2.d_2.N(drawScope, textColor, 200.0f, ((Number) progress.d()).floatValue() * 140.0f, topLeft, arcSize,
                    new f2.h_2(6.0f, 0.0f, 0, 0, null, 30), 832);
        }
        // 200° and 340° (200 + 140) are the two ends of the dashed arc.
        long arcStart = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, 200.0f);
        long arcEnd = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, 340.0f);
        // Same angle as the end of the progress arc: progress 0.5 puts the marker at 270°.
        long marker = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, ((Number) progress.d()).floatValue() * 140.0f + 200.0f);
        if (showTop && showMiddle && showBottom) {
            f2.d_2.h0(drawScope, d2.x_2.d(4294951175L), 20.0f, marker, null, 120);
        }
        Canvas canvas = d2.b_2.a(drawScope.b0().o());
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
        return sf.w_2.a;
    }
}
