/*
 * Turns a button press into a call of onEvent with a fixed event: each instance is bound to one
 * mode at construction and, when invoked with no arguments, passes the matching ReviewEvent or
 * choice singleton to the handler and returns Unit.
 */
package app.review;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reviewactions.PrimaryChoice;
import reviewactions.SecondaryChoice;

public final class ReviewEventAction implements Function0 {
    public final int mode;
    public final Function1 onEvent;

    public ReviewEventAction(Function1 onEvent, int mode) {
        this.mode = mode;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        Function1 handler = this.onEvent;
        // Modes 0 to 4 send POSITIVE, NEGATIVE, RATE, LATER and NEVER; 5 sends PrimaryChoice, and
        // any other value, such as 6 or -1, falls to SecondaryChoice.
        switch (this.mode) {
            case 0:
                handler.invoke(ReviewEvent.POSITIVE);
                break;
            case 1:
                handler.invoke(ReviewEvent.NEGATIVE);
                break;
            case 2:
                handler.invoke(ReviewEvent.RATE);
                break;
            case 3:
                handler.invoke(ReviewEvent.LATER);
                break;
            case 4:
                handler.invoke(ReviewEvent.NEVER);
                break;
            case 5:
                handler.invoke(PrimaryChoice.INSTANCE);
                break;
            default:
                handler.invoke(SecondaryChoice.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
