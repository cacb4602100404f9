/*
 * Controller for the METERED network constraint at priority 7, judged from a ConstraintStatus
 * tracker value.
 */
package constraints;

import collect.ConstraintStatus;

import trackers.ConstraintTracker;

import work.LogTags;
import work.NetworkType;

import workmodel.WorkInfo;

public final class NetworkMeteredController extends BaseConstraintController {
    public final int priority;

    static {
        LogTags.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
        tracker.getClass();
        priority = 7;
    }

    @Override
    public final boolean matchesConstraint(WorkInfo value) {
        return value.constraints.networkType == NetworkType.METERED;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final boolean isUnsatisfiedBy(Object item) {
        ConstraintStatus entity = (ConstraintStatus) item;
        entity.getClass();
        // Unmet unless the network is enabled and metered. So enabled with metered false returns
        // true, and work asking for a metered network waits.
        return !entity.enabled || !entity.metered;
    }
}
