// Stand-in for ads SDK proto message with its result enum.
package com.velvelin.live.wallpaper;

public final class SignalResponse {
    public enum Result {}
}
