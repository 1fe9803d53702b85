/*
 * Handles the install referrer broadcast: records an attribution source, saves the raw referrer
 * and forwards the intent to the app's other receivers for the same action. The source is the
 * referrer query parameter named by the session's channel code; without that parameter, a stored
 * source of organic or other is re-chosen by whether the referrer contains a resource-defined
 * marker. The extra name, the marker and the action name are all read from string resources
 * through getRefString.
 */
package com.velvelin.live.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {


    /**
     * Resolves a ReferrerKeys resource id to its string through ResUtil.
     */
    public final String getRefString(Context context, int resId) {
        String name = ResUtil.getString(context, resId);
        return name;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String referrer = intent.getStringExtra(getRefString(context, ReferrerKeys.adv_ref_key));
        if (!TextUtils.isEmpty(referrer)) {
            // pick the source for this channel code from the referrer
            AppContext application = AppContext.get();
            SessionInfo sessionManager = application != null ? application.getSessionInfo() : null;
            // Stays "0" when no application or session info is available, so a query key of "0" is
            // looked up then.
            String channel = "0";
            if (application != null && sessionManager != null) {
                channel = sessionManager.getCode();
            }
            ReferrerStore store = ReferrerStore.getInstance();
            String oldSour = store.getSource();

            // Lowercased before parsing, so the map's keys and values are lowercase.
            Map<String, String> refQuery = parseQuery(referrer.toLowerCase());
            // Example: channel "5" and referrer "5=fb&x=y" set the source to "fb".
            if (refQuery.containsKey(channel)) {
                String source = refQuery.get(channel);
                store.setSource(source);
            } else if (oldSour.equals("organic") || oldSour.equals("other")) {
                if (referrer.toLowerCase().contains(getRefString(context, ReferrerKeys.adv_install_ut))) {
                    store.setSource("organic");
                } else {
                    store.setSource("other");
                }
            }
        }

        //save referrer
        ReferrerStore.getInstance().saveReferrer(referrer);


        // hand the intent on to the app's other install referrer receivers
        List<ResolveInfo> result = context.getPackageManager().queryBroadcastReceivers(new Intent(getRefString(context, ReferrerKeys.adv_install_ref_action)), 0);
        Iterator<ResolveInfo> it = result.iterator();
        ResolveInfo info = null;
        while (it.hasNext()) {
            info = it.next();

            String action = intent.getAction();
            // Forwarding needs the receiver to be in this package and the incoming action to equal
            // the referrer action.
            boolean targetBroadcast = info.activityInfo.packageName.equals(context.getPackageName())
                    && getRefString(context, ReferrerKeys.adv_install_ref_action).equals(action);
            // Excludes this class so the intent is not handled twice, and excludes receiver names
            // containing appsflyer.
            boolean destReceiver = !this.getClass().getName().equals(info.activityInfo.name);
            boolean notAfReceiver = !info.activityInfo.name.contains("appsflyer");
            if (targetBroadcast && destReceiver && notAfReceiver) {
                try {
                    // Each target is built with its no-argument constructor and called directly;
                    // any Throwable, including a missing class, is swallowed so the loop goes on
                    // to the next receiver.
                    Class cls = Class.forName(info.activityInfo.name);
                    Object obj = cls.newInstance();
                    ((BroadcastReceiver) obj).onReceive(context, intent);
                } catch (Throwable t) {
                }
            }

        }

    }

    /**
     * Drops text up to the first "?", then keeps only parts with exactly one "=": "a?x=1&y&z=2=3"
     * yields just x=1. A repeated key keeps its last value.
     */
    public final Map<String, String> parseQuery(String referrer) {
        Map<String, String> result = new HashMap<>();
        if (referrer.contains("?")) {
            referrer = referrer.substring(referrer.indexOf("?") + 1);
        }
        String[] params = referrer.split("&");
        if (params.length > 0) {
            for (String param : params) {
                String[] keyValue = param.split("=");
                if (keyValue.length == 2) {
                    result.put(keyValue[0].toLowerCase(), keyValue[1].toLowerCase());
                }
            }
        }
        return result;
    }
}
