/*
 * Chooses a pointer-input routine by an int tag. The constructor stores a target and a kind.
 * invoke casts the target to the type that kind needs and starts the matching suspending routine
 * on the given p2.x_2 scope with the caller's continuation. Each case returns the
 * COROUTINE_SUSPENDED marker when the routine suspends, and sf.w_2.a otherwise.
 */
package app.layout;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandler implements PointerInputEventHandler {
    /**
     * Its runtime type must match the case picked by type, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object target;
    public final int type;

    public PointerHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

	@Override
	public final Object invoke(p2.x_2 x_2Var, wf.c_2 continuation) {
        int kind = this.type;
        Object target = this.target;
        xf.a_2 aVar = xf.a_2.COROUTINE_SUSPENDED;
        Object unit = sf.w_2.a;
        // Kinds 0 to 6 have their own cases. Any other value goes to the default case, which
        // expects a z.c0_2 target.
        switch (kind) {
            case 0: {
                gg.a_2 callback = (gg.a_2) target;
                Object d = b0.z3_2.d(x_2Var, new GestureCallback(1, callback), continuation);
                return d == aVar ? d : unit;
            }
            case 1: {
                x0.n0_2 n0_2 = (x0.n0_2) target;
                com.google.android.gms.internal.measurement.h4_2 h4_2Var = n0_2.z;
                x0.l0_2 y = n0_2.y;
                p2.l0_2 l0_2 = (p2.l0_2) x_2Var;
                v2.h2_2 h2_2 = u2.l_2.v(l0_2).Z;
                be.y_2 y_2 = new be.y_2(h2_2);
                Object h = b0.i_2.h(x_2Var, new f1.n_2(y_2, h4_2Var, y, null, 3), continuation);
                // Any result other than the marker is first replaced by the unit, so the next
                // check returns only the marker or the unit. Cases 2, 5 and the default case use
                // the same pattern.
                if (h != aVar) {
                    h = unit;
                }
                return h == aVar ? h : unit;
            }
            case 2: {
                s0.g_2 g_2 = (s0.g_2) target;
                // Wraps s0.g_2's tryShowContextMenu method, named by its name and signature
                // strings, as a function object for the gesture routine.
                l6.f_2 f_2 = new l6.f_2(1, g_2, s0.g_2.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V",
                        0, 2);
                Object h2 = b0.i_2.h(x_2Var, new q0.b_2(0, f_2, null), continuation);
                if (h2 != aVar) {
                    h2 = unit;
                }
                return h2 == aVar ? h2 : unit;
            }
            case 3: {
                u0.c_2 c_2 = (u0.c_2) target;
                Object h3 = b0.i_2.h(x_2Var, new f1.n_2(c_2, null), continuation);
                return h3 == aVar ? h3 : unit;
            }
            case 4: {
                gg.l_2 l_2 = (gg.l_2) target;
                q0.b_2 b_2 = new q0.b_2(1, l_2, null);
                Object L0 = ((p2.l0_2) x_2Var).L0(b_2, continuation);
                return L0 == aVar ? L0 : unit;
            }
            case 5: {
                m0.z0 z0 = (m0.z0) target;
                Object k = sg.b0_2.k(new a9.v_2(x_2Var, z0, null, 2), continuation);
                if (k != aVar) {
                    k = unit;
                }
                return k == aVar ? k : unit;
            }
            case 6: {
                z.h_2 h_2 = (z.h_2) target;
                Object h6 = b0.i_2.h(x_2Var, new f1.i_2(h_2, null, 2), continuation);
                return h6 == aVar ? h6 : unit;
            }
            default: {
                z.c0_2 c0_2Var = (z.c0_2) target;
                z.b0_2 b0_2 = new z.b0_2(c0_2Var, null);
                pg.d_2 d_2 = new pg.d_2(c0_2Var, 23);
                Object k2 = sg.b0_2.k(new b0.w3_2(x_2Var, b0_2, null, null, d_2, null, 0), continuation);
                if (k2 != aVar) {
                    k2 = unit;
                }
                return k2 == aVar ? k2 : unit;
            }
        }
    }
}
