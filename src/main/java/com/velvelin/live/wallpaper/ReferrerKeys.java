package com.velvelin.live.wallpaper;

/**
 * Ids of the install-referrer settings: the intent extra's key, the marker of an organic install
 * and the broadcast action.
 */
public final class ReferrerKeys {
    public static final int adv_ref_key = R.string.adv_ref_key;
    public static final int adv_install_ut = R.string.adv_install_ut;
    public static final int adv_install_ref_action = R.string.adv_install_ref_action;
}
