// Stands in for com.huawei.hmf.tasks.TaskCompletionSource of Huawei's hmf-tasks library (not served
// by any registry): the producer side of a Task. Completing it a second time throws.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
