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
    public final Pair pair;

    // Constructor
    public ValueForwarder(Function1 callback, Pair pair, int index) {
        this.index = index;
        this.callback = callback;
        this.pair = pair;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        // Both branches read the pair's second value when invoked, not when constructed. A value stored
        // after construction is therefore what reaches the callback.
        switch (this.index) {
            case 0: {
                Object value = this.pair.getSecond();
                this.callback.invoke(value);
                break;
            }
            default: {
                Object value = this.pair.getSecond();
                this.callback.invoke(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
