package com.velvelin.live.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Supplies a LiveWallpaperEngine built from the given loader, config, hooks and context.
 */
public final class EngineFactory implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide imageLoader, @NonNull Lifecycle serviceConfig, @NonNull RequestManagerTreeNode serviceHooks, @NonNull Context context) {
        return new LiveWallpaperEngine(imageLoader, serviceConfig, serviceHooks, context);
    }
}
