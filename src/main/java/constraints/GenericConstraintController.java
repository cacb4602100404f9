/*
 * One controller class for several work constraints, with type choosing what matchesConstraint
 * checks, how isUnsatisfiedBy judges a tracker value, and the priority. Types 0 and 1 and any type
 * above 3 read a Boolean tracker value and are unmet when it is false. Types 2 and 3 read a
 * ConstraintStatus describing the network. The StateTracker constructor always yields type 1 with
 * priority 5.
 */
package constraints;

import collect.ConstraintStatus;

import trackers.ConstraintTracker;
import trackers.StateTracker;

import work.NetworkType;

import workmodel.WorkInfo;

public final class GenericConstraintController extends BaseConstraintController {

    public final int priority;
    public final int type;

    public GenericConstraintController(StateTracker tracker_) {
        super(tracker_);
        type = 1;
        tracker_.getClass();
        priority = 5;
    }

    /**
     * Priority by type: 2 and 3 get 7, 4 gets 9, and any other value gets 6. So type 1 built here
     * gets 6, while the StateTracker constructor gives it 5.
     */
    public GenericConstraintController(ConstraintTracker tracker_, int type_) {
        super(tracker_);
        type = type_;
        tracker_.getClass();
        switch (type_) {
            case 2:
                priority = 7;
                return;
            case 3:
                priority = 7;
                return;
            case 4:
                priority = 9;
                return;
            default:
                priority = 6;
                return;
        }
    }

    @Override
    public final boolean matchesConstraint(WorkInfo value) {
        switch (type) {
            case 0:
                return value.constraints.charging;
            case 1:
                return value.constraints.batteryNotLow;
            case 2:
                // Type 2 matches only the plain CONNECTED network type; type 3 accepts either
                // unmetered variant.
                return value.constraints.networkType == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = value.constraints.networkType;
                return networkType == NetworkType.UNMETERED
                        || networkType == NetworkType.TEMPORARILY_UNMETERED;
            default:
                return value.constraints.storageNotLow;
        }
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final boolean isUnsatisfiedBy(Object entity) {
        boolean value;
        switch (type) {
            case 0:
                value = (Boolean) entity;
                break;
            case 1:
                value = (Boolean) entity;
                break;
            case 2:
                ConstraintStatus entity1 = (ConstraintStatus) entity;
                entity1.getClass();
                // Connected network: unmet unless the status is both enabled and connected.
                return !(entity1.enabled && entity1.connected);
            case 3:
                ConstraintStatus entity2 = (ConstraintStatus) entity;
                entity2.getClass();
                // Unmetered network: unmet when the status is disabled or metered; for example,
                // enabled with metered true gives true.
                return !entity2.enabled || entity2.metered;
            default:
                value = (Boolean) entity;
                break;
        }
        // Boolean types invert the tracked value: true, such as charging, means satisfied.
        return !value;
    }

}
