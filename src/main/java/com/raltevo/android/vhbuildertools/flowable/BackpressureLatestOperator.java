/*
 * Operator that keeps only the most recent unsent upstream item and hands it to downstream when
 * demand allows. Its subscriber requests everything from upstream and overwrites a single-slot
 * reference with each item. A drain loop, guarded by the inherited integer counter, takes the item
 * from the slot, emits it and delivers the terminal signal. An item that is replaced before it is
 * sent is lost. Errors are not delayed: once upstream fails, the held item is dropped and the
 * error is sent.
 */
package com.raltevo.android.vhbuildertools.flowable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.FlowableSubscriber;
import com.raltevo.android.vhbuildertools.reactive.Publisher;

public final class BackpressureLatestOperator extends AbstractSourceOperator{

    public BackpressureLatestOperator(Publisher source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        source.subscribe(new LatestSubscriber(s));
    }

    /**
     * The inherited int is the work-in-progress counter that lets only one thread drain at a time.
     */
    static final class LatestSubscriber extends AtomicInteger
            implements FlowableSubscriber, Subscription {

        final Subscriber downstream;

        Subscription upstream;

        volatile boolean cancelled;

        Throwable error;
        /**
         * Set by onError only after error is written, so a drain that reads it as true also sees
         * the error.
         */
        volatile boolean cancelledByEnd;

        final AtomicLong requested = new AtomicLong();

        /**
         * Holds at most one pending item; null means there is nothing to send.
         */
        final AtomicReference latest = new AtomicReference();

        LatestSubscriber(Subscriber downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if(SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);

                s.request(Long.MAX_VALUE);

            }
        }

        @Override
        public void request(long n) {
            if(SubscriptionHelper.validate(n)){
                BackpressureHelper.add(requested, n);
                drain();
            }
        }
        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();

                // The slot is cleared here only when no drain is running; a running drain sees
                // cancelled on its next check and clears the slot itself.
                if (getAndIncrement() == 0) {
                    latest.lazySet(null);
                }
            }
        }

        /**
         * Returns true when the stream is over: on cancel, or once upstream has finished and
         * either an error is set or the slot is empty. The cancel and error cases also drop the
         * held item.
         */
        boolean checkTerminated(boolean d, boolean empty, Subscriber a,
                AtomicReference q) {
            if (cancelled) {
                q.lazySet(null);
                return true;
            }

            if (d) {
                Throwable e = error;
                if (e != null) {
                    q.lazySet(null);
                    a.onError(e);
                    return true;
                }

                if (empty) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            Subscriber a = downstream;
            AtomicLong r = requested;
            AtomicReference q = latest;

            int missed = 1;
            for (;;) {

                long e = 0L;
                // Demand is read again on each pass, so requests made during emission are used in
                // the same loop.
                while (e != r.get()) {
                    boolean d = cancelledByEnd;
                    // getAndSet takes the item and empties the slot in one step, so the same item
                    // is never sent twice.
                    Object v = q.getAndSet(null);

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // With no demand left, a finished upstream and an empty slot can still complete
                // without a request.
                if (e == r.get()) {
                    boolean d = cancelledByEnd;
                    boolean empty = q.get() == null;
                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0) {
                    // Example: with 3 requested and one item sent, demand becomes 2; unbounded
                    // demand stays at Long.MAX_VALUE.
                    BackpressureHelper.produced(r, e);
                }

                // The result is 0 only if no drain call arrived during this pass; otherwise the
                // loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onNext(Object t) {
            // Example: with no requests, items A, B and C leave only C in the slot, and a later
            // request(1) sends C.
            latest.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            cancelledByEnd = true;
            drain();
        }

        @Override
        public void onComplete() {
            cancelledByEnd = true;
            drain();
        }
    }
}
