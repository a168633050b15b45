/*
 * Builds a Retrofit instance on an OkHttp client whose interceptors add an authorization header,
 * refresh the token and resend on error code 1003 or any failure, retry failed calls with growing
 * delays, and answer URLs listed in cacheMap from a response cache. Subclasses supply the base
 * URL, token, refresh, authenticator and session saving, which the interceptors call while a
 * request runs. A cache hit is an innermost 418 placeholder that the retry loop accepts and an
 * outer interceptor swaps for a 200 holding cached text. config must be set before getRetrofit is
 * called.
 */
package com.fenlavo.emoba.services;

import android.content.Context;
import android.util.Log;

import com.github.simonpercic.oklog3.OkLogInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class EMRestService {
    private final static String TAG = EMRestService.class.getSimpleName();

    public String serviceURL = null;
    public EMRestConfig config;
    /**
     * Maps a full request URL string, query included, to an integer handed to EMCachingService
     * when checking validity and reading the cache; only URLs present as keys are cached, and
     * since interceptors read it per request, changes apply to later calls on clients already
     * built.
     */
    public Map<String, Integer> cacheMap = new HashMap<>();

    private Retrofit retrofit;

    public abstract String getServiceUrl(String endpointType);

    public abstract Authenticator getTokenAuthenticator(HttpLoggingInterceptor loggingInterceptor);

    public abstract String getAccessToken();

    /**
     * Runs on the request thread inside the header interceptor, before the resend; getAccessToken
     * must return the new token afterwards, because rebuildRequestChain reads it right after this
     * call.
     */
    protected abstract void attemptFetchRefreshToken(HttpLoggingInterceptor loggingInterceptor);

    /**
     * Receives the final body text of each response that passes the header interceptor, whether it
     * came from the cache or the network, and including error bodies.
     */
    protected abstract void attemptSaveWebSession(String rawJson);

    /**
     * Builds a new OkHttp client and Retrofit instance on every call. Application interceptors run
     * in the order added: the header interceptor wraps the cache result interceptor, which wraps
     * the retry interceptor, the cache check and the logging interceptors.
     */
    public Retrofit getRetrofit(Context context) {
        // Built even when logging is off, because it is still handed to the authenticator and to
        // the header interceptor's token refresh.
        final HttpLoggingInterceptor loggingInterceptor = getLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(getHeaderInterceptor(loggingInterceptor))
                .addInterceptor(getCacheResultNetworkInterceptor(context))
                .addInterceptor(getRetryInterceptor(context))
                .addInterceptor(getCacheCheckInterceptor(context));

        // OkHttp consults the authenticator on 401 responses; when a subclass returns null, the
        // client has none.
        Authenticator tokenAuthenticator = getTokenAuthenticator(loggingInterceptor);

        if (tokenAuthenticator != null) {
            clientBuilder.authenticator(tokenAuthenticator);
        }

        // Added after the cache check, so these loggers see only calls that go to the network,
        // once per retry attempt.
        if (this.config.loggingEnabled) {
            final OkLogInterceptor okLogInterceptor = OkLogInterceptor.builder().build();
            clientBuilder.addInterceptor(okLogInterceptor);
            clientBuilder.addInterceptor(loggingInterceptor);
        }

        // Retrofit requires the base URL to end with a slash, so getServiceUrl("") must return one
        // that does.
        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getServiceUrl(""))
                .build();
    }


    private Request rebuildRequestChain(Interceptor.Chain chain){
        // Builds from chain.request(), the request as it entered this interceptor, so each attempt
        // carries exactly one authorization header; with the defaults the header is named token
        // and its value is "Bearer " followed by the current access token.
        return chain.request().newBuilder()
                .addHeader(this.config.AUTHORIZATION_KEY, this.config.AUTHORIZATION_VALUE_KEY +
                        getAccessToken()).build();
    }

    private HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(this.config.loggingLevel);
        return loggingInterceptor;
    }

    private Interceptor getHeaderInterceptor(final HttpLoggingInterceptor loggingInterceptor) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request newRequest;

                // A URL whose text contains authentication, in any letter case, is sent without
                // the header, so token requests do not need a token.
                if (chain.request().url().toString().toLowerCase().contains("authentication")) {
                    newRequest = chain.request();
                } else {
                    newRequest = rebuildRequestChain(chain);
                }

                Response originalResponse;
                try {
                    originalResponse = chain.proceed(newRequest);
                    // string() consumes and closes the body, so each return path below builds a
                    // new body from the text already read.
                    String responseString = originalResponse.body().string();

                    // The JSON is parsed only when the raw text contains "errorCode". Only an
                    // errorCode at the top of a JSON object counts; a body that is not JSON at all
                    // throws here and is handled by the catch below.
                    if (responseString.contains("errorCode")) {
                        JsonElement body = new Gson().fromJson(responseString, JsonElement.class);
                        JsonElement innerErrorCode = body.isJsonObject() ? body.getAsJsonObject().get("errorCode") : null;

                        // Only errorCode 1003, as a string or number primitive, triggers a refresh
                        // and a single resend; the resent response is not checked for 1003 again.
                        if (innerErrorCode != null && innerErrorCode.isJsonPrimitive() && innerErrorCode.getAsString().equals("1003")) {
                            attemptFetchRefreshToken(loggingInterceptor);
                            newRequest = rebuildRequestChain(chain);
                            originalResponse = chain.proceed(newRequest);
                            responseString = originalResponse.body().string();
                        }
                    }

                    attemptSaveWebSession(responseString);

                    //unshare the response
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(originalResponse.body().contentType(), responseString))
                            .build();
                } catch (Exception ex) {
                    // Any exception from the first attempt, from the network or from parsing,
                    // leads to a refresh and one more attempt; exceptions thrown inside this block
                    // are not caught and reach the caller.
                    ex.printStackTrace();
                    Log.d(TAG, "BIRestService: ERROR!!");
                    attemptFetchRefreshToken(loggingInterceptor);
                    newRequest = rebuildRequestChain(chain);
                    originalResponse = chain.proceed(newRequest);
                    String responseString = originalResponse.body().string();
                    attemptSaveWebSession(responseString);
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(originalResponse.body().contentType(), responseString))
                            .build();
                }
            }
        };
    }

    private Interceptor getRetryInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                final Request request = chain.request();

                int tryCount = 1;
                Response response = null;
                // Worked case with the defaults of 3 tries and 3000 ms: an error status is retried
                // at once with no delay, while an exception on try 1 sleeps 3000 ms, on try 2
                // sleeps 6000 ms, and on try 3 is rethrown. A 418 from the cache check ends the
                // loop like a success.
                while (tryCount <= config.MAX_TRY_COUNT) {
                    try {
                        response = chain.proceed(request);
                        if (!response.isSuccessful() && response.code() != 418) {
                            tryCount++;
                            // OkHttp sends again only once the previous response is closed.
                            if (tryCount <= config.MAX_TRY_COUNT) response.close();
                        } else {
                            // ok, no need to retry
                            break;
                        }
                    } catch (Exception e) {
                        // Verify is internet may be available before retrying
                        if (!EMNetworkConnectivityMonitor.isNetworkAvailable(context)) {
                            // no Internet. Do not retry
                            Log.d(TAG, "retryInterceptor: No Internet Available: DOnt bother retrying");
                            throw e;
                        }

                        // if the request was cancelled, do not retry
                        if ("Canceled".equalsIgnoreCase(e.getMessage())) {
                            Log.d(TAG, "retryInterceptor: Request canceled, do not retry");
                            throw e;
                        }

                        if (tryCount >= config.MAX_TRY_COUNT) {
                            Log.d(TAG, "retryInterceptor: max retry count reached, giving up");
                            throw e;
                        }
                        try {
                            // we increment the delay between retry with a multiplier
                            // i.e if delay is 100ms: 1st retry occur after 100ms, 2nd retry occurs after
                            // 200ms, 3rd retry occurs after 300ms, etc...
                            Thread.sleep(config.RETRY_BACKOFF_DELAY * tryCount);
                        } catch (InterruptedException ex) {
                            // Interruption becomes an unchecked exception, which ends the call
                            // instead of retrying.
                            throw new RuntimeException(ex);
                        }
                        tryCount++;
                    }
                }
                // After the last unsuccessful try, the final response is returned unclosed for the
                // caller to read; response is null here only when MAX_TRY_COUNT is below 1.
                return response;
            }
        };
    }

    /**
     * For URLs registered in cacheMap with a valid cache entry, returns a 418 placeholder with an
     * empty body, without any network call. getCacheResultNetworkInterceptor then fills in the
     * cached body.
     */
    private Interceptor getCacheCheckInterceptor(final Context context){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();
                final String requestUrl = request.url().toString();
                // The request body text joins the URL as the cache key, so two POSTs to one URL
                // with different bodies have separate entries; a GET gives an empty string.
                final String params = bodyToString(request);

                boolean cacheIsValid = EMRestService.this.cacheMap.containsKey(requestUrl)
                        && EMCachingService.getInstance().checkWSResponseCacheValid(context,
                        requestUrl,
                        params,
                        EMRestService.this.cacheMap.get(requestUrl));

                if(EMRestService.this.cacheMap.containsKey(request.url().toString()) && cacheIsValid){
                    // The placeholder never reaches the network or the logging interceptors. The
                    // outer cache interceptor keeps its protocol and message but replaces the code
                    // and body.
                    return new Response.Builder()
                            .code(418)
                            .protocol(Protocol.HTTP_2)
                            .message("Dummy response")
                            .body(ResponseBody.create(null, ""))
                            .request(chain.request())
                            .build();
                }

                return chain.proceed(chain.request());
            }
        };
    }

    /**
     * Replaces a 418 placeholder with a 200 response holding the cached text. For other responses
     * to URLs in cacheMap, it stores the raw body in the cache.
     */
    private Interceptor getCacheResultNetworkInterceptor(final Context context){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);

                final String requestUrl = request.url().toString();
                final String params = bodyToString(request);

                // Any 418 arriving here, whether the placeholder or one sent by a server, becomes
                // a 200 carrying the cached text, and the header interceptor then handles it like
                // a network body.
                if(response.code() == 418){
                    String cacheResponse = getCachedResponse(context, requestUrl, params);
                    return response.newBuilder()
                            .code(200)
                            .body(ResponseBody.create(response.body().contentType(), cacheResponse))
                            .build();
                }else if(EMRestService.this.cacheMap.containsKey(requestUrl)){
                    // Each non-418 response to a cached URL is stored, whatever its status code,
                    // and the body is rebuilt because reading it consumed it.
                    String rawJson = response.body().string();
                    EMCachingService.getInstance().saveWSResponseToCache(context, requestUrl, params, rawJson);
                    return response.newBuilder().body(ResponseBody.create(response.body().contentType(), rawJson)).build();
                }


                return response;
            }
        };
    }

    private String getCachedResponse(Context context, String requestUrl, String params) {
        return EMCachingService.getInstance().getWSResponseFromCache(context, requestUrl,
                params, this.cacheMap.get(requestUrl));
    }

    /**
     * Reads the request body as UTF-8 text; a request without a body (GET) gives "". On an
     * IOException it returns the same fixed string every time, so all such bodies share one cache
     * key.
     */
    private static String bodyToString(final Request request) {
        if (request.body() == null) return "";
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Inner non-static class, so it is created from a service instance, for example service.new
     * EMRestConfig(), and each setter returns the same object so calls can chain; interceptors
     * read the service's current config on each request.
     */
    public class EMRestConfig {
        public HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.BODY;
        public boolean loggingEnabled = false;
        public String serviceProtocol = "http";
        public String AUTHORIZATION_KEY = "token";
        public String AUTHORIZATION_VALUE_KEY = "Bearer ";

        //retrying config
        public int MAX_TRY_COUNT = 3;
        public int RETRY_BACKOFF_DELAY = 3000;

        public EMRestConfig() {
        }

        public EMRestConfig setProtocol(String protocol) {
            this.serviceProtocol = protocol;
            return this;
        }

        public EMRestConfig setLoggingEnabled(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public EMRestConfig setLoggingLevel(HttpLoggingInterceptor.Level loggingLevel) {
            this.loggingLevel = loggingLevel;
            return this;
        }

        public EMRestConfig setAuthorizationKey(String authorizeKey) {
            this.AUTHORIZATION_KEY = authorizeKey;
            return this;
        }

        public EMRestConfig setAuthorizationValueKey(String authorizeValueKey) {
            this.AUTHORIZATION_VALUE_KEY = authorizeValueKey;
            return this;
        }

        /**
         * The delay is in milliseconds and is multiplied by the number of the attempt that just
         * failed, so retryBackoffDelay 1000 gives waits of 1000 ms and then 2000 ms.
         */
        public EMRestConfig setRetryConfig(int maxTryCount, int retryBackoffDelay) {
            this.MAX_TRY_COUNT = maxTryCount;
            this.RETRY_BACKOFF_DELAY = retryBackoffDelay;
            return this;
        }
    }
}
