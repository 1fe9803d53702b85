/*
 * Receives a list of items together with the ItemSource they came from.
 */
package com.velvelin.live.wallpaper;

import java.util.List;

public interface ResultCallback {

  void onResult(ItemSource source, List<Item> items);
}
