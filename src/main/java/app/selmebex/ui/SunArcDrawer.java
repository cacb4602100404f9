/*
 * Draw callback for a Compose canvas. Each call lays out the arc box from the draw size and
 * strokes the dashed arc. For a live day it then draws the progress arc and the sun circle. Last,
 * it draws the two glyphs through the native canvas. Points and sizes travel as packed longs, and
 * the arc ends and the sun come from offsetByAngle on the same box, so every mark sits on one
 * ellipse.
 */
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

import app.layout.DrawScopes;
import app.theme.Colors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the day's dashed arc from 200° sweeping 140°. The progress arc and the sun marker appear
 * only when the day is today, the sun is up and the times are not locked. The sunrise and sunset
 * glyphs beside the arc ends are drawn in every case.
 */
public final class SunArcDrawer implements Function1 {
    public final long lineColor;
    public final boolean isToday;
    public final boolean isDaytime;
    public final boolean premium;
    public final long sunColor;
    /**
     * Its value is read on every draw and taken as a fraction of the 140° sweep.
     */
    public final Animatable sunPosition;
    public final Typeface iconFont;

    public SunArcDrawer(long lineColor, boolean isToday, boolean isDaytime, boolean premium, long sunColor, Animatable sunPosition, Typeface iconFont) {
        this.lineColor = lineColor;
        this.isToday = isToday;
        this.isDaytime = isDaytime;
        this.premium = premium;
        this.sunColor = sunColor;
        this.sunPosition = sunPosition;
        this.iconFont = iconFont;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        DrawScope drawScope = (DrawScope) scopeArg;
        // 80 dp comes off each side. At density 1, a 360 px width leaves a 200 px box.
        float inset = 80;
        float leftInset = DrawScopes.dpToPx(drawScope, inset);
        float rightInset = DrawScopes.dpToPx(drawScope, inset);
        // Both insets come off the width; if they exceed it, arcWidth goes negative.
        float arcWidth = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32)) - leftInset - rightInset;
        // The box is 190 dp tall, and its top is a fixed 30 px that is not converted from dp. Only
        // the upper part is stroked, since 200° to 340° passes through 270°, the top.
        float arcHeight = DrawScopes.dpToPx(drawScope, 190);
        // Offsets and sizes are packed as x/width in the high 32 bits and y/height in the low 32 bits
        long topLeft = (long) Float.floatToRawIntBits(leftInset) << 32 | Float.floatToRawIntBits(30.0f) & 0xffffffffL;
        long arcSize = (long) Float.floatToRawIntBits(arcWidth) << 32 | Float.floatToRawIntBits(arcHeight) & 0xffffffffL;
        // Dashes are 10 on and 10 off, stroked 2 wide.
        float[] intervals = {10.0f, 10.0f};
        DashPathEffect effect = new DashPathEffect(intervals, 0.0f);
        PathEffect pathEffect = new AndroidPathEffect(effect);
        Stroke dashedStroke = DrawScopes.stroke(2.0f, 0.0f, 0, 0, pathEffect, 14);
        // The dashed arc is drawn on every call, before the other marks, so they paint over it.
        DrawScopes.drawArc(drawScope, this.lineColor, 200.0f, 140.0f, topLeft, arcSize, dashedStroke, 832);
        boolean isToday = this.isToday;
        boolean isDaytime = this.isDaytime;
        boolean premium = this.premium;
        long sunColor = this.sunColor;
        Animatable sunPosition = this.sunPosition;
        // All three flags must hold. With premium false, the progress stays hidden even during
        // today's daylight.
        if (isToday && isDaytime && premium) {
            // The sweep is sunPosition × 140, so 1.0 fills the dashed arc and 0.5 gives 70°, ending
            // at 270°.
            DrawScopes.drawArc(drawScope, sunColor, 200.0f, ((Number) sunPosition.getValue()).floatValue() * 140.0f, topLeft, arcSize,
                    DrawScopes.stroke(6.0f, 0.0f, 0, 0, null, 30), 832);
        }
        // 200° and 340° (200 + 140) are the two ends of the dashed arc.
        long arcStart = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, 200.0f);
        long arcEnd = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, 340.0f);
        // Same angle as the end of the progress arc: sunPosition 0.5 puts the sun at 270°.
        long sun = SelmebexComposablesKt.offsetByAngle(topLeft, arcWidth, arcHeight, ((Number) sunPosition.getValue()).floatValue() * 140.0f + 200.0f);
        if (isToday && isDaytime && premium) {
            // A 20 px circle in a fixed colour rather than sunColor. It is centred on the sun
            // point and drawn after the progress arc, so it sits on top.
            DrawScopes.drawCircle(drawScope, Colors.fromArgb(4294951175L), 20.0f, sun, null, 120);
        }
        // The glyphs are drawn straight onto the Android canvas under the draw scope, in its pixel
        // space.
        Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas());
        Paint paint = new Paint();
        // 38 is passed straight to Paint, which takes pixels.
        paint.setTextSize(38.0f);
        // The glyphs take sunColor, the same colour as the progress arc.
        paint.setColor(Colors.toArgb(sunColor));
        // Centred alignment makes the x offsets below measure from the middle of each glyph.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTypeface(this.iconFont);
        // The sunrise and sunset glyphs of the icon font each sit 45 outside their arc end and 20
        // lower.
        canvas.drawText("\uf051", Float.intBitsToFloat((int) (arcStart >> 32)) - 45.0f,
                Float.intBitsToFloat((int) (arcStart & 0xffffffffL)) + 20.0f, paint);
        // The sunset glyph mirrors the sunrise one: it sits 45 to the right of the 340° end.
        canvas.drawText("\uf052", Float.intBitsToFloat((int) (arcEnd >> 32)) + 45.0f,
                Float.intBitsToFloat((int) (arcEnd & 0xffffffffL)) + 20.0f, paint);
        return Unit.INSTANCE;
    }
}
