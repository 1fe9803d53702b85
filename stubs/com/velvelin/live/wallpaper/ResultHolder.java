// Stand-in for ads SDK request failure with its status.
package com.velvelin.live.wallpaper;

public final class ResultHolder extends Exception {
    public ResultHolder(RequestStatus status) {
        super(status.name());
    }
}
