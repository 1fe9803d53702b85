/*
 * Builds an asynchronous chain that produces a normalized ad response. fetchNormalizedResponse
 * looks up the "google.afma.response.normalize" function for the context and requestInfo. Then, on
 * the executor, it builds a JSON request with RequestBuilder, sends it through that function, and
 * parses the returned JSON into a SignalResult paired with a ResponseContext for jsonSource.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzuw;

import com.google.common.util.concurrent.ListenableFuture;
import java.io.StringReader;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ResponseNormalizerTask {
    public final Context context;
    public final zzbbd requestInfo;
    public final Environment jsonSource;
    public final Executor executor;

    public ResponseNormalizerTask(Context context, zzbbd requestInfo, Environment jsonSource, Executor executor) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.jsonSource = jsonSource;
        this.executor = executor;
    }

    public final ListenableFuture<SignalResult> fetchNormalizedResponse() {
        FunctionProvider builder = zzq.zzlj().getProvider(context, requestInfo);
        JsonConverter<JSONObject> responseType = JsonConverters.JSON_OBJECT;
        // The JSON_OBJECT converter is used for both input and output, so the function takes and
        // returns a JSONObject.
        RemoteFunction normalizer = builder.getFunction("google.afma.response.normalize", responseType, responseType);

        zzuw settings = jsonSource.params.settings;
        // The chain starts from an already-completed future, so even the request building runs as
        // a transform on the executor.
        ListenableFuture requestTask = Tasks.immediate("");
        ListenableFuture buildRequestTask = Tasks.transform(requestTask, new RequestBuilder(this, settings), executor);
        ListenableFuture fetchTask = Tasks.transform(buildRequestTask, (AsyncTransform<JSONObject, Object>) input -> normalizer.call(input), executor);
        ListenableFuture responseTask = Tasks.transform(fetchTask, (AsyncTransform<JSONObject, Object>) object -> {
            Environment environment = jsonSource;
            ResponseContext responseContext = new ResponseContext(environment);
            String text = object.toString();
            // The returned JSONObject is turned back into text and read again through
            // ParsedResponse.parse with a StringReader.
            ParsedResponse parsedResponse = ParsedResponse.parse(new StringReader(text));
            return Tasks.immediate(new SignalResult(responseContext, parsedResponse));
        }, executor);
        return responseTask;
    }
}
