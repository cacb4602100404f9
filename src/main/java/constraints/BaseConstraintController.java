/*
 * Base for constraint controllers: subclasses supply isUnsatisfiedBy and getPriority. track wraps
 * a SuspendTask over this controller in a ChannelFlow with an empty context, capacity argument -2
 * and SUSPEND on overflow.
 */
package constraints;

import channels.BufferOverflow;

import coroutinecontext.EmptyCoroutineContext;

import app.coroutines.SuspendTask;

import flows.ChannelFlow;

import trackers.ConstraintTracker;

import work.WorkSpec;

public abstract class BaseConstraintController implements ConstraintController {

    public final ConstraintTracker tracker;

    public BaseConstraintController(ConstraintTracker tracker_) {
        tracker_.getClass();
        tracker = tracker_;
    }

    public abstract boolean isUnsatisfiedBy(Object dailyEntry);

    public abstract int getPriority();

    @Override
    public final ChannelFlow track(WorkSpec spec_) {
        // The spec is only null-checked, and the flow built below does not use it.
        spec_.getClass();
        return new ChannelFlow(new SuspendTask(this, null, 6), EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }

}
