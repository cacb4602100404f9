/*
 * Stores the arguments of one ContentComposables.content call so the call can be replayed. Each
 * invoke casts the first argument to the composer type, unboxes and ignores the Integer, and
 * forwards every stored field in constructor order.
 */
package app.layout;

import app.runtime.ComposeRuntime;

public final class ComposableInvoker implements gg.p_2 {
    public final FooterSpec footer;
    public final boolean enabled;
    public final q1.c_2 modifier;
    public final f0.l1_2 state;
    public final gg.p_2 style;
    public final gg.a_2 shape;
    public final w1.r_2 overlay;
    public final int changed;
    public final int defaultFlags;

    public ComposableInvoker(q1.c_2 modifier, gg.a_2 shape, w1.r_2 overlay, gg.p_2 style, boolean enabled, FooterSpec footer, f0.l1_2 state, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.shape = shape;
        this.overlay = overlay;
        this.style = style;
        this.enabled = enabled;
        this.footer = footer;
        this.state = state;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

	@Override
	public final Object invoke(Object obj, Object obj2) {
	    i1.t_2 composer = (i1.t_2) obj;
        ((Integer) obj2).intValue();
        // changed gets its low bit set before ComposeRuntime.updateChangedFlags, and defaultFlags is passed through
        // unchanged.
        ContentComposables.content(this.modifier, this.shape, this.overlay, this.style, this.enabled, this.footer, this.state, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.defaultFlags);
        // The result is always sf.w_2.a, whatever the inputs are.
        return sf.w_2.a;
	}
}
