/*
 * Robolectric tests for the ad SDK helpers, each driven directly with stubs. They cover the
 * listener registry, the chained request handler, the signals client task, the web view height
 * updater, the precache event runnable, the cookie fetcher and the video controller binder stub.
 * No live service is bound.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzasm;

import com.google.common.util.concurrent.ListenableFuture;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkTest {

    @Test
    public void listenerRegistryKeepsEachListenerWithItsExecutorAndMakesAdapterAndSessionOnce() {
        Executor executor = Runnable::run;
        LoadListener listener = new LoadListener() {};
        // The check after addClickListener expects the registry that was already built to see a
        // listener added to the builder later.
        ListenerRegistry.Builder builder = new ListenerRegistry.Builder().addLoadListener(listener, executor);
        ListenerRegistry registry = builder.build();
        SetElement<LoadListener> entry = registry.getLoadListeners().iterator().next();
        assertSame(listener, entry.listener);
        assertSame(executor, entry.executor);
        builder.addClickListener((view, item) -> { }, executor);
        assertEquals(1, registry.getClickListeners().size());

        // obtainAdapter and obtainSession are expected to create their object once and return that
        // same object afterwards, whatever the later arguments are (here an empty set and nulls).
        RewardAdapter adapter = registry.obtainAdapter(registry.getRewardListeners());
        assertSame(adapter, registry.obtainAdapter(new HashSet<>()));
        AdSession session = registry.obtainSession(null, null);
        assertSame(session, registry.obtainSession(null, null));
    }

    @Test
    public void chainedRequestHandlerTriesConfiguredHandlersInOrderUntilOneSucceeds() throws Exception {
        // The configured order is "remote, local"; "other" is not configured.
        List<String> calls = new ArrayList<>();
        // While this flag is true, remote fails with an ERROR ResultHolder. On the first call this
        // pushes the chain on to local, and other is never tried.
        AtomicBoolean remoteFails = new AtomicBoolean(true);
        SignalResult result = new SignalResult(null, null);
        Map<String, Provider<RequestHandler>> providers = new HashMap<>();
        providers.put("other", () -> request -> { calls.add("other"); return Tasks.immediate(result); });
        providers.put("local", () -> request -> { calls.add("local"); return Tasks.immediate(result); });
        providers.put("remote", () -> request -> {
            calls.add("remote");
            return remoteFails.get() ? Tasks.immediateFailed(new ResultHolder(RequestStatus.ERROR)) : Tasks.immediate(result);
        });
        List<zzasm> recorded = new ArrayList<>();
        // The third argument receives the request. After the first call it holds that request
        // exactly once.
        ChainedRequestHandler handler = new ChainedRequestHandler(providers, Runnable::run, recorded::add);
        zzasm request = new zzasm();

        // First call: remote fails, then local returns result.
        assertSame(result, handler.handleRequest(request).get());
        assertEquals(Arrays.asList("remote", "local"), calls);
        assertEquals(Collections.singletonList(request), recorded);
        calls.clear();
        // Once remote succeeds, the chain stops there and local is not called.
        remoteFails.set(false);
        assertSame(result, handler.handleRequest(request).get());
        assertEquals(Collections.singletonList("remote"), calls);
    }

    @Test
    public void signalsClientTaskConnectsOnceAndFailsItsFutureOnARemoteError() {
        SignalsClientTask task = new SignalsClientTask(RuntimeEnvironment.getApplication());
        // A second fetch returns the same future, so callers share one pending result.
        ListenableFuture<InputStream> future = task.fetchSignals(new zzasm());
        assertSame(future, task.fetchSignals(new zzasm()));
        // No signal service is bound here, so sending the request raises a RemoteException.
        task.onConnected(null);
        // get wraps the failure in ExecutionException. Its cause is a ResultHolder whose message
        // is "ERROR".
        Throwable failure = assertThrows(ExecutionException.class, future::get).getCause();
        assertTrue(failure instanceof ResultHolder);
        assertEquals("ERROR", failure.getMessage());
    }

    @Test
    public void webViewHeightUpdaterStoresANewHeightAndLaysOutOnlyOnChange() {
        // Index 0 holds the height last set and index 1 counts requestLayout calls. The proxy
        // records those two calls, answers getContentHeight from index 0, and returns null for
        // every other method.
        int[] heightAndLayouts = {0, 0};
        AdWebView view = (AdWebView) Proxy.newProxyInstance(AdWebView.class.getClassLoader(), new Class<?>[] {AdWebView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setContentHeight")) {
                        heightAndLayouts[0] = (int) args[0];
                    } else if (method.getName().equals("requestLayout")) {
                        heightAndLayouts[1]++;
                    }
                    return method.getName().equals("getContentHeight") ? heightAndLayouts[0] : null;
                });
        WebViewHeightUpdater updater = new WebViewHeightUpdater(view);
        // Only the first "120" changes anything. The repeated 120, the non-number, the empty
        // string and the null map below are all expected to leave the height alone, giving height
        // 120 after one layout.
        for (String height : new String[] {"120", "120", "tall", ""}) {
            updater.onMessage(null, Collections.singletonMap("height", height));
        }
        updater.onMessage(null, null);
        assertArrayEquals(new int[] {120, 1}, heightAndLayouts);
    }

    @Test
    public void precacheEventRunnableSendsThePrecacheCompleteEvent() {
        List<String> sent = new ArrayList<>();
        Transport transport = new Transport() {
            @Override
            public void sendEvent(String event, Map<String, String> params) {
                // TreeMap orders the params by key, so the expected string has a fixed layout.
                sent.add(event + new TreeMap<>(params));
            }
        };
        new PrecacheEventRunnable(transport, "https://media.example/a.mp4", "/cache/a.mp4", 1048576).run();
        assertEquals(Collections.singletonList("onPrecacheEvent{cachedSrc=/cache/a.mp4, event=precacheComplete, "
                + "src=https://media.example/a.mp4, totalBytes=1048576}"), sent);
    }

    @Test
    public void cookieFetcherWithoutACookieManagerGivesEmpty() {
        // With a null cookie manager, call is expected to return an empty string rather than
        // throw.
        assertEquals("", new CookieFetcher(null).call());
    }

    /**
     * Keeps the mute flag in a plain field and reports a fixed duration of 2.5, so results read
     * through the binder can be checked against them.
     */
    private static final class Controller extends VideoControllerStub {
        boolean muted;

        @Override
        public void mute(boolean mute) {
            muted = mute;
        }

        @Override
        public boolean isMuted() {
            return muted;
        }

        @Override
        public float getDuration() {
            return 2.5f;
        }
    }

    @Test
    public void videoControllerStubDispatchesTransactionCodesFromARemoteProxy() throws Exception {
        Controller controller = new Controller();
        // Given a local controller, asInterface returns that same object; given null, it returns
        // null.
        assertSame(controller, VideoControllerStub.asInterface(controller));
        assertNull(VideoControllerStub.asInterface(null));
        // Per the assertions, code 3 carries mute with an int argument (1 sets it), code 4 reads
        // isMuted back as an int, and code 6 reads getDuration as a float. An unknown code such as
        // 99 makes transact return false.
        RemoteProxy proxy = new RemoteProxy(controller, "com.google.android.gms.ads.internal.client.IVideoController");
        Parcel mute = proxy.createRequestParcel();
        mute.writeInt(1);
        proxy.transactAndRead(3, mute).recycle();
        assertEquals(1, proxy.transactAndRead(4, proxy.createRequestParcel()).readInt());
        assertEquals(2.5f, proxy.transactAndRead(6, proxy.createRequestParcel()).readFloat(), 0f);
        assertFalse(controller.transact(99, proxy.createRequestParcel(), Parcel.obtain(), 0));
    }
}
