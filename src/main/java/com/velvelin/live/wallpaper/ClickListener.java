package com.velvelin.live.wallpaper;

/** A click listener; the ad registry and the list adapter call none of its members. */
public interface ClickListener {}
