// Stand-in for the ads SDK's public app event listener.
package com.google.android.gms.ads.doubleclick;

import androidx.annotation.Nullable;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Listens for app events.
 *
 * 监听APP事件.
 */
@ParametersAreNonnullByDefault
public interface AppEventListener {

  /**
   * appEvent监听处理方法.
   *
   * @param name name of the app event
   * @param data optional data, or null
   */
  void onAppEvent(String name, @Nullable String data);
}
