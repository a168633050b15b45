/*
 * Shows a server-built request form or invoice page in a web view. create stores the view type,
 * object id, optional site id and title, and onCreate starts WebFormTask. On a background thread
 * the task asks NOWebService for a page URL, passing the object id and theme colors as hex
 * strings. onPostExecute enables JavaScript, encodes the URL and loads it with a token header. The
 * page client watches for a URL ending in "submit", then shows a success modal and navigates back.
 */
package com.fenlavo.netone.fragments.base;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.widgets.FormWebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseNOFragment {

    public enum PortalViewType {
        RequestForm, InvoiceDetails
    }

    /**
     * Assigned in onCreateView; null until then, which onPostExecute checks.
     */
    private FormWebView webView;

    private String titleString;

    /**
     * Reset to null when the task finishes or is cancelled.
     */
    private WebFormTask mWebFormTask;

    private PortalViewType viewType;
    /**
     * Stored as int, so passing a null objectId to the four-argument create throws
     * NullPointerException on unboxing.
     */
    private int typeObjectId;

    /**
     * Null means the site id comes from the current site or a pending notification site instead.
     */
    private Integer preloadedSiteId;

    public static WebViewFragment create(PortalViewType viewType, int objectId, String titleString) {
        // No preloaded site, so the site id is resolved when the task runs.
        return create(viewType, objectId, null, titleString);
    }


    public static WebViewFragment create(PortalViewType viewType, Integer objectId, Integer siteId, String titleString) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.viewType = viewType;
        fragment.typeObjectId = objectId;
        fragment.titleString = titleString;
        fragment.preloadedSiteId = siteId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebFormTask = new WebFormTask();
        // Started before the view exists; if it finishes while webView is still null, no page is
        // loaded.
        mWebFormTask.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showActionBar(true);
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = v.findViewById(R.id.webView);

        // Remote debugging of the page only in a debuggable build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Case-insensitive, so a URL ending in "/Submit" also counts. Without a delegate
                // nothing is shown and the default start handling is not called either.
                if (url.toLowerCase().endsWith("submit")) {
                    if (delegate != null) {
                        delegate.showModal(new AlertViewModel("Success!", "Thank you! Your request has been submitted.", "OK", null), null, null);
                        onBackPressed();
                    }
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Defers every request to the default handling.
                return super.shouldInterceptRequest(view, request);
            }
        });

        return v;
    }

    @Override
    public Boolean onBackPressed() {
        // Runs the shared back action and reports the press as handled.
        backAction.callback(null);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the toolbar on every resume so it matches this screen after returning from
        // another one.
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            int foregroundColor = config.navigationTintColor;
            // A single left tool, the back arrow in the link color, an empty right list, and the
            // title in the configured tint color.
            delegate.setupToolbar(new TBOptions(Arrays.asList(
                    new TBTool(TBOptions.ToolType.IconBtn, R.drawable.arrow_icon, ContextCompat.getColor(getActivity(), R.color.link_color), backAction)
            ), Arrays.asList(
            ), new TBTitleOptions(foregroundColor, Color.WHITE, titleString, null),
                    new TBShadowOptions(true, config.baseShadowColor)));
        }
    }

    public class WebFormTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            if (delegate != null) {
                // Called from the background thread inside doInBackground.
                delegate.showActivityIndicator();
            }

            String result;
            try {

                String routeString = "";
                Map<String, Object> parameters = new HashMap<>();
                // Invoices send only the invoice id and two colors; forms also send a site id, the
                // form id and six colors.
                if (viewType == PortalViewType.InvoiceDetails) {
                    routeString += "InvoiceView/ViewInvoice";
                    parameters.put("InvoiceId", typeObjectId);
                    // The mask drops alpha before formatting: 0xFF336699 becomes 0x336699, giving
                    // "#336699".
                    parameters.put("DocumentBackgroundColor", String.format("#%06X", (0xFFFFFF & config.viewBackgroundColor)));
                    parameters.put("TextColor", String.format("#%06X", (0xFFFFFF & config.textColor)));
                } else {
                    AccountSiteModel site = preferences.getCurrentSite();
                    routeString += "FormView/ViewForm";
                    parameters.put("CustomerId", 1);

                    // Site id precedence: the preloaded id, then the current site, then a pending
                    // notification site; if all are absent, no SiteId is sent.
                    if (preloadedSiteId != null) {
                        parameters.put("SiteId", preloadedSiteId);
                    } else if (site != null) {
                        parameters.put("SiteId", site.SiteId);
                    } else if (NOAppState.getInstance().pendingNotificationSite != null){
                        parameters.put("SiteId", NOAppState.getInstance().pendingNotificationSite);
                    }

                    parameters.put("FormId", typeObjectId);
                    parameters.put("DocumentBackgroundColor", String.format("#%06X", (0xFFFFFF & config.viewBackgroundColor)));
                    parameters.put("FormBackgroundColor", String.format("#%06X", (0xFFFFFF & config.windowColor)));
                    parameters.put("TextColor", String.format("#%06X", (0xFFFFFF & config.textColor)));
                    parameters.put("ButtonBackgroundColor", String.format("#%06X", (0xFFFFFF & config.buttonColor)));
                    parameters.put("ButtonTextColor", String.format("#%06X", (0xFFFFFF & config.buttonTextColor)));
                    parameters.put("InputBackgroundColor", String.format("#%06X", (0xFFFFFF & config.controlBackgroundColor)));
                }


                // Any exception while building or requesting leaves the result null, and no page
                // is loaded.
                result = NOWebService.get(getActivity()).getURLRequest(routeString, false, parameters);

            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        protected void onPostExecute(String formUrl) {
            mWebFormTask = null;

            if (delegate != null) {
                delegate.hideActivityIndicator();
            }

            if (webView != null) {
                // A null or empty URL skips loading and leaves the web view blank.
                if (formUrl != null && !formUrl.isEmpty()) {

                    webView.getSettings().setJavaScriptEnabled(true);
                    // Characters ":/=?&" stay as they are to keep the URL structure; others, such
                    // as spaces, become percent escapes like %20.
                    String formUrlEncoded = Uri.encode(formUrl, ":/=?&");

                    // The stored auth token is used first, with the configured HTTP token as the
                    // fallback.
                    String accessToken = (String) Preferences.get(context).getObject(String.class, "NOAuthToken");
                    if (accessToken == null) {
                        accessToken = NOConfig.get(context).HTTPToken;
                    }

                    Map<String, String> headers = new HashMap<String, String>();
                    // Sent as "Token " followed by the token value.
                    headers.put("Www-Authenticate", "Token " + accessToken);

                    webView.loadUrl(formUrlEncoded, headers);
                }
            }
        }

        @Override
        protected void onCancelled() {
            mWebFormTask = null;
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }
}
