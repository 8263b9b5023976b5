/*
 * Checks TimedAnimator and PropertyAnimator from outside through two probes: Recorder logs
 * listener calls in order, and Bean logs every value its setter gets. Each test builds and starts
 * an animator inside Edt.run. It then waits on the test thread for the Recorder latch that onEnd
 * counts down, and reads the results back inside Edt.run. The cases cover callback order with
 * pause and resume, stop, key-framed and two-value property animation, and constructor argument
 * checks.
 */
package com.tf.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.Edt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AnimatorTest {

    /** A small bean whose setter records what it gets. */
    public static class Bean {
        private int value;
        /**
         * Every setter call is appended, repeated values included, so a test can count the writes
         * and tell which value came on which tick.
         */
        final List<Integer> written = new ArrayList<Integer>();

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
            written.add(value);
        }
    }

    /** Records the calls in order and counts down at the end. */
    static class Recorder implements AnimationListener {
        /**
         * Consecutive progress calls collapse into one "progress" entry, so the expected sequence
         * does not depend on how many ticks fit in the duration.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * Every progress value is kept, so the test can check that the last one is exactly 1.0.
         */
        final List<Double> progress = new ArrayList<Double>();
        /**
         * onEnd counts it down once, and the test thread waits on it with a five-second limit
         * instead of sleeping for the duration.
         */
        final CountDownLatch ended = new CountDownLatch(1);

        public void onStart() {
            calls.add("start");
        }

        public void onProgress(double value) {
            // Reads the previous entry, so at least one call must already be recorded, as onStart
            // provides; on an empty list get(-1) would throw.
            if (!"progress".equals(calls.get(calls.size() - 1))) {
                calls.add("progress");
            }
            progress.add(value);
        }

        public void onRepeat() {
            calls.add("repeat");
        }

        public void onEnd() {
            calls.add("end");
            ended.countDown();
        }
    }

    @Test
    public void listenersSeeStartProgressRepeatAndEndInOrder() throws Exception {
        Recorder recorder = new Recorder();
        // A one-element array lets the lambda hand the animator back, because locals a lambda
        // captures must be effectively final.
        TimedAnimator[] animator = new TimedAnimator[1];
        Edt.run(() -> {
            // Uses 200 per iteration, a delay of 100, a repeat count of 2 and a resolution of 50;
            // the expected log then holds a single repeat between the two runs of progress.
            animator[0] = new TimedAnimator(recorder, 200);
            animator[0].setDelay(100);
            animator[0].setRepeatCount(2);
            animator[0].setResolution(50);
            animator[0].start();
            assertTrue(animator[0].isRunning());
            // Pausing and resuming right after start must flip isRunning both ways and still let
            // the animation reach its end.
            animator[0].pause();
            assertFalse(animator[0].isRunning());
            animator[0].resume();
            assertTrue(animator[0].isRunning());
        });
        assertTrue(recorder.ended.await(5, TimeUnit.SECONDS));
        // A short sleep gives any late callback after onEnd time to land before the log is
        // compared.
        Thread.sleep(100);
        Edt.run(() -> {
            assertEquals(100, animator[0].getDelay());
            assertEquals(2.0, animator[0].getRepeatCount(), 0);
            assertEquals("[start, progress, repeat, progress, end]", recorder.calls.toString());
            assertEquals(1.0, recorder.progress.get(recorder.progress.size() - 1), 0);
            assertFalse(animator[0].isRunning());
        });
    }

    @Test
    public void stopEndsTheAnimation() throws Exception {
        Recorder recorder = new Recorder();
        Edt.run(() -> {
            // A 5000 duration keeps the animation from finishing by itself, so the latch shows
            // that stop alone raises onEnd.
            TimedAnimator animator = new TimedAnimator(recorder, 5000);
            animator.start();
            animator.stop();
            assertFalse(animator.isRunning());
        });
        assertTrue(recorder.ended.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void propertyAnimatorPassesTheMiddleKeyAtItsTime() throws Exception {
        Bean bean = new Bean();
        Recorder recorder = new Recorder();
        Edt.run(() -> {
            // Keys at 0, 500 and 1000 carry the values 0, 100 and 40, and ticks come at the times
            // the comment below lists.
            PropertyAnimator animator = new PropertyAnimator(bean, "value", new long[] { 0, 500, 1000 },
                    new Object[] { 0, 100, 40 }, false);
            animator.setResolution(10);
            animator.addListener(recorder);
            animator.start();
        });
        assertTrue(recorder.ended.await(5, TimeUnit.SECONDS));
        Edt.run(() -> {
            // one write a tick: 0 s, 0.1 s ... 1 s
            assertEquals(11, bean.written.size());
            // Write 5 falls on the middle key and write 10 on the last key, so they must read
            // exactly 100 and 40.
            assertEquals(Integer.valueOf(100), bean.written.get(5));
            assertEquals(Integer.valueOf(40), bean.written.get(10));
            // The maximum shows that no write between keys goes past the middle key's 100.
            assertEquals(100, (int) java.util.Collections.max(bean.written));
            assertEquals(40, bean.getValue());
        });
    }

    @Test
    public void propertyAnimatorWithTheDefaultEasingEndsOnItsLastValue() throws Exception {
        Bean bean = new Bean();
        Recorder recorder = new Recorder();
        Edt.run(() -> {
            // Two-value form with the arguments 300, 0 and 25 and no easing given; whatever the
            // default easing does, the bean must finish on 25.
            PropertyAnimator animator = new PropertyAnimator(bean, "value", 300, 0, 25);
            animator.addListener(recorder);
            animator.start();
        });
        assertTrue(recorder.ended.await(5, TimeUnit.SECONDS));
        Edt.run(() -> assertEquals(25, bean.getValue()));
    }

    @Test
    public void propertyAnimatorRejectsBadArguments() {
        Bean bean = new Bean();
        // Each case must fail in the constructor: a null bean, a null property name, empty key
        // times, null values, and a property Bean does not have.
        assertThrows(IllegalArgumentException.class, () -> new PropertyAnimator(null, "value", 100, 1));
        assertThrows(IllegalArgumentException.class, () -> new PropertyAnimator(bean, null, 100, 1));
        assertThrows(IllegalArgumentException.class,
                () -> new PropertyAnimator(bean, "value", new long[0], new Object[] { 1 }));
        assertThrows(IllegalArgumentException.class,
                () -> new PropertyAnimator(bean, "value", new long[] { 100 }, null));
        assertThrows(IllegalArgumentException.class, () -> new PropertyAnimator(bean, "missing", 100, 0, 1));
    }
}
