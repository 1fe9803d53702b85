/*
 * Adapts the static JsonParser.parse to the JsonParser.ValueReader interface, so a JsonReader's
 * next value can be read through one shared, field-free instance.
 */
package com.velvelin.live.wallpaper;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonReaderAdapter implements JsonParser.ValueReader {
    public static final JsonReaderAdapter INSTANCE = new JsonReaderAdapter();

    public static JsonParser.ValueReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonParser.parse(reader);
    }
}
