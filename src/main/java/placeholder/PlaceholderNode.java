/*
 * A modifier node that draws the wrapped content and then a placeholder over it. Each has its own
 * alpha, and a shimmer highlight moves across the placeholder. Three animatables hold placeholder
 * alpha, content alpha and shimmer progress, and PlaceholderAnimationCallback copies their values
 * into the plain float fields that draw reads. onAttach launches the fade job and the shimmer job,
 * onDetach cancels both, and PlaceholderElement.update relaunches them when visibility changes.
 * The outline that PlaceholderUtils returns is cached together with the last size and layout
 * direction, and it is rebuilt when either changes.
 */
package placeholder;

import androidx.lifecycle.r_2;

import app.navigation.Paint2;

import app.dispatch.PlaceCoroutine;

import sizes.SizeKey;

import graphics.ColorUtils;
import graphics.Matrix;
import graphics.Shape;

import emoji.EmojiCompatCallback;

import drawing.DrawContext;

import layout.LayoutDirection;

import reflect.FunctionReference;

import coroutines.ChildJob;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.Job;

import nodes.DrawModifier;
import nodes.DrawScope;

import modifier.ModifierNode;

import animation.AnimationSpec;
import animation.Animations;
import animation.InfiniteRepeatableSpec;
import animation.PagerState;
import animation.VisibilityState;

public final class PlaceholderNode extends ModifierNode implements DrawModifier {
    /**
     * One paint is reused for both the content layer and the placeholder layer, and its alpha is
     * reset before each saveLayer.
     */
    public final Paint2 alphaLayer;
    /**
     * This is an observable copy of `visible`, kept in step by the constructor and
     * PlaceholderElement.update.
     */
    public final VisibilityState visibleState;
    public final PagerState placeholderAlphaAnimatable;
    public final PagerState contentAlphaAnimatable;
    public final PagerState shimmerProgressAnimatable;
    public boolean visible;
    public long color;
    public Shape shape;
    public Shimmer highlight;
    public AnimationSpec placeholderFadeAnimationSpec;
    public AnimationSpec contentFadeAnimationSpec;
    /**
     * Holds the outline returned by the last drawPlaceholder call. It is null for the rectangle
     * shape, which needs no outline.
     */
    public ColorUtils cachedPainter;
    /**
     * Packed size from the previous draw. Together with layoutDirection it is the key that decides
     * whether cachedPainter can be reused.
     */
    public long lastSize;
    public LayoutDirection layoutDirection;
    public float placeholderAlpha;
    public float contentAlpha;
    public float shimmerProgress;
    /**
     * The fade job, launched on attach and on every visibility change. The previous job is always
     * cancelled first.
     */
    public ChildJob animationJob;
    /**
     * The shimmer job launched by restartShimmer. It is null while no shimmer should run.
     */
    public ChildJob fadeJob;

    public PlaceholderNode(boolean z, long color, Shape shape, Shimmer shimmer, AnimationSpec animationSpec, AnimationSpec animationSpec2) {
        this.visible = z;
        this.color = color;
        this.shape = shape;
        this.highlight = shimmer;
        this.placeholderFadeAnimationSpec = animationSpec;
        this.contentFadeAnimationSpec = animationSpec2;
        VisibilityState visibilityState = new VisibilityState(z);
        visibilityState.state.setValue(Boolean.valueOf(this.visible));
        this.visibleState = visibilityState;
        this.alphaLayer = ColorUtils.createAlphaLayer();
        float f = 1.0f;
        // A visible node starts with content alpha 0 and placeholder alpha 1, and a hidden one
        // starts the other way round. Both animatables begin at these end values, so nothing fades
        // on the first frame.
        this.contentAlpha = this.visible ? 0.0f : 1.0f;
        if (!this.visible)
            f = 0.0f;
        this.placeholderAlpha = f;
        // Width and height both NaN: no size measured yet
        this.lastSize = 9205357640488583168L;
        this.placeholderAlphaAnimatable = Animations.createAnimatable(f);
        this.contentAlphaAnimatable = Animations.createAnimatable(this.contentAlpha);
        this.shimmerProgressAnimatable = Animations.createAnimatable(0.0f);
    }

