package app.ui3;

import app.layout.g4_2;
import gg.a_2;
import sf.h_2;
import sf.w_2;

public final class ValueForwarder implements a_2
{
    // Captured references
    public final int index;
    public final g4_2 callback;
    public final h_2 state;

    // Constructor
    public ValueForwarder(g4_2 valueCallback, h_2 stateHolder, int index) {
        this.index = index;
        this.callback = valueCallback;
        this.state = stateHolder;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        // Both branches read the holder's w when invoked, not when constructed. A value stored
        // after construction is therefore what reaches the callback.
        switch (this.index) {
            case 0: {
                Object value = this.state.w;
                this.callback.invoke(value);
                break;
            }
            default: {
                Object value = this.state.w;
                this.callback.invoke(value);
                break;
            }
        }
        return w_2.a;
    }
}
