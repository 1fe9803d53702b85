package com.velvelin.live.wallpaper;

import android.os.Message;
import android.text.TextUtils;

/**
 * The attribution source, channel and install referrer, kept in Preferences. The source starts as
 * "organic". A referrer saved is posted to the app as R.id.n3 unless it is empty.
 */
public class ReferrerStore {
    private static final ReferrerStore INSTANCE = new ReferrerStore();
    private boolean debug;

    public static ReferrerStore getInstance() {
        return INSTANCE;
    }

    public void enableDebug() {
        debug = true;
    }

    public void setChannel(String channel) {
        Preferences.getInstance().putString("referrer_channel", channel);
    }

    public String getSource() {
        return Preferences.getInstance().getString("referrer_source", "organic");
    }

    public void setSource(String source) {
        Logger.log(debug, "ReferrerStore", "source " + source);
        Preferences.getInstance().putString("referrer_source", source);
    }

    public void saveReferrer(String referrer) {
        Logger.log(debug, "ReferrerStore", "referrer " + referrer);
        Preferences.getInstance().putString("install_referrer", referrer);
        if (!TextUtils.isEmpty(referrer)) {
            App.getInstance().sendMessageDelayed(Message.obtain(null, R.id.n3, referrer), 0);
        }
    }
}
