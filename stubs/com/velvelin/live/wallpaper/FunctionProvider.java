// Stand-in for ads SDK JS engine that hands out JS functions.
package com.velvelin.live.wallpaper;

import org.json.JSONObject;

public interface FunctionProvider {
    RemoteFunction getFunction(String name, JsonConverter<JSONObject> in, JsonConverter<JSONObject> out);
}
