/*
 * Operator that forwards items while downstream has requested them. The first time an item arrives
 * with no demand, it fails the stream with MissingBackpressureException. Its subscriber requests
 * everything from upstream and tracks downstream demand in its own AtomicLong value. The done flag
 * lets only the first terminal signal reach downstream and drops items that arrive after it.
 */
package com.raltevo.android.vhbuildertools.flowable;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.FlowableSubscriber;
import com.raltevo.android.vhbuildertools.reactive.Publisher;
import io.reactivex.exceptions.MissingBackpressureException;

public final class BackpressureErrorOperator extends AbstractSourceOperator {

    public BackpressureErrorOperator(Publisher source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        source.subscribe(new ErrorSubscriber(s));
    }

    /**
     * The inherited long is the outstanding demand; it is capped at Long.MAX_VALUE, and produced
     * leaves that value unchanged.
     */
    static final class ErrorSubscriber extends AtomicLong
            implements FlowableSubscriber, Subscription {

        final Subscriber downstream;

        Subscription upstream;

        boolean done;

        ErrorSubscriber(Subscriber downstream) {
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
                // Demand is only recorded; items are never buffered, so there is nothing to drain.
                BackpressureHelper.add(this, n);
            }
        }
        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void onNext(Object o) {
            if(done){
                return;
            }
            // Example: with one request and two items, the first item is sent and demand drops to
            // 0; the second cancels upstream and ends the stream with the error.
            if(get() != 0){
                downstream.onNext(o);
                BackpressureHelper.produced(this, 1);
            }else{
                upstream.cancel();
                onError(new MissingBackpressureException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable e) {
            // A second terminal error is routed to RxJavaPlugins.onError, never downstream.
            if(done){
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // A completion after done is dropped silently, unlike a late error, which goes to
            // RxJavaPlugins.
            if(done){
                return;
            }
            done = true;
            downstream.onComplete();
        }
    }
}
