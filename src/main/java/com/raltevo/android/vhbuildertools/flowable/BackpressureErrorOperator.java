package com.raltevo.android.vhbuildertools.flowable;

import java.util.concurrent.atomic.AtomicLong;

import com.raltevo.android.vhbuildertools.subscriptions.SubscriptionHelper;
import com.raltevo.android.vhbuildertools.util.BackpressureHelper;
import com.raltevo.android.vhbuildertools.plugins.ErrorHandler;
import com.raltevo.android.vhbuildertools.streams.Subscriber;
import com.raltevo.android.vhbuildertools.streams.Subscription;
import com.raltevo.android.vhbuildertools.reactive.FuseableSubscriber;
import com.raltevo.android.vhbuildertools.reactive.Publisher;
import com.raltevo.android.vhbuildertools.exceptions.MissingBackpressureException;

/**
 * Like the drop variant, except that an item arriving with no outstanding request ends the stream
 * with MissingBackpressureException.
 */
public final class BackpressureErrorOperator extends AbstractSourceOperator {

    public BackpressureErrorOperator(Publisher source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        source.subscribe(new ErrorSubscriber(s));
    }

    static final class ErrorSubscriber extends AtomicLong
            implements FuseableSubscriber, Subscription {

        final Subscriber downstream;

        Subscription upstream;

        boolean done;

        ErrorSubscriber(Subscriber downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if(SubscriptionHelper.setOnce(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);

                // Upstream is unbounded, so demand is checked per item against this AtomicLong.
                s.request(Long.MAX_VALUE);

            }
        }

        @Override
        public void request(long n) {
            if(SubscriptionHelper.validate(n)){
                BackpressureHelper.addRequested(this, n);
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
            // produced removes one from the count for every item delivered.
            if(get() != 0){
                downstream.onNext(o);
                BackpressureHelper.produced(this, 1);
            }else{
                // Upstream is cancelled before the error so no more items arrive, and done then
                // blocks later signals.
                upstream.cancel();
                onError(new MissingBackpressureException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable e) {
            // A second terminal error is routed to ErrorHandler.reportError, never downstream.
            if(done){
                ErrorHandler.reportError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if(done){
                return;
            }
            done = true;
            downstream.onComplete();
        }
    }
}
