// Stands in for com.huawei.hmf.tasks.OnFailureListener of Huawei's hmf-tasks library (not served by
// any registry): called with the exception when a Task fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
