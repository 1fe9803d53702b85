/*
 * Fills a case-number table once, when the class loads, so code can switch on a message kind by
 * using the kind's value minus one as the index.
 */
package com.velvelin.live.wallpaper;

/**
 * Maps each message kind to the case label used when switching on it.
 */
public final class AdTypeSwitchMap {
    /**
     * Sized to the count of Kind.values(), so each kind value used below must lie between 1 and
     * that count; slots never assigned stay 0.
     */
    public static final int[] switchTable = new int[AdMessage.Kind.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError for one constant skips only that slot.
        try {
            switchTable[AdMessage.Kind.FOURTH - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchTable[AdMessage.Kind.FIFTH - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            switchTable[AdMessage.Kind.THIRD - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            switchTable[AdMessage.Kind.SIXTH - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            switchTable[AdMessage.Kind.SEVENTH - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            switchTable[AdMessage.Kind.FIRST - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            switchTable[AdMessage.Kind.SECOND - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
