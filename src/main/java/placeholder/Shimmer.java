/*
 * A value type describing the shimmer highlight: its color, the infinite spec that drives
 * progress, and the progress at which the highlight is strongest. createBrush builds a gradient
 * centred at the origin, running from a transparent highlight to the full highlight and back.
 * equals and hashCode compare all three values, which lets PlaceholderElement.update notice a
 * changed highlight.
 */
package placeholder;

import graphics.Color;
import graphics.GradientBrush;
import status.StatusBuilder;
import animation.InfiniteRepeatableSpec;

public final class Shimmer {
    public final long highlightColor;
    public final InfiniteRepeatableSpec animationSpec;
    public final float progressForMaxAlpha;

    public Shimmer(long j, InfiniteRepeatableSpec infiniteRepeatableSpec, float f) {
        this.highlightColor = j;
        this.animationSpec = infiniteRepeatableSpec;
        this.progressForMaxAlpha = f;
    }

    /**
     * The radius is the larger side times progress times 2, with a floor of 0.01. For example, a
     * 200x100 size at progress 0.5 gives 200*0.5*2 = 200, and progress 0 gives 0.01, so the radius
     * is never zero.
     */
    public final GradientBrush createBrush(long size, float f) {
        Color[] colors = {
                new Color(Color.withAlpha(this.highlightColor, 0.0f)),
                new Color(this.highlightColor),
                new Color(Color.withAlpha(this.highlightColor, 0.0f))
        };
        float radius = Math.max(Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L))) * f * 2;
        float coerceAtLeast = radius < 0.01f ? 0.01f : radius;
        // The centre is packed as (0, 0) with x in the high 32 bits and y in the low 32 bits.
        return new GradientBrush(StatusBuilder.listOf(colors), (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL, coerceAtLeast);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Shimmer) && Color.isSame(this.highlightColor, ((Shimmer) obj).highlightColor) &&
                    this.animationSpec.equals(((Shimmer) obj).animationSpec) &&
                    Float.compare(this.progressForMaxAlpha, ((Shimmer) obj).progressForMaxAlpha) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int m = Color.hashSeed;
        return Float.hashCode(this.progressForMaxAlpha)
                + ((this.animationSpec.hashCode()
                + (Long.hashCode(this.highlightColor) * 31))
                * 31);
    }

    @Override
    public final String toString() {
        return "Shimmer(highlightColor=" + Color.toHexString(this.highlightColor)
                + ", animationSpec=" + this.animationSpec
                + ", progressForMaxAlpha=" + this.progressForMaxAlpha + ")";
    }
}
