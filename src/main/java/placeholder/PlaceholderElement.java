/*
 * Holds the immutable settings of a placeholder modifier: visibility, color, shape, shimmer
 * highlight and two fade specs. create builds a fresh PlaceholderNode from them. update instead
 * copies only the changed values onto an existing node, which keeps that node's alphas, cached
 * outline and running jobs. equals and hashCode cover all six values, so two elements built from
 * the same settings compare equal.
 */
package placeholder;

import androidx.lifecycle.r_2;

import animation.AnimationSpec;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.Job;
import graphics.Color;
import graphics.Shape;
import helpers.Hashing;
import modifier.ModifierNode;
import nodes.ModifierNodeElement;

final class PlaceholderElement extends ModifierNodeElement {
    public final AnimationSpec contentFadeAnimationSpec;
    /**
     * The color is a packed long and is compared with Color.isSame, not ==.
     */
    public final long color;
    public final Shimmer highlight;
    public final AnimationSpec placeholderFadeAnimationSpec;
    public final Shape shape;
    public final boolean visible;

    public PlaceholderElement(boolean z, long j, Shape shape2, Shimmer shimmer, AnimationSpec animationSpec, AnimationSpec animationSpec2) {
        this.visible = z;
        this.color = j;
        this.shape = shape2;
        this.highlight = shimmer;
        this.placeholderFadeAnimationSpec = animationSpec;
        this.contentFadeAnimationSpec = animationSpec2;
    }

    @Override
    public final ModifierNode create() {
        long j = this.color;
        return new PlaceholderNode(this.visible, j, this.shape, this.highlight, this.placeholderFadeAnimationSpec, this.contentFadeAnimationSpec);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PlaceholderElement)
                    && this.visible == ((PlaceholderElement) obj).visible
                    && Color.isSame(this.color, ((PlaceholderElement) obj).color)
                    && this.shape.equals(((PlaceholderElement) obj).shape)
                    && this.highlight.equals(((PlaceholderElement) obj).highlight)
                    && this.placeholderFadeAnimationSpec.equals(((PlaceholderElement) obj).placeholderFadeAnimationSpec)
                    && this.contentFadeAnimationSpec.equals(((PlaceholderElement) obj).contentFadeAnimationSpec);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Color.hashSeed;
        int hashCode = Boolean.hashCode(this.visible);
        // The hash starts from the visibility hash and folds in color, shape, highlight and both
        // fade specs, multiplying by 31 at each step. This keeps it consistent with equals.
        return this.contentFadeAnimationSpec.hashCode() + ((this.placeholderFadeAnimationSpec.hashCode() + ((this.highlight.hashCode() + ((this.shape.hashCode() + Hashing.combine(hashCode * 31, 31, this.color)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaceholderElement(visible=");
        sb.append(this.visible);
        sb.append(", color=");
        sb.append(Color.toHexString(this.color));
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", highlight=");
        sb.append(this.highlight);
        sb.append(", placeholderFadeAnimationSpec=");
        sb.append(this.placeholderFadeAnimationSpec);
        sb.append(", contentFadeAnimationSpec=");
        sb.append(this.contentFadeAnimationSpec);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        PlaceholderNode placeholderNode = (PlaceholderNode) modifierNode;
        placeholderNode.getClass();
        boolean z2 = placeholderNode.visible;
        boolean z3 = this.visible;
        // When visibility changes, the field and the observable visibleState are both updated.
        // Then any running fade job is cancelled before a new one is launched, so at most one job
        // stays stored in animationJob. Last, restartShimmer runs so the shimmer starts or stops
        // under the new visibility.
        if (z2 != z3) {
            placeholderNode.visible = z3;
            placeholderNode.visibleState.state.setValue(Boolean.valueOf(z3));
            CoroutineScope coroutineScope = placeholderNode.coroutineScope();
            Job job = placeholderNode.animationJob;
            if (job != null) {
                job.cancel(null);
            }
            placeholderNode.animationJob = CoroutineBuilders.launch$default(coroutineScope, null, null, new r_2(placeholderNode, null, 2), 3);
            placeholderNode.restartShimmer(placeholderNode.coroutineScope());
        }
        long j = placeholderNode.color;
        long j2 = this.color;
        // Color and shape are only replaced when they differ, and no job is restarted for them.
        // Draw reads the fields directly on its next pass.
        if (!Color.isSame(j, j2)) {
            placeholderNode.color = j2;
        }
        Shape shape2 = placeholderNode.shape;
        Shape shape3 = this.shape;
        if (!shape2.equals(shape3)) {
            placeholderNode.shape = shape3;
        }
        Shimmer shimmer = placeholderNode.highlight;
        Shimmer shimmer2 = this.highlight;
        // A different shimmer restarts the shimmer job, because restartShimmer takes the
        // InfiniteRepeatableSpec from the current highlight when it launches.
        if (!shimmer.equals(shimmer2)) {
            placeholderNode.highlight = shimmer2;
            placeholderNode.restartShimmer(placeholderNode.coroutineScope());
        }
        AnimationSpec animationSpec = placeholderNode.placeholderFadeAnimationSpec;
        AnimationSpec animationSpec2 = this.placeholderFadeAnimationSpec;
        // Fade specs are only swapped into the fields here, and nothing is relaunched for them.
        if (!animationSpec.equals(animationSpec2)) {
            placeholderNode.placeholderFadeAnimationSpec = animationSpec2;
        }
        AnimationSpec animationSpec3 = placeholderNode.contentFadeAnimationSpec;
        AnimationSpec animationSpec4 = this.contentFadeAnimationSpec;
        if (!animationSpec3.equals(animationSpec4)) {
            placeholderNode.contentFadeAnimationSpec = animationSpec4;
        }
    }
}
