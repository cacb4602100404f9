/*
 * Draws the placeholder and builds the placeholder modifier. drawPlaceholder fills the shape with
 * the base color and then paints the shimmer brush over it, with an alpha derived from progress.
 * It returns the outline so the caller can pass it back next frame and avoid rebuilding it.
 * placeholderModifier appends a PlaceholderElement whose two fade specs are built with default
 * arguments.
 */
package placeholder;

import graphics.ColorUtils;
import graphics.Shape;
import sizes.SizeKey;
import drawing.ImageDrawer;
import mathutil.MathUtils;
import layout.LayoutDirection;
import nodes.DrawScope;
import modifier.Modifier;
import animation.Animations;

public abstract class PlaceholderUtils {
    // The shimmer's alpha rises until progressForMaxAlpha and falls back afterwards.
    public static final ColorUtils drawPlaceholder(
            DrawScope drawScope,
            Shape shape,
            long color,
            Shimmer shimmer,
            float progress,
            ColorUtils cachedOutline,
            LayoutDirection layoutDirection,
            SizeKey sizeKey) {
        ImageDrawer imageDrawer = drawScope.drawContext;
        float progressForMaxAlpha = shimmer.progressForMaxAlpha;
        // Only this exact rectangle instance takes the fast path. It paints the whole area with no
        // outline and returns null, so the caller's cache stays empty.
        if (shape == ColorUtils.rectangle) {
            ImageDrawer.drawColor$default(drawScope, color, 0L, 0.0f, 126);
            // The shimmer alpha input is a ratio. With progressForMaxAlpha 0.6, a progress of 0.3
            // gives 0.3/0.6 = 0.5 on the rising side, and 0.8 gives (0.8-0.6)/(1-0.6) = 0.5 on the
            // falling side.
            ImageDrawer.drawBrush$default(drawScope,
                    shimmer.createBrush(imageDrawer.size(), progress), 0L, 0L,
                    progress <= progressForMaxAlpha ? MathUtils.clamp(0.0f, 1.0f, progress / progressForMaxAlpha) : MathUtils.clamp(1.0f, 0.0f, (progress - progressForMaxAlpha) / (1.0f - progressForMaxAlpha)),
                    null,
                    118);
            return null;
        }
        ColorUtils colorUtils = cachedOutline;
        // A cached outline is dropped when the size or layout direction differs from the previous
        // draw, because an outline built for another size or direction would not fit.
        if (imageDrawer.size() != sizeKey.size || drawScope.getLayoutDirection() != layoutDirection) {
            colorUtils = null;
        }
        ColorUtils colorUtils2 = colorUtils;
        if (colorUtils2 == null) {
            colorUtils2 = shape.createOutline(imageDrawer.size(), drawScope.getLayoutDirection(), drawScope);
        }
        ColorUtils.fillOutline(drawScope, colorUtils2, color);
        ColorUtils.fillOutlineWithBrush(drawScope, colorUtils2, shimmer.createBrush(imageDrawer.size(), progress),
                progress <= progressForMaxAlpha ? MathUtils.clamp(0.0f, 1.0f, progress / progressForMaxAlpha) : MathUtils.clamp(1.0f, 0.0f, (progress - progressForMaxAlpha) / (1.0f - progressForMaxAlpha)));
        return colorUtils2;
    }

    /**
     * Both the placeholder fade and the content fade get the same default spec.
     */
    public static Modifier placeholderModifier(Modifier modifier, boolean z, long color, Shape shape, Shimmer shimmer) {
        return modifier.then(new PlaceholderElement(z, color, shape, shimmer,
                Animations.createFadeSpec$default(0.0f, 0.0f, null, 7),
                Animations.createFadeSpec$default(0.0f, 0.0f, null, 7)));
    }
}
