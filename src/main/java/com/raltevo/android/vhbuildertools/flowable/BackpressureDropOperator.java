/*
 * Operator that lets items through only while downstream has outstanding requests and drops the
 * rest. Its subscriber requests everything from upstream and keeps downstream demand in its own
 * AtomicLong value. Each forwarded item lowers that demand by one, and an item that arrives at
 * zero demand goes to the consumer instead. Here the consumer is the operator itself, whose accept
 * does nothing, so such items are discarded. The done flag lets only the first terminal signal
 * reach downstream.
 */
package com.raltevo.android.vhbuildertools.flowable;

import java.util.concurrent.atomic.AtomicLong;

import com.raltevo.android.vhbuildertools.functional.Receiver;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.FlowableSubscriber;
import com.raltevo.android.vhbuildertools.reactive.Publisher;
import io.reactivex.exceptions.Exceptions;

public final class BackpressureDropOperator extends AbstractSourceOperator implements Receiver {

    /**
     * The same Receiver is handed to every DropSubscriber that this operator creates.
     */
    final Receiver consumer = this;

    public BackpressureDropOperator(Publisher source){
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        source.subscribe(new DropSubscriber(s, consumer));
    }

    /**
     * The inherited long is the outstanding downstream demand; BackpressureHelper caps it at
     * Long.MAX_VALUE, and produced leaves that value unchanged.
     */
    static final class DropSubscriber extends AtomicLong
            implements FlowableSubscriber, Subscription {

        final Subscriber downstream;

        final Receiver consumer;

        Subscription upstream;

        boolean done;

        DropSubscriber(Subscriber downstream, Receiver onDrop) {
            this.downstream = downstream;
            this.consumer = onDrop;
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
                // Nothing follows the add: no items are buffered, so new demand only affects items
                // that arrive later.
                BackpressureHelper.add(this, n);
            }
        }
        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void onNext(Object o) {
            // Items are ignored after a terminal signal, including any that upstream sends after a
            // consumer failure.
            if(done){
                return;
            }
            // Example: with demand 2 and items A, B and C arriving, A and B go downstream, demand
            // reaches 0, and C goes to the consumer.
            if(get() != 0){
                downstream.onNext(o);
                BackpressureHelper.produced(this, 1);
            }else{
                try{
                    consumer.accept(o);
                }catch(Throwable e){
                    // A failing consumer ends the stream: upstream is cancelled and the exception
                    // is sent downstream as the error.
                    Exceptions.throwIfFatal(e);
                    cancel();
                    onError(e);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // done makes the terminal signal one-shot. A later error goes to
            // RxJavaPlugins.onError, never downstream.
            if(done){
                RxJavaPlugins.onError(e);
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

    @Override
    public void accept(Object o) {
        //no-op
    }
}
