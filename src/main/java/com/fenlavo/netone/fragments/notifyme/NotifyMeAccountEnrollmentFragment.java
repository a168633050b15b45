/*
 * Enrolls one alarm site for notifications: the user enters a phone number and the alarm password,
 * and validateAndSubmit sends them with the site's serial number through NOWebService. The owning
 * NotifyMeEnrollmentSelectionFragment passes the item in through setModel, which must happen
 * before submitting, and that same fragment is the parentFragmentDelegate that receives the
 * updated item and refetches its data after a successful response. Both the Done key on the
 * password field and the Enroll button trigger submission.
 */
package com.fenlavo.netone.fragments.notifyme;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.cells.EnrollmentItemModel;
import com.fenlavo.netone.models.request.NotifyHandleEnrollReq;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Arrays;

public class NotifyMeAccountEnrollmentFragment extends BaseNOFragment {


    @BindView(R.id.etPhoneNumber)
    EMEditText etPhoneNumber;
    @BindView(R.id.etPhoneNumberLayout)
    TextInputLayout etPhoneNumberLayout;
    @BindView(R.id.etAlarmPassword)
    EMEditText etAlarmPassword;
    @BindView(R.id.etAlarmPasswordLayout)
    TextInputLayout etAlarmPasswordLayout;

    @BindView(R.id.txtCustomerService)
    FontTextView txtCustomerService;

    @BindView(R.id.btnEnroll)
    FontButton btnEnroll;

    /**
     * Item being enrolled; its site supplies the serial number and its flags are set on success.
     */
    private EnrollmentItemModel model;

    public NotifyMeAccountEnrollmentFragment() {
        // required empty
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        showActionBar(true);
        View v = inflater.inflate(R.layout.fragment_account_enrollment, container, false);

        v.setBackgroundColor(config.viewBackgroundColor);

        // Fills the @BindView fields; every styling call below depends on it running first.
        ButterKnife.bind(this, v);

        NOConfig.styleButton(btnEnroll, NOConfig.ButtonType.normal);

        etPhoneNumber.setBackgroundColor(NOConfig.get(context).controlBackgroundColor);
        etAlarmPassword.setBackgroundColor(NOConfig.get(context).controlBackgroundColor);
        etPhoneNumber.setTextColor(NOConfig.get(context).textColor);
        etAlarmPassword.setTextColor(NOConfig.get(context).textColor);

        // Formats digits as they are typed; validateAndSubmit later sends the trimmed text as
        // displayed, formatting characters included.
        etPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);

        // Recolors the layer with id background inside each input layout's drawable to the control
        // background color.
        EMDrawingUtils.setDrawableLayerColor(etPhoneNumberLayout.getBackground(), R.id.background, config.controlBackgroundColor);
        EMDrawingUtils.setDrawableLayerColor(etAlarmPasswordLayout.getBackground(), R.id.background, config.controlBackgroundColor);

        // hook keyboard action done
        etAlarmPassword.setOnEditorActionListener((v1, actionId, event) -> {

            // A hardware Enter key event or the keyboard's Done action both submit; returning
            // false leaves the event unconsumed so default handling still runs.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                    (actionId == EditorInfo.IME_ACTION_DONE)) {
                // actions on done
                validateAndSubmit();

                // Assumes the host activity is an NOActivity, which provides hideKeyboard.
                NOActivity activity = (NOActivity)getActivity();
                activity.hideKeyboard(getActivity());
            }
            return false;
        });

        // customer service

        // setup "Phone Customer Service"
        final String supportNo = NOConfig.get(getActivity()).customerSupportNumber;
        txtCustomerService.setText(getEnrollmentCSText(supportNo));
        // Makes the support number inside the formatted text a tappable phone link.
        txtCustomerService.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        txtCustomerService.setMovementMethod(LinkMovementMethod.getInstance());
        txtCustomerService.setLinksClickable(true);

        btnEnroll.setOnClickListener(view -> validateAndSubmit());

        return v;
    }

    private String getEnrollmentCSText(final String supportNo) {
        return String.format(getResources().getString(R.string.enrollment_customer_service_text), supportNo);
    }

    private void validateAndSubmit() {

        boolean isValid = false;

        // phone number validation
        boolean phoneIsValid = etPhoneNumber.isValid();

        // password validation
        boolean passwordIsvalid = etAlarmPassword.isValid();

        // Both isValid calls run before combining, so each field is checked even when the other
        // fails; if either fails nothing is sent.
        isValid = phoneIsValid && passwordIsvalid;

        if (isValid) {

            final String password = etAlarmPassword.getText().toString().trim();
            final String phoneNo = etPhoneNumber.getText().toString().trim();

            // The reply arrives in the callback; only a BaseResponse with Success set counts as
            // enrolled.
            NOWebService.get(context).notifyEnroll(new NotifyHandleEnrollReq(password, model.site.serialNumber, phoneNo), object -> {

                if (object != null && object instanceof BaseResponse && ((BaseResponse) object).Success) {
                    // fetch datas from server if successful
                    model.isEnrolled = true;
                    model.isEnabled = true;
                    ((NotifyMeEnrollmentSelectionFragment)parentFragmentDelegate).updateChildItem(model);
                    backAction.callback(null);
                    ((NotifyMeEnrollmentSelectionFragment)parentFragmentDelegate).fetchData(true);
                } else {
                    // Null, a non-BaseResponse object or a failed response all show the same
                    // warning dialog and leave the form open for another try.
                    EMDialog modal = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                            .setTitle("Error!")
                            .setMsg("Invalid Credentials")
                            .setOkBtnText("Ok")
                            .build();
                    modal.show();
                }
            });
        }
    }

    @Override
    public Boolean onBackPressed() {
        // Flags the screen two levels up, cast to NotifyMyAlarmsFragment, to refresh when shown
        // again, then closes this screen; returning true marks the back press as handled.
        if (parentFragmentDelegate.parentFragmentDelegate != null) ((NotifyMyAlarmsFragment) parentFragmentDelegate.parentFragmentDelegate).refreshOnEntry = true;
        backAction.callback(null);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            // Toolbar gets a Back button tied to backAction, no right-side tools, the "Account
            // Enrollment" title and a shadow in the base shadow color.
            TBOptions options = new TBOptions(Arrays.asList(
                    new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)), // left side buttons
                    Arrays.asList(), // right side buttons
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, "Account Enrollment", null), // title options
                    new TBShadowOptions(true, config.baseShadowColor)); // shadow options
            delegate.setupToolbar(options);
        }
    }

    public void setModel(EnrollmentItemModel model) {
        this.model = model;
    }
}
