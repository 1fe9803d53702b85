// Stand-in for the analytics SDK's user profile: keeps what it is given, sends nothing.
package com.velvelin.live.wallpaper;

public class AnalyticsProfile {
    String primaryKey;
    String secondaryKey;
    String language;
    boolean enabled;
    String mediaSource;
    String campaign;
    String channel;

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
