package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    @Override
    public final void subscribeActual(FlowableSubscriber s) {
        try {
            throw null;
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            EmptySubscription.error(t, s);
            return;
        }
    }

    /**
     * The inherited AtomicInteger counts pending drain requests, and only the call that moves it
     * from zero enters the drain.
     */
    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        public volatile boolean done;
        public Subscription s;

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.s, s)) {
                this.s = s;
                throw null;
            }
        }

        @Override
        public void onNext(T t) {
            // Items that arrive after a terminal signal are dropped.
            if (done) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is cancelled before onError so that no more items arrive after the
                // failure.
                s.cancel();
                onError(e);
                return;
            }
        }

        @Override
        public void onError(Throwable t) {
            // A terminal signal after done can no longer reach downstream, so this error goes to
            // the global RxJavaPlugins handler instead.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;

            drain();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(null, n);
                throw null;
            }
        }

        @Override
        public void cancel() {
            s.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        public void drain() {
            if (getAndIncrement() == 0) {
                throw null;
            }
        }
    }
}
