/*
 * Disposable whose state is the Future it holds; setFuture and dispose change it only by
 * compare-and-set on itself, so the two can race. Identity with the FINISHED and DISPOSED tasks
 * marks the end states: after FINISHED new futures are ignored, after DISPOSED they are cancelled.
 */
package com.raltevo.android.vhbuildertools.schedulers3;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

// Holds the future of a running task; FINISHED and DISPOSED mark its terminal states.
abstract class FutureDisposable extends AtomicReference<Future> implements Disposable {
    protected static final FutureTask<Void> FINISHED;
    protected static final FutureTask<Void> DISPOSED;
    protected final Runnable runnable;
    /**
     * Cancel interrupts only when called from a thread other than runner, so a task cancelled from
     * inside itself is not interrupted.
     */
    protected Thread runner;

    static {
        Runnable emptyRunnable;
        FINISHED = new FutureTask<>((emptyRunnable = Functions.EMPTY_RUNNABLE), null);
        DISPOSED = new FutureTask<>(emptyRunnable, null);
    }

    FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void setFuture(Future future) {
        Future current;
        do {
            current = (Future) get();
            if (current == FINISHED) {
                return;
            }
            if (current == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }

    @Override
    public final void dispose() {
        Future current = get();
        if (current != FINISHED) {
            Future disposedFuture = DISPOSED;
            // A null current means no future was set yet, so only the sentinel is stored.
            if (current != disposedFuture && compareAndSet(current, disposedFuture) && current != null) {
                current.cancel(this.runner != Thread.currentThread());
            }
        }
    }
}
