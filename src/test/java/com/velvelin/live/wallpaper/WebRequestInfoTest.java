/*
 * Checks that WebRequestInfo turns its URL into a uri with a readable host and query parameter,
 * and that it starts with an empty header collection.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebRequestInfoTest {

    @Test
    public void parsesUrlAndDefaultsHeaders() {
        WebRequestInfo info = new WebRequestInfo("https://media.example/a/b?x=1");
        assertEquals("media.example", info.uri.getHost());
        assertEquals("1", info.uri.getQueryParameter("x"));
        assertTrue(info.headers.isEmpty());
    }
}
