/*
 * Lets a user choose which account email receives a verification code. Raw addresses come from
 * setEmails before the view is built, or from a web-service refresh. A masked copy in the same
 * order feeds the single-choice list, so a checked row index selects the raw address. Continue
 * saves the choice, requests a code with the customer id and, on success, opens a
 * VerificationFragment. The toolbar back button first cancels the pending add-account request,
 * then navigates back.
 */
package com.fenlavo.netone.fragments.security.signup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.request.RequestVerificationRequest;
import com.fenlavo.netone.models.response.AccountEmailsRes;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfirmEmailFragment extends BaseNOFragment implements View.OnClickListener
{
    @BindView(R.id.emails)      ListView       mEmailList;
    @BindView(R.id.btnRefresh)  FontButton     btnRefresh;
    @BindView(R.id.btnContinue) FontButton     btnContinue;
    @BindView(R.id.subheader)   FontTextView   txtSubHeader;

    /**
     * Unmasked addresses, used for the verification request; null until setEmails or a successful
     * refresh assigns them.
     */
    private List<String>   userEmails;
    private ArrayAdapter   adapter;
    public  String         customerId;
    /**
     * Display copy shown by the adapter, where index i is the masked form of userEmails index i.
     * The adapter holds this exact list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<String>   maskedUserEmails = new ArrayList<>();
    public  RegisterFragment.RegistrationMode mode = RegisterFragment.RegistrationMode.NewAccount;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showActionBar(false);
        // Read once here; onClick reads it again if it is still null or empty when Continue is
        // pressed.
        customerId = preferences.getRegistrationCustomerId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_confirm_email, container, false);
        ButterKnife.bind(this, v);
        v.setBackgroundColor(config.windowColor);

        // Single-choice rows over maskedUserEmails, so getCheckedItemPosition in onClick returns
        // an index into that list.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, maskedUserEmails);
        mEmailList.setAdapter(adapter);
        mEmailList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        String supportNo = NOConfig.get(getActivity()).customerSupportNumber;
        txtSubHeader.setText(String.format(getResources().getString(R.string.notice_choose_email_disclaimer), supportNo));

        // Phone numbers in the subheader become tappable links handled by LinkMovementMethod.
        txtSubHeader.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        txtSubHeader.setMovementMethod(LinkMovementMethod.getInstance());
        txtSubHeader.setLinksClickable(true);

        btnRefresh.setOnClickListener(this);
        NOConfig.styleButton(btnRefresh, NOConfig.ButtonType.link);

        btnContinue.setOnClickListener(this);
        NOConfig.styleButton(btnContinue, NOConfig.ButtonType.normal);

        // Set on the activity window, so it stays in effect after this fragment is left.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        updateEmailList();

        return v;
    }

    private void updateEmailList()
    {
        // A null or empty list leaves the current rows untouched.
        if (userEmails != null && userEmails.size() > 0) {
            maskedUserEmails.clear();
            for (String email: userEmails)
                maskedUserEmails.add(NOUtil.maskEmail(email));

            adapter.notifyDataSetChanged();
        }
    }

    private void fetchEmails()
    {
        webService.getAccountEmails(customerId, response -> {
            // Done in both reply handlers, so after the first reply Refresh stays disabled for the
            // life of this view.
            btnRefresh.setEnabled(false);
            btnRefresh.setBackgroundColor(NOConfig.get(getActivity()).disabledButtonColor);

            // The new list replaces userEmails, keeping it aligned with the masked rows rebuilt
            // below.
            userEmails = ((AccountEmailsRes) response).UserEmailAddresses;
            maskedUserEmails.clear();
            for (String email: userEmails)
                maskedUserEmails.add(NOUtil.maskEmail(email));

            adapter.notifyDataSetChanged();
        }, error -> {
            btnRefresh.setEnabled(false);
            btnRefresh.setBackgroundColor(NOConfig.get(getActivity()).disabledButtonColor);

            // The error is cast to BaseResponse for its message; without a delegate the failure
            // shows nothing beyond the disabled button.
            if (delegate != null)
                delegate.showModal(new AlertViewModel("Warning!", ((BaseResponse)error).Message, "OK", null), null, null);
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnContinue:
            {
                // ListView returns INVALID_POSITION (-1) when no row is checked, which falls
                // through to the toast below.
                int position = mEmailList.getCheckedItemPosition();
                if (position >= 0) {
                    String email = userEmails.get(position);
                    // Saved before the null check and before the request, so the preference holds
                    // the choice even if the request fails.
                    Preferences.get(getActivity()).setVerificationEmail(email);

                    if (email != null) {
                        // Falls back to the stored registration id when the field is null or
                        // empty.
                        if (customerId == null || customerId.equals(""))
                            customerId = preferences.getRegistrationCustomerId();

                        // On failure the error, cast to a String, becomes the modal title, with a
                        // message pointing to the support number.
                        webService.requestVerificationCode(RequestVerificationRequest
                                        .get()
                                        .setEmailAddress(email)
                                        .setCustomerId(customerId),
                            response -> {
                                // Signed in (adding an account), the code is entered on the signed-in side too.
                                VerificationFragment verificationFragment = new VerificationFragment();
                                // Carries this fragment's authorized flag into the next screen.
                                verificationFragment.authorized = authorized;
                                delegate.requestFragmentChange(verificationFragment, AnimationType.SlideHorizontal);
                            },
                            error -> showSimpleModal((String)error, String.format("There was an error requesting a verification code. If you continue to have this issue please contact customer service at %s for help setting up your account.", config.customerSupportNumber)));
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "You must select an email address to continue.", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                else
                {
                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), "You must select an email address to continue.", Toast.LENGTH_SHORT);
                    toast.show();
                }

                break;
            }
            case R.id.btnRefresh:
            {
                fetchEmails();
                break;
            }
        }
    }

    /**
     * Stores the given list itself. Only onCreateView copies it into the visible rows, so call
     * this before the view is created.
     */
    public void setEmails(List<String> emails)
    {
        userEmails = emails;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rebuilt on every resume so the toolbar is reset when returning from another screen.
        setupActionBar();
    }

    @Override
    public void setupActionBar()
    {
        if (delegate != null)
            delegate.setupToolbar(new TBOptions(
                    Arrays.asList(new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), view -> {
                        // cancel the pending add-account request when the user goes back
                        webService.cancelAddAccount(customerId);
                        // Navigates back after the cancel call has been issued.
                        backAction.callback(null);
                    })),
                    Arrays.asList(),
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, "Select email address", null)
            ));
    }
}
