/*
 * Repeating task: each call runs the runnable, then resubmits itself to the same executor, so runs
 * follow back to back until disposed or until the runnable throws. The future given to
 * setFirstFuture and each resubmission's future sit in two separate slots; dispose puts DISPOSED
 * in both and cancels what they held.
 */
package com.raltevo.android.vhbuildertools.schedulers3;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

// Runs the task and resubmits itself to the executor after each run.
final class ScheduledTask implements Callable<Void>, Disposable {
    /**
     * Compared by identity; once a slot holds it, the setters never replace it and cancel any
     * future offered.
     */
    static final FutureTask<Void> DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    Thread runner;
    final Runnable runnable;
    final AtomicReference<Future> firstFuture;
    final AtomicReference<Future> secondFuture;
    final ExecutorService executor;

    ScheduledTask(Runnable runnable, ExecutorService executor) {
        this.runnable = runnable;
        this.firstFuture = new AtomicReference<>();
        this.secondFuture = new AtomicReference<>();
        this.executor = executor;
    }

    @Override
    public Void call() {
        // Recorded so a cancel issued from inside this run does not interrupt its own thread.
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
            setSecondFuture(this.executor.submit(this));
            this.runner = null;
        } catch (Throwable ex) {
            // A throw skips the resubmit, so the repetition ends and the error goes to
            // RxJavaPlugins.onError.
            this.runner = null;
            RxJavaPlugins.onError(ex);
        }
        return null;
    }

    void setFirstFuture(Future future) {
        Future current;
        do {
            current = this.firstFuture.get();
            if (current == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!this.firstFuture.compareAndSet(current, future));
    }

    void setSecondFuture(Future future) {
        Future current;
        do {
            current = this.secondFuture.get();
            if (current == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!this.secondFuture.compareAndSet(current, future));
    }

    @Override
    public void dispose() {
        // getAndSet marks the slot and takes its old future in one step, so repeat dispose calls
        // find DISPOSED and cancel nothing twice.
        Future first = this.firstFuture.getAndSet(DISPOSED);
        if (first != null && first != DISPOSED) {
            first.cancel(this.runner != Thread.currentThread());
        }
        Future second = this.secondFuture.getAndSet(DISPOSED);
        if (second != null && second != DISPOSED) {
            second.cancel(this.runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Reads only the first slot, which dispose marks before the second.
        return this.firstFuture.get() == DISPOSED;
    }
}
