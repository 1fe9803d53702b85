/*
 * Feeds install-referrer intents straight to InstallReferrerReceiver and checks where the referrer
 * ends up: the stored preferences, the profile's media source and campaign, ReferrerStore's
 * source, and the StatsManager and DownloadManager log lines. It also covers the AppContext
 * helpers for query parsing, the tag check and setReferrer. It checks that the stored referrer is
 * cleared once a referrer request is answered with result code 0. Results are read back from the
 * shared AppContext and Preferences singletons.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    /**
     * The Play Store's install-referrer broadcast action; receive sends it with the referrer under
     * the "referrer" extra.
     */
    private static final String ACTION = "com.android.vending.INSTALL_REFERRER";
    private final AppContext app = AppContext.get();

    /**
     * A second receiver registered for the same action. Its count is static because the test never
     * holds the instance that receives, and the count is reset before use.
     */
    public static class OtherReceiver extends BroadcastReceiver {
        static int received;

        @Override
        public void onReceive(Context context, Intent intent) {
            received++;
        }
    }

    /** A new install as the store tells it: the install-referrer broadcast. */
    private void newInstall(String referrer) {
        // Idling after the call runs anything posted to the main looper before the test reads the
        // results.
        receive(referrer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the messages logged under the tag, one per line, as captured by Robolectric's
     * ShadowLog.
     */
    private String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * Calls onReceive directly with the app context rather than sending a broadcast.
     */
    private void receive(String referrer) {
        new InstallReferrerReceiver().onReceive(app, new Intent(ACTION).putExtra("referrer", referrer));
    }

    @Test
    public void taggedNewInstallIsStoredAppliedAndSent() {
        // A referrer with the tag key is stored under referrer and referrer_ga along with a
        // positive referrer_rts. It also fills the profile from utm_source and utm_campaign. It is
        // logged both as not sent by StatsManager and as a new_install path by DownloadManager.
        String referrer = "utm_source=fb&utm_campaign=spring&c2f6535c=1";
        newInstall(referrer);
        assertEquals(referrer, Preferences.getInstance().getString("referrer", ""));
        assertEquals(referrer, Preferences.getInstance().getString("referrer_ga", ""));
        assertTrue(Preferences.getInstance().getLong("referrer_rts", 0L) > 0);
        assertEquals("fb", app.getProfile().mediaSource);
        assertEquals("spring", app.getProfile().campaign);
        assertTrue(logs("StatsManager").contains("referrer not sent: " + referrer));
        assertTrue(logs("DownloadManager").contains("data/new_install/" + referrer));
    }

    @Test
    public void untaggedNewInstallIsOnlyTracked() {
        // Without the tag key, nothing goes into the referrer preference and StatsManager never
        // logs it, but DownloadManager still logs the new-install path.
        newInstall("utm_source=fb");
        assertEquals("", Preferences.getInstance().getString("referrer", ""));
        assertTrue(logs("DownloadManager").contains("data/new_install/utm_source=fb"));
        assertFalse(logs("StatsManager").contains("utm_source=fb"));
    }

    @Test
    public void acceptedResponseClearsReferrer() {
        Preferences.getInstance().putString("referrer", "c2f6535c=1");
        ReferrerRequest request = app.getRequestFactory().createReferrerRequest();
        // Result code 3 leaves the stored referrer in place, while 0 clears it to empty.
        request.resultCode = 3;
        app.onResponse(request, new RequestResult(), null);
        assertEquals("c2f6535c=1", Preferences.getInstance().getString("referrer", ""));
        request.resultCode = 0;
        app.onResponse(request, new RequestResult(), null);
        assertEquals("", Preferences.getInstance().getString("referrer", ""));
    }

    @Test
    public void setReferrerBuildsTaggedUtmString() {
        // The one value fills every utm field and the tag, a fixed utm_content is added, and the
        // built string passes hasReferrerTag.
        app.setReferrer("abc");
        String expected = "utm_source=abc&utm_medium=abc&utm_campaign=abc&c2f6535c=abc&utm_content=uuid_placeholder";
        assertEquals(expected, Preferences.getInstance().getString("referrer", ""));
        assertTrue(app.hasReferrerTag(expected));
        assertEquals("abc", app.getProfile().mediaSource);
    }

    @Test
    public void queryParsingAndTagRules() {
        // In x?A=1&b&c=2=3&a=2, b (no =) and c=2=3 (two =) give no entry, and A=1 gives none of
        // its own, so the map holds only a=2.
        Map<String, String> params = app.parseQueryParams("x?A=1&b&c=2=3&a=2");
        assertEquals(1, params.size());
        assertEquals("2", params.get("a"));
        assertFalse(app.hasReferrerTag(null));
        // The tag key matches regardless of case and after a prefix ending in ?, as u?C2F6535C=X
        // shows.
        assertFalse(app.hasReferrerTag("utm_source=x"));
        assertTrue(app.hasReferrerTag("u?C2F6535C=X"));
    }

    @Test
    public void receiverSetsSourceByChannelCodeElseByOrganicMarkerAndSavesReferrer() {
        // With neither a channel nor the organic marker the source is other, and
        // utm_medium=organic makes it organic. Channel=FB gives fb in lower case, which then
        // holds: a later organic referrer leaves it fb, while install_referrer still takes the
        // newest string.
        receive("utm_source=x");
        assertEquals("other", ReferrerStore.getInstance().getSource());
        receive("utm_medium=organic");
        assertEquals("organic", ReferrerStore.getInstance().getSource());
        receive("utm_source=x&Channel=FB");
        assertEquals("fb", ReferrerStore.getInstance().getSource());
        receive("utm_medium=organic");
        assertEquals("fb", ReferrerStore.getInstance().getSource());
        assertEquals("utm_medium=organic", Preferences.getInstance().getString("install_referrer", null));
    }

    @Test
    public void receiverForwardsToOtherReceiversButNotItself() {
        // Registers OtherReceiver for the action in the shadow package manager so the forwarding
        // has a target; the check is that it gets exactly one call.
        ComponentName other = new ComponentName(app, OtherReceiver.class);
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(other, new IntentFilter(ACTION));
        OtherReceiver.received = 0;
        receive("utm_source=x");
        assertEquals(1, OtherReceiver.received);
    }
}
