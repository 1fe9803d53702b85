// Stand-in for Play services dynamite module load failure.
package com.velvelin.live.wallpaper;

public final class ModuleException extends Exception {
    public ModuleException(String message) {
        super(message);
    }
}
