// Stand-in for ads SDK builder of a normalize request; nothing is sent, so it is empty.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzuw;

import com.google.common.util.concurrent.ListenableFuture;
import org.json.JSONObject;

public final class RequestBuilder implements AsyncTransform<Object, JSONObject> {
    public RequestBuilder(ResponseNormalizerTask task, zzuw settings) {}

    @Override
    public ListenableFuture<JSONObject> apply(Object input) {
        return Tasks.immediate(new JSONObject());
    }
}