    @Override
    public final void draw(DrawScope drawScope) {
        DrawContext drawContext = drawScope.drawContext;
        FunctionReference drawContent = new FunctionReference(0, drawScope, DrawScope.class, "drawContent", "drawContent()V", 0, 1);
        float f = this.contentAlpha;
        Paint2 paint2 = this.alphaLayer;
        // An alpha between 0.01 and 0.99 draws the content through an offscreen layer with the
        // paint alpha, so the content fades as one image. Above 0.99 it is drawn directly, and
        // below 0.01 it is skipped. For example, 0.5 uses a layer, 1.0 draws directly and 0.005
        // draws nothing.
        if (0.01f <= f && f <= 0.99f) {
            paint2.setAlpha(this.contentAlpha);
            Matrix card = drawContext.drawer.getCanvas();
            card.saveLayer(EmojiCompatCallback.toRect(0L, drawContext.size()), paint2);
            drawContent.invoke();
            card.restore();
        } else if (this.contentAlpha >= 0.99f) {
            drawContent.invoke();
        }
        float f2 = this.placeholderAlpha;
        // The placeholder uses the same three alpha bands. In both drawing bands the returned
        // outline replaces the cache.
        if (0.01f <= f2 && f2 <= 0.99f) {
            paint2.setAlpha(this.placeholderAlpha);
            Matrix card = drawContext.drawer.getCanvas();
            card.saveLayer(EmojiCompatCallback.toRect(0L, drawContext.size()), paint2);
            this.cachedPainter = PlaceholderUtils.drawPlaceholder(drawScope, this.shape, this.color, this.highlight, this.shimmerProgress, this.cachedPainter, this.layoutDirection, new SizeKey(this.lastSize));
            card.restore();
        } else if (this.placeholderAlpha >= 0.99f) {
            this.cachedPainter = PlaceholderUtils.drawPlaceholder(drawScope, this.shape, this.color, this.highlight, this.shimmerProgress, this.cachedPainter, this.layoutDirection, new SizeKey(this.lastSize));
        }
        // Size and direction are saved after drawing, so the next frame compares against this
        // frame's values when it checks the cached outline.
        this.lastSize = drawContext.size();
        this.layoutDirection = drawScope.getLayoutDirection();
    }

    @Override
    public final void onAttach() {
        CoroutineScope coroutineScope = coroutineScope();
        Job job = this.animationJob;
        if (job != null)
            job.cancel(null);
        // The old fade job is cancelled before the new launch, so a reattach never leaves two fade
        // jobs running.
        this.animationJob = CoroutineBuilders.launch$default(coroutineScope, null, null, new r_2(this, null, 2), 3);
        restartShimmer(coroutineScope());
    }

    @Override
    public final void onDetach() {
        Job job = this.animationJob;
        if (job != null)
            job.cancel(null);
        Job job2 = this.fadeJob;
        if (job2 != null)
            job2.cancel(null);
        this.animationJob = null;
        // The fields are cleared so later null checks see that no job exists.
        this.fadeJob = null;
    }

    @Override
    public final void onReset() {
    }

    public final void restartShimmer(CoroutineScope coroutineScope) {
        Job job = this.fadeJob;
        if (job != null)
            job.cancel(null);
        this.fadeJob = null;
        // The shimmer only runs while the placeholder is shown or still fading out. For example,
        // visible false with alpha 0.005 leaves fadeJob null.
        boolean z = this.visible || this.placeholderAlpha >= 0.01f;
        InfiniteRepeatableSpec specA = this.highlight.animationSpec;
        if (z)
            this.fadeJob = CoroutineBuilders.launch$default(coroutineScope, null, null, new PlaceCoroutine(this, specA, null, 13), 3);
    }
}
