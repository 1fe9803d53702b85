// Stand-in for ads SDK handler of a web view message.
package com.velvelin.live.wallpaper;

import java.util.Map;

public interface MessageHandler<T> {
    void onMessage(T target, Map<String, String> params);
}
