// Stand-in for firebase-encoders' ValueEncoderContext: the encoder's output for one value.
package com.velvelin.live.wallpaper;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(String value) throws IOException;
}
