// Stand-in for the file filter rule of an SDK's file store: a file matches when its name matches the pattern
// (a regular expression).
package com.velvelin.live.wallpaper;

import java.io.File;

public final class PathMatcher {
    public static boolean matches(String pattern, File file) {
        return file.getName().matches(pattern);
    }
}
