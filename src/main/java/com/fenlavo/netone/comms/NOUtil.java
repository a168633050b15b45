/*
 * Groups app helpers: email masking, minute differences, a multi-select checklist dialog, phone
 * dialing, and launching a linked companion app, its store page or a marketing page. The
 * multi-select path runs from showMultiSelectPicker, which may put the shared Select All item at
 * the head of the caller's list, through initializeMultiSelectListView to MultiSelectAdapter. The
 * adapter's checkbox listeners write isChecked on the same item objects that the Done button later
 * collects. The instance methods (push registration, ulinkTapped and its helpers) use the context
 * captured by the first get() call, which must be an Activity when the Play Services check fails.
 */
package com.fenlavo.netone.comms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMIntentUtils;
import com.fenlavo.emoba.utils.EML;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.delegates.MultiSelectCallback;
import com.fenlavo.netone.comms.services.RegistrationIntentService;
import com.fenlavo.netone.models.CheckableItem;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NOUtil {

    public static AccountSiteModel defaultSite;
    public static Date lastActivityDate;

    // singleton
    private static NOUtil instance;
    private Context context;


    //Multi Select items
    private static CheckableItem selectAllCheckableItem = new CheckableItem("Select All", true, null);
    private static final String SELECT_ALL = "Select All";

    private static final String TAG = NOUtil.class.getSimpleName();

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument, so the first caller decides which context push registration and package checks
     * use.
     */
    public static NOUtil get(Context c){

        if(instance==null){
            instance = new NOUtil(c);
        }

        return instance;
    }

    private NOUtil(Context c)
    {
        this.context = c;
    }

    /**
     * Null or empty input gives "". Each hidden character becomes one bullet, so a six-letter name
     * shows its first three letters and three bullets, followed by '@' and the domain. Text after
     * a second '@' is dropped, because only the second split part is kept.
     */
    public static String maskEmail(String email){
        String emailMask = "";
        if(email!=null && email.length()>0) {
            String[] emailParts = email.split("\\@");

            // Up to three characters stay shown; a shorter name is shown whole.
            int shown = Math.min(3, emailParts[0].length());
            String emailBeginning = emailParts[0].substring(0, shown);
            String emailEnd = emailParts[0].substring(shown, emailParts[0].length());
            emailMask = "";
            for (int i = 0, len = emailEnd.length(); i < len; i++) {
                emailMask += "\u2022";
            }
            // Text without an '@' has no domain to add.
            emailMask = emailBeginning + emailMask + (emailParts.length > 1 ? "@" + emailParts[1] : "");
            Log.d("masked Email", emailMask);
        }
        return emailMask;
    }

    /**
     * The whole minutes from date1 to date2; negative when date2 precedes date1.
     */
    public static int getTimeDiffMinutes(Date date1, Date date2){
        long diff = date2.getTime()-date1.getTime();
        long diffSeconds = diff / 1000 % 60;
        // Integer division truncates toward zero: a difference of 150000 ms gives 2 and -90000 ms
        // gives -1. A null date throws NullPointerException at getTime.
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);

        return (int) diffMinutes;

    }

    //Multi Select methods
    public static void showMultiSelectPicker(Context c, List<CheckableItem> items, String title, boolean useSelectAll, String emptyListViewText, final MultiSelectCallback doneCallback)
    {
        // This is the caller's list, not a copy, so inserting Select All changes the caller's
        // list, and both button handlers see the adapter's edits.
        final List<CheckableItem> multiSelectItems = items;

        // The item goes at index 0 because the adapter only looks for it there. An empty list gets
        // none, so the empty view stays visible.
        if (useSelectAll && items.size() > 0)
        {
            if (!multiSelectItems.contains(selectAllCheckableItem))
            {
                multiSelectItems.add(0, selectAllCheckableItem);
            }
        }

        //show Multi Select Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        final AlertDialog dialog = builder.setTitle(title)
                .setView(R.layout.modal_multiselect_view)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //pass the checked items to the callback
                        List<CheckableItem> retItems = new ArrayList<CheckableItem>();

                        // The shared Select All item is skipped, so only real items reach the
                        // callback, in list order.
                        for (CheckableItem item :multiSelectItems)
                        {
                            if (!item.equals(selectAllCheckableItem) && item.isChecked)
                                retItems.add(item);
                        }

                        doneCallback.callback(retItems);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Cancel leaves every item checked, Select All included, whatever was
                        // ticked before.
                        for (CheckableItem item :multiSelectItems)
                        {
                            //reset checked values
                            item.isChecked = true;
                        }
                    }
                })
                .create();
        // The dialog is shown first because its custom layout is only inflated then; looking up
        // the list view before show would find nothing.
        dialog.show();
        //initialize the list view for multi select
        initializeMultiSelectListView(c, dialog, items, useSelectAll, emptyListViewText);
    }

    /**
     * The adapter gets the same list as the dialog's buttons, so checkbox changes are exactly what
     * Done collects.
     */
    private static void initializeMultiSelectListView(Context c, AlertDialog dialog, List<CheckableItem> items, boolean useSelectAll, String emptyListViewText)
    {
        //initialize the list view for multi select
        ListView listView = dialog.findViewById(R.id.listView);
        MultiSelectAdapter adapter;

        adapter = new MultiSelectAdapter(c, R.layout.item_row_multiselect_checkable, items, listView);
        // Must be set before rows are bound, since getView picks the Select All listener by
        // comparing each label with this text.
        adapter.setSelectAllText(SELECT_ALL);

        TextView tvEmpty = dialog.findViewById(R.id.emptyListViewText);
        tvEmpty.setText(emptyListViewText);
        listView.setEmptyView(tvEmpty);

        listView.setAdapter(adapter);
    }
    public static void showPhone(Context c, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in. When no app handles it, the
        // unsupported-action modal is shown instead.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e){
            e.printStackTrace();
            showUnsupportedActionModal(c);
        }
    }

    public static void showUnsupportedActionModal(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        AlertDialog alert = builder.setTitle("Unsupported Action").setMessage("Cannot perform this action on this device.").create();
        alert.show();
    }

    /**
     * Maps the configured app name to a tooltip style by exact match. Any other name gives -1,
     * which is not a style id, so a caller must check for it.
     */
    private int getTooltipStyleId(Context c)
    {
        String appName = NOConfig.get(c).appName;
        if(appName.equals("My ADS"))
        {
            return R.style.ADSTooltip;
        }
        else if(appName.equals("Doyle Connect"))
        {
            return R.style.DoyleTooltip;
        }
        else if(appName.equals("Per Mar Mobile"))
        {
            return R.style.PerMarTooltip;
        }

        return -1;
    }

    //Push Notifications
    public BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Keeps a second receiver from being registered with the local broadcast manager.
     */
    public boolean isReceiverRegistered = false;

    /**
     * A new receiver is assigned on every call but registered only while isReceiverRegistered is
     * false. When REGISTRATION_COMPLETE arrives, it only logs whether SENT_TOKEN_TO_SERVER is set.
     */
    public void registerReceiver(final Callback callback)
    {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences
                        .getBoolean(NOAppState.SENT_TOKEN_TO_SERVER, false);
                EML.logDebug(TAG + " : Push Registration : registerReceiver [sentToken: " + sentToken +"]");
                Log.d(TAG, " : Push Registration : registerReceiver [sentToken: " + sentToken +"]");
            }
        };

        if (!isReceiverRegistered) {
            EML.logDebug(TAG + " : Push Registration : checkPlayServices isReceiverRegistered -> not registered yet");
            LocalBroadcastManager.getInstance(context).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter(NOAppState.REGISTRATION_COMPLETE));
            isReceiverRegistered = true;
        }

        // Check device for Play Services APK. If check succeeds, proceed with push registration.
        if (checkPlayServices(context))
        {
            EML.logDebug(TAG + " : Push Registration : checkPlayServices succeeded");

            // The callback goes into the service's static field before startService, so it is in
            // place once the service runs.
            RegistrationIntentService.callback = callback;

            Intent intent = new Intent(context, RegistrationIntentService.class);
            context.startService(intent);
        }
    }


    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices(Context context)
    {
        // A resolvable problem shows Google's error dialog; any other problem finishes the
        // activity. Both paths cast the context to Activity, and both return false, so
        // registration does not start.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);

        boolean playServicesCheckResult = true;

        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (apiAvailability.isUserResolvableError(resultCode))
            {
                apiAvailability.getErrorDialog((Activity)context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                EML.logDebug(TAG + " : Push Registration : checkPlayServices [error:Device needs google play services]");
            }
            else
            {
                EML.logDebug(TAG + " : Push Registration : checkPlayServices [error:Device not supported]");
                ((Activity)context).finish();
            }

            playServicesCheckResult = false;
        }
        return playServicesCheckResult;
    }

    // Open overriden app package name, ulink-enabled app package name, ulink-enabled web site, or non-ulink web/native marketing page

    public void ulinkTapped(Activity activity, NOConfig noConfig, Preferences preferences, AccountSiteModel.SiteULinkType siteULinkType)
    {
        // Decision order: a non-empty override package is opened first, without checking that it
        // is installed. Otherwise, defaultToULinkEnabled tries the two known packages by install
        // state, then the marketing URL, then a warning. Otherwise, the current site's link type
        // picks the app.
        if (noConfig.totalConnectOverridePackageName!=null && !noConfig.totalConnectOverridePackageName.equals(""))
        {
            // override package name
            openApp(activity, noConfig.totalConnectOverridePackageName);
        }
        else if (noConfig.defaultToULinkEnabled)
        {
            // Try TC and then DMP without site info or parsing the current site
            if (noConfig.totalConnectPackageName!=null && isPackageInstalled(noConfig.totalConnectPackageName))
            {
                openApp(activity, noConfig.totalConnectPackageName);
                return;
            }
            else if (noConfig.dmpKeypadPackageName!=null && isPackageInstalled(noConfig.dmpKeypadPackageName))
            {
                openApp(activity, noConfig.dmpKeypadPackageName);
                return;
            }
            else if (noConfig.marketingUrl != null)
            {
                attemptMarketingURL(activity, noConfig.marketingUrl);
                return;
            }
            else
                showWarnNoULink(activity);
        }
        else
        {
            // Stays empty when there is no current site, so openApp is then called with an empty
            // package name.
            String virtualKeypadAppPackageName = "";
            if (preferences.getCurrentSite() != null)
            {
                // Account ULink flags available. Select appropriate app.
                switch (siteULinkType)
                {
                    // Eligible types open the app at once. Enabled types only choose the package
                    // and fall through to the openApp call after the switch, which opens it the
                    // same way.
                    case TotalConnectEligible:
                        openApp(activity, noConfig.totalConnectPackageName);
                        return;
                    case TotalConnectEnabled:
                        virtualKeypadAppPackageName = noConfig.totalConnectPackageName;
                        break;
                    case DMPEligible:
                        openApp(activity, noConfig.dmpKeypadPackageName);
                        return;
                    case DMPEnabled:
                        virtualKeypadAppPackageName = noConfig.dmpKeypadPackageName;
                        break;
                    // Any other link type shows the marketing URL if one is set, treating the
                    // literal text "null" as unset, and otherwise warns.
                    default:
                        // Just attempt to show Marketing URL if possible. If invalid, present alert.
                        if (noConfig.marketingUrl != null && !noConfig.marketingUrl.equals("null"))
                            attemptMarketingURL(activity, noConfig.marketingUrl);
                        else
                            showWarnNoULink(activity);
                        return;
                }
            }
            openApp(activity, virtualKeypadAppPackageName);
        }
    }

    /**
     * An installed package is launched directly. Otherwise the store app's market: URI is tried,
     * and if nothing handles it the web store page opens. If that also has no handler,
     * ActivityNotFoundException reaches the caller.
     */
    private void openApp(Activity activity, String appURI)
    {
        Intent ulink = activity.getPackageManager().getLaunchIntentForPackage(appURI);
        if(ulink != null)
        {
            activity.startActivity(ulink);
        }
        else
        {
            // Open play store
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appURI)));
            } catch (android.content.ActivityNotFoundException anfe)
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appURI)));
            }
        }
    }

    /**
     * The activity must be an NOActivity, because the modal is shown through it.
     */
    private void showWarnNoULink(Activity activity)
    {
        // Warn user that ULink app is currently not available, and do nothing
        AlertViewModel alertViewModel = new AlertViewModel("", NOConfig.get(activity).linkingDisplayName + " is not currently available.", "OK");
        ((NOActivity)activity).showModal(alertViewModel, null, null);
    }

    private void attemptMarketingURL(Activity activity, String urlStr)
    {
        if (urlStr!=null)
        {
            if (urlStr.startsWith("http://") || urlStr.startsWith("https://"))
            {
                // Valid http:// or https:// marketing URL
                EMIntentUtils.showURL(activity, urlStr);
            }
            else if (urlStr.startsWith("www"))
            {
                // Assume http for www addresses
                EMIntentUtils.showURL(activity, "http://" + urlStr);
            }
            else
                showWarnNoULink(activity);
        }
        else
            showWarnNoULink(activity);
    }

    /**
     * Uses the singleton context. getPackageInfo throws NameNotFoundException for an absent
     * package, which maps to false.
     */
    private boolean isPackageInstalled(String packagename)
    {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;

        try
        {
            pm.getPackageInfo(packagename, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e)
        {
            installed = false;
        }
        return installed;
    }

    /**
     * Edits the caller's CheckableItem objects in place and rebuilds the list with
     * notifyDataSetChanged after each change. Every getView call inflates a fresh row, so
     * convertView and the stored holder are not reused.
     */
    private static class MultiSelectAdapter extends ArrayAdapter<CheckableItem>
    {
        public List<CheckableItem> data = null;
        int layoutResourceId;
        Context context;
        public ListView listView;
        private String selectAllText;

        public MultiSelectAdapter(Context context, int layoutResourceId, List<CheckableItem> data, ListView listView)
        {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
            this.listView = listView;
        }

        /**
         * Unchecking an item also unchecks Select All; checking one re-checks Select All only when
         * no other item is left unchecked.
         */
        private void setSingleCheckBoxChangedListener(CompoundButton checkBox, final CheckableItem item)
        {
            CompoundButton.OnCheckedChangeListener checkboxChanged = new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (!isChecked)
                    {
                        item.isChecked = false;
                        checkSelectAllBox(item, false);
                    }
                    else if (isChecked)
                    {
                        item.isChecked = true;
                        updateSelectAllBox(item);
                    }
                }
            };
            checkBox.setOnCheckedChangeListener(checkboxChanged);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final CheckableItem item = data.get(position);

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            CheckableItemHolder holder = new CheckableItemHolder();

            View row = inflater.inflate(layoutResourceId, parent, false);
            holder.checkBox = row.findViewById(R.id.checkBox);
            holder.linearLayout = row.findViewById(R.id.linearLayout);

            // The state is set before any listener is attached, so binding a row changes no data
            // and does not refresh the list from inside getView.
            holder.checkBox.setChecked(item.isChecked);

            // The Select All row is picked by label, so any item whose label equals selectAllText
            // gets the select-all listener.
            if (item.label.equals(selectAllText))
            {
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setOnCheckedChangeListener(selectAllChanged);

            }
            else
            {
                holder.checkBox.setOnCheckedChangeListener(null);
                setSingleCheckBoxChangedListener(holder.checkBox, item);
            }

            row.setTag(holder);
            holder.checkBox.setText(item.label);

            return row;
        }

        /**
         * Toggling the Select All row copies its new state to every item.
         */
        private CompoundButton.OnCheckedChangeListener selectAllChanged = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                selectAll(buttonView.isChecked());

            }
        };

        static class CheckableItemHolder
        {
            CheckBox checkBox;
            LinearLayout linearLayout;
        }

        /**
         * The loop covers index 0 too, so Select All ends with the same state as every item. Needs
         * a non-empty list for get(0), which holds because only the Select All row calls it.
         */
        public void selectAll(Boolean selectAll)
        {
            if (data.get(0).label.equals(selectAllText))
            {
                data.get(0).isChecked = selectAll;
            }

            for (int i = 0; i < data.size(); i++)
            {
                data.get(i).isChecked = selectAll;
            }

            notifyDataSetChanged();
        }

        /**
         * For example, with Select All plus three items of which one is unchecked,
         * oneOtherNotChecked becomes true and Select All is left as it is; once all three are
         * checked, Select All is set to checked.
         */
        private void updateSelectAllBox(CheckableItem selectedItem)
        {
            Boolean oneOtherNotChecked = false;

            for (int i = 0; i < data.size(); i++)
            {
                if (!data.get(i).label.equals(selectAllText) && data.get(i).isChecked == false)
                {
                    oneOtherNotChecked = true;
                }
            }

            if (!oneOtherNotChecked)
            {
                checkSelectAllBox(selectedItem, true);
            }

            notifyDataSetChanged();
        }

        /**
         * Sets the Select All row at index 0; a list without one is left unchanged.
         */
        private void checkSelectAllBox(CheckableItem selectedItem, Boolean selected)
        {
            // Needs a non-empty list; it is only reached from a row's listener, so at least one
            // row exists.
            CheckableItem item = data.get(0);
            if (item.label.equals(selectAllText))
                item.isChecked = selected;
            notifyDataSetChanged();
        }

        public void setSelectAllText(String selectAllText)
        {
            this.selectAllText = selectAllText;
        }
    }
}
