/*
 * Controller for the NOT_ROAMING network constraint at priority 7, judged from a ConstraintStatus
 * tracker value. It has the same shape as NetworkMeteredController but tests the roaming flag.
 */
package constraints;

import collect.ConstraintStatus;

import trackers.ConstraintTracker;

import work.LogTags;
import work.NetworkType;

import workmodel.WorkInfo;

public final class NetworkNotRoamingController extends BaseConstraintController {
    public final int priority;

    static {
        LogTags.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
        tracker.getClass();
        priority = 7;
    }

    @Override
    public final boolean matchesConstraint(WorkInfo value) {
        return value.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final boolean isUnsatisfiedBy(Object item) {
        ConstraintStatus entity = (ConstraintStatus) item;
        // A null status throws here, before any flag is read.
        entity.getClass();
        // Only an enabled status without the roaming flag counts as met; anything else is unmet.
        return !entity.enabled || entity.roaming;
    }
}
