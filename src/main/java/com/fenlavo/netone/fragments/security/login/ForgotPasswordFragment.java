/*
 * Collects an email for a password reset. The submit button is enabled whenever the field reports
 * itself valid, and a preset email fills the field and enables it. A button tap and the keyboard's
 * done or enter key both go through validateAndSubmit. That method re-checks validity before
 * sending a ForgotPasswordRequest to the web service. The toolbar shows a back button that runs
 * backAction.
 */
package com.fenlavo.netone.fragments.security.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.request.ForgotPasswordRequest;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Arrays;

public class ForgotPasswordFragment extends BaseNOFragment implements View.OnClickListener{

    @BindView(R.id.etEmail) EMEditText etEmail;
    @BindView(R.id.etEmailLayout) TextInputLayout etEmailLayout;
    @BindView(R.id.btnSubmit) FontButton btnSubmit;
    /**
     * Must be assigned before onCreateView, which is the only place it is read.
     */
    public String presetEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        ButterKnife.bind(this, v);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the field and button stay
        // reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Recolours only the layer with id background inside the field layout's background
        // drawable.
        EMDrawingUtils.setDrawableLayerColor(etEmailLayout.getBackground(), R.id.background, config.controlBackgroundColor);

        FontTextView header = v.findViewById(R.id.header);
        header.setTextColor(config.textColor);
        header.setTypeface("Roboto-Regular");
        header.setTextSize(16);
        btnSubmit.setOnClickListener(this);

        btnSubmit.setEnabled(false);
        NOConfig.styleButton(btnSubmit, NOConfig.ButtonType.disabled);

        // A null or empty preset leaves the button not enabled.
        if(presetEmail != null && !presetEmail.equals("")){
            btnSubmit.setEnabled(true);
            NOConfig.styleButton(btnSubmit, NOConfig.ButtonType.normal);
            // The text watcher is attached further down, so filling the field here does not fire
            // it.
            etEmail.setText(presetEmail);
        }

        etEmail.setOnEditorActionListener((textView, id, keyEvent) -> {
            boolean handled = false;
            // IME_NULL covers a hardware enter key and IME_ACTION_DONE covers the soft keyboard's
            // done key. Returning true consumes the event.
            if (id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE){
                hideKeyboard(textView);
                validateAndSubmit();
                handled = true;
            }
            return handled;
        });

        TextWatcher validatePostTextChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so the enabled state follows the current text. For
                // example, deleting one character from a valid address can disable the button
                // again.
                if(etEmail.isValid()){
                    NOConfig.styleButton(btnSubmit, NOConfig.ButtonType.normal);
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                    NOConfig.styleButton(btnSubmit, NOConfig.ButtonType.disabled);
                }
            }
        };
        etEmail.addTextChangedListener(validatePostTextChange);
        NOConfig.styleButton(btnSubmit, NOConfig.ButtonType.normal);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    private void validateAndSubmit(){
        // Validity is checked again because the keyboard path reaches this method whatever state
        // the button is in.
        if(etEmail.isValid()){
            webService.sendForgotPassword(ForgotPasswordRequest.get(getActivity())
                    .setEmail(etEmail.getText().toString()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            // Sets one back tool with the configured link colour, an empty second tool list, and
            // the title "Forgot Password".
            delegate.setupToolbar(new TBOptions(Arrays.asList(new TBTool(TBOptions.ToolType.IconTextBtn,
                    R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)),
                    Arrays.asList(),
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, "Forgot Password", null)));
        }
    }
}
