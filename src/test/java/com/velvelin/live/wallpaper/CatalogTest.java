/*
 * Checks that a catalog stored in the app's files directory fills the tabs when the server cannot
 * deliver one, and that a stored file that cannot be parsed is handled on a later load. The test
 * writes catalog.json before the activity starts, waits for the HTTP task mark, and then checks
 * the load mark and the tab adapters. It then overwrites the file, sends a message and waits for
 * the hot tab to change.
 */
package com.velvelin.live.wallpaper;

import static com.velvelin.live.wallpaper.CatalogServer.item;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/** The kept catalog when the server fails, and a failed local load. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    /**
     * A null catalog means every /catalog request gets 500.
     */
    private final CatalogServer server = new CatalogServer(null);

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    private static void keep(String catalog) throws Exception {
        // FileWriter truncates the file, so the second call fully replaces the first catalog.
        try (FileWriter out = new FileWriter(new File(AppContext.get().getFilesDir(), "catalog.json"))) {
            out.write(catalog);
        }
    }

    @Test
    public void aFailedRequestKeepsTheCatalogAndAFailedLoadRefreshes() throws Exception {
        keep(CatalogServer.catalog(item(10001, "hot", ""), item(10002, "4k", "")));
        MainActivity activity = CatalogServer.startHome();
        TaskMarks marks = AppContext.get().getWallpaperModule().getTaskMarks();
        // The test takes result code 1 on the HTTP mark to mean the request has failed; the
        // assertions that follow pair code 0 on the load mark with the readable stored file.
        CatalogServer.await(() -> marks.getHttpConfigMark().getResultCode() == 1);
        TabFragment hot = activity.page.fragments.get(1);
        assertEquals(0, marks.getLoadConfigMark().getResultCode());
        assertEquals(2, hot.adapter.getData().size());
        // Tab 0's first entry is 10002, the item whose kind is "4k", while tab 1 holds two
        // entries.
        assertEquals(10002, activity.page.fragments.get(0).adapter.getData().get(0).getId());

        keep("not a catalog");
        // Once the stored text is unparseable, the awaited state is the hot tab falling from two
        // entries to one, still starting with 10001, with the load mark now at 1.
        AppContext.get().sendMessage(R.id.m4);
        CatalogServer.await(() -> hot.adapter.getData().size() == 1);
        assertEquals(1, marks.getLoadConfigMark().getResultCode());
        assertEquals(10001, hot.adapter.getData().get(0).getId());
    }
}
