/*
 * Emits a running accumulation of upstream items, beginning with a seed made for each subscriber.
 * subscribeActual calls the seed supplier and either fails the subscriber at once or subscribes a
 * ScanSeedSubscriber to the source. That subscriber puts the seed and each new accumulated value
 * into a bounded queue, then drains the queue to downstream only as far as downstream has
 * requested. The subscriber's own AtomicInteger value counts pending drain calls, so only one
 * thread runs drainLoop at a time. Upstream is asked for prefetch minus one items at first and is
 * topped up in batches of limit.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {
    final BiFunction<R, ? super T, R> accumulator;
    final Callable<R> seedSupplier;

    public FlowableScanSeed(Flowable<T> source, Callable<R> seedSupplier, BiFunction<R, ? super T, R> accumulator) {
        super(source);
        this.accumulator = accumulator;
        this.seedSupplier = seedSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> s) {
        R seed;
        try {
            // The supplier is called on each subscription, so each subscriber starts from its own
            // seed. A throw or a null result ends that subscriber with an error and never
            // subscribes upstream.
            seed = ObjectHelper.requireNonNull(seedSupplier.call(), "The seed supplied is null");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            EmptySubscription.error(t, s);
            return;
        }
        source.subscribe(new ScanSeedSubscriber<T, R>(s, accumulator, seed, bufferSize()));
    }

    /**
     * The inherited int counts drain calls in progress; only the caller that raises it from 0
     * enters drainLoop.
     */
    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        private static final long serialVersionUID = 1L;
        final Subscriber<? super R> downstream;
        final BiFunction<R, ? super T, R> accumulator;
        // Accumulated values not yet emitted, the seed first. It never holds more than prefetch.
        final SimplePlainQueue<R> queue;
        /**
         * Amount downstream has requested but not yet received, added to by request and lowered
         * after each drain pass.
         */
        final AtomicLong requested = new AtomicLong();
        final int prefetch;
        // Upstream is asked for this many more items each time this many have been emitted.
        final int limit;
        volatile boolean cancelled;
        public volatile boolean done;
        Throwable error;
        public Subscription s;
        R value;
        /**
         * Values emitted since upstream was last asked for more; it is read and written only
         * inside drainLoop.
         */
        int consumed;

        ScanSeedSubscriber(Subscriber<? super R> downstream, BiFunction<R, ? super T, R> accumulator, R seed, int prefetch) {
            this.downstream = downstream;
            this.accumulator = accumulator;
            this.value = seed;
            this.prefetch = prefetch;
            // Three quarters of prefetch, rounded up: a prefetch of 128 gives 128 - 32 = 96.
            this.limit = prefetch - (prefetch >> 2);
            this.queue = new SpscArrayQueue<R>(prefetch);
            queue.offer(seed);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.s, s)) {
                this.s = s;
                downstream.onSubscribe(this);
                // The seed already fills one slot of the queue.
                if (prefetch > 1) {
                    s.request(prefetch - 1);
                }
            }
        }

        @Override
        public void onNext(T t) {
            // Items arriving after a terminal signal or a failed accumulator are ignored.
            if (done) {
                return;
            }
            R v;
            try {
                // The previous accumulated value (the seed for the first item) is combined with
                // the new item, and the result becomes the base for the next item.
                v = ObjectHelper.requireNonNull(accumulator.apply(value, t), "The accumulator returned a null value");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                s.cancel();
                onError(e);
                return;
            }
            value = v;
            // A full queue means upstream sent more items than were requested.
            if (!queue.offer(v)) {
                s.cancel();
                onError(new MissingBackpressureException("Queue is full?!"));
                return;
            }
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal signal is not passed downstream and goes to the global error
            // handler instead.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            // error is written before the volatile done, so a drain that reads done as true also
            // sees the error.
            error = t;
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
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            s.cancel();
            // If no drain is running, the queue is cleared here. Otherwise the running drain sees
            // cancelled and clears it. Either way the counter stays raised, so no later drain
            // starts.
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }

        public void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        void drainLoop() {
            // missed is the number of drain calls this pass accounts for; calls that arrive
            // meanwhile raise the counter and make the outer loop run again.
            int missed = 1;
            Subscriber<? super R> a = downstream;
            int c = consumed;
            for (;;) {
                long r = requested.get();
                long e = 0L;
                for (;;) {
                    if (cancelled) {
                        queue.clear();
                        return;
                    }
                    boolean d = done;
                    // An error ends the stream at once; values still queued are dropped.
                    if (d && error != null) {
                        queue.clear();
                        a.onError(error);
                        return;
                    }
                    boolean empty = queue.isEmpty();
                    if (d && empty) {
                        a.onComplete();
                        return;
                    }
                    // Stops when nothing is queued or when this pass has emitted as many values as
                    // were requested.
                    if (empty || e == r) {
                        break;
                    }
                    a.onNext(queue.poll());
                    e++;
                    // Replenishes upstream in batches: with prefetch 128, upstream first gets a
                    // request for 127, and 96 more are requested after every 96 values emitted.
                    // The queue therefore never holds more than the seed plus the requested items.
                    if (++c == limit) {
                        c = 0;
                        s.request(limit);
                    }
                }
                if (e != 0L) {
                    // Subtracts the values emitted in this pass from requested.
                    BackpressureHelper.produced(requested, e);
                }
                consumed = c;
                // Subtracts the drain calls handled so far; a nonzero result means more calls
                // arrived, so the loop runs again instead of exiting.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
