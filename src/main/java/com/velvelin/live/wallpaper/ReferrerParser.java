package com.velvelin.live.wallpaper;

import java.util.Map;

/**
 * Reads the campaign parameters of a parsed referrer; a missing one is "".
 */
public final class ReferrerParser {

    public static String getSource(Map<String, String> params) {
        return params.containsKey("utm_source") ? params.get("utm_source") : "";
    }

    public static String getCampaign(Map<String, String> params) {
        return params.containsKey("utm_campaign") ? params.get("utm_campaign") : "";
    }
}
