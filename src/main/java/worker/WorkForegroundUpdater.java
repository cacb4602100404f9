package worker;

import ab.q0_2;

import androidx.work.impl.WorkDatabase;

import m7.Logger;

import u7.s_2;

/**
 * Holds the object returned by the database's v() call, the notifier and the task executor, all
 * set once in the constructor and never reassigned.
 */
public final class WorkForegroundUpdater {

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public final s_2 workSpecDao;
    public final q0_2 taskExecutor;
    public final n7.c_2 notifier;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            n7.c_2 notifier,
            q0_2 taskExecutor
    ) {

        this.notifier = notifier;
        this.taskExecutor = taskExecutor;

        this.workSpecDao = workDatabase.v();
    }
}
