/*
 * Runs the video download service end to end against a local MockWebServer. Each test puts a
 * catalog item into the wallpaper repository, asks the app to download it, and then drives the
 * service start by hand. setUp points the stored base URL at the server and clears recorded
 * service starts, so startAndWait picks up the intent the test itself caused. startAndWait then
 * resolves and starts the service and polls until the item leaves state 5. The cases are a
 * two-file success, a missing second file, zip packages with clashing entry names, and a server
 * that fails and is then resumed with a Range request.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadServiceTest {
    private final AppContext app = AppContext.get();
    /**
     * One server per test instance; JUnit 4 builds a fresh instance for every test, so queued
     * responses and recorded requests do not carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The download requests reach the mock server through this stored base URL, as the
        // recorded path /media/5/a.mp4 in the first test confirms.
        Preferences.getInstance().putString(NetworkManager.BASE_URL, server.url("/").toString());
        // Runs anything already posted to the main looper, so it cannot fire in the middle of a
        // test's own steps.
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets services started before the test, so getNextStartedService returns the one the
        // test itself requests.
        shadowOf(app).clearStartedServices();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Starts the service the way the system would for the intent the app sent, and waits for it. */
    private DownloadItem startAndWait(long id) throws Exception {
        Intent intent = shadowOf(app).getNextStartedService();
        // Resolving the intent through the package manager fails here if its action or package
        // does not lead to VideoDownloadService, instead of the test silently starting nothing.
        assertEquals(VideoDownloadService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Robolectric does not start services on its own, so the service is built with the intent
        // and given one start command (flags 0, start id 1).
        Robolectric.buildService(VideoDownloadService.class, intent).create().startCommand(0, 1);
        DownloadItem item = app.getDownloadQueue().getItem(id);
        // Polls for up to 1000 rounds of 10 ms, about ten seconds, while the state is still 5; it
        // idles the main looper each round so anything the service posts to the main thread gets
        // run.
        for (int i = 0; i < 1000 && item.getState() == 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return item;
    }

    private int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void requestedDownloadEndsDoneWithTheFilesAndTheDoneMessage() throws Exception {
        // Two files in one item; the mock server answers in queue order, so a.mp4 gets "video" and
        // b.jpg gets "image".
        app.getWallpaperModule().getRepository().items.put(5L,
                new PurchaseItem(5L, null, Arrays.asList("/media/5/a.mp4", "/media/5/b.jpg")));
        server.enqueue(new MockResponse().setBody("video"));
        server.enqueue(new MockResponse().setBody("image"));
        app.requestVideoDownload(5L);
        DownloadItem item = startAndWait(5L);
        assertEquals(4, item.getState());
        // Only the first request is checked, confirming that the first catalog path is fetched
        // first and sent unchanged.
        assertEquals("/media/5/a.mp4", server.takeRequest().getPath());
        // Files land under FileStore's base directory as id/name, here 5/a.mp4.
        assertEquals(new File(FileStore.getBaseDir() + "5/a.mp4"), item.getFiles().get(0));
        assertEquals("video", new String(Files.readAllBytes(item.getFiles().get(0).toPath())));
        assertEquals("image", new String(Files.readAllBytes(item.getFiles().get(1).toPath())));
        // Sizes are byte counts: "video" and "image" are 5 bytes each, so current and total are
        // both 5 + 5 = 10.
        assertEquals(10, item.getCurrentSize());
        assertEquals(10, item.getTotalSize());
        // A finished download posts exactly one notification.
        assertEquals(1, notifications());
    }

    @Test
    public void aPairWhoseSecondFileIsMissingIsPausedWithItsReadingBelowTheTotal() throws Exception {
        app.getWallpaperModule().getRepository().items.put(9L,
                new PurchaseItem(9L, null, Arrays.asList("/media/9/a.jpg", "/media/9/b.jpg")));
        server.enqueue(new MockResponse().setBody("image"));
        // The second file answers 404, so only the first is stored and the item stops in state 6
        // instead of 4.
        server.enqueue(new MockResponse().setResponseCode(404));
        app.requestVideoDownload(9L);
        DownloadItem item = startAndWait(9L);
        assertEquals(6, item.getState());
        // The size reached stays below the total because the second file never arrived.
        assertTrue(item.getCurrentSize() < item.getTotalSize());
    }

    @Test
    public void downloadedPackagesOfTwoItemsStandForTheirOwnEntriesThoughTheyShareAName() throws Exception {
        // Both items package a single entry named layer.png; running them one after the other
        // checks that the second extraction does not take the first one's file.
        for (long id = 7; id <= 8; id++) {
            File zip = new File(app.getCacheDir(), id + ".zip");
            ZipParameters entry = new ZipParameters();
            entry.setFileNameInZip("layer.png");
            // Builds a real zip in the cache dir whose entry text names its item, layer7 or
            // layer8, so the two outputs can be told apart afterwards.
            new ZipFile(zip).addStream(new ByteArrayInputStream(("layer" + id).getBytes()), entry);
            app.getWallpaperModule().getRepository().items.put(id, new PurchaseItem(id, "", Collections.singletonList("/media/" + id + "/pkg.zip")));
            // The zip's raw bytes are served as the download body.
            server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(zip.toPath()))));
            app.requestVideoDownload(id);
            assertEquals(4, startAndWait(id).getState());
        }
        for (long id = 7; id <= 8; id++) {
            DownloadItem item = app.getDownloadQueue().getItem(id);
            // Each item's only output is id_layer under the base dir, so the shared entry name
            // gets the item id as a prefix and is stored without its extension.
            assertEquals(Collections.singletonList(new File(FileStore.getBaseDir() + id + "_layer")), item.getFiles());
            assertEquals("layer" + id, new String(Files.readAllBytes(item.getFiles().get(0).toPath())));
        }
    }

    @Test
    public void failingServerLeavesItNotDoneAndRestoreContinuesThePart() throws Exception {
        // 200 000 bytes of (i * 31) cut to a byte, a pattern that repeats every 256 bytes, so a
        // resumed part written at most shifted offsets would break the final comparison.
        final byte[] body = new byte[200_000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        // Answers by call count: first a 500, then the whole body cut off mid-transfer, and from
        // the third call on a 206 carrying the body from the offset the client asks for.
        server.setDispatcher(new Dispatcher() {
            int calls;

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                calls++;
                if (calls == 1) {
                    return new MockResponse().setResponseCode(500);
                }
                if (calls == 2) {
                    return new MockResponse().setBody(new Buffer().write(body))
                            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                }
                // Keeps only the digits of the header, so bytes=1000- gives 1000; every call after
                // the second must therefore carry an open-ended Range header.
                int from = Integer.parseInt(request.getHeader("Range").replaceAll("[^0-9]", ""));
                return new MockResponse().setResponseCode(206).setBody(new Buffer().write(body, from, body.length - from));
            }
        });
        app.getWallpaperModule().getRepository().items.put(6L, new PurchaseItem(6L, null, Collections.singletonList("/media/6/v.mp4")));
        File file = new File(FileStore.getBaseDir() + "6/v.mp4");

        app.requestVideoDownload(6L);
        DownloadItem item = startAndWait(6L);
        // After the 500 the item ends in state 6, and nothing exists yet at the final path.
        assertEquals(6, item.getState());
        assertFalse(file.exists());

        // Restoring reuses the same DownloadItem; this second request gets the body but loses the
        // connection, so the item again ends in state 6.
        app.restoreVideoDownload(item);
        assertEquals(6, startAndWait(6L).getState());
        // A cut-off transfer leaves no file at the final path, and the failures post no
        // notification.
        assertFalse(file.exists());
        assertEquals(0, notifications());

        // On the third attempt the dispatcher serves the rest from the requested offset, and the
        // item finishes.
        app.restoreVideoDownload(item);
        assertEquals(4, startAndWait(6L).getState());
        // Skips the recorded request that got the 500.
        server.takeRequest();
        // The second attempt started from scratch, with no Range header.
        assertEquals(null, server.takeRequest().getHeader("Range"));
        // The third attempt resumes with an open-ended range starting past zero, so the bytes kept
        // from the cut-off transfer were reused.
        assertTrue(server.takeRequest().getHeader("Range").matches("bytes=[1-9][0-9]*-"));
        // The kept part joined with the 206 body must give back every byte of the original.
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertEquals(1, notifications());
    }
}
