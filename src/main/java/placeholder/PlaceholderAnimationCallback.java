/*
 * Applies one animated float to a PlaceholderNode, and `kind` picks the target: 0 sets placeholder
 * alpha, 1 sets content alpha, and any other value sets shimmer progress. Each branch reads the
 * current value from the PagerState it receives, stores it on the node and asks for a redraw.
 */
package placeholder;

import animation.PagerState;
import coroutines.Job;
import core.Unit;
import functions.Function1;
import nodes.DrawModifiers;

public final class PlaceholderAnimationCallback implements Function1 {
    public final int kind;
    public final PlaceholderNode node;

    public PlaceholderAnimationCallback(PlaceholderNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke(Object p0) {
        PlaceholderNode node = this.node;
        switch (this.kind) {
            case 0: {
                PagerState state = (PagerState) p0;
                // This records whether the placeholder was effectively hidden before the update.
                // It uses the same 0.01 cutoff that draw uses to skip the placeholder.
                boolean z = node.placeholderAlpha < 0.01f;
                float f = ((Number) state.currentValue()).floatValue();
                node.placeholderAlpha = f;
                // Going from below 0.01 to 0.01 or more while the node is not visible restarts the
                // shimmer, because restartShimmer only launches when visible or alpha >= 0.01. For
                // example, going from 0.0 to 0.2 with visible false restarts it.
                if (z && f >= 0.01f) {
                    boolean z2 = node.visible;
                    if (!z2) {
                        node.restartShimmer(node.coroutineScope());
                    }
                }
                DrawModifiers.invalidateDraw(node);
                break;
            }
            case 1: {
                PlaceholderNode node1 = this.node;
                PagerState state = (PagerState) p0;
                float f = ((Number) state.currentValue()).floatValue();
                node1.contentAlpha = f;
                DrawModifiers.invalidateDraw(node1);
                break;
            }
            default: {
                PagerState state = (PagerState) p0;
                // Once the placeholder has faded out and the node is hidden, the shimmer job is
                // cancelled and cleared, and progress is no longer updated.
                if (node.placeholderAlpha < 0.01f && !node.visible) {
                    Job fadeJob = node.fadeJob;
                    if (fadeJob != null)
                        fadeJob.cancel(null);
                    node.fadeJob = null;
                } else {
                    node.shimmerProgress = ((Number) state.currentValue()).floatValue();
                }
                DrawModifiers.invalidateDraw(node);
            }
        }
        return Unit.INSTANCE;
    }
}
