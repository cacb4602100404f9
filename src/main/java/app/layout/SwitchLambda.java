/*
 * Replays one of four composable calls, chosen by the branch the constructor sets. Each
 * constructor stores its arguments in the shared Object slots, and invoke casts them back for that
 * branch. Branches 0 to 2 forward to SwitchAtkinson.switchAtkinson, PressComposables.pressContent
 * or ActiveComposables.activeContent. The default branch emits a node through the composer itself
 * and then adds m0.n0_2 content depending on the handle state. Every path returns sf.w_2.a.
 */
package app.layout;

import app.runtime.ComposeRuntime;

public final class SwitchLambda implements gg.p_2 {
    /**
     * The slot meanings depend on branch: the same field holds different types in each
     * constructor, so invoke must read them with the casts of the matching case.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int branch;
    public final Object content;
    public final boolean enabled;
    public final Object modifier;
    public final int changed;
    public final Object style;

    /**
     * Branch 0 keeps this.changed for use as switchAtkinson's last argument. The int i parameter
     * is not stored.
     */
    public SwitchLambda(gg.a_2 content, w1.r_2 style, boolean enabled, d2.l0_2 primary, HoverHandler secondary, f0.l1_2 tertiary, q1.c_2 modifier, int i, int changed) {
        this.branch = 0;
        this.content = content;
        this.style = style;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Branches 1 and 2 store their arguments for pressContent and activeContent.
     */
    public SwitchLambda(q1.c_2 modifier, gg.a_2 content, w1.r_2 style, gg.p_2 primary, boolean enabled, FooterSpec secondary, f0.l1_2 tertiary, int changed) {
        this.branch = 1;
        this.modifier = modifier;
        this.content = content;
        this.style = style;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
    }

	public SwitchLambda(q1.c_2 modifier, q1.c_2 style, q1.c_2 primary, gg.p_2 secondary, boolean enabled, gg.a_2 content, gg.a_2 tertiary, int changed) {
        this.branch = 2;
        this.modifier = modifier;
        this.style = style;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.content = content;
        this.tertiary = tertiary;
        this.changed = changed;
    }

    /**
     * Branch 3 stores what the default case needs to build its node and m0.z_2 block.
     */
    public SwitchLambda(x0.n0_2 content, m0.r0_2 style, boolean enabled, gg.l_2 primary, k3.u_2 secondary, k3.o_2 tertiary, r3.c_2 modifier, int changed) {
        this.branch = 3;
        this.content = content;
        this.style = style;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.modifier = modifier;
        this.changed = changed;
    }

	@Override
	public final Object invoke(Object obj, Object obj2) {
	    // the branch set by the constructor selects which composable is invoked
	    switch (this.branch) {
	        case 0: {
                gg.a_2 contentComposable = (gg.a_2) this.content;
                w1.r_2 pressEffects = (w1.r_2) this.style;
                d2.l0_2 onPressStart = (d2.l0_2) this.primary;
                HoverHandler handleHover = (HoverHandler) this.secondary;
                f0.l1_2 onPress = (f0.l1_2) this.tertiary;
                q1.c_2 modifier = (q1.c_2) this.modifier;
	            i1.t_2 composer = (i1.t_2) obj;
                ((Integer) obj2).intValue();
                // Here a fixed constant, not this.changed, goes through updateChangedFlags.
                // this.changed is passed separately as the final argument.
                int i = ComposeRuntime.updateChangedFlags(805306369);
                SwitchAtkinson.switchAtkinson(contentComposable, pressEffects, this.enabled, onPressStart, handleHover, onPress, modifier, composer, i, this.changed);
                break;
            }
            case 1: {
                q1.c_2 modifier_2 = (q1.c_2) this.modifier;
                gg.a_2 contentComposable_2 = (gg.a_2) this.content;
                w1.r_2 pressEffects_2 = (w1.r_2) this.style;
                gg.p_2 onPressStart_2 = (gg.p_2) this.primary;
                FooterSpec onHover = (FooterSpec) this.secondary;
                f0.l1_2 onPress_2 = (f0.l1_2) this.tertiary;
                i1.t_2 composer_4 = (i1.t_2) obj;
                ((Integer) obj2).intValue();
                // Branches 1 and 2 instead set the low bit of changed before updateChangedFlags.
                int i_2 = ComposeRuntime.updateChangedFlags(this.changed | 1);
                PressComposables.pressContent(modifier_2, contentComposable_2, pressEffects_2, onPressStart_2, this.enabled, onHover, onPress_2, composer_4, i_2);
                break;
            }
            case 2: {
                q1.c_2 activeModifier = (q1.c_2) this.modifier;
                q1.c_2 secondModifier = (q1.c_2) this.style;
                q1.c_2 thirdModifier = (q1.c_2) this.primary;
                gg.p_2 onPressEnd = (gg.p_2) this.secondary;
                gg.a_2 thunk = (gg.a_2) this.content;
                gg.a_2 thunk_2 = (gg.a_2) this.tertiary;
                i1.t_2 composer_5 = (i1.t_2) obj;
                ((Integer) obj2).intValue();
                int i_3 = ComposeRuntime.updateChangedFlags(this.changed | 1);
                ActiveComposables.activeContent(activeModifier, secondModifier, thirdModifier, onPressEnd, this.enabled, thunk, thunk_2, composer_5, i_3);
                break;
            }
            default: {
                x0.n0_2 scope = (x0.n0_2) this.content;
                m0.r0_2 occludedScope = (m0.r0_2) this.style;
                gg.l_2 onChange = (gg.l_2) this.primary;
                k3.u_2 textValue = (k3.u_2) this.secondary;
                k3.o_2 textLayout = (k3.o_2) this.tertiary;
                r3.c_2 density = (r3.c_2) this.modifier;
                i1.t_2 composer_7 = (i1.t_2) obj;
                // Only this branch reads the Integer. Its two low bits go to composer_7.O, and if
                // O returns false the body is skipped and R is called.
                int flags = (Integer) obj2;
                boolean visible = true;
                if (composer_7.O(flags & 1, (flags & 3) != 2)) {
                    m0.z_2 block = new m0.z_2(occludedScope, onChange, textValue, textLayout, density, this.changed);
                    // The key hash is read from composer_7.T before the node is started.
                    int hashCode = Long.hashCode(composer_7.T);
                    q1.g_2 locals = composer_7.l();
                    w1.r_2 node = w1.a_2.c(composer_7, w1.o_2.a);
                    u2.f_2 factory = u2.g_2.b;
                    composer_7.a0();
                    // When S is true, k is called with factory. Otherwise k0 is called.
                    if (composer_7.S) {
                        composer_7.k(factory);
                    } else {
                        composer_7.k0();
                    }
                    ComposeRuntime.set(u2.g_2.f, composer_7, block);
                    ComposeRuntime.set(u2.g_2.e, composer_7, locals);
                    ComposeRuntime.setCompositeKeyHash(composer_7, hashCode, u2.g_2.g);
                    ComposeRuntime.reconcile(composer_7, u2.g_2.h);
                    ComposeRuntime.set(u2.g_2.d, composer_7, node);
                    // Matched by p(false) at the end of the body, so both outcomes of the
                    // visibility test must reach it.
                    composer_7.p(true);
                    m0.g0_2 handleState = occludedScope.a();
                    boolean hovered = this.enabled;
                    // visible stays true only when the handle state is not None, c() is non-null,
                    // c().i() is true and enabled is set. For example, a Cursor state with i()
                    // true but enabled false gives false.
                    if (handleState != m0.g0_2.None && occludedScope.c() != null) {
                        s2.u_2 coordinates = occludedScope.c();
                        if (!coordinates.i() || !hovered) {
                            visible = false;
                        }
                    } else {
                        visible = false;
                    }
                    m0.n0_2.h(scope, visible, composer_7, 0);
                    // Only a Cursor state with enabled set adds m0.n0_2.i content. Each outcome
                    // calls X with its own constant.
                    if (occludedScope.a() == m0.g0_2.Cursor && hovered) {
                        composer_7.X(-714666198);
                        m0.n0_2.i(scope, composer_7, 0);
                    } else {
                        composer_7.X(-747377894);
                    }
                    composer_7.p(false);
                } else {
                    composer_7.R();
                }
                return sf.w_2.a;
            }
        }
        // Branches 0 to 2 reach this return after break. The default branch returns from inside
        // its case.
        return sf.w_2.a;
	}
}
