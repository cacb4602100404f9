package app.ui3;

import gg.a_2;
import sf.w_2;

/**
 * Every index, including out-of-range values, runs the wrapped action exactly once, so the index
 * never changes the outcome.
 */
public final class SwitchedAction implements a_2
{
    // Fields
    public final int index;
    public final a_2 action;

    // Constructor
    public SwitchedAction(int index, a_2 action) {
        this.index = index;
        this.action = action;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        int i = this.index;
        a_2 thunk = this.action;
        switch (i) {
            case 0: thunk.invoke(); break;
            case 1: thunk.invoke(); break;
            case 2: thunk.invoke(); break;
            default: thunk.invoke(); break;
        }
        return w_2.a;
    }
}
