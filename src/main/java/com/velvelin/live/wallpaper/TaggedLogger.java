/*
 * Checks the tag against Android's 23-character limit and stores an optional prefix. Each level
 * method asks Log.isLoggable about that tag and level and, when it is allowed, forms the prefixed
 * text through withPrefix.
 */
package com.velvelin.live.wallpaper;

import android.util.Log;

// Builds prefixed messages for loggable priorities; nothing is written to the log.
public final class TaggedLogger {
    public final String tag;
    public final String prefix;

    public TaggedLogger(String tag, String prefix) {
        Checks.checkNotNull((Object) tag, "log tag cannot be null");
        // Example: a 24-character tag fails this check, while a 23-character tag passes.
        Checks.checkArgument(tag.length() <= 23,
                "tag \"%s\" is longer than the %d character maximum", new Object[]{tag, 23});

        this.tag = tag;
        // Both a null prefix and an empty prefix are stored as null, so withPrefix then returns
        // the text unchanged.
        if (prefix != null && prefix.length() > 0) {
            this.prefix = prefix;
        } else {
            this.prefix = null;
        }
    }

    /** Checks if log messages with the specified priority are currently loggable. */
    public final boolean isLoggable(int priority) {
        return Log.isLoggable(tag, priority);
    }

    public final void error(String methodName, String errText) {
        if (isLoggable(Log.ERROR)) {
            withPrefix(errText);
        }
    }

    public final void verbose(String methodName, String debugText) {
        if (isLoggable(Log.VERBOSE)) {
            withPrefix(debugText);
        }
    }

    public final void debug(String methodName, String infoText) {
        if (isLoggable(Log.DEBUG)) {
            withPrefix(infoText);
        }
    }

    public final void logError(String methodName, String errText, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            withPrefix(errText);
        }
    }

    public final String withPrefix(String text) {
        final String prefix = this.prefix;
        if (prefix == null) {
            return text;
        }
        // Example: prefix "[img] " and text "load" give "[img] load".
        return prefix.concat(text);
    }
}
