/*
 * Subclasses Glide's RequestManager without adding any behaviour, so it loads images exactly like
 * a plain RequestManager tied to the given lifecycle.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's Glide request manager; GlideRequestsFactory hands it to Glide's request-manager retriever.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments pass to RequestManager unchanged, and it does all the setup.
        super(glide, lifecycle, treeNode, context);
    }
}
