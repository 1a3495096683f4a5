/*
 * Adapter that exposes an Observable as a Publisher by subscribing a forwarding observer to it.
 * Every item, error and completion goes straight to the downstream Subscriber, and cancelling
 * disposes the Observable subscription. Requests have no effect, so downstream receives items as
 * fast as the Observable emits them, whatever it asked for.
 */
package com.raltevo.android.vhbuildertools.flowable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.raltevo.android.vhbuildertools.reactive.Publisher;
import io.reactivex.disposables.Disposable;

public final class SourceSubscriptionOperator extends Publisher {

    private final Observable source;

    public SourceSubscriptionOperator(Observable source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        source.subscribe(new ForwardingSubscriber(s));
    }

    static final class ForwardingSubscriber implements Observer, Subscription {

        final Subscriber downstream;

        /**
         * The Observable's handle: it is set in onSubscribe before downstream gets this
         * subscription, and cancel disposes it.
         */
        Disposable d;

        ForwardingSubscriber(Subscriber downstream) {
            this.downstream = downstream;
        }

        @Override
        public void cancel() {
            d.dispose();
        }

        @Override
        public void request(long n) {
            // Requests are ignored: items are forwarded as soon as the source emits them.
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(Object t) {
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
            // This object is handed to downstream as its Subscription only after d is stored, so a
            // cancel from inside downstream's onSubscribe finds the handle.
            downstream.onSubscribe(this);
        }
    }
}
