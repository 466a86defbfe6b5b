// Stands in for com.huawei.hmf.tasks.Tasks of Huawei's hmf-tasks library (not served by any
// registry). call() runs the callable on a new background thread and completes the returned task
// with its result or its exception.
package com.huawei.hmf.tasks;

import java.util.concurrent.Callable;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> call(final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(callable.call());
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }, "hmf-tasks-call").start();
        return source.getTask();
    }
}
