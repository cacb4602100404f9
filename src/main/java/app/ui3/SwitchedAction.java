/*
 * Runs the wrapped action once and returns Unit, whatever index it was built with; the action's
 * own return value is dropped.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedAction implements Function0
{
    // Fields
    public final int index;
    public final Function0 action;

    // Constructor
    public SwitchedAction(int index, Function0 action) {
        this.index = index;
        this.action = action;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        int i = this.index;
        Function0 thunk = this.action;
        switch (i) {
            case 0: thunk.invoke(); break;
            case 1: thunk.invoke(); break;
            case 2: thunk.invoke(); break;
            default: thunk.invoke(); break;
        }
        return Unit.INSTANCE;
    }
}
