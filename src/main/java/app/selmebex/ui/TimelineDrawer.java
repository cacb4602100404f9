/*
 * Draws an hourly bar chart into the DrawScope it is given, in three passes: an axis line with 25
 * hour ticks and labels, faint vertical guide lines at labelled inner hours, then count rounded
 * bars growing up from the bottom, each sized by the animated fraction in values. The width is
 * shared so that count bars and count − 1 gaps of spacingDp fill it. The bar equal to
 * selectedIndex's value, and on isToday the one at currentSlot, use currentColor; the rest use
 * barColor.
 */
package app.selmebex.ui;

import android.graphics.Paint;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;

import app.layout.Brushes;
import app.layout.DrawScopes;
import app.theme.Colors;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimelineDrawer implements Function1 {
    public final Density density;
    public final int count;
    public final long textColor;
    public final boolean is12h;
    public final List labels;
    public final List values;
    public final long currentColor;
    public final long barColor;
    public final boolean isToday;
    public final int currentSlot;
    public final float spacingDp;
    public final MutableState selectedIndex;

    public TimelineDrawer(Density density, int count, long textColor, boolean is12h, List labels, List values, long currentColor, long barColor, boolean isToday, int currentSlot, float spacingDp, MutableState selectedIndex) {
        this.density = density;
        this.count = count;
        this.textColor = textColor;
        this.is12h = is12h;
        this.labels = labels;
        this.values = values;
        this.currentColor = currentColor;
        this.barColor = barColor;
        this.isToday = isToday;
        this.currentSlot = currentSlot;
        this.spacingDp = spacingDp;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        DrawScope drawScope = (DrawScope) scopeArg;
        Density density = this.density;
        // Spacing and label size convert through the captured density, while the corner radius
        // below converts through drawScope.
        float spacing = DrawScopes.dpToPx(density, this.spacingDp);
        int count = this.count;
        // Example: width 1000 px, count 48 and spacing 4 px give 1000 − 47 × 4 = 812 free, so
        // barWidth is 812 / 48 ≈ 16.9 and step ≈ 20.9.
        float freeWidth = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32)) - (count - 1) * spacing;
        // A negative free width clamps to 0, so when the gaps alone exceed the width every bar
        // gets zero width.
        float barWidth = (freeWidth < 0.0f ? 0.0f : freeWidth) / count;
        float step = barWidth + spacing;
        float height = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) & 0xffffffffL));
        // The axis sits 20 px below the bottom of the drawing area, under the bars; ticks and
        // labels hang further down from it.
        float axisY = height + 20.0f;
        // A new Paint is built on every draw, set up for the hour labels: textColor, 12 sp,
        // centred on the x passed to drawText, antialiased.
        Paint paint = new Paint();
        long textColor = this.textColor;
        paint.setColor(Colors.toArgb(textColor));
        paint.setTextSize(DrawScopes.spToPx(density, 12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // Offsets are packed as x in the high 32 bits and y in the low 32 bits
        DrawScopes.drawLine(drawScope, textColor, (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(axisY) & 0xffffffffL,
                (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (DrawScopes.size(drawScope) >> 32))) << 32
                | Float.floatToRawIntBits(axisY) & 0xffffffffL, 3.0f);
        for (int hour = 0; hour < 25; hour++) {
            // Each hour spans two bar steps, so hour h sits at the left edge of bar 2h; a step of
            // 20 px puts hour 3 at x = 120.
            float tickX = hour * step * 2;
            long tickStart = (long) Float.floatToRawIntBits(tickX) << 32 | Float.floatToRawIntBits(axisY) & 0xffffffffL;
            boolean is12h = this.is12h;
            // Every third hour in 12-hour mode, otherwise every second hour, gets a 20-long tick
            // and a label; the others get 10. labels must hold 25 entries, since hour 24 is
            // labelled in both modes.
            float tickEndY = axisY + (hour % (is12h ? 3 : 2) == 0 ? 20.0f : 10.0f);
            int tickXBits = Float.floatToRawIntBits(tickX);
            DrawScopes.drawLine(drawScope, textColor, tickStart, Float.floatToRawIntBits(tickEndY) & 0xffffffffL | (long) tickXBits << 32, 3.0f);
            // Same test as the tick length: 12-hour mode labels hours 0, 3, … 24 (nine labels),
            // 24-hour mode 0, 2, … 24 (thirteen).
            if (hour % (is12h ? 3 : 2) == 0) {
                Pair label = (Pair) this.labels.get(hour);
                // The baseline is 50 px below the axis, 30 px under the end of a long tick; the
                // pair's second value is used in 12-hour mode, its first otherwise.
                AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas()).drawText((String) (is12h ? label.getSecond() : label.getFirst()), tickX, axisY + 50.0f, paint);
                // The end hours get a label but no guide line.
                if (hour != 0 && hour != 24) {
                    float lineHeight = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) & 0xffffffffL));
                    // A 3-px rect starting 2.5 px left of the tick, so a tick at x 120 gives a
                    // line from 117.5 to 120.5.
                    long lineXBits = Float.floatToRawIntBits(tickX - 1.0f - 3.0f / 2);
                    int zeroBits = Float.floatToRawIntBits(0.0f);
                    long lineWidthBits = Float.floatToRawIntBits(3.0f);
                    int lineHeightBits = Float.floatToRawIntBits(lineHeight);
                    // Transparent, then textColor at 20% alpha, then transparent, so each guide
                    // line fades out at both ends over the full height from y = 0.
                    long[] gradientColors = new long[3];
                    long transparent = Colors.Transparent;
                    gradientColors[0] = transparent;
                    long faded = Colors.copy(textColor, 0.2f);
                    gradientColors[1] = faded;
                    gradientColors[2] = transparent;
                    DrawScopes.drawRect(drawScope, Brushes.verticalGradient(gradientColors, lineHeight - 30.0f, 8),
                            zeroBits & 0xffffffffL | lineXBits << 32, lineWidthBits << 32 | lineHeightBits & 0xffffffffL,
                            0.0f, null, 120);
                }
            }
        }
        // Bars come after the hour loop, so they paint over any guide lines they overlap.
        for (int bar = 0; bar < count; bar++) {
            // values needs at least count entries holding Animatables of numbers; a fraction of
            // 0.5 with height 200 gives barHeight 100 and top 100, measured down from the top.
            float fraction = ((Number) ((Animatable) this.values.get(bar)).getValue()).floatValue();
            float left = bar * step;
            float barHeight = Float.intBitsToFloat((int) (DrawScopes.size(drawScope) & 0xffffffffL)) * fraction;
            float top = height - barHeight;
            State selectedState = this.selectedIndex;
            Integer selectedValue = (Integer) selectedState.getValue();
            long currentColor = this.currentColor;
            // currentColor wins for the selected index and, on today, for the current slot. All
            // other bars use barColor.
            long color = selectedValue == null || selectedValue.intValue() != bar ? this.barColor : currentColor;
            if (this.isToday && bar == this.currentSlot) {
                color = currentColor;
            }
            long leftBits = Float.floatToRawIntBits(left);
            int topBits = Float.floatToRawIntBits(top);
            long widthBits = Float.floatToRawIntBits(barWidth);
            int heightBits = Float.floatToRawIntBits(barHeight);
            float cornerRadius = 5;
            float radiusX = DrawScopes.dpToPx(drawScope, cornerRadius);
            float radiusY = DrawScopes.dpToPx(drawScope, cornerRadius);
            int radiusXBits = Float.floatToRawIntBits(radiusX);
            DrawScopes.drawRoundRect(drawScope, color, topBits & 0xffffffffL | leftBits << 32, heightBits & 0xffffffffL | widthBits << 32,
                    Float.floatToRawIntBits(radiusY) & 0xffffffffL | (long) radiusXBits << 32);
            // A null value means no bar is selected, so only the first draw happens for this bar.
            Integer currentValue = (Integer) selectedState.getValue();
            // The selected bar is drawn a second time in currentColor, over the first.
            if (currentValue != null && currentValue.intValue() == bar) {
                long selectedLeftBits = Float.floatToRawIntBits(left);
                long selectedTopLeft = Float.floatToRawIntBits(top) & 0xffffffffL | selectedLeftBits << 32;
                long selectedWidthBits = Float.floatToRawIntBits(barWidth);
                long selectedSize = Float.floatToRawIntBits(barHeight) & 0xffffffffL | selectedWidthBits << 32;
                float selectedRadiusX = DrawScopes.dpToPx(drawScope, cornerRadius);
                float selectedRadiusY = DrawScopes.dpToPx(drawScope, cornerRadius);
                DrawScopes.drawRoundRect(drawScope, currentColor, selectedTopLeft, selectedSize, (long) Float.floatToRawIntBits(selectedRadiusX) << 32 | Float.floatToRawIntBits(selectedRadiusY) & 0xffffffffL);
            }
        }
        return Unit.INSTANCE;
    }
}
