/*
 * Dashboard tab page: shows the current site's balance, its account link status with a learn-more
 * button, and a list of quick links made of an assistance entry plus forms from the application
 * configuration. reloadViews is the shared refresh path, run when the view is created and on
 * refresh, and becameVisible triggers a refresh when the current site differs from the one last
 * loaded. Site, balance, form and alarm data arrive through web-service callbacks that update
 * views and the toolbar after the call returns.
 */
package com.fenlavo.netone.fragments.dashboard;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.utils.EMColorUtils;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.utils.EMTextUtils;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NODataService;
import com.fenlavo.netone.comms.NORouter;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.comms.delegates.BillPayCallback;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.WebViewFragment;
import com.fenlavo.netone.fragments.bill_pay.BillPayActivityFragment;
import com.fenlavo.netone.fragments.bottom_sheets.NOBottomSheetDialogFragment;
import com.fenlavo.netone.fragments.bottom_sheets.NeedAssistanceSheetDialogFragment;
import com.fenlavo.netone.fragments.requests.RequestActivityFragment;
import com.fenlavo.netone.fragments.resource_library.ResourceActivityFragment;
import com.fenlavo.netone.fragments.systems.SystemsActivityFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.ApplicationConfiguration;
import com.fenlavo.netone.models.cells.FormModel;
import com.fenlavo.netone.models.cells.QuickLinkModel;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;
import com.github.ajalt.reprint.core.Reprint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DashboardActivityFragment extends BaseNOFragment implements AdapterView.OnItemClickListener, EMTabFragmentInterface, RefreshableListener {

    @BindView(R.id.lvDashboard) ListView lvDashboard;
    @BindView(R.id.btnLearnMore) FontButton btnLearnMore;
    @BindView(R.id.btnViewInvoices) FontButton btnViewInvoices;
    @BindView(R.id.btnPayBill) FontButton btnPayBill;
    @BindView(R.id.txtSiteBalance) FontTextView txtSiteBalance;
    @BindView(R.id.headerContainer) LinearLayout headerContainer;
    @BindView(R.id.shadowView) EMShadowGradient shadowView;
    @BindView(R.id.txtAccountStatus) FontTextView txtAccountStatus;

    /**
     * Snapshot of the current site, taken in onCreate and again in setupLearnMoreForState;
     * becameVisible compares it with the stored site.
     */
    private AccountSiteModel model;

    /**
     * Backing list for the ListView's adapter; popQuickLinks clears and refills this same object
     * so the adapter keeps seeing it.
     */
    private List<ListItemModel> quickLinkModels = new ArrayList<>();

    public DashboardActivityFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // preferences comes from the base fragment; the site may be null before any site has been
        // chosen.
        this.model = preferences.getCurrentSite();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.showActionBar(true);

        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, v);

        v.setBackgroundColor(config.viewBackgroundColor);

        ((NOActivity)getActivity()).checkNotifyMeFeatureModalShown();

        // Runs before the adapter is attached; form links added later by the config callback only
        // notify the adapter once it exists.
        reloadViews();

        // The adapter wraps quickLinkModels itself, so entries added later appear after
        // notifyDataSetChanged.
        lvDashboard.setAdapter(new BaseArrayAdapter(this, getActivity(), this.quickLinkModels));
        lvDashboard.setOnItemClickListener(this);

        NORouter router = ((NOActivity)getActivity()).getRouter();
        // Both buttons just change route; the router is captured once here for the listeners.
        btnViewInvoices.setOnClickListener(view -> { router.fireRouteChange("/billpay/view"); });
        btnPayBill.setOnClickListener(view -> { router.fireRouteChange("/billpay/paybill"); });

        // Stops any authentication Reprint still has running when the dashboard is shown.
        Reprint.cancelAuthentication();

        txtSiteBalance.setTextColor(config.textLinkColor);

        // Built from a disabled gray, the link color and the link color darkened by 0.4; both bill
        // buttons share this list.
        ColorStateList textColorStateList = EMDrawingUtils.makeColorStateListSelector(getActivity(),
                ContextCompat.getColor(getActivity(), R.color.button_gray_disabled), config.textLinkColor,
                EMColorUtils.darken(config.textLinkColor, 0.4f));

        btnViewInvoices.setTextColor(textColorStateList);
        btnPayBill.setTextColor(textColorStateList);

        return v;
    }

    /**
     * Refreshes everything for the current site in order: learn-more state, quick links, alarm
     * count, then balance. With no stored site it first asks for the sites list, stores the first
     * site of the first account, and only then fetches the balance and rebuilds the toolbar.
     */
    public void reloadViews() {
        // restyle buttons
        NOConfig.styleButton(btnLearnMore, NOConfig.ButtonType.normal);

        setupLearnMoreForState();
        popQuickLinks();

        fetchNotifyActiveAlarmCounts();

        // Wrapped as a callback so both branches below can start the balance fetch; its argument
        // is ignored.
        Callback fetchBillPayDataCallback = object -> {
            // Without any site there is no balance to fetch.
            if (preferences.getCurrentSite() == null) {
                return;
            }
            NODataService.get(getActivity()).getBillPayData(preferences.getCurrentSite().SiteId,
                    new BillPayCallback() {
                        @Override
                        public void callback(Double amountDue, List<CreditCardModel> cards, List<BankAccountModel> accounts, String error) {
                            // A null amount leaves the previously shown balance as it was; the
                            // cards, accounts and error are not used here.
                            if (amountDue != null) {
                                txtSiteBalance.setText(EMTextUtils.getDollarAmount(amountDue));
                            }
                        }
                    }, false);
        };

        if (preferences.getCurrentSite() == null) {
            webService.getSitesList(object -> {
                // An error answer is a String: no sites.
                List<SecurityAccountModel> accounts = object instanceof List ? (List<SecurityAccountModel>)object : null;
                if (accounts != null && accounts.size() > 0) {
                    // Stores the first site of the first account, which the balance fetch below
                    // then reads.
                    preferences.setCurrentSite(accounts.get(0).sites.get(0));
                }

                // Runs even when no sites came back; the null check inside the callback then ends
                // it early.
                fetchBillPayDataCallback.callback(null);

                setupActionBar();
            }, true);
        } else {
            fetchBillPayDataCallback.callback(null);
        }

        // The shadow gradient is recolored and redrawn on every reload.
        shadowView.setBaseColor(ContextCompat.getColor(getActivity(), R.color.dashboardCompanyBackground));
        shadowView.drawColors();
    }

    /**
     * Resets the learn-more button to its default text and style, then overrides text and status
     * from the site's link type when a site exists.
     */
    private void setupLearnMoreForState() {
        // The site may have changed since onCreate (a refresh after a site switch).
        model = preferences.getCurrentSite();
        btnLearnMore.setText("Tap here to learn more");
        NOConfig.styleButton(btnLearnMore, NOConfig.ButtonType.normal);
        // The listener reads model at tap time, so a later reassignment takes effect without
        // rebinding; with no site a tap does nothing.
        btnLearnMore.setOnClickListener(v -> {
            if (model != null) {
                NOUtil.get(getActivity())
                        .ulinkTapped(getActivity(), config, preferences, model.getULinkType());
            }
        });

        if (model != null) {
            txtAccountStatus.setText(model.getULinkType().getLinkStatus(getActivity()));
            btnLearnMore.setText(model.getULinkType().getLinkButtonText(getActivity()));
        }

        // This config flag hides the status line whatever the site says.
        if (NOConfig.get(getActivity()).defaultToULinkEnabled) {
            txtAccountStatus.setVisibility(View.GONE);
        }
    }

    private void popQuickLinks() {
        // Cleared first so a reload does not append duplicates; the assistance entry is added at
        // once, the forms only when the configuration arrives.
        this.quickLinkModels.clear();

        this.quickLinkModels.add(new QuickLinkModel("Need assistance?", 0, R.drawable.need_assistance_icon, NOConfig.get(getActivity()).assistanceColor, object -> {
            NOBottomSheetDialogFragment dialogSheet = new NeedAssistanceSheetDialogFragment();
            dialogSheet.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), dialogSheet.getTag());
        }));

        webService.getApplicationConfig(true, object -> {
            if (object != null) {
                // Forms come from the DashboardForms list of the configuration answer; a null
                // answer adds nothing.
                final List<FormModel> forms = ((ApplicationConfiguration)object).DashboardForms;

                for (final FormModel form : forms) {
                    int color = config.textColor;
                    String image = "icons_dashboard_forms";

                    // A color is parsed only when it starts with "#": "#FF8800" is used, while
                    // "orange" or null keeps the default text color.
                    if (form.IconColor != null && form.IconColor.startsWith("#")) {
                        color = Color.parseColor(form.IconColor);
                    }

                    // Ids 1 to 10 pick a numbered icon, for example 3 gives "custom_form_icon_3";
                    // any other id keeps the generic form icon.
                    if (form.IconId > 0 && form.IconId < 11) {
                        image = String.format(Locale.US, "custom_form_icon_%d", form.IconId);
                    }

                    // A detached fragment has no activity for the resource lookup, so the link is
                    // skipped.
                    if (getActivity() != null) {
                        quickLinkModels.add(new QuickLinkModel(form.Name, form.FormId, getActivity().getResources().getIdentifier(image, "drawable", getActivity().getPackageName()), color, innerObject -> {
                            int formId = form.FormId;
                            // Forms without a name open with the title "Request".
                            String title = form.Name != null ? form.Name : "Request";

                            if (delegate != null) {
                                delegate.requestFragmentChange(WebViewFragment.create(WebViewFragment.PortalViewType.RequestForm, formId, title), AnimationType.SlideHorizontal, true);
                            }
                        }));
                    }
                }

                // The list view or adapter may not exist yet when this answer arrives; then the
                // adapter picks up the list when it is attached.
                if (lvDashboard != null && lvDashboard.getAdapter() != null) {
                    ((BaseArrayAdapter) lvDashboard.getAdapter()).notifyDataSetChanged();
                }
            }
        }, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With no delegate nothing happens, and the soft input mode is left unchanged.
        if (delegate == null) {
            return;
        }

        // Each handled position switches to a page after setting ADJUST_PAN; any other position
        // only sets ADJUST_RESIZE and stays here.
        switch (position) {
            case 0:
                // bill pay
                Preferences.billPayState.reset();
                this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                delegate.requestFragmentChange(new BillPayActivityFragment());
                break;
            case 1:
                // make a request
                this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                delegate.requestFragmentChange(new RequestActivityFragment());
                break;
            case 2:
                // resource library
                this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                ResourceActivityFragment furtherLearningFragment = new ResourceActivityFragment();
                // Set before the hand-off so the pushed page shows a back button.
                furtherLearningFragment.withBackButton = true;
                delegate.requestFragmentChange(furtherLearningFragment);
                break;
            case 3:
                // systems
                this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                delegate.requestFragmentChange(new SystemsActivityFragment());
                break;
            default:
                this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;
        }
    }

    private void fetchNotifyActiveAlarmCounts() {
        // The count itself is not read here; its arrival only triggers a toolbar rebuild.
        NOWebService.get(getActivity()).getNotifyActiveAlarmCount(object -> {
            // Posted so toolbar setup runs on the UI thread, whichever thread delivers the count.
            // Dropped once the fragment has detached.
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::setupActionBar);
            }
        }, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the toolbar each time the page resumes.
        this.setupActionBar();
    }

    @Override
    public void setupActionBar() {
        // refresh toolbar
        if (this.getActivity() != null && ((NOActivity)getActivity()).isCurrentFragmentActive(parentFragmentDelegate)) {
            ((FragmentDelegate)getActivity()).setupToolbar(((MainTabControllerFragment)parentFragmentDelegate).getToolbarOptions(preferences));
        }
    }

    @Override
    public void becameVisible() {
        // The title's site switcher refreshes only the shown main tab, so this page, kept alive
        // beside it, reloads when it is next shown for another site.
        AccountSiteModel site = preferences.getCurrentSite();
        // Reloads only when both sites are known and their ids differ; with either one null
        // nothing happens.
        if (model != null && site != null && model.SiteId != site.SiteId) {
            onRefresh();
        }
    }

    @Override
    public void becameHidden() {

    }

    @Override
    public void onRefresh() {
        // Reloads the views for the current site. A detach and attach of this fragment would keep
        // its old view: the platform's fragment manager does not rebuild it.
        reloadViews();
    }

}
