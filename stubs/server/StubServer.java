// Replacement of the company's server, for running the app here (see the class comment).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement of the company's server, for running the app here: the company's own server can't
 * be had. It answers the app's routes over HTTPS from state held in memory and seeded from one
 * data file ({@code stubserver.data}, default stubs/server-data.json), with the certificate in
 * the keystore named by {@code stubserver.keystore} (default target/server.jks, store password
 * changeit). Mails (verification codes, password resets) are printed to the log; pushes after an
 * alarm reset, a dispatch or a new alarm ({@link #raiseAlarm}) wait in an outbox per device id for
 * the host to deliver.
 *
 * <p>Start it with {@code java server.StubServer [port]} (8443 by default) or in-process with
 * {@link #start(int)} and {@link #stop()}.
 */
public final class StubServer {
    /** The running server, which the static accessors read. */
    private static StubServer current;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final StubState state;
    private final WebPages pages;
    private final Map<String, Route> routes = new HashMap<>();

    /** A route's answer from the request; the result is sent as JSON. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final boolean login;
        final Handler handler;

        Route(String method, boolean login, Handler handler) {
            this.method = method;
            this.login = login;
            this.handler = handler;
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
    }

    /** Loads the seed data afresh and serves it on localhost at the port. */
    public static synchronized StubServer start(int port) throws Exception {
        if (current != null) {
            current.stop();
        }
        current = new StubServer(port, StubState.load(System.getProperty("stubserver.data", "stubs/server-data.json")));
        System.out.println("[server] listening on https://localhost:" + port);
        return current;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (StubServer.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    /**
     * Takes the pushes waiting for the device id (the app's push registration id, which it sends
     * as DeviceUUID), oldest first. Each is the data a push service hands to the app's listener:
     * one entry "default".
     */
    public static List<Map<String, String>> takePushes(String deviceId) {
        StubState state = running().state;
        synchronized (state) {
            List<Map<String, String>> messages = state.outbox.remove(deviceId);
            return messages == null ? new ArrayList<Map<String, String>>() : messages;
        }
    }

    /**
     * The monitoring centre takes a new alarm for the site with the serial: the company acts on it
     * in ten minutes, and the site owners' devices get a push naming it. Returns its alarm id.
     */
    public static int raiseAlarm(int serialNo, String cause) {
        StubState state = running().state;
        synchronized (state) {
            return new NotifyRoutes(state).raise(serialNo, cause);
        }
    }

    /** The code last mailed for the pending verification of the user with that login email. */
    public static String verificationCode(String userEmail) {
        StubState state = running().state;
        synchronized (state) {
            for (StubState.User user : state.Users) {
                if (user.Email.equalsIgnoreCase(userEmail) && user.Pending != null) {
                    return user.Pending.Code;
                }
            }
            return null;
        }
    }

    /** Subject and body of each mail sent to the address, oldest first. */
    public static List<String> mailsTo(String address) {
        StubState state = running().state;
        synchronized (state) {
            List<String> mails = new ArrayList<>();
            for (String[] mail : state.mails) {
                if (mail[0].equalsIgnoreCase(address)) {
                    mails.add(mail[1] + ": " + mail[2]);
                }
            }
            return mails;
        }
    }

    private static synchronized StubServer running() {
        if (current == null) {
            throw new IllegalStateException("the server is not running");
        }
        return current;
    }

    private StubServer(int port, StubState state) throws Exception {
        this.state = state;
        this.pages = new WebPages(state);
        registerRoutes();

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/server.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    private void registerRoutes() {
        SecurityRoutes security = new SecurityRoutes(state);
        route("GET", "ConfigApi/Settings", false, security::settings);
        route("POST", "SecurityApi/Login", false, security::login);
        route("POST", "SecurityApi/TouchLogin", false, security::touchLogin);
        route("POST", "SecurityApi/Register", false, security::register);
        route("POST", "SecurityApi/SendForgotUsernamePasswordEmail", false, security::forgotPassword);
        route("POST", "SecurityApi/GetAccountEmails", false, security::accountEmails);
        route("POST", "SecurityApi/VerifyDeviceArn", true, security::verifyDevice);
        route("POST", "SecurityApi/ChangePassword", true, security::changePassword);
        route("POST", "SecurityApi/RequestVerificationCode", true, security::requestCode);
        route("POST", "SecurityApi/ResendVerificationCode", true, security::resendCode);
        route("POST", "SecurityApi/SubmitVerificationCode", true, security::submitCode);
        route("POST", "SecurityApi/AddAccount", true, security::addAccount);
        route("POST", "SecurityApi/CancelAddAccount", true, security::cancelAddAccount);

        SiteRoutes sites = new SiteRoutes(state);
        route("GET", "SiteApi/SiteList", true, sites::siteList);
        route("GET", "SiteApi/SystemList", true, sites::systems);
        route("POST", "SiteApi/Activity", true, sites::activity);
        route("GET", "ResourceApi/Links", true, sites::links);
        route("GET", "ResourceApi/Forms", true, sites::forms);

        BillingRoutes billing = new BillingRoutes(state);
        route("GET", "InvoiceApi/Invoices", true, billing::invoices);
        route("GET", "InvoiceApi/InvoiceswithPayment", true, billing::payBillData);
        route("GET", "CustomerApi/CreditCards", true, billing::creditCards);
        route("GET", "CustomerApi/BankAccounts", true, billing::bankAccounts);
        route("GET", "CustomerApi/GetCreditCardTypes", true, billing::cardTypes);
        route("GET", "CustomerApi/BillingActivity", true, billing::billingActivity);
        route("POST", "CustomerApi/AddCreditCard", true, billing::addCard);
        route("POST", "CustomerApi/UpdateCreditCard", true, billing::updateCard);
        route("POST", "CustomerApi/RemoveCreditCard", true, billing::removeCard);
        route("POST", "CustomerApi/AddBankAccount", true, billing::addBank);
        route("POST", "CustomerApi/UpdateBankAccount", true, billing::updateBank);
        route("POST", "CustomerApi/RemoveBankAccount", true, billing::removeBank);
        route("POST", "CustomerApi/MakeCCPayment", true, billing::payByCard);
        route("POST", "CustomerApi/MakeBAPayment", true, billing::payByBank);
        route("POST", "CustomerApi/SetAutoPay", true, billing::setAutoPay);

        NotifyRoutes notify = new NotifyRoutes(state);
        route("POST", "NotifyMe/NotifyAlarms", true, notify::alarms);
        route("POST", "NotifyMe/NotifyActiveAlarmCount", true, notify::activeCounts);
        route("POST", "NotifyMe/NotifyAccountsEnrolled", true, notify::enrolled);
        route("POST", "NotifyMe/NotifyContacts", true, notify::contacts);
        route("POST", "NotifyMe/NotifyReset", true, notify::reset);
        route("POST", "NotifyMe/NotifyCancel", true, notify::cancel);
        route("POST", "NotifyMe/NotifyVerify", true, notify::verify);
        route("POST", "NotifyMe/NotifyEnroll", true, notify::enroll);
        route("POST", "NotifyMe/NotifySiteActivate", true, call -> notify.setActive(call, true));
        route("POST", "NotifyMe/NotifySiteDeactivate", true, call -> notify.setActive(call, false));
    }

    private void route(String method, String path, boolean login, Handler handler) {
        routes.put(path.toLowerCase(Locale.US), new Route(method, login, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String header = exchange.getRequestHeaders().getFirst("Www-Authenticate");
            String token = header != null && header.startsWith("Token ") ? header.substring(6).trim() : "";
            synchronized (state) {
                if (path.startsWith("/api/")) {
                    api(exchange, method, path.substring(5), query, body, token);
                } else if (method.equals("GET") && path.equalsIgnoreCase("/InvoiceView/ViewInvoice")) {
                    page(exchange, pages.invoice(query, token));
                } else if (method.equals("GET") && path.equalsIgnoreCase("/FormView/ViewForm")) {
                    page(exchange, pages.form(query, token));
                } else if (method.equals("POST") && path.equalsIgnoreCase("/FormView/Submit")) {
                    page(exchange, pages.submit(form(body)));
                } else {
                    send(exchange, 404, "text/plain", "Not found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "Server error");
        } finally {
            exchange.close();
        }
    }

    /**
     * Answers an API route. Business failures are 200 with a JSON failure body, as the app reads
     * no other status; 403 only for a missing or unknown token on a route that needs one.
     */
    private void api(HttpExchange exchange, String method, String path, Map<String, String> query, String body, String token) throws Exception {
        String key = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        Route route = routes.get(key.toLowerCase(Locale.US));
        if (route == null) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        if (!route.method.equals(method)) {
            send(exchange, 405, "text/plain", "Method not allowed");
            return;
        }
        StubState.User user = state.userByToken(token);
        if (route.login && user == null) {
            send(exchange, 403, "text/plain", "Invalid token");
            return;
        }
        JsonObject json;
        try {
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "Malformed JSON");
            return;
        }
        Object answer = route.handler.handle(new Call(route.login ? user : null, query, json));
        send(exchange, 200, "application/json; charset=utf-8", ascii(StubState.OUT.toJson(answer)));
    }

    /** Sends a page, or 403 when the page's owner check failed (null). */
    private static void page(HttpExchange exchange, String html) throws IOException {
        if (html == null) {
            send(exchange, 403, "text/html; charset=utf-8", "<html><body><p>Not authorized.</p></body></html>");
        } else {
            send(exchange, 200, "text/html; charset=utf-8", html);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Escapes everything outside ASCII: the app decodes each 1000-byte chunk on its own, which
     * would break a multi-byte character split between chunks.
     */
    private static String ascii(String json) {
        StringBuilder out = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            out.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Decodes a query string or form body ({@code a=1&b=x}). */
    static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }
}
