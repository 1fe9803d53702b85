/*
 * Holds a set and returns SetWrapper.wrap of it from each get(); of() is a shortcut for
 * construction.
 */
package com.velvelin.live.wallpaper;

import java.util.Set;

public final class SetSupplier implements SetProvider {
  public static SetProvider of(Set set) {
    return new SetSupplier(set);
  }

  public final Set set;

  public SetSupplier(Set set) {
    this.set = set;
  }

  @Override
  public Object get() {
    return SetWrapper.wrap(set);
  }
}
