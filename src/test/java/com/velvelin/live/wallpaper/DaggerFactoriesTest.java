/*
 * Checks hand-written dependency-injection factory classes: each builds its value from the
 * provider lambdas it is given, and a provides-style factory rejects a null result with a fixed
 * message. Each factory is built with lambdas standing in for providers, so the test can confirm
 * which objects reach the built value.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaggerFactoriesTest {

    @Test
    public void factoriesBuildTheirValuesFromTheirProviders() {
        // Runnable::run runs tasks inline; here only the executor's identity is checked.
        Executor executor = Runnable::run;
        ExecutorHolder holder = new ExecutorHolder() {};
        SetElement<?> element = (SetElement<?>) ListenerElementFactory.create(() -> holder, () -> executor).get();
        assertSame(holder, element.listener);
        assertSame(executor, element.executor);
        // The second provider yields null, yet the factory still returns an empty set.
        assertTrue(new SetProviderFactory(new SetModule(), () -> null, () -> executor).get().isEmpty());
        assertTrue(RenderRequestsProvider.getInstance().get() instanceof RenderEventGroup);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getPackageName(), PackageNameProvider.create(() -> context).get());
    }

    @Test
    public void aNullFromAProvidesMethodIsRejected() {
        // Every method except getPackageName delegates to the real application context.
        Context noName = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        // create succeeds; the null check fires only when get is called.
        NullPointerException e = assertThrows(NullPointerException.class, () -> PackageNameProvider.create(() -> noName).get());
        assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
    }
}
