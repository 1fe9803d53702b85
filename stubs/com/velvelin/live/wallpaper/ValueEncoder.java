// Stand-in for firebase-encoders' ValueEncoder: writes one value into an encoder context.
package com.velvelin.live.wallpaper;

import java.io.IOException;

public interface ValueEncoder<T, C> {
    void encode(T value, C context) throws IOException;
}
