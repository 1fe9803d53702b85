// Stand-in for firebase-encoders-json's string encoder: writes a String as it is.
package com.velvelin.live.wallpaper;

import java.io.IOException;

public final class EncodingHelper {
    public static void encode(String value, EncoderContext context) throws IOException {
        context.add(value);
    }
}
