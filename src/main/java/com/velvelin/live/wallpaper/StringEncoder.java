/*
 * Single shared ValueEncoder for strings that hands each value and context on to
 * EncodingHelper.encode.
 */
package com.velvelin.live.wallpaper;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    public static ValueEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        // A value that is not a String, or a context that is not an EncoderContext, throws
        // ClassCastException here.
        EncodingHelper.encode((String) value, (EncoderContext) context);
    }
}
