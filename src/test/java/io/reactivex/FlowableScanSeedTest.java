/*
 * Checks that Flowable.scan with a seed runs the project's FlowableScanSeed, loaded from a class
 * folder rather than a jar. It then checks the values that copy emits, its failure path and its
 * backpressure. Each test is built with test() from RxJava's TestSubscriber.
 */
package io.reactivex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.internal.operators.flowable.FlowableScanSeed;
import io.reactivex.subscribers.TestSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class FlowableScanSeedTest {

    @Test
    public void scanEmitsSeedThenEachAccumulatedValue() {
        Flowable<Integer> scan = Flowable.just(1, 2, 3).scan(10, (a, b) -> a + b);
        // The project's copy, not the library's, must be the class that scan runs.
        assertTrue(scan instanceof FlowableScanSeed);
        // A path ending in ".jar" would mean the library's class was loaded instead.
        assertFalse(FlowableScanSeed.class.getProtectionDomain().getCodeSource().getLocation().getPath().endsWith(".jar"));
        // Seed 10 comes first, then 10+1=11, 11+2=13 and 13+3=16. An empty source gives the seed
        // alone.
        scan.test().assertResult(10, 11, 13, 16);
        Flowable.<Integer>empty().scan(0, (a, b) -> a + b).test().assertResult(0);
    }

    @Test
    public void accumulatorThatThrowsCancelsUpstreamAndSignalsError() {
        AtomicBoolean cancelled = new AtomicBoolean();
        Flowable.range(1, 5).doOnCancel(() -> cancelled.set(true))
                .scan(0, (a, b) -> {
                    // Values 0, 0+1=1 and 1+2=3 come first. Item 3 then throws, which must cancel
                    // the range and end with the error.
                    if (b == 3) throw new IllegalStateException("boom");
                    return a + b;
                })
                .test()
                .assertFailureAndMessage(IllegalStateException.class, "boom", 0, 1, 3);
        assertTrue(cancelled.get());
    }

    @Test
    public void requestOneAtATimeGetsOneValueEach() {
        // test(0) requests nothing. The accumulator returns b, so the i-th value is i, starting
        // from seed 0, giving 301 values for 300 items.
        TestSubscriber<Integer> ts = Flowable.range(1, 300).scan(0, (a, b) -> b).test(0);
        ts.assertEmpty();
        // Requests run from 0 through 300, one request for each of the 301 values.
        for (int i = 0; i <= 300; i++) {
            ts.request(1);
            ts.assertValueCount(i + 1);
            ts.assertValueAt(i, i);
        }
        ts.assertComplete();
    }
}
