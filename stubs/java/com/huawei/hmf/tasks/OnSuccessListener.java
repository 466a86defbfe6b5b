// Stands in for com.huawei.hmf.tasks.OnSuccessListener of Huawei's hmf-tasks library (not served by
// any registry): called with the result when a Task succeeds.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
