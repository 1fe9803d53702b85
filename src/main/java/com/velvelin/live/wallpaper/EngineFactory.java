package com.velvelin.live.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Supplies a LiveWallpaperEngine built from the given loader, config, hooks and context.
 */
public final class EngineFactory implements ComponentFactoryHost.EngineFactoryContract {
    @NonNull
    @Override
    public ComponentEngine create(@NonNull ImageLoader imageLoader, @NonNull ServiceConfig serviceConfig, @NonNull ServiceHooks serviceHooks, @NonNull Context context) {
        return new LiveWallpaperEngine(imageLoader, serviceConfig, serviceHooks, context);
    }
}
