// Stands in for com.huawei.hmf.tasks.OnCompleteListener of Huawei's hmf-tasks library (not served by
// any registry): called once when a Task completes, successfully or not.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
