/*
 * Wraps the app's REST backend. Most public methods build a route URL from ApiRoutes and the
 * configured host, run the HTTP exchange off the UI thread through WebServiceTask, and hand either
 * a parsed result or an error string back on the UI thread. Every request goes through get or
 * post: openConnection adds the stored auth token, the body is written as JSON or plain text,
 * processResponseCode maps the status code to exceptions, and read returns the body as a string.
 * State shared between calls lives in Preferences: the auth token, the cached application
 * configuration and the registration data. The class is a singleton whose context is replaced on
 * every get call, and the UI callbacks cast that context to NOActivity.
 */
package com.fenlavo.netone.comms;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EML;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.delegates.BillPayCallback;
import com.fenlavo.netone.comms.exceptions.InvalidTokenException;
import com.fenlavo.netone.comms.exceptions.NetworkException;
import com.fenlavo.netone.comms.exceptions.NotLoggedInException;
import com.fenlavo.netone.fragments.bill_pay.BillPayPaymentFragment;
import com.fenlavo.netone.models.AddAccountModel;
import com.fenlavo.netone.models.ApplicationConfiguration;
import com.fenlavo.netone.models.SiteSystemActivityRequest;
import com.fenlavo.netone.models.cells.BillPayInvoiceModel;
import com.fenlavo.netone.models.cells.FormModel;
import com.fenlavo.netone.models.cells.ResourceModel;
import com.fenlavo.netone.models.cells.SecuritySystemModel;
import com.fenlavo.netone.models.cells.SystemActivityModel;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.AddBankAccountModel;
import com.fenlavo.netone.models.fragment.AddCreditCardModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.fragment.BillPayActivityModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.models.fragment.PaymentModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.models.request.AddAccountRequest;
import com.fenlavo.netone.models.request.AlarmModifyReq;
import com.fenlavo.netone.models.request.ChangePasswordRequest;
import com.fenlavo.netone.models.request.ForgotPasswordRequest;
import com.fenlavo.netone.models.request.GetAccountEmailsReq;
import com.fenlavo.netone.models.request.GetAlarmsReq;
import com.fenlavo.netone.models.request.GetNotifyContactReq;
import com.fenlavo.netone.models.request.LoginRequest;
import com.fenlavo.netone.models.request.NotifyHandleEnrollReq;
import com.fenlavo.netone.models.request.RegisterRequest;
import com.fenlavo.netone.models.request.RequestVerificationRequest;
import com.fenlavo.netone.models.request.ResourceRequest;
import com.fenlavo.netone.models.request.SaveAutoPayReq;
import com.fenlavo.netone.models.request.SiteIdRequest;
import com.fenlavo.netone.models.request.TouchLoginRequest;
import com.fenlavo.netone.models.request.UpdateDeviceIdReq;
import com.fenlavo.netone.models.request.VerificationCodeRequest;
import com.fenlavo.netone.models.response.AccountEmailsRes;
import com.fenlavo.netone.models.response.AddAccountResponse;
import com.fenlavo.netone.models.response.AlarmCancelRes;
import com.fenlavo.netone.models.response.AlarmResetRes;
import com.fenlavo.netone.models.response.AlarmVerifyRes;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.models.response.ChangePasswordResponse;
import com.fenlavo.netone.models.response.ForgotPasswordResponse;
import com.fenlavo.netone.models.response.GetAlarmsRes;
import com.fenlavo.netone.models.response.GetBankAccountsRes;
import com.fenlavo.netone.models.response.GetCreditCardsRes;
import com.fenlavo.netone.models.response.GetNotifyContactRes;
import com.fenlavo.netone.models.response.LoginResponse;
import com.fenlavo.netone.models.response.NotifyAccountsEnrolledRes;
import com.fenlavo.netone.models.response.NotifyActiveAlarmCountRes;
import com.fenlavo.netone.models.response.RegisterResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NOWebService {
    /**
     * Preferences key under which getApplicationConfig caches the raw Settings JSON string, not
     * the parsed object. It is public, so code outside this class can read or clear the cache with
     * the same key.
     */
    public final String APP_CONFIG_KEY = "NOAppConfig";
    /**
     * Registration keys in Preferences. Here addAccount writes only the account-email key,
     * getAddAccountData reads the first four, and clearAddAccountData removes all five.
     */
    private final String REGISTRATION_ACCT_EMAIL_KEY = "NORegAccountEmail";
    private final String REGISTRATION_ACCT_NUMBER_KEY = "NORegAccountNum";
    private final String REGISTRATION_CUSTOMER_KEY = "NORegCustomer";
    private final String REGISTRATION_EMAILS_KEY = "NORegEmails";
    private final String REGISTRATION_VERIFYING_EMAIL_KEY = "NOVerifyingEmail";

    //used as the key to store the current authentication token for application sessions, used during requests to verify the user
    private final String AUTH_TOKEN_KEY = "NOAuthToken";
    //web service communication protocol
    private final String commProtocol = "https";
    /**
     * Fallback text returned as the result string when a request fails before any server message
     * can be read. sendForgotPassword also shows it directly when its result is null.
     */
    private final String errorMessage = "There was an issue communicating with the server, please try again later.";

    //singleton used
    private static NOWebService instance;
    /**
     * Shared parser that turns response bodies into response model classes. The static write
     * method cannot reach it and builds its own Gson instead.
     */
    private Gson gson = new Gson();
    /**
     * Replaced on every get(Context) call. The anonymous callbacks read this field when they run,
     * not when their request started, so a get call made in between changes which activity shows
     * their alerts.
     */
    private Context context;

    /**
     * Log tag used by the debug output of every request in this class.
     */
    private static String TAG = NOWebService.class.getSimpleName();

    /**
     * Private, so instances come only from get. The constructor stores the context and then calls
     * setupService, whose body is empty.
     */
    private NOWebService(Context context) {
        this.context = context;
        setupService();
    }

    private void setupService() {

    }

    /**
     * Picks the host name only, with no scheme or path. It uses devWebAPIHost when NOConfig
     * reports the Development environment and webAPIHost otherwise, and reads NOConfig again on
     * each call, so a change of environment applies to the next request.
     */
    private String getWebURL() {
        return (NOConfig.get(context).applicationEnvironment == NOConfig.NOApplicationEnvironment.Development) ? NOConfig.get(context).devWebAPIHost : NOConfig.get(context).webAPIHost;
    }

    //generates a url based on the provided string route
    private String getServiceUrl(String route) {
        String serviceURL = commProtocol + "://" +
                getWebURL() +
                "/api/" + route;

        // Logs every built URL at debug level, including any query values that a caller formats in
        // later.
        Log.d(TAG, "getServiceUrl: " + serviceURL);

        return serviceURL;
    }

    //used to get the singleton instance of this class, context variable used for referencing components such as dialog windows
    public static NOWebService get(Context context) {
        // Lazy creation with no synchronization. The first instance is built with the application
        // context, but the assignment right after replaces that with whatever context the caller
        // passed, on this call and on every later one.
        if (instance == null) {
            instance = new NOWebService(context.getApplicationContext());
        }
        // The UI callbacks cast this to NOActivity. Callers that reach a method which shows a
        // modal or the activity indicator therefore need to pass an NOActivity, or a
        // ClassCastException is thrown when that code runs.
        instance.context = context;
        return instance;
    }

    //used to write a request to the provided url connection, supports byte writing and json string formatting
    private static void write(HttpURLConnection connection, Object data) throws NetworkException {
        try {
            if (data instanceof String) {
                String stringData = (String) data;
                // Encodes with the platform default charset, which is UTF-8 on Android. The
                // streaming length is the byte count, not the character count: "é" is one
                // character but two bytes, so the declared length is 2.
                byte[] bytes = stringData.getBytes();
                //set the connection to write the contents
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                //write the data
                out.write(bytes);
            } else {
                //otherwise we convert the object to json
                String req = new Gson().toJson(data);
                //write the generated json string
                NOWebService.write(connection, req);
            }
        } catch (IOException e) {
            // Turns any stream failure into NetworkException. The request then stops at this point
            // and the status code is never read.
            throw new NetworkException("unable to write data!", e);
        }
    }

    //takes the HTTP status code and throws specific exceptions based on the given code
    private static void processResponseCode(HttpURLConnection connection) throws Exception {
        try {
            // Reading the status code is what sends the request and waits for the reply, so this
            // must run after any body has been written and before read.
            int code = connection.getResponseCode();
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    //don't do anything, ok
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    throw new InvalidTokenException();
                default:
                    // Logs only the shortened path from getUrlString, together with the code and
                    // the server's reason phrase, which keeps the host out of the log line.
                    Log.d(TAG, "[URL: " + getUrlString(connection.getURL().toString()) + ", ERROR CODE: " + code + ", MSG: " + connection.getResponseMessage() + "]");
                    throw new Exception("Unknown Error");
            }
        } catch (IOException e) {
            throw new NetworkException("unable to read response code", e);
        }
    }

    /**
     * Shortens a URL to its last two path segments for logging. Because the leading .+ is greedy,
     * the group starts after the second-to-last slash: ".../api/SiteApi/SystemList?SiteId=5"
     * yields "SiteApi/SystemList?SiteId=5". A string with fewer than two slashes after its first
     * character does not match and is returned whole.
     */
    private static String getUrlString(String url) {
        Pattern p = Pattern.compile(".+/(.+/.+)$");
        Pattern.compile(".+/(.+)/.+$");
        Matcher matcher = p.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return url;
        }
    }

    //used to read the result stream from the web response, returns the contents of the result
    private static String read(HttpURLConnection connection) throws NetworkException {
        StringBuilder builder = new StringBuilder();
        byte[] buffer = new byte[1000];
        int bytesRead;
        try {
            InputStream in = connection.getInputStream();
            //read the stream and only append what we read to our builder
            bytesRead = in.read(buffer);
            while (bytesRead != -1) {
                //put the bytes loaded in the buffer and concat into a single string
                builder.append(new String(buffer, 0, bytesRead));
                //read the next piece of data
                bytesRead = in.read(buffer);
            }
            // Reached only when the whole stream was read. If reading throws, the stream is left
            // open here, and the disconnect in the caller's finally block releases the connection.
            in.close();
        } catch (IOException e) {
            throw new NetworkException("unable to read data", e);
        }
        //return the data we read from the stream
        return builder.toString();
    }

    //generates a full web url with parameters from the given route
    public String getURLRequest(String route, boolean usingApi, Map<String, Object> parameters) {

        String url;
        if (usingApi) {
            url = getServiceUrl(route);
        } else {
            url = commProtocol + "://" + getWebURL() + "/" + route;
        }

        Log.d(TAG, "getURLRequest: URL: " + url);

        // The first parameter gets "?" and every later one gets "&". The flag flips after the
        // first append.
        boolean first = true;

        for (String key : parameters.keySet()) {

            url += (first ? "?" : "&");
            url += key + "=" + parameters.get(key);

            // after the first iteration don't add the ?
            if (first) {
                first = false;
            }
        }

        return url;
    }

    //returns the result of the api as a string for the given route path
    private String get(String path) throws Exception {
        return get(path, true);
    }

    //same as above, but lets you specify if a login is required on the request
    private String get(String path, boolean requireLogin) throws Exception {
        //open a web connection to the given url
        HttpURLConnection connection = openConnection("GET", path, requireLogin);

        try {
            //process the response code returned from the server and throw any exceptions
            processResponseCode(connection);
            //read the result
            return read(connection);
        } finally {
            //clean up the result when we're done
            connection.disconnect();
        }
    }

    //same as the get method, however uses the POST method for the request
    private String post(String path) throws Exception {
        // POST with no body that requires login. post sets Content-Length to 0 for it.
        return post(path, null);
    }

    /**
     * POST with no body but with a choice of login requirement, for calls that may run before a
     * token exists.
     */
    private String post(String path, boolean requireLogon) throws Exception {
        return post(path, null, requireLogon);
    }

    //same post method above, except you include a request object that gets converted to json and used as the post body
    private String post(String path, Object request) throws Exception {
        return post(path, request, true);
    }

    //same as the post method, however allows you to specify if a login is required on the request, used for any requests that are done during the login process itself
    private String post(String path, Object request, boolean requireLogin) throws Exception {
        //open a http connection to the given url
        HttpURLConnection connection = openConnection("POST", path, requireLogin);

        try {
            if (request != null) {
                //set the connection up to be able to write request data, if any data is provided
                connection.setDoOutput(true);

                // A String body overrides the JSON content type that openConnection set by default
                // with text/plain. Any other object keeps application/json, which matches the JSON
                // that write produces.
                if (request instanceof String) {
                    //set the content type to plain text if our data is plain text
                    connection.setRequestProperty("Content-Type", "text/plain");
                } else {
                    //otherwise we set the content type to json, explicitly telling the server that this content is json
                    connection.setRequestProperty("Content-Type", "application/json");
                }

                //write the request data
                NOWebService.write(connection, request);
            } else {
                // Sends an explicit zero Content-Length for a body-less POST so the request still
                // declares a body size.
                connection.setRequestProperty("Content-Length", "0");
            }

            //process the connection response code
            processResponseCode(connection);
            //read the response and return
            return read(connection);
        } finally {
            //clean up the data on the connection when we're finished reading
            connection.disconnect();
        }
    }

    //initializes the url connection, opens the connection and sets the request method
    private HttpURLConnection openConnection(String method, String path, boolean requireLogin) throws NetworkException, NotLoggedInException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setRequestMethod(method);
            // Passes only when a token is stored. Login, touchLogin, register, sendForgotPassword,
            // getAccountEmails and the config fetch pass false here, so they can run before a user
            // token exists.
            if (requireLogin && !isLoggedIn()) {
                throw new NotLoggedInException();
            }
            //provide the user auth token in the request headers, falling back to the configured token
            String token = getUserAuthToken();
            // With no user token saved, the request still carries the configured HTTPToken from
            // NOConfig, so requests that need no login are authorized by the app-level token.
            if (token == null)
                token = NOConfig.get(context).HTTPToken;
            // The token goes in a "Www-Authenticate" header with a "Token " prefix. The server
            // must read that exact header name.
            connection.setRequestProperty("Www-Authenticate", "Token " + token);
            connection.setRequestProperty("Content-Type", "application/json");
            return connection;
        } catch (IOException e) {
            throw new NetworkException("unable to open connection", e);
        }
    }

    //clears the user auth token for the current session
    public void removeUserSession() {
        // After this call isLoggedIn is false, and every request that requires login throws
        // NotLoggedInException until a new token is saved. The cached config and the registration
        // data are left untouched.
        Preferences.get(context).clearObject(AUTH_TOKEN_KEY);
    }

    //returns true if the user auth token is present
    public boolean isLoggedIn() {
        // True only means a token string is stored. It is not checked with the server. A stale
        // token passes this check and surfaces later as a 403, which processResponseCode turns
        // into InvalidTokenException.
        return getUserAuthToken() != null;
    }

    //returns the user auth token for the current session, if the user has logged in
    public String getUserAuthToken() {
        // Read from Preferences on every call, with no in-memory copy, so a token saved by any
        // method is seen by the next request.
        return (String) Preferences.get(context).getObject(String.class, AUTH_TOKEN_KEY);
    }

    //saves the user auth token for the current session
    public void saveUserToken(String token) {
        // Called by login, touchLogin, register and addAccount when their responses report
        // success. changeAccountPassword writes the same key directly.
        Preferences.get(context).setObject(AUTH_TOKEN_KEY, token);
    }

    //gets the application configuration details for the app
    public void getApplicationConfig(Callback callback) {
        // Default: use the cached configuration when there is one, and show the activity indicator
        // when a fetch is needed.
        getApplicationConfig(false, callback, true);
    }

    /**
     * With a cached string and forceRefresh false, the cache is parsed synchronously on the
     * calling thread and the callback runs at once, with no task or indicator. If the cached JSON
     * does not parse, the callback gets null and the cache stays as it is. Otherwise the Settings
     * route is fetched without login, and any failure gives the callback null.
     */
    public void getApplicationConfig(boolean forceRefresh, Callback callback, boolean showActivityIndicator) {
        if (Preferences.get(context).getObject(String.class, APP_CONFIG_KEY) != null && !forceRefresh) {
            try {
                callback.callback(new ApplicationConfiguration(context, new JSONObject((String) Preferences.get(context).getObject(String.class, APP_CONFIG_KEY))));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.callback(null);
            }
        } else {
            new WebServiceTask(context, new WebServiceCallback() {
                @Override
                public Object doInBack() {
                    ApplicationConfiguration configuration;
                    try {
                        // The company id fills the Settings route before the URL is built. For
                        // example, companyId 12 gives "ConfigApi/Settings?CompanyId=12". false
                        // means the fetch works before login, using the configured fallback token.
                        String responseJSON = get(getServiceUrl(String.format(Locale.US, ApiRoutes.Settings, NOConfig.get(context).companyId)), false);
                        configuration = new ApplicationConfiguration(context, new JSONObject(responseJSON));
                        // The response is cached only after it has parsed and built a
                        // configuration, so a body that fails either step is never stored and the
                        // next call fetches again.
                        Preferences.get(context).setObject(APP_CONFIG_KEY, responseJSON);
                    } catch (JSONException je) {
                        je.printStackTrace();
                        configuration = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        configuration = null;
                    }
                    return configuration;
                }

                @Override
                public void postExecute(Object object) {
                    // Receives an ApplicationConfiguration, or null on any failure.
                    callback.callback(object);
                }
            }, showActivityIndicator).execute();
        }
    }

    //used to login the user, on successful login, a user auth token is provided to be included within requests to verify the user
    public void login(LoginRequest request, Callback callback, boolean showIndicator) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                try {
                    // Debug logging writes the request object and the email and device id to the
                    // log on every login attempt.
                    Log.d(TAG, "RequestJson: " + request);
                    EML.logDebug("login: [email:" + request.EmailAddress + ", deviceUUID: " + request.DeviceUUID + "]");
                    String responseJson = post(getServiceUrl(ApiRoutes.Login), request, false);
                    LoginResponse response = gson.fromJson(responseJson, LoginResponse.class);
                    result = response;
                    // The token is saved on the worker thread before postExecute runs, so
                    // isLoggedIn already returns true when the callback sees a successful
                    // response.
                    if (response.Success)
                        saveUserToken(response.Token);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = e.getMessage();
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                if (object instanceof String) {
                    if (context != null)
                        ((NOActivity) context).showModal(new AlertViewModel("Warning!", (String) object, "OK"), null, null);
                } else
                    callback.callback(object);
            }
        }, showIndicator).execute();
    }

    //used to login the user with the device uuid from a touch login
    public void touchLogin(Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                try {
                    TouchLoginRequest touchLoginRequest = new TouchLoginRequest(NOAppState.uuid);
                    String responseJson = post(getServiceUrl(ApiRoutes.TouchLogin), touchLoginRequest, false);
                    LoginResponse response = gson.fromJson(responseJson, LoginResponse.class);
                    result = response;

                    if (response.Success)
                        saveUserToken(response.Token);

                } catch (Exception e) {
                    e.printStackTrace();
                    result = e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                if (object instanceof String) {
                    if (context != null)
                        ((NOActivity) context).showModal(new AlertViewModel("Warning!", (String) object, "OK"), null, null);
                } else
                    callback.callback(object);
            }
        }).execute();
    }

    //updates the device identification for the current device, allows push notifications to be delivered to this device
    public void updateDeviceIdentifier(final String deviceUUID) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                ChangePasswordResponse response = null;
                try {
                    // PushNotificationDeviceType.Android carries raw value 2, which the server
                    // receives as the device type.
                    UpdateDeviceIdReq request = new UpdateDeviceIdReq(deviceUUID, PushNotificationDeviceType.Android.rawValue);

                    String responseJSON = post(getServiceUrl(ApiRoutes.VerifyDeviceArn), request);
                    // Only the Success flag of the parsed body is used here.
                    response = gson.fromJson(responseJSON, ChangePasswordResponse.class);
                    result = response.Success;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : null;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                // Boolean.TRUE.equals is false for null and for a message String, so only a boxed
                // true logs the success line.
                boolean result = Boolean.TRUE.equals(object);
                if (result)
                    Log.d(TAG, "updateDeviceIdentifier: Updated device UUID");
                else
                    Log.d(TAG, "updateDeviceIdentifier: Failed to update device UUID");
            }
        }).execute();
    }

    //changes the account password
    public void changeAccountPassword(final ChangePasswordRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                ChangePasswordResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.ChangePassword), request);
                    response = gson.fromJson(responseJSON, ChangePasswordResponse.class);

                    if (response.Success)
                        Preferences.get(context).setObject(AUTH_TOKEN_KEY, response.Token);

                    result = response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : null;
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    //sends the forgot password request to the web server
    public void sendForgotPassword(final ForgotPasswordRequest request) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result = null;
                try {
                    // No login is required. A refusal gives the server's message; result stays null
                    // on any other failure, and postExecute turns that into the generic
                    // errorMessage alert.
                    String responseJSON = post(getServiceUrl(ApiRoutes.ForgotPassword), request, false);
                    ForgotPasswordResponse response = gson.fromJson(responseJSON, ForgotPasswordResponse.class);
                    // A success is boxed to Boolean.TRUE. A refusal gives the server's message,
                    // and a refusal with a null message leaves result null, which postExecute
                    // shows as the generic error.
                    result = response.Success ? response.Success : response.Message;
                } catch (Exception e) {
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                // Nothing is shown when context is null. Otherwise there are three outcomes: null
                // gives the generic error, a String gives the server's message, and Boolean gives
                // the success alert.
                if (context != null) {
                    if (object == null) {
                        ((NOActivity) context).showModal(new AlertViewModel("Warning!", errorMessage, "OK", null), null, null);
                    } else if (object instanceof String) {
                        ((NOActivity) context).showModal(new AlertViewModel("Warning!", (String) object, "OK", null), null, null);
                    } else {
                        ((NOActivity) context).showModal(new AlertViewModel("Success!", "You should be receiving an email shortly to help you recover your account password.", "OK", null), (b) -> {
                            ((Activity) context).getFragmentManager().popBackStack();
                        }, (c) -> {
                            ((Activity) context).getFragmentManager().popBackStack();
                        });
                    }
                }
            }
        }).execute();
    }

    /**
     * Posts registration without requiring login. On success it stores the entered email as the
     * user email and saves the new token, which later verification calls depend on. The callback
     * receives the RegisterResponse whatever its Success value, or null when the request failed
     * before parsing.
     */
    public void register(final RegisterRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                RegisterResponse response = null;
                Object result;
                try {
                    Log.d(TAG, "register: " + request.toString());

                    String responseJSON = post(getServiceUrl(ApiRoutes.Register), request, false);
                    response = gson.fromJson(responseJSON, RegisterResponse.class);

                    if (response.Success) {
                        Preferences.get(context).setUserEmail(request.EmailAddress);
                        saveUserToken(response.Token);
                    }
                    result = response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : null;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Requires the token saved by register or login. A success maps to true, a refusal to the
     * server's message, and an exception before parsing to errorMessage. Only a String result
     * counts as failure.
     */
    public void requestVerificationCode(final RequestVerificationRequest request, final Callback successCallback, final Callback failureCallback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {

                    Log.d(TAG, "requestVerificationCode: " + request.toString());

                    String responseJSON = post(getServiceUrl(ApiRoutes.RequestVerificationCode), request, true);
                    Log.d("resJSON", responseJSON + ":");
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                // With a null context a failure is dropped without calling failureCallback, but a
                // success still calls successCallback, with null rather than the response.
                if (object instanceof String) {
                    if (context != null)
                        failureCallback.callback(object);
                } else {
                    successCallback.callback(null);
                }
            }
        }).execute();
    }

    /**
     * Sends no body, so the server must identify the user from the token header alone. The results
     * are split into success and failure callbacks the same way as in requestVerificationCode.
     */
    public void resendVerificationCode(final Callback successCallback, final Callback failureCallback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.ResendVerificationCode), null, true);
                    Log.d("resJSON", responseJSON + ":");
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                if (object instanceof String) {
                    if (context != null)
                        failureCallback.callback(object);
                } else {
                    successCallback.callback(null);
                }
            }
        }).execute();
    }

    /**
     * Needs the registration customer id from Preferences. A missing or empty id yields
     * errorMessage with no request made. Otherwise the id is set on the caller's request object,
     * so that object is changed by this call. The callback, which may be null, receives Boolean
     * true or a message String.
     */
    public void sendVerificationCode(final VerificationCodeRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                String customerId = Preferences.get(context).getRegistrationCustomerId();
                if (customerId != null && !customerId.equals("")) {
                    BaseResponse response = null;
                    try {
                        request.setCustomerId(customerId);
                        String responseJSON = post(getServiceUrl(ApiRoutes.SubmitVerificationCode), request, true);
                        response = gson.fromJson(responseJSON, BaseResponse.class);
                        result = (response.Success) ? true : response.Message;
                    } catch (Exception e) {
                        result = (response != null) ? response.Message : errorMessage;
                    }
                } else {
                    result = errorMessage;
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                if (callback != null)
                    callback.callback(object);
            }
        }).execute();
    }

    /**
     * Requires login. The callback receives the AddAccountResponse whatever its Success value, or
     * null when the request failed before parsing, because response is still null at that point.
     */
    public void addAccount(final AddAccountRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                AddAccountResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.AddAccount), request, true);
                    response = gson.fromJson(responseJSON, AddAccountResponse.class);

                    // On success the current user email is copied under the registration
                    // account-email key, and the token is replaced by the one that comes back.
                    if (response.Success) {
                        //save registration email
                        String currentEmail = Preferences.get(context).getUserEmail();

                        if (currentEmail != null)
                            Preferences.get(context).setObject(REGISTRATION_ACCT_EMAIL_KEY, currentEmail);

                        saveUserToken(response.Token);
                    }

                } catch (Exception e) {
                    response = (response != null) ? response : null;
                }

                return response;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Posts the customer id without requiring login. In postExecute only a BaseResponse result
     * with Success true reaches successCallback. A message String, a null or an unsuccessful
     * response all go to failureCallback. Either callback may be null and is then skipped.
     */
    public void getAccountEmails(final String customerId, final Callback successCallback, final Callback failureCallback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                AccountEmailsRes response = null;
                try {
                    GetAccountEmailsReq req = new GetAccountEmailsReq(customerId);
                    String responseJSON = post(getServiceUrl(ApiRoutes.GetAccountEmails), req, false);
                    response = gson.fromJson(responseJSON, AccountEmailsRes.class);

                    if (response.Success) {
                        String userEmail = Preferences.get(context).getUserEmail();
                        if (userEmail != null && !userEmail.equals("")) {
                            Preferences.get(context).setUserEmail(userEmail);
                        }
                    }

                    result = response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : null;
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                if (object != null && object instanceof BaseResponse && ((BaseResponse) object).Success) {
                    if (successCallback != null)
                        successCallback.callback(object);
                } else {
                    if (failureCallback != null)
                        failureCallback.callback(object);
                }
            }
        }).execute();
    }

    //cancels a pending add account request
    public void cancelAddAccount(final String customerNumber) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;

                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.CancelAddAccount), null, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                //clear the add account data so the user can re-register
                clearAddAccountData();
            }
        }).execute();
    }

    //gets the cached add account data
    public AddAccountModel getAddAccountData() {
        int customerId = (int) Preferences.get(context).getObject(Integer.class, REGISTRATION_CUSTOMER_KEY);
        Set<String> emailData = (Set<String>) Preferences.get(context).getObject(Set.class, REGISTRATION_EMAILS_KEY);
        String acctEmail = (String) Preferences.get(context).getObject(String.class, REGISTRATION_ACCT_EMAIL_KEY);
        String acctNum = (String) Preferences.get(context).getObject(String.class, REGISTRATION_ACCT_NUMBER_KEY);

        AddAccountModel model = null;

        if (customerId == -1 || emailData == null || acctEmail == null || acctNum == null || emailData == null) {
            model = null;
        } else {
            model = new AddAccountModel(acctEmail, acctNum, customerId, emailData.toArray(new String[0]));
        }

        return model;
    }

    /**
     * Removes all five registration keys, including the verifying email that getAddAccountData
     * does not read. The auth token and the cached config are left as they are.
     */
    public void clearAddAccountData() {
        Preferences.get(context).clearObject(REGISTRATION_ACCT_NUMBER_KEY);
        Preferences.get(context).clearObject(REGISTRATION_CUSTOMER_KEY);
        Preferences.get(context).clearObject(REGISTRATION_ACCT_EMAIL_KEY);
        Preferences.get(context).clearObject(REGISTRATION_EMAILS_KEY);
        Preferences.get(context).clearObject(REGISTRATION_VERIFYING_EMAIL_KEY);
    }

    //get the sites for the user
    public void getSitesList(final Callback callback, boolean showIndicator) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;

                JSONObject json = null;
                try {
                    String responseJSON = get(getServiceUrl(ApiRoutes.SitesList), true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    json = new JSONObject(responseJSON);

                    JSONArray accountsJson = json.optJSONArray("Accounts");
                    List<SecurityAccountModel> list = new ArrayList<>();

                    for (int i = 0; i < accountsJson.length(); i++) {
                        JSONObject obj = accountsJson.optJSONObject(i);
                        SecurityAccountModel model = new SecurityAccountModel(obj);
                        list.add(model);
                    }

                    // With the NOAppState flag set, the server's list is replaced by a fixed list
                    // of sample accounts and sites. The request still has to succeed first, or the
                    // catch returns a message instead.
                    if (NOAppState.getInstance().useDummySites) {
                        // dummy data for testing
                        list = new ArrayList<>();
                        List<AccountSiteModel> sitesList = new ArrayList<>();
                        sitesList.add(new AccountSiteModel(1, "Example Office", "100 Example St, Example City", AccountSiteModel.SiteULinkType.TotalConnectEnabled.getValue()));
                        list.add(new SecurityAccountModel("000001", sitesList));
                        sitesList = new ArrayList<>();
                        sitesList.add(new AccountSiteModel(1, "Home", "200 Sample Rd, Example City", AccountSiteModel.SiteULinkType.TotalConnectEnabled.getValue()));
                        sitesList.add(new AccountSiteModel(1, "Test Address", "123 Testing Dr, Example City", AccountSiteModel.SiteULinkType.TotalConnectEnabled.getValue()));
                        list.add(new SecurityAccountModel("000002", sitesList));
                    }

                    result = list;
                } catch (Exception e) {
                    // Once the body has parsed, the error is the body's "Message" field, or ""
                    // when that field is absent. If parsing never happened, it is the exception's
                    // own message, which can be null.
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }, showIndicator).execute();

    }

    //get the site systems for the site id
    public void getSiteSystemsList(final SiteIdRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                try {
                    String responseJSON = get(String.format(Locale.US, getServiceUrl(ApiRoutes.SystemList), request.SiteId), true);
                    json = new JSONObject(responseJSON);
                    JSONArray systemsJson = json.optJSONArray("Systems");

                    List<SecuritySystemModel> list = new ArrayList<>();

                    for (int i = 0; i < systemsJson.length(); i++) {
                        JSONObject obj = systemsJson.optJSONObject(i);
                        SecuritySystemModel model = new SecuritySystemModel(obj);
                        list.add(model);
                    }

                    result = list;
                } catch (Exception e) {
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();

    }

    /**
     * The only list fetch here that uses POST: the request object is sent as the JSON body with
     * login required. Each entry of "SiteActivities" becomes a SystemActivityModel.
     */
    public void getSiteSystemActivity(final SiteSystemActivityRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.SiteSystemActivity), request);
                    json = new JSONObject(responseJSON);
                    JSONArray systemsJson = json.optJSONArray("SiteActivities");

                    List<SystemActivityModel> list = new ArrayList<>();

                    for (int i = 0; i < systemsJson.length(); i++) {
                        JSONObject obj = systemsJson.optJSONObject(i);
                        SystemActivityModel model = new SystemActivityModel(obj);
                        list.add(model);
                    }

                    result = list;
                } catch (Exception e) {
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();

    }

    /**
     * Fills the LinkTypeId placeholder of the Resources route and turns each entry of "Links" into
     * a ResourceModel. On error the callback receives a String, following the same rules as
     * getSitesList.
     */
    public void getResources(final ResourceRequest request, final Callback callback) {

        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                try {
                    String responseJSON = get(String.format(Locale.US, getServiceUrl(ApiRoutes.Resources), request.LinkTypeId), true);
                    json = new JSONObject(responseJSON);
                    JSONArray jsonArray = json.optJSONArray("Links");

                    List<ResourceModel> list = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        ResourceModel model = new ResourceModel(obj);
                        list.add(model);
                    }

                    result = list;

                } catch (Exception e) {
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * No parameters: it fetches the "Forms" array with login required and builds one FormModel per
     * entry.
     */
    public void getRequestForms(final Callback callback) {

        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                try {
                    String responseJSON = get(getServiceUrl(ApiRoutes.RequestForms), true);
                    json = new JSONObject(responseJSON);
                    JSONArray jsonArray = json.optJSONArray("Forms");

                    List<FormModel> list = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        FormModel model = new FormModel(obj);
                        list.add(model);
                    }

                    result = list;
                } catch (Exception e) {
                    e.getMessage();
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }


    /**
     * Each entry of "SiteInvoices" is read field by field. Missing fields get org.json defaults: 0
     * for InvoiceId, "" for strings, and NaN for Total and NetDue, because optDouble yields NaN
     * and the cast to float keeps it.
     */
    public void getSiteInvoices(final SiteIdRequest request, Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                List<BillPayInvoiceModel> list = new ArrayList<>();

                try {
                    String responseJSON = get(String.format(Locale.US, getServiceUrl(ApiRoutes.SiteInvoices), request.SiteId), true);
                    json = new JSONObject(responseJSON);
                    JSONArray invoicesJSON = json.optJSONArray("SiteInvoices");
                    for (int i = 0; i < invoicesJSON.length(); i++) {
                        JSONObject invoiceJSON = invoicesJSON.optJSONObject(i);
                        list.add(new BillPayInvoiceModel(invoiceJSON.optInt("InvoiceId"),
                                invoiceJSON.optString("Date"),
                                (float)invoiceJSON.optDouble("Total"),
                                (float)invoiceJSON.optDouble("NetDue"),
                                invoiceJSON.optString("Customer"),
                                invoiceJSON.optString("Account")));
                    }

                    result = list;
                } catch (Exception e) {
                    e.getMessage();
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * The worker thread only fetches and parses the JSON. Building the cards and bank accounts
     * happens in postExecute on the UI thread, where the stored default payment can be matched.
     * The BillPayCallback receives either the total and both lists with a null error, or nulls
     * plus the exception's message.
     */
    public void getBillPayData(final SiteIdRequest request, final BillPayCallback callback, boolean showIndicator) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                try {
                    String responseJSON = get(String.format(Locale.US, getServiceUrl(ApiRoutes.PayBillData), request.SiteId), true);
                    json = new JSONObject(responseJSON);

                    result = json;
                } catch (Exception e) {
                    result = e.getMessage();
                }

                return result;

            }

            @Override
            public void postExecute(Object object) {

                if (object instanceof JSONObject) {
                    List<CreditCardModel> creditcards = new ArrayList<>();
                    List<BankAccountModel> banks = new ArrayList<>();

                    JSONObject json = (JSONObject) object;
                    // A missing TotalAmount becomes 0 instead of NaN, so the callback always gets
                    // a number on success.
                    double totalAmount = json.optDouble("TotalAmount", 0);

                    JSONArray cardsJSON = json.optJSONArray("paymentCC");
                    JSONArray banksJSON = json.optJSONArray("paymentBA");

                    // The stored default can be a card or a bank account. Each loop marks only the
                    // entry whose type and id both match it.
                    Object defaultOption = Preferences.get(context).getDefaultBillPay();

                    // The null check in the loop condition lets a missing "paymentCC" array
                    // produce an empty list instead of throwing.
                    for (int i = 0; cardsJSON != null && i < cardsJSON.length(); i++) {
                        JSONObject cardJSON = cardsJSON.optJSONObject(i);
                        int cardId = cardJSON.optInt("CardId", -1);
                        int autoPayDay = cardJSON.optInt("AutoProcessDay", -1);
                        String type = cardJSON.optString("Type", null);
                        String name = cardJSON.optString("Name", null);
                        String digits = cardJSON.optString("Digits", null);
                        String isAutoPayment = cardJSON.optString("UsedforAutoProcess", null);
                        String addr = cardJSON.optString("BillingAddress", "");
                        String zip = cardJSON.optString("BillingZipCode", "");
                        String month = cardJSON.optString("ExpirationMonth", "");
                        String year = cardJSON.optString("ExpirationYear", "");

                        // Cards without an id or any of type, name or digits are skipped. Address,
                        // zip and expiry default to "" and are never a reason to skip.
                        if (cardId != -1 && type != null && name != null && digits != null) {
                            // Auto-pay is on only for the exact value "Y". "y", "Yes" or a missing
                            // field all mean off.
                            boolean autoPay = isAutoPayment != null && isAutoPayment.equals("Y");
                            boolean isDefault = (defaultOption != null && defaultOption instanceof CreditCardModel && ((CreditCardModel) defaultOption).id == cardId);
                            creditcards.add(new CreditCardModel(cardId, name, digits, type, addr, zip, month, year, isDefault, autoPay, autoPayDay));
                        }
                    }

                    for (int i = 0; banksJSON != null && i < banksJSON.length(); i++) {
                        JSONObject bankJSON = banksJSON.optJSONObject(i);
                        int bankId = bankJSON.optInt("CustomerBankId", -1);
                        int autoPayDay = bankJSON.optInt("AutoProcessDay", -1);
                        String name = bankJSON.optString("Name", null);
                        String acct = bankJSON.optString("Account", null);
                        String isAutoPayment = bankJSON.optString("UsedforAutoProcess", null);
                        // An account without a CheckingSavings value is treated as "Checking". The
                        // bank description defaults to "".
                        String type = bankJSON.optString("CheckingSavings", "Checking");
                        String bank = bankJSON.optString("BankDescription", "");

                        if (bankId != -1 && name != null && acct != null) {
                            boolean autoPay = isAutoPayment != null && isAutoPayment.equals("Y");
                            boolean isDefault = (defaultOption != null && defaultOption instanceof BankAccountModel && ((BankAccountModel) defaultOption).id == bankId);
                            banks.add(new BankAccountModel(bankId, name, acct, type, bank, isDefault, autoPay, autoPayDay));
                        }
                    }
                    // totalAmount is boxed to Double here. The null fourth argument tells the
                    // callback there was no error.
                    callback.callback(totalAmount, creditcards, banks, null);
                } else {
                    callback.callback(null, null, null, (String) object);
                }
            }
        }, showIndicator).execute();
    }

    /**
     * Parsed through Gson into GetCreditCardsRes and then converted to models. json is never
     * assigned in this method, so every failure reports the exception's message.
     */
    public void getCreditCards(final SiteIdRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                try {
                    String responseJSON = get(String.format(Locale.US, getServiceUrl(ApiRoutes.CreditCards), request.SiteId), true);
                    GetCreditCardsRes res = gson.fromJson(responseJSON, GetCreditCardsRes.class);
                    result = res.getAsCreditCardModelList(context);
                } catch (Exception e) {
                    e.getMessage();
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();

    }

    /**
     * Same shape as getCreditCards. Failures report the exception's message because json stays
     * null.
     */
    public void getBankAccounts(final SiteIdRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                try {
                    String responseJSON = get(String.format(Locale.US, getServiceUrl(ApiRoutes.BankAccounts), request.SiteId), true);
                    GetBankAccountsRes res = gson.fromJson(responseJSON, GetBankAccountsRes.class);
                    result = res.getAsBankAccountModelList(context);
                } catch (Exception e) {
                    e.getMessage();
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Copies every key and value of the "CardTypes" object into a HashMap, whose iteration order
     * need not match the server's. A missing "CardTypes" throws, and the message falls back as in
     * the list fetches.
     */
    public void getCreditCardTypes(final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                Map<String, String> map = new HashMap<>();
                JSONObject json = null;
                try {
                    String responseJSON = get(getServiceUrl(ApiRoutes.GetCardTypes), true);
                    json = new JSONObject(responseJSON);
                    JSONObject cards = json.optJSONObject("CardTypes");

                    Iterator<String> iter = cards.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String value = cards.optString(key);
                        map.put(key, value);
                    }

                    result = map;

                } catch (Exception e) {
                    e.getMessage();
                    result = (json != null) ? json.optString("Message") : e.getMessage();
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Each "Activity" entry needs both ActivityDateTime and LogText, and entries missing either
     * are skipped. Dates are parsed from the server form and reformatted for display.
     */
    public void getBillingActivity(final SiteIdRequest request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                JSONObject json = null;
                List<BillPayActivityModel> list = new ArrayList<>();
                try {
                    String responseJSON = get(String.format(Locale.US, getServiceUrl(ApiRoutes.BillingActivity), request.SiteId), true);
                    json = new JSONObject(responseJSON);
                    JSONArray activityJSON = json.optJSONArray("Activity");

                    Preferences.get(context).getDefaultBillPay();

                    for (int i = 0; i < activityJSON.length(); i++) {
                        JSONObject itemJSON = activityJSON.optJSONObject(i);
                        String dateString = itemJSON.optString("ActivityDateTime", null);
                        String details = itemJSON.optString("LogText", null);

                        if (dateString != null && details != null) {
                            Date date;
                            try {
                                // First tries the timestamp with a fraction, cut to its first
                                // three digits (milliseconds), then falls back to no fraction.
                                // Both patterns need a numeric zone offset such as -0500 for Z. A
                                // timestamp matching neither throws out of the loop, and the whole
                                // list fails with a message.
                                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(dateString.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                            } catch (ParseException e) {
                                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateString);
                            }

                            // Output is month/day/year with 12-hour time and an AM/PM marker, in
                            // US locale and the device's default time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                            String formattedDate = sdf.format(date);

                            list.add(new BillPayActivityModel(details, formattedDate));
                        }
                    }

                    result = list;
                } catch (Exception e) {
                    e.getMessage();
                    result = (json != null) ? json.optString("Message") : e.getMessage();

                }
                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();

    }

    /**
     * Requires login and takes no callback. The outcome is shown directly: a String goes to the
     * error modal, and anything else shows the success alert. Nothing is shown when context is
     * null.
     */
    public void addCreditCard(final AddCreditCardModel request) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.AddCard), request, true);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {

                if (object instanceof String) {
                    if (context != null)
                        ((NOActivity) context).showErrorModal((String) object);
                } else {
                    if (context != null)
                        ((NOActivity) context).showModal(new AlertViewModel("Success!", "Thank you! Your credit card has been added successfully.", "OK"), null, null);
                }
            }
        }).execute();
    }

    /**
     * Same flow as addCreditCard, sent to the update route, with its own success text.
     */
    public void updateCreditCard(final AddCreditCardModel request) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {

                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.UpdateCard), request, true);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }


                return result;
            }

            @Override
            public void postExecute(Object object) {

                if (object instanceof String) {
                    if (context != null)
                        ((NOActivity) context).showErrorModal((String) object);
                } else {
                    if (context != null)
                        ((NOActivity) context).showModal(new AlertViewModel("Success!", "Thank you! Your credit card has been updated successfully.", "OK"), null, null);
                }
            }
        }).execute();
    }

    /**
     * Unlike add and update, no modal is shown here. The callback receives Boolean true on
     * success, or the server message or errorMessage.
     */
    public void removeCreditCard(final AddCreditCardModel request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {

                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.RemoveCard), request, true);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }


    //add bank account
    public void addBankAccount(final AddBankAccountModel request) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.AddBank), request, true);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {

                if (object instanceof String) {
                    if (context != null)
                        ((NOActivity) context).showErrorModal((String) object);
                } else {
                    if (context != null)
                        ((NOActivity) context).showModal(new AlertViewModel("Success!", "Thank you! Your bank account has been added successfully.", "OK"), null, null);
                }
            }
        }).execute();
    }

    //update bank account
    public void updateBankAccount(final AddBankAccountModel request) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {

                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.UpdateBank), request, true);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {

                if (object instanceof String) {
                    if (context != null)
                        ((NOActivity) context).showErrorModal((String) object);
                } else {
                    if (context != null)
                        ((NOActivity) context).showModal(new AlertViewModel("Success!", "Thank you! Your bank account has been updated successfully.", "OK"), null, null);
                }
            }
        }).execute();
    }

    //remove bank account
    public void removeBankAccount(final AddBankAccountModel request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {

                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.RemoveBank), request, true);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    //make bill payment
    public void makePayment(final BillPayPaymentFragment.PaymentMethod method, final PaymentModel request) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(method == BillPayPaymentFragment.PaymentMethod.Credit ? ApiRoutes.MakeCCPayment : ApiRoutes.MakeBAPayment), request, true);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                if (object instanceof String) {
                    if (context != null)
                        ((NOActivity) context).showErrorModal((String) object);
                } else {
                    if (context != null)
                        ((NOActivity) context).showModal(new AlertViewModel("Success!", "Thank You! Your bill payment has been successfully submitted. Please note that it may take up to 2 business days for this account to reflect the updated balance.", "OK"), null, null);
                }
            }
        }).execute();
    }

    //Save autopay settings
    public void saveAutoPaySettings(final SaveAutoPayReq request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.SaveAutoPay), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? true : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * request itself must be non-null. When both SerialNo and AlarmId are null, no body is sent at
     * all, only a zero-length POST. On success the callback receives response.Alarms rather than
     * the whole response.
     */
    public void getAlarms(final GetAlarmsReq request, final Callback callback, boolean showActivityIndicator) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                GetAlarmsRes response = null;
                try {
                    GetAlarmsReq req = request;
                    if(request.SerialNo == null && request.AlarmId == null) {
                        req = null;
                    }
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyAlarms), req, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, GetAlarmsRes.class);
                    result = (response.Success) ? response.Alarms : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }, showActivityIndicator).execute();
    }

    /**
     * Default overload that shows the activity indicator.
     */
    public void getNotifyActiveAlarmCount(final Callback callback) {
        getNotifyActiveAlarmCount(callback, true);
    }

    /**
     * Requires login and sends no body. The notification badge count is updated before Success is
     * checked, so an unsuccessful reply still sets the badge from that response.
     */
    public void getNotifyActiveAlarmCount(final Callback callback, boolean showActivityIndicator) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                NotifyActiveAlarmCountRes response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyActiveAlarmCount), null, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, NotifyActiveAlarmCountRes.class);
                    // Update the notification counter
                    NOAppState.getInstance().notificationBadgeNumber = response.getTotalAlarmCount();
                    result = (response.Success) ? response : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }, showActivityIndicator).execute();
    }


    /**
     * POST with no body. The callback receives the whole NotifyAccountsEnrolledRes on success, or
     * a message String.
     */
    public void getEnrolledAccounts(final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                NotifyAccountsEnrolledRes response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyAccountsEnrolled), null, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, NotifyAccountsEnrolledRes.class);
                    result = (response.Success) ? response : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Sends the contact request as JSON. The callback receives the GetNotifyContactRes on success,
     * or a message String on refusal or failure.
     */
    public void getNotifyContacts(final GetNotifyContactReq request, final Callback callback, boolean showActivityIndicator) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                GetNotifyContactRes response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyContacts), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, GetNotifyContactRes.class);
                    result = (response.Success) ? response : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }, showActivityIndicator).execute();
    }

    /**
     * Both branches of the conditional give the response, so the callback receives the
     * AlarmResetRes whatever its Success value and must check Success itself. Only a failure
     * before parsing yields errorMessage.
     */
    public void notifyReset(final AlarmModifyReq request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                AlarmResetRes response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyReset), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, AlarmResetRes.class);
                    result = (response.Success) ? response : response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Same result rule as notifyReset: the AlarmVerifyRes is passed on whatever its Success value.
     */
    public void notifyVerify(final AlarmModifyReq request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                AlarmVerifyRes response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyVerify), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, AlarmVerifyRes.class);
                    result = (response.Success) ? response : response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Same result rule as notifyReset: the AlarmCancelRes is passed on whatever its Success value.
     */
    public void notifyCancel(final AlarmModifyReq request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                AlarmCancelRes response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyCancel), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, AlarmCancelRes.class);
                    result = (response.Success) ? response : response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Unlike the other notify calls, a refusal here gives the callback the message String instead
     * of the response object.
     */
    public void notifyEnroll(final NotifyHandleEnrollReq request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifyEnroll), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? response : response.Message;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }

    /**
     * Sends the enroll request shape to the activate route. The BaseResponse is passed on whatever
     * its Success value.
     */
    public void notifySiteActivate(final NotifyHandleEnrollReq request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifySiteActivate), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? response : response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }


    /**
     * Same request shape and result rule as notifySiteActivate, sent to the deactivate route.
     */
    public void notifySiteDeactivate(final NotifyHandleEnrollReq request, final Callback callback) {
        new WebServiceTask(context, new WebServiceCallback() {
            @Override
            public Object doInBack() {
                Object result;
                BaseResponse response = null;
                try {
                    String responseJSON = post(getServiceUrl(ApiRoutes.NotifySiteDeactivate), request, true);
                    Log.d(TAG, "doInBack: res: " + responseJSON);
                    response = gson.fromJson(responseJSON, BaseResponse.class);
                    result = (response.Success) ? response : response;
                } catch (Exception e) {
                    result = (response != null) ? response.Message : errorMessage;
                }

                return result;
            }

            @Override
            public void postExecute(Object object) {
                callback.callback(object);
            }
        }).execute();
    }


    //asyntask that wraps in a delegate allowing for more control of the thread processing and states
    public class WebServiceTask extends AsyncTask<Void, Void, Object> {
        //delegate reference
        public WebServiceCallback callback;
        /**
         * When false, neither the show nor the hide call is made for this task.
         */
        public boolean showIndicator = true;
        //context reference for task activity indication show/hide
        public Context context;

        //construct the task with the given delegate and context reference
        public WebServiceTask(Context context, WebServiceCallback callback) {
            // The two-argument form always shows the indicator. Methods without a showIndicator
            // parameter use it.
            this(context, callback, true);
        }

        /**
         * context is copied from the service at construction. The callback's own code reads the
         * service's field later, when it runs.
         */
        public WebServiceTask(Context context, WebServiceCallback callback, boolean showIndicator) {
            this.callback = callback;
            this.context = context;
            this.showIndicator = showIndicator;
        }

        /**
         * Runs on the AsyncTask worker thread: it shows the indicator on the NOActivity and then
         * calls doInBack, whose return value is handed to onPostExecute.
         */
        @Override
        protected Object doInBackground(Void... params) {
            //show the indicator component prior to running the execution callback
            if (context != null && showIndicator)
                ((NOActivity) context).showActivityIndicator();
            return callback.doInBack();
        }

        /**
         * Runs on the UI thread. The indicator is hidden before the callback runs, so a modal
         * opened by postExecute does not sit under the indicator.
         */
        @Override
        protected void onPostExecute(Object response) {
            if (context != null && showIndicator)
                ((NOActivity) context).hideActivityIndicator();
            callback.postExecute(response);
        }
    }

    /**
     * doInBack runs on the worker thread and does the network work. postExecute runs on the UI
     * thread with whatever doInBack returned, commonly a model, a list, Boolean true or an error
     * String.
     */
    public interface WebServiceCallback {
        Object doInBack();

        void postExecute(Object response);
    }

    //enum to provide the push notification type for the current device
    public enum PushNotificationDeviceType {
        /**
         * rawValue is the number sent to the server. updateDeviceIdentifier always sends Android's
         * value, 2.
         */
        Apple(1), Android(2);

        int rawValue;

        private PushNotificationDeviceType(int num) {
            this.rawValue = num;
        }

    }

    /**
     * Relative routes that getServiceUrl prefixes with the host and "/api/". Routes containing %s
     * must be passed to String.format with exactly one argument after the URL is built. ViewForm
     * and InvoiceDetails carry no group prefix, while getURLRequest with usingApi false builds
     * URLs without "/api/".
     */
    public class ApiRoutes {

        //security api routes
        private static final String SecurityApi = "SecurityApi/";
        public static final String Login = SecurityApi + "Login";
        public static final String TouchLogin = SecurityApi + "TouchLogin";
        public static final String Register = SecurityApi + "Register";
        public static final String RequestVerificationCode = SecurityApi + "RequestVerificationCode";
        public static final String ChangePassword = SecurityApi + "ChangePassword";
        public static final String ForgotPassword = SecurityApi + "SendForgotUsernamePasswordEmail";
        public static final String SubmitVerificationCode = SecurityApi + "SubmitVerificationCode";
        public static final String ResendVerificationCode = SecurityApi + "ResendVerificationCode";
        public static final String VerifyDeviceArn = SecurityApi + "VerifyDeviceArn";
        public static final String GetAccountEmails = SecurityApi + "GetAccountEmails";
        public static final String AddAccount = SecurityApi + "AddAccount";
        public static final String CancelAddAccount = SecurityApi + "CancelAddAccount";

        //site api routes
        private static final String SiteApi = "SiteApi/";
        public static final String SitesList = SiteApi + "SiteList";
        /**
         * Takes the site id through String.format. getSiteSystemsList fills it after calling
         * getServiceUrl.
         */
        public static final String SystemList = SiteApi + "SystemList?SiteId=%s";
        public static final String SiteSystemActivity = SiteApi + "Activity";

        //site system api routes
        private static final String SiteSystemApi = "SiteSystemApi/";

        //resource routes
        private static final String ResourceApi = "ResourceApi/";
        public static final String RequestForms = ResourceApi + "Forms";
        public static final String Resources = ResourceApi + "Links?LinkTypeId=%s";
        public static final String ViewForm = "FormView/ViewForm";

        //Config Api Routes
        private static final String ConfigApi = "ConfigApi/";
        /**
         * Takes the company id through String.format. getApplicationConfig formats it before
         * calling getServiceUrl.
         */
        public static final String Settings = ConfigApi + "Settings?CompanyId=%s";

        //customer api route
        private static final String CustomerApi = "CustomerApi/";
        public static final String CreditCards = CustomerApi + "CreditCards?SiteId=%s";
        public static final String BankAccounts = CustomerApi + "BankAccounts?SiteId=%s";
        public static final String MakeCCPayment = CustomerApi + "MakeCCPayment";
        public static final String MakeBAPayment = CustomerApi + "MakeBAPayment";
        public static final String GetCardTypes = CustomerApi + "GetCreditCardTypes";
        public static final String AddCard = CustomerApi + "AddCreditCard";
        public static final String UpdateCard = CustomerApi + "UpdateCreditCard";
        public static final String RemoveCard = CustomerApi + "RemoveCreditCard";
        public static final String AddBank = CustomerApi + "AddBankAccount";
        public static final String UpdateBank = CustomerApi + "UpdateBankAccount";
        public static final String RemoveBank = CustomerApi + "RemoveBankAccount";
        public static final String BillingActivity = CustomerApi + "BillingActivity?SiteId=%s";
        public static final String SaveAutoPay = CustomerApi + "SetAutoPay";

        //invoice api route
        private static final String InvoiceApi = "InvoiceApi/";
        public static final String SiteInvoices = InvoiceApi + "Invoices?SiteId=%s";
        public static final String InvoiceDetails = "InvoiceView/ViewInvoice";
        public static final String PayBillData = InvoiceApi + "InvoiceswithPayment?SiteId=%s";

        //notification routes
        private static final String NotifyMeApi = "NotifyMe/";
        /**
         * The notify routes are private but still reachable from NOWebService, which encloses this
         * class. Each ends in a slash, so NotifyAlarms becomes ".../api/NotifyMe/NotifyAlarms/".
         */
        private static final String NotifyAlarms = NotifyMeApi + "NotifyAlarms/";
        private static final String NotifyActiveAlarmCount = NotifyMeApi + "NotifyActiveAlarmCount/";
        private static final String NotifyAccountsEnrolled = NotifyMeApi + "NotifyAccountsEnrolled/";
        private static final String NotifyContacts = NotifyMeApi + "NotifyContacts/";
        private static final String NotifyReset = NotifyMeApi + "NotifyReset/";
        private static final String NotifyVerify = NotifyMeApi + "NotifyVerify/";
        private static final String NotifyCancel = NotifyMeApi + "NotifyCancel/";
        private static final String NotifyEnroll = NotifyMeApi + "NotifyEnroll/";
        private static final String NotifySiteActivate = NotifyMeApi + "NotifySiteActivate/";
        private static final String NotifySiteDeactivate = NotifyMeApi + "NotifySiteDeactivate/";

    }

}
