// Stand-in for ads SDK JSON converters of JS functions.
package com.velvelin.live.wallpaper;

import org.json.JSONObject;

public final class JsonConverters {
    public static final JsonConverter<JSONObject> JSON_OBJECT = new JsonConverter<JSONObject>() {};
}
