/*
 * Collects listeners, each paired with an Executor, into ten typed sets plus an optional mediation
 * handler. The nested Builder fills its own sets through chained add methods. build() then hands
 * those same set instances to the registry's final fields through the Builder's static getters, so
 * the registry and the builder share them rather than holding copies. Once built, the registry
 * lazily creates one RewardAdapter and one AdSession on first request and returns the cached one
 * on every later call.
 */
package com.velvelin.live.wallpaper;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class ListenerRegistry {

    /**
     * Each set holds SetElement pairs of listener and Executor in a HashSet from the Builder, so
     * whether a repeated registration is dropped depends on SetElement's equals and hashCode, and
     * iteration order is not registration order.
     */
    public final Set<SetElement<LoadListener>> loadListeners;
    public final Set<SetElement<ErrorListener>> errorListeners;
    public final Set<SetElement<RewardListener>> rewardListeners;
    public final Set<SetElement<VideoListener>> videoListeners;
    public final Set<SetElement<AdMetadataListener>> metadataListeners;
    public final Set<SetElement<AppEventListener>> appEventListeners;
    public final Set<SetElement<LifecycleListener>> lifecycleListeners;
    public final Set<SetElement<ImpressionListener>> impressionListeners;
    public final Set<SetElement<ClickListener>> clickListeners;
    public final Set<SetElement<OverlayListener>> overlayListeners;
    /**
     * Null when setMediationHandler was never called on the Builder, since the Builder field
     * starts out null.
     */
    @Nullable
    public final MediationHandler mediationHandler;
    /**
     * Cached by obtainAdapter; null until its first call.
     */
    public RewardAdapter adapter;
    /**
     * Cached by obtainSession; null until its first call.
     */
    public AdSession session;

    /**
     * Keeps the builder's own set objects, so listeners added to the builder after build() also
     * show up here, and two registries built from one builder share every set.
     */
    public ListenerRegistry(Builder builder) {
        this.lifecycleListeners = Builder.getLifecycleListeners(builder);
        this.impressionListeners = Builder.getImpressionListeners(builder);
        this.clickListeners = Builder.getClickListeners(builder);
        this.loadListeners = Builder.getLoadListeners(builder);
        this.errorListeners = Builder.getErrorListeners(builder);
        this.rewardListeners = Builder.getRewardListeners(builder);
        this.videoListeners = Builder.getVideoListeners(builder);
        this.metadataListeners = Builder.getMetadataListeners(builder);
        this.appEventListeners = Builder.getAppEventListeners(builder);
        this.overlayListeners = Builder.getOverlayListeners(builder);
        this.mediationHandler = Builder.getMediationHandler(builder);
    }

    public final Set<SetElement<LoadListener>> getLoadListeners() {
        return loadListeners;
    }

    public final Set<SetElement<ErrorListener>> getErrorListeners() {
        return errorListeners;
    }

    public final Set<SetElement<RewardListener>> getRewardListeners() {
        return rewardListeners;
    }

    public final Set<SetElement<VideoListener>> getVideoListeners() {
        return videoListeners;
    }

    public final Set<SetElement<AdMetadataListener>> getMetadataListeners() {
        return metadataListeners;
    }

    public final Set<SetElement<AppEventListener>> getAppEventListeners() {
        return appEventListeners;
    }

    public final Set<SetElement<LifecycleListener>> getLifecycleListeners() {
        return lifecycleListeners;
    }

    public final Set<SetElement<ImpressionListener>> getImpressionListeners() {
        return impressionListeners;
    }

    public final Set<SetElement<ClickListener>> getClickListeners() {
        return clickListeners;
    }

    public final Set<SetElement<OverlayListener>> getOverlayListeners() {
        return overlayListeners;
    }

    @Nullable
    public final MediationHandler getMediationHandler() {
        return mediationHandler;
    }

    /**
     * The set argument is used only on the first call; later calls return the cached adapter and
     * ignore whatever set they pass, so a different set then has no effect.
     */
    public final RewardAdapter obtainAdapter(Set<SetElement<RewardListener>> set) {
        if (this.adapter == null) {
            this.adapter = new RewardAdapter(set);
        }

        return this.adapter;
    }

    /**
     * Same lazy pattern as obtainAdapter: the time source and refresh listener matter only on the
     * first call, and later calls return the first session unchanged.
     */
    public final AdSession obtainSession(TimeSource timeSource, ScreenRefreshListener onScreenRefreshListener) {
        if (this.session == null) {
            this.session = new AdSession(timeSource, onScreenRefreshListener);
        }

        return this.session;
    }

    /**
     * Mutable accumulator for a registry: every set starts empty, and each add method appends one
     * listener and executor pair and returns this for chaining.
     */
    public static final class Builder {
        public Set<SetElement<LifecycleListener>> lifecycleListeners = new HashSet<>();
        public Set<SetElement<LoadListener>> loadListeners = new HashSet<>();
        public Set<SetElement<ImpressionListener>> impressionListeners = new HashSet<>();
        public Set<SetElement<ClickListener>> clickListeners = new HashSet<>();
        public Set<SetElement<ErrorListener>> errorListeners = new HashSet<>();
        public Set<SetElement<RewardListener>> rewardListeners = new HashSet<>();
        public Set<SetElement<AdMetadataListener>> metadataListeners = new HashSet<>();
        public Set<SetElement<AppEventListener>> appEventListeners = new HashSet<>();
        public Set<SetElement<VideoListener>> videoListeners = new HashSet<>();
        public Set<SetElement<OverlayListener>> overlayListeners = new HashSet<>();
        /**
         * Stays null unless setMediationHandler is called, and the registry then keeps that null.
         */
        public MediationHandler mediationHandler;

        /**
         * These static getters return the live builder sets as raw Sets, which the registry
         * constructor assigns to its typed fields as unchecked conversions.
         */
        public static Set getLifecycleListeners(Builder builder) {
            return builder.lifecycleListeners;
        }

        public static Set getImpressionListeners(Builder builder) {
            return builder.impressionListeners;
        }

        public static Set getClickListeners(Builder builder) {
            return builder.clickListeners;
        }

        public static Set getLoadListeners(Builder builder) {
            return builder.loadListeners;
        }

        public static Set getErrorListeners(Builder builder) {
            return builder.errorListeners;
        }

        public static Set getRewardListeners(Builder builder) {
            return builder.rewardListeners;
        }

        public static Set getVideoListeners(Builder builder) {
            return builder.videoListeners;
        }

        public static Set getMetadataListeners(Builder builder) {
            return builder.metadataListeners;
        }

        public static Set getAppEventListeners(Builder builder) {
            return builder.appEventListeners;
        }

        public static Set getOverlayListeners(Builder builder) {
            return builder.overlayListeners;
        }

        public static MediationHandler getMediationHandler(Builder builder) {
            return builder.mediationHandler;
        }

        /**
         * Wraps the listener and its Executor in a single SetElement; every add method below
         * follows the same pattern on its own set.
         */
        public final Builder addLoadListener(LoadListener listener, Executor executor) {
            this.loadListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        public final Builder addErrorListener(ErrorListener listener, Executor executor) {
            this.errorListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        public final Builder addRewardListener(RewardListener listener, Executor executor) {
            this.rewardListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        public final Builder addVideoListener(VideoListener listener, Executor executor) {
            this.videoListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        public final Builder addMetadataListener(AdMetadataListener adMetadataListener, Executor executor) {
            this.metadataListeners.add(new SetElement<>(adMetadataListener, executor));
            return this;
        }

        public final Builder addAppEventListener(AppEventListener appEventListener, Executor executor) {
            this.appEventListeners.add(new SetElement<>(appEventListener, executor));
            return this;
        }

        // Wraps the callback in an AppEventListener before registering it
        public final Builder addWrappedAppEventListener(@Nullable AppEventCallback callback, Executor executor) {
            if (appEventListeners != null) {
                // The wrapper lands in the same set as listeners added through
                // addAppEventListener, and a null callback is handed to the wrapper unchanged.
                AppEventListenerWrapper wrapper = new AppEventListenerWrapper();
                wrapper.setCallback(callback);
                this.appEventListeners.add(new SetElement<>(wrapper, executor));
            }
            return this;
        }

        public final Builder addLifecycleListener(LifecycleListener listener, Executor executor) {
            this.lifecycleListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        public final Builder addImpressionListener(ImpressionListener listener, Executor executor) {
            this.impressionListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        public final Builder addClickListener(ClickListener listener, Executor executor) {
            this.clickListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        public final Builder addOverlayListener(OverlayListener listener, Executor executor) {
            this.overlayListeners.add(new SetElement<>(listener, executor));
            return this;
        }

        /**
         * A later call replaces an earlier handler; the registry reads the field once in its
         * constructor, so only the value present at build() time is kept.
         */
        public final Builder setMediationHandler(MediationHandler mediationHandler) {
            this.mediationHandler = mediationHandler;
            return this;
        }

        /**
         * Each call makes a new registry over the same builder sets, each with its own separate
         * adapter and session caches.
         */
        public final ListenerRegistry build() {
            return new ListenerRegistry(this);
        }
    }
}
