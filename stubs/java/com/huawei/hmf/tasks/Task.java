// Stands in for com.huawei.hmf.tasks.Task of Huawei's hmf-tasks library (not served by any
// registry). A task is completed once through its TaskCompletionSource. Listeners added before
// completion run on the completing thread; listeners added after it run at once on the caller's
// thread. A listener given an Executor runs through that executor.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    Task() {
    }

    void complete(TResult result, Exception exception) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : run) {
            listener.run();
        }
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                pending.add(listener);
                return;
            }
        }
        listener.run();
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    /**
     * In this stub the no-executor success and failure listeners run on the completing thread, or
     * at once on the caller's thread if the task is already done; the HMS Task runs them on the
     * main thread.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(TaskExecutors.immediate(), listener);
    }

    public Task<TResult> addOnSuccessListener(final Executor executor, final OnSuccessListener<TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (isSuccessful()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(getResult());
                        }
                    });
                }
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.immediate(), listener);
    }

    public Task<TResult> addOnFailureListener(final Executor executor, final OnFailureListener listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (!isSuccessful()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(getException());
                        }
                    });
                }
            }
        });
        return this;
    }
}
