/*
 * Immutable holder for one event's category, action, label and numeric value; the constructor
 * fixes all four and each getter returns its field unchanged.
 */
package com.velvelin.live.wallpaper;

/**
 * An analytics event sent over the app bus; a negative value means none.
 */
public class StatEvent {
    private final String category;
    private final String action;
    private final String label;
    /**
     * A long, where any negative number marks an absent value, so zero still counts as a real
     * value.
     */
    private final long value;

    public StatEvent(String category, String action, String label, long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public long getValue() {
        return value;
    }
}
