/*
 * Operator that buffers every upstream item in a queue and releases items only as downstream
 * requests them. Its subscriber requests everything from upstream and stores each item in a
 * bounded or growable single-producer single-consumer queue. A drain loop, guarded by the
 * inherited integer counter, moves items to downstream and delivers the terminal signal. When the
 * bounded queue is full, upstream is cancelled, the overflow action runs and the stream fails with
 * MissingBackpressureException. A downstream that asks for async fusion polls the queue itself and
 * is only signalled that items are ready.
 */
package com.raltevo.android.vhbuildertools.flowable;

import java.util.concurrent.atomic.AtomicLong;

import com.raltevo.android.vhbuildertools.functional.Action;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.FlowableSubscriber;
import com.raltevo.android.vhbuildertools.reactive.Publisher;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.fuseable.SimplePlainQueue;

public final class BackpressureBufferOperator extends AbstractSourceOperator {

    /**
     * Capacity of the bounded queue, or the chunk size of the linked queue when unbounded.
     */
    final int bufferSize;
    /**
     * When true, an error waits until the buffered items have been sent; when false, the error
     * drops them and is delivered at once.
     */
    final boolean delayError;
    final boolean unbounded;
    /**
     * Runs when an item does not fit; a non-fatal exception it throws becomes the cause of the
     * overflow error.
     */
    final Action onOverflow;

    public BackpressureBufferOperator(Publisher source, int bufferSize, boolean delayError,
            boolean unbounded, Action onOverflow) {
        super(source);
        this.bufferSize = bufferSize;
        this.delayError = delayError;
        this.unbounded = unbounded;
        this.onOverflow = onOverflow;
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        source.subscribe(new BackpressureBufferSubscriber(s, bufferSize, delayError, unbounded, onOverflow));
    }

    static final class BackpressureBufferSubscriber extends BasicIntQueueSubscription
            implements FlowableSubscriber {

        final Subscriber downstream;

        final SimplePlainQueue queue;

        final boolean delayError;

        final Action onOverflow;

        Subscription upstream;

        /**
         * True once downstream has accepted async fusion; after that, request is ignored and
         * signals go straight to downstream instead of through drain.
         */
        boolean outputFast;

        /**
         * Outstanding downstream demand; Long.MAX_VALUE means unbounded and is never decremented
         * by drain.
         */
        final AtomicLong requested = new AtomicLong();

        volatile boolean cancelled;

        /**
         * onError writes error before done, so a drain that reads done as true also sees the
         * error.
         */
        volatile boolean done;
        Throwable error;

        BackpressureBufferSubscriber(Subscriber downstream, int bufferSize, boolean delayError,
                boolean unbounded, Action onOverflow) {
            this.downstream = downstream;
            this.onOverflow = onOverflow;
            this.delayError = delayError;
            // Unbounded uses a linked queue that grows in chunks of bufferSize, so offer never
            // fails; bounded uses a fixed array queue whose offer fails once it is full.
            this.queue = (unbounded ? new SpscLinkedArrayQueue(bufferSize) : new SpscArrayQueue(bufferSize));
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();

                // The queue is cleared here only if no drain is running. If one is running, the
                // increment makes it loop again, see cancelled in checkTerminated and clear the
                // queue itself. In fused mode the queue is left to the polling downstream.
                if (!outputFast && getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public void clear() {
            queue.clear();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);

                // Upstream is never throttled; the queue absorbs the gap between what upstream
                // sends and what downstream asks for.
                s.request(Long.MAX_VALUE);
            }
        }

        /**
         * Returns true once the stream is over. If cancelled, buffered items are dropped. If done
         * with delayError, the stream ends only when the queue is empty, with the error if there
         * is one and otherwise with completion. If done without delayError, an error ends it at
         * once and drops the buffered items, while completion still waits for the queue to empty.
         */
        boolean checkTerminated(boolean d, boolean empty, Subscriber a) {
            if (cancelled) {
                queue.clear();
                return true;
            }

            if (d) {

                if (delayError) {
                    if (empty) {
                        Throwable e = error;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        return true;
                    }
                } else {
                    Throwable e = error;
                    if (e != null) {
                        queue.clear();
                        a.onError(e);
                        return true;
                    } else
                    if (empty) {
                        a.onComplete();
                        return true;
                    }
                }
            }

            return false;
        }

        void drain() {
            // Work-in-progress counter: only the caller that moves it from 0 runs the loop; other
            // callers only add to it, and the running loop picks up their work.
            if (getAndIncrement() != 0) {
                return;
            }

            SimplePlainQueue q = queue;
            Subscriber a = downstream;

            // missed counts the drain calls already handled, and subtracting it at the end leaves
            // 0 only if no call arrived meanwhile. Example: two calls during a pass raise the
            // counter to 3, addAndGet(-1) gives 2, and the loop runs once more.
            int missed = 1;
            for (;;) {

                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }

                long r = requested.get();
                long e = 0L;

                while (e != r) {
                    // done is read before poll, so an empty poll with d true means nothing more
                    // will arrive.
                    boolean d = done;
                    Object v = q.poll();

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // When demand is used up, a finished stream with an empty queue can still be
                // terminated without a further request.
                if (e == r) {
                    if (checkTerminated(done, q.isEmpty(), a)) {
                        return;
                    }
                }

                // Example: with r at 10 and five items sent, requested drops to 5 for the next
                // pass.
                if (e != 0 && r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void request(long n) {
            // In fused mode downstream pulls items with poll, so demand is not tracked here.
            if (!outputFast) {
                if (SubscriptionHelper.validate(n)) {
                    BackpressureHelper.add(requested, n);
                    drain();
                }
            }
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            if (outputFast) {
                downstream.onError(t);
            } else {
                drain();
            }
        }

        @Override
        public void onComplete() {
            done = true;
            if (outputFast) {
                downstream.onComplete();
            } else {
                drain();
            }
        }

        @Override
        public void onNext(Object t) {
            // A linked queue always accepts items; only a full array queue refuses one. Example:
            // with bufferSize 4 and no requests, the fifth unsent item is refused.
            if (!queue.offer(t)) {
                upstream.cancel();
                Throwable ex = new MissingBackpressureException("Buffer is full");
                try {
                    onOverflow.run();
                } catch (Throwable e) {
                    // A fatal error is rethrown by throwIfFatal; any other exception is kept as
                    // the cause of the overflow error.
                    Exceptions.throwIfFatal(e);
                    ex.initCause(e);
                }
                // The error goes through the usual onError path, so with delayError the items
                // already buffered are still sent first.
                onError(ex);
                return;
            }
            if (outputFast) {
                // The item is already queued, so in fused mode the null only tells downstream to
                // poll.
                downstream.onNext(null);
            } else {
                drain();
            }
        }

        @Override
        public int requestFusion(int mode) {
            // An asynchronously fused downstream polls the queue itself: items are only signalled.
            if ((mode & ASYNC) != 0) {
                outputFast = true;
                return ASYNC;
            }
            return NONE;
        }

        @Override
        public Object poll() {
            return queue.poll();
        }
    }
}
