package com.velvelin.live.wallpaper;

import java.io.IOException;

public final class SingletonWriter implements ValueEncoder {
    public static final SingletonWriter INSTANCE = new SingletonWriter();

    public static ValueEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public void encode(Object string, Object object) throws IOException {
        EncodingHelper.encode((String) string, (EncoderContext) object);
    }
}
