// Stands in for com.huawei.hmf.tasks.TaskExecutors of Huawei's hmf-tasks library (not served by any
// registry). Only immediate() is used: it runs a listener on the thread that completes the task.
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor IMMEDIATE = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private TaskExecutors() {
    }

    public static Executor immediate() {
        return IMMEDIATE;
    }
}
