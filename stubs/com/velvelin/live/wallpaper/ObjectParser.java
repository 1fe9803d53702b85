// Stand-in for Lottie's package-private ValueParser: parses one value of an animation's JSON.
package com.velvelin.live.wallpaper;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ObjectParser<T> {
    T parse(JsonReader reader, float scale) throws IOException;
}
