// Stand-in for ads SDK precache stream, which sends named events to its web view.
package com.velvelin.live.wallpaper;

import java.util.Map;

public abstract class Transport {
    public abstract void sendEvent(String event, Map<String, String> params);

    public static void dispatchEvent(Transport transport, String event, Map<String, String> params) {
        transport.sendEvent(event, params);
    }
}
