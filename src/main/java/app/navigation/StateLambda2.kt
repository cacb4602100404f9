/*
 * Implements a one-argument function whose branch is fixed by which of three constructors built
 * it, each pairing a boolean flag with four captured values. Kind 0 marks two holders and passes
 * the input entry, the flag and saved state to a controller. Kind 1 sets scale, alpha and origin
 * on a layer. Kind 2 handles a pointer event on a text field: it calls x_2.a on the focus handle
 * or b() on the keyboard controller, and when flag is set it moves the cursor or forwards the
 * event to selection.
 */
package app.navigation

import b2.x_2
import c2.b_2
import d2.i0_2
import d2.o0_2
import f3.e0_2
import i1.a1
import i1.v2_2
import k3.u_2
import kotlin.jvm.internal.t_2
import m0.g0_2
import m0.r0_2
import v2.f1_2
import x.j0_2
import x.o1_2
import x0.n0_2

/**
 * The primary constructor is private, so kind can only be 0, 1 or 2 through the public
 * constructors.
 */
class StateLambda2 private constructor(
    val kind: Int, val flag: Boolean, val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?
) : gg.l_2 {

    constructor(
        captured1: t_2, captured2: t_2, captured3: a6.l_2, flag: Boolean, captured4: tf.h_2
    ) : this(0, flag, captured1, captured2, captured3, captured4)

    constructor(
        flag: Boolean, captured1: j0_2, captured2: a1, captured3: o1_2, captured4: o1_2
    ) : this(1, flag, captured1, captured2, captured3, captured4)

    constructor(captured1: r0_2, captured2: x_2, flag: Boolean, captured3: n0_2, captured4: k3.o_2) : this(
        2,
        flag,
        captured1,
        captured2,
        captured3,
        captured4
    )

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val popped = captured1 as t_2
            val receivedPop = captured2 as t_2
            val controller = captured3 as a6.l_2
            val savedState = captured4 as tf.h_2
            val entry = input as x5.c_2
            // Both holders get q set to true before controller.n runs.
            popped.q = true
            receivedPop.q = true
            controller.n(entry, flag, savedState)
            Unit
        }

        1 -> {
            val pressed = (captured1 as j0_2).x
            val origin = captured2 as a1
            val scale = captured3 as v2_2
            val alpha = captured4 as v2_2
            val layer = input as i0_2
            // With flag set, scale is 1.0 while pressed and 0.8 otherwise, on both axes. Without
            // flag, the animated scale value is used.
            layer.h(
                if (flag) if (pressed.value as Boolean) 1.0f else 0.8f
                else (scale.value as Number).toFloat()
            )
            layer.i(
                if (flag) if (pressed.value as Boolean) 1.0f else 0.8f
                else (scale.value as Number).toFloat()
            )
            // Alpha follows the same rule but drops to 0.0 when not pressed.
            layer.c(
                if (flag) if (pressed.value as Boolean) 1.0f else 0.0f
                else (alpha.value as Number).toFloat()
            )
            // The origin is read from the a field of the value held in origin.
            layer.q((origin.value as o0_2).a)
            Unit
        }

        else -> {
            val state = captured1 as r0_2
            val focusHandle = captured2 as x_2
            val selectionManager = captured3 as n0_2
            val offsetMapping = captured4 as k3.o_2
            val pointerEvent = input as b_2
            // When state.b() is false, x_2.a is called on focusHandle. When it is true, the
            // keyboard controller in state.c, if present, gets b().
            if (!state.b()) x_2.a(focusHandle)
            else {
                val keyboard = state.c
                if (keyboard != null) {
                    (keyboard as f1_2).b()
                }
            }
            // The cursor is placed only when state.b() holds and flag is set.
            if (state.b() && flag) {
                if (state.a() != g0_2.Selection) {
                    val layoutResult = state.d()
                    if (layoutResult != null) {
                        val offset = pointerEvent.a
                        val valueState = state.d
                        val onValueChange = state.v
                        // The pointer offset is mapped to a layout position and then through
                        // offsetMapping. A copy of the current value then takes a range from
                        // cursor to cursor.
                        val cursor = offsetMapping.a(layoutResult.b(offset, true))
                        onValueChange.invoke(
                            u_2.a(
                                valueState.w as u_2,
                                null,
                                e0_2.b(cursor, cursor),
                                5
                            )
                        )
                        // The handle state switches to Cursor only when the text is not empty.
                        if (state.a.a.w.length > 0) {
                            val handleState = g0_2.Cursor
                            state.k.value = handleState
                        }
                    }
                } else {
                    // When the handle state is Selection, the event goes to the selection manager
                    // instead.
                    selectionManager.g(pointerEvent)
                }
            }
            Unit
        }
    }
}
