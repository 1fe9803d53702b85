/*
 * FileFilter that keeps the pattern it was built with and accepts each file for which
 * PathMatcher.matches(pattern, file) is true; create is a static factory returning it as a plain
 * FileFilter.
 */
package com.velvelin.live.wallpaper;

import java.io.File;
import java.io.FileFilter;

public final class PathMatchFilter implements FileFilter {
    public final String pathPattern;

    /**
     * @param pathPattern pattern passed to {@link PathMatcher#matches} for every file.
     */
    public PathMatchFilter(String pathPattern) {
        this.pathPattern = pathPattern;
    }

    public static FileFilter create(String pathPattern) {
        return new PathMatchFilter(pathPattern);
    }

    @Override
    public boolean accept(File pathname) {
        return PathMatcher.matches(pathPattern, pathname);
    }
}
