/*
 * Dagger factory that supplies the app's package name from an injected Context provider. Each
 * get() takes a Context from the provider and passes it to the static providePackageName. That
 * method returns Context.getPackageName(). When the name is null, Dagger's
 * Preconditions.checkNotNull throws a NullPointerException with the given message instead of
 * returning it. create is a static shortcut for the constructor.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageNameProvider implements Factory {
    public final Provider<Context> contextProvider;

    public PackageNameProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static String providePackageName(Context context) {
        String packageName = context.getPackageName();
        Preconditions.checkNotNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        return packageName;
    }

    public static PackageNameProvider create(Provider<Context> contextProvider) {
        return new PackageNameProvider(contextProvider);
    }

    @Override
    public final Object get() {
        return providePackageName(this.contextProvider.get());
    }
}
