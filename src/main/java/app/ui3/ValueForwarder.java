package app.ui3;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueForwarder implements Function0
{
    // Captured references
    public final int index;
    public final Function1 callback;
    public final Pair state;

    // Constructor
    public ValueForwarder(Function1 valueCallback, Pair stateHolder, int index) {
        this.index = index;
        this.callback = valueCallback;
        this.state = stateHolder;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        // Both branches read the pair's second value when invoked, not when constructed. A value stored
        // after construction is therefore what reaches the callback.
        switch (this.index) {
            case 0: {
                Object value = this.state.getSecond();
                this.callback.invoke(value);
                break;
            }
            default: {
                Object value = this.state.getSecond();
                this.callback.invoke(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
