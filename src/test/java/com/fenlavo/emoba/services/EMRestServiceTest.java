/*
 * Exercises an EMRestService subclass through Retrofit against a JDK HttpServer on a loopback
 * port. Each test queues canned answers, builds an API from getRetrofit, and runs its calls
 * synchronously. It then checks the recorded request paths and token headers, the refresh count
 * and the saved session. The cases cover the token header, its absence on authentication paths, a
 * single refresh on error code 1003, retries with growing delays on error statuses and on failed
 * connections, and answers served from the cache map.
 */
package com.fenlavo.emoba.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.Authenticator;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** A REST client built on EMRestService, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class EMRestServiceTest {

    /** The caller's client: its token, refresh and session save. */
    static class SiteService extends EMRestService {
        String baseUrl;
        /**
         * Starts as "first" and the refresh stub swaps it for "second", so each recorded header
         * shows whether that request went out before or after a refresh.
         */
        String token = "first";
        int refreshes;
        /**
         * The last raw JSON body the service handed to attemptSaveWebSession; it stays null until
         * a response is saved.
         */
        String savedSession;

        @Override
        public String getServiceUrl(String endpointType) {
            // Every endpoint type resolves to the same local /api/ root.
            return baseUrl;
        }

        @Override
        public Authenticator getTokenAuthenticator(HttpLoggingInterceptor loggingInterceptor) {
            return null;
        }

        @Override
        public String getAccessToken() {
            return token;
        }

        @Override
        protected void attemptFetchRefreshToken(HttpLoggingInterceptor loggingInterceptor) {
            refreshes++;
            token = "second";
        }

        @Override
        protected void attemptSaveWebSession(String rawJson) {
            savedSession = rawJson;
        }
    }

    /**
     * Two endpoints share the "sites" path but expect an object and an array body; the third lies
     * under the authentication path, which the service sends without a token.
     */
    interface Api {
        @GET("sites")
        Call<JsonObject> sites();

        @GET("authentication/state")
        Call<JsonObject> authState();

        @GET("sites")
        Call<JsonArray> siteArray();
    }

    private HttpServer server;
    /** Answers to give, in order, as "code body"; then 200 {"ok":true}. */
    private final Deque<String> answers = new ArrayDeque<>();
    /** Each request as "path header", header being the token header or null. */
    private final List<String> requests = new ArrayList<>();
    private SiteService service;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the operating system pick a free port, which getAddress reads back for the
        // base URL. Binding to loopback keeps the server reachable only from this machine.
        server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's dispatcher thread rather than the test thread,
            // hence the lock around the shared list.
            synchronized (requests) {
                // The header read is the one the config names as the authorization key; getFirst
                // returns null when it is absent, which the joined string shows as "null".
                requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Www-Authenticate"));
            }
            // Each answer is split at fixed positions. For example, "503 {}" gives status 503 from
            // characters 0 to 2 and body "{}" from character 4 on.
            String answer = answers.isEmpty() ? "200 {\"ok\":true}" : answers.poll();
            byte[] body = answer.substring(4).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, 3)), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        service = new SiteService();
        service.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/api/";
        // Requests then carry the header "Www-Authenticate: Token first". The retry setting of 3
        // and 50 shows up in the unreachable-server test as three tries with waits of 50 and then
        // 100 ms.
        service.config = service.new EMRestConfig()
                .setAuthorizationKey("Www-Authenticate")
                .setAuthorizationValueKey("Token ")
                .setRetryConfig(3, 50);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Api api() {
        return service.getRetrofit(RuntimeEnvironment.getApplication()).create(Api.class);
    }

    @Test
    public void callCarriesTheTokenAndItsAnswerIsParsedAndSaved() throws IOException {
        // Logging is switched on here so that the call also goes through the service's logging
        // path while its body is parsed and saved.
        service.config.setLoggingEnabled(true);
        answers.add("200 {\"sites\":[1,2]}");

        Response<JsonObject> response = api().sites().execute();

        assertEquals(2, response.body().getAsJsonArray("sites").size());
        assertEquals("{\"sites\":[1,2]}", service.savedSession);
        assertEquals("[/api/sites Token first]", requests.toString());
    }

    @Test
    public void authenticationUrlsGoWithoutTheToken() throws IOException {
        api().authState().execute();

        assertEquals("[/api/authentication/state null]", requests.toString());
    }

    @Test
    public void errorCode1003RefreshesTheTokenOnceAndSendsAgain() throws IOException {
        // Both answers are HTTP 200, and the error code sits at the top level of the JSON. The
        // test expects exactly one refresh and one resend with the new token. The second 1003
        // answer is handed back as it is instead of causing another refresh.
        answers.add("200 {\"errorCode\":\"1003\"}");
        answers.add("200 {\"errorCode\":\"1003\",\"again\":true}");

        Response<JsonObject> response = api().sites().execute();

        assertEquals(1, service.refreshes);
        assertEquals("[/api/sites Token first, /api/sites Token second]", requests.toString());
        assertTrue(response.body().get("again").getAsBoolean());
    }

    @Test
    public void anErrorCodeInsideTheAnswerIsNoReasonToSendAgain() throws IOException {
        // An error code nested inside an object, or inside an element of a top-level array, is
        // expected to cause no refresh and no second request.
        answers.add("200 {\"alarm\":{\"errorCode\":\"0\"}}");
        answers.add("200 [{\"errorCode\":\"1003\"}]");

        assertEquals("0", api().sites().execute().body().getAsJsonObject("alarm").get("errorCode").getAsString());
        assertEquals(1, api().siteArray().execute().body().size());

        assertEquals(0, service.refreshes);
        assertEquals(2, requests.size());
    }

    @Test
    public void errorAnswersAreRetriedAndTheLastOneIsReturned() throws IOException {
        // First round: 500, then 503, then the default 200, so three requests end in success.
        // Second round: 500, 500, 502 use up all three tries, and the last failing response comes
        // back with its status and error body intact, making six requests in all.
        answers.add("500 {}");
        answers.add("503 {}");
        assertTrue(api().sites().execute().isSuccessful());
        assertEquals(3, requests.size());

        answers.add("500 {}");
        answers.add("500 {}");
        answers.add("502 {\"last\":1}");
        Response<JsonObject> failed = api().sites().execute();
        assertEquals(502, failed.code());
        assertEquals("{\"last\":1}", failed.errorBody().string());
        assertEquals(6, requests.size());
    }

    @Test
    public void unreachableServerIsTriedWithGrowingDelaysThenFails() {
        // With the server stopped, every connection attempt fails with an IOException instead of
        // returning an HTTP status.
        server.stop(0);
        long start = System.currentTimeMillis();
        try {
            api().sites().execute();
            fail("the call should fail");
        } catch (IOException expected) {
            // Two rounds (the first, then the one after the refresh) of 3 tries: 50 + 100 ms of
            // waiting each.
            assertTrue(System.currentTimeMillis() - start >= 300);
            // Even after a transport failure, the service is expected to try one refresh and a
            // second round of retries before the IOException reaches the caller.
            assertEquals(1, service.refreshes);
        }
    }

    @Test
    public void urlsInTheCacheMapAreAnsweredFromTheCacheWhileItIsValid() throws IOException {
        // The key is the full request URL, so only "sites" is answered from the cache. The two
        // authState calls both reach the server, bringing the count to three.
        service.cacheMap.put(service.baseUrl + "sites", 60);
        answers.add("200 {\"sites\":[7]}");

        api().sites().execute();
        Response<JsonObject> cached = api().sites().execute();

        assertTrue(cached.isSuccessful());
        assertEquals(7, cached.body().getAsJsonArray("sites").get(0).getAsInt());
        assertEquals(1, requests.size());
        api().authState().execute();
        api().authState().execute();
        assertEquals(3, requests.size());
    }
}
