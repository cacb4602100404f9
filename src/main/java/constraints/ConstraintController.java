/*
 * Contract for a constraint: whether it applies to a WorkInfo, and a flow tracking it for a
 * WorkSpec.
 */
package constraints;

import flows.ChannelFlow;

import work.WorkSpec;

import workmodel.WorkInfo;

public interface ConstraintController {
    boolean matchesConstraint(WorkInfo status);

    ChannelFlow track(WorkSpec workSpec);
}
