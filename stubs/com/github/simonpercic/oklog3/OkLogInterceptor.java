// Stand-in for the OkLog interceptor library, which no registry here serves: an OkHttp
// interceptor that writes one device-log line per call (method, URL, status code, time taken).
package com.github.simonpercic.oklog3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkLogInterceptor implements Interceptor {
    private static final String TAG = "OkLog";

    private OkLogInterceptor() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
    }

    public static class Builder {
        public OkLogInterceptor build() {
            return new OkLogInterceptor();
        }
    }
}
