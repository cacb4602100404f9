/*
 * An Executor whose behaviour is fixed at construction by mode.
 */
package measurement;

import java.util.concurrent.Executor;

import taskexecutor.TaskExecutorHolder;

public final class SelectableExecutor implements Executor {
    public final int mode;

    public SelectableExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // Runs the task directly on the calling thread.
                runnable.run();
                return;
            default:
                // Every mode other than 0, including negatives, lands here and queues the task on
                // the shared diskIo executor of TaskExecutorHolder.
                TaskExecutorHolder.getInstance().delegate.diskIo.execute(runnable);
                return;
        }
    }
}
