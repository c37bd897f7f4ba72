/*
 * Adapts OkHttp's asynchronous callback to RequestClient.Callback. Transport failures, non-2xx
 * responses and read errors all become onFailure, and a successful body is read fully into one
 * string for onSuccess.
 */
package com.calvofen.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {
    public final RequestClient.Callback callback;

    public ResponseCallback(RequestClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        callback.onFailure();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                InputStream is = Objects.requireNonNull(response.body()).byteStream();
                InputStreamReader reader = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(reader);
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
                    result.append(line);
                }
                callback.onSuccess(result.toString());
            } catch (Exception e) {
                callback.onFailure();
            }
        } else {
            callback.onFailure();
        }
        response.close();
    }
}
