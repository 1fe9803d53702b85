package com.velvelin.live.wallpaper;

import androidx.annotation.Nullable;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Listens for app events.
 *
 * 监听APP事件.
 */
@ParametersAreNonnullByDefault
public interface AppEventListener2 {

  /**
   * appEvent监听处理方法.
   *
   * @param name name of the app event
   * @param data optional data, or null
   */
  void onAppEvent(String name, @Nullable String data);
}
