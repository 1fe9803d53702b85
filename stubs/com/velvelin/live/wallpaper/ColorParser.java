// Stand-in for Lottie's package-private colour reader: an array of 0..1 components, red, green, blue first.
package com.velvelin.live.wallpaper;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class ColorParser {
    public static int parseColor(JsonReader reader) throws IOException {
        int[] rgb = new int[3];
        reader.beginArray();
        for (int i = 0; reader.hasNext(); i++) {
            double component = reader.nextDouble();
            if (i < rgb.length) {
                rgb[i] = (int) (component * 255);
            }
        }
        reader.endArray();
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }
}
