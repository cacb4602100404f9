package worker;

import ab.q0_2;

import androidx.work.impl.WorkDatabase;

import m7.Logger;

/**
 * Keeps the work database and task executor given at construction, along with a log tag built by
 * Logger.tagWithPrefix; it holds no other state.
 */
public final class WorkProgressUpdater {

    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

    public final WorkDatabase database;
    public final q0_2 taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase,
                               q0_2 taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
