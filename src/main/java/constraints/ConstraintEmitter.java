/*
 * Turns a tracker value into a constraint state using the controller and sends it on the channel.
 * An unsatisfied value yields ConstraintUnmet with the controller's priority; otherwise it sends
 * the shared ConstraintMet.
 */
package constraints;

import channels.Channel;
import channels.SendChannel;

import collect.ConstraintMet;
import collect.ConstraintState;
import collect.ConstraintUnmet;

public final class ConstraintEmitter {

    public final BaseConstraintController controller;
    public final Channel state;

    public ConstraintEmitter(BaseConstraintController controller_, Channel state_) {
        controller = controller_;
        state = state_;
    }

    public final void emit(Object dailyEntry) {
        BaseConstraintController controller_ = controller;
        ConstraintState state_ = controller_.isUnsatisfiedBy(dailyEntry)
                ? new ConstraintUnmet(controller_.getPriority())
                : ConstraintMet.INSTANCE;
        // The state channel must be a SendChannel or this cast throws; the null check follows
        // before send.
        SendChannel sendChannel = (SendChannel) state;
        sendChannel.getClass();
        sendChannel.send(state_);
    }

}
