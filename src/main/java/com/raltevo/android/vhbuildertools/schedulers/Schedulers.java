/*
 * Holds process-wide RxJava schedulers, each built once during class initialization through
 * RxJavaPlugins init hooks. Each default scheduler sits in its own holder class, so it is
 * constructed only if its callable is actually invoked. The io and computation accessors pass the
 * stored scheduler through RxJavaPlugins on every call, so runtime hooks apply. The trampoline
 * accessor returns its scheduler directly.
 */
package com.raltevo.android.vhbuildertools.schedulers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

public abstract class Schedulers {
    /**
     * Assigned once in the static block below and never reassigned.
     */
    static final Scheduler computationScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler newThreadScheduler;
    static final Scheduler singleScheduler;
    static final Scheduler trampolineScheduler;

     static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

     abstract static class IoHolder {
        /**
         * Created only when IoHolder is first loaded, which happens inside IoCallable.call.
         */
        static final Scheduler scheduler = new IoScheduler();
    }

     static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

     abstract static class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

     static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

     abstract static class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

     static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

     abstract static class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static {
        // The init call runs the callable, or hands it to an installed init hook that may supply
        // another scheduler. A null result makes it throw.
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
        // Taken directly, with no plugin init hook.
        trampolineScheduler = TrampolineScheduler.instance();
        newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }

    public static Scheduler io() {
        // Applies any current io hook on every call, so a hook set after class loading still takes
        // effect.
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler trampoline() {
        return trampolineScheduler;
    }
}
