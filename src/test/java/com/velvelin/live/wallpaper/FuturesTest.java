/*
 * Tests the app's future combinators against Guava futures: a callable that runs after its inputs,
 * a deadline wrapper, tagging and delegating wrappers, and two mappers that unwrap
 * ExecutionException. The callable increments runs, so the tests can count how often it ran. With
 * directExecutor, work runs on the thread that completes the last input, so results are ready
 * without waiting.
 */
package com.velvelin.live.wallpaper;

import static com.google.common.util.concurrent.MoreExecutors.directExecutor;
import static org.junit.Assert.*;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuturesTest {
    /**
     * Schedules the deadline timeouts; shutdownNow after each test drops timers that are still
     * pending.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final AtomicInteger runs = new AtomicInteger();
    private final SettableFuture<String> first = SettableFuture.create();
    private final SettableFuture<String> second = SettableFuture.create();

    @After
    public void stopTimer() {
        timer.shutdownNow();
    }

    /**
     * Calls get, expects an ExecutionException and returns its cause for identity checks.
     */
    private static Throwable failure(Future<?> future) {
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    public void callableFutureRunsOnceAfterAllInputs() throws Exception {
        // The boolean is true for the variant whose tests require every input to succeed.
        CallableFuture<Integer> future = new CallableFuture<>(ImmutableList.of(first, second), true, directExecutor(), runs::incrementAndGet);
        first.set("a");
        // With one input still pending, the callable has not run.
        assertEquals(0, runs.get());
        second.set("b");
        assertEquals(Integer.valueOf(1), future.get());
        assertEquals(1, runs.get());
    }

    @Test
    public void callableFutureFailsWhenAnInputThatMustSucceedFails() throws Exception {
        CallableFuture<Integer> future = new CallableFuture<>(ImmutableList.of(first, second), true, directExecutor(), runs::incrementAndGet);
        IOException cause = new IOException();
        first.setException(cause);
        second.set("b");
        // The first failure decides the result even though the second input later succeeds, and
        // the callable never runs.
        assertSame(cause, failure(future));
        assertEquals(0, runs.get());
    }

    @Test
    public void callableFutureCancelsLikeGuava() throws Exception {
        CallableFuture<Integer> allSucceed = new CallableFuture<>(ImmutableList.of(first, second), true, directExecutor(), runs::incrementAndGet);
        // The same two inputs feed both variants; only the boolean differs.
        CallableFuture<Integer> allComplete = new CallableFuture<>(ImmutableList.of(first, second), false, directExecutor(), runs::incrementAndGet);
        first.cancel(false);
        // Cancelling one input cancels the all-succeed future but does not pass the cancellation
        // to the other input.
        assertTrue(allSucceed.isCancelled());
        assertFalse(second.isCancelled());
        second.set("b");
        // The all-complete variant still runs its callable once both inputs finish; the count is 1
        // because the cancelled variant never ran.
        assertEquals(Integer.valueOf(1), allComplete.get());
        // The only input is already set, so the callable runs during construction, and its
        // CancellationException leaves the future cancelled instead of failed.
        assertTrue(new CallableFuture<Integer>(ImmutableList.of(second), true, directExecutor(), () -> {
            throw new CancellationException();
        }).isCancelled());
    }

    @Test
    public void deadlineFutureTimesOutAndCancelsItsInput() throws Exception {
        Tasks.Settable<String> input = new Tasks.Settable<>();
        // The input is never set, so the 10 ms deadline fails the result with TimeoutException and
        // also cancels the input.
        ListenableFuture<String> future = DeadlineFuture.withTimeout(input, 10, TimeUnit.MILLISECONDS, timer);
        assertTrue(failure(future) instanceof TimeoutException);
        assertThrows(CancellationException.class, input::get);
    }

    @Test
    public void deadlineFutureFollowsAnInputThatFinishesFirst() throws Exception {
        Tasks.Settable<String> input = new Tasks.Settable<>();
        ListenableFuture<String> future = DeadlineFuture.withTimeout(input, 1, TimeUnit.MINUTES, timer);
        // With a one-minute deadline, completing the input first passes its value straight
        // through.
        input.set("done");
        assertEquals("done", future.get());
    }

    @Test
    public void taggedAndDelegatingFuturesForward() throws Exception {
        Tasks.Settable<String> delegate = new Tasks.Settable<>();
        TaggedFuture<Integer, String> tagged = new TaggedFuture<>(7, "load", delegate);
        DelegatingFuture<String> wrapper = new DelegatingFuture<>(tagged);
        AtomicBoolean heard = new AtomicBoolean();
        // The listener is attached to the outer wrapper yet fires when the innermost delegate
        // completes, synchronously because of directExecutor.
        wrapper.addListener(() -> heard.set(true), directExecutor());
        delegate.set("value");
        assertTrue(heard.get());
        assertEquals("value", wrapper.get(1, TimeUnit.SECONDS));
        // toString starts with the tag name followed by "@".
        assertTrue(tagged.toString().startsWith("load@"));

        Tasks.Settable<String> other = new Tasks.Settable<>();
        // Cancelling the outer wrapper reaches the innermost future through both wrappers.
        new DelegatingFuture<>(new TaggedFuture<>(1, "other", other)).cancel(false);
        assertTrue(other.isCancelled());
    }

    @Test
    public void exceptionMappersFailWithTheCause() throws Exception {
        IOException cause = new IOException();
        // Both mappers return an already failed future whose cause is the same instance that was
        // wrapped.
        assertSame(cause, failure(ExecutionCauseMapper.INSTANCE.apply(new ExecutionException(cause))));
        assertSame(cause, failure(ExecutionExceptionMapper.INSTANCE.mapException(new ExecutionException(cause))));
    }
}
