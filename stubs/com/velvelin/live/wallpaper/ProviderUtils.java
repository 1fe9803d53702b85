// Stand-in for Dagger's DoubleCheck.lazy: a provider asked once, on first use.
package com.velvelin.live.wallpaper;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ProviderUtils {
    public static <T> Supplier<T> lazy(ProviderSource<T> provider) {
        return Suppliers.memoize(provider::get);
    }
}
