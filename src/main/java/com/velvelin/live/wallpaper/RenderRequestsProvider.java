/*
 * Dagger factory that builds a new RenderRequestsProvider event group of the three render request
 * event types on each get(). getInstance returns the shared instance from
 * RenderRequestsProviderHolder.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenderRequestsProvider implements Factory {
  public static RenderRequestsProvider getInstance() {
    return RenderRequestsProviderHolder.instance();
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        new RenderEventGroup(
            AdEventType.REQUEST_WILL_RENDER,
            AdEventType.REQUEST_DID_RENDER,
            AdEventType.REQUEST_FAILED_TO_RENDER),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
