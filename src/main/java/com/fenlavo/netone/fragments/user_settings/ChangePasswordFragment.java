/*
 * Change-password form with fields for the current password, the new password and its
 * confirmation. A single text watcher enables Save only while all three fields pass their own
 * isValid check. Save, or Done on the confirmation field, runs validateInputs. It checks that the
 * new password and the confirmation match, hashes the entered current password and compares it
 * with the stored hash, and only then sends the change request. The response callback shows a
 * warning or success modal, stores the new password through preferences on success, and goes back
 * in either case.
 */
package com.fenlavo.netone.fragments.user_settings;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.request.ChangePasswordRequest;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.widgets.FontButton;

import java.util.Arrays;

public class ChangePasswordFragment extends BaseNOFragment {
	@BindView(R.id.btnSave) FontButton btnSave;
	@BindView(R.id.etCurrentPassword) EMEditText mCurrentPassword;
	@BindView(R.id.etCurrentPasswordLayout) TextInputLayout mCurrentPasswordLayout;
	
	@BindView(R.id.etNewPassword) EMEditText mNewPassword;
	@BindView(R.id.etNewPasswordLayout) TextInputLayout mNewPasswordLayout;
	
	@BindView(R.id.etConfirmPassword) EMEditText mConfirmPassword;
	@BindView(R.id.etConfirmPasswordLayout) TextInputLayout mConfirmPasswordLayout;
		
	/**
	 * Tracks whether Save is enabled, so the watcher restyles the button on the way to disabled
	 * only when it was enabled before.
	 */
	boolean saveBtnEnabled = false;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		showActionBar(true);
		// Sets the resize mode on the activity's window so the layout shrinks above the keyboard;
		// nothing in this fragment sets it back.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View v = inflater.inflate(R.layout.fragment_change_password, container, false);
		ButterKnife.bind(this, v);
		v.setBackgroundColor(config.viewBackgroundColor);
		mCurrentPassword.setFieldType(EMEditText.FieldType.Password);
		mNewPassword.setFieldType(EMEditText.FieldType.Password);
		mConfirmPassword.setFieldType(EMEditText.FieldType.Password);

		// Tints the layer with id background in each input layout's background drawable with the
		// configured control color.
		EMDrawingUtils.setDrawableLayerColor(mCurrentPasswordLayout.getBackground(), R.id.background, config.controlBackgroundColor);
		EMDrawingUtils.setDrawableLayerColor(mNewPasswordLayout.getBackground(), R.id.background, config.controlBackgroundColor);
		EMDrawingUtils.setDrawableLayerColor(mConfirmPasswordLayout.getBackground(), R.id.background, config.controlBackgroundColor);

		// IME_NULL covers the Enter key, and IME_ACTION_DONE covers the keyboard's Done button;
		// both hide the keyboard, validate, and consume the event.
		mConfirmPassword.setOnEditorActionListener((textView, id, keyEvent) -> {
			if(id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE){
				hideKeyboard(textView);
				validateInputs();
				return true;
			}
			return false;
		});
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// For example, with all three fields valid, every keystroke sets true and
				// restyles; if a field then turns invalid, Save is disabled once, and later
				// keystrokes leave it alone until all three are valid again.
				if(mCurrentPassword.isValid() && mNewPassword.isValid() && mConfirmPassword.isValid()){
					saveBtnEnabled = true;
					updateButtonState();
				}else if(saveBtnEnabled) {
					saveBtnEnabled = false;
					updateButtonState();
				}
			}
		};
		mCurrentPassword.addTextChangedListener(textWatcher);
		mNewPassword.addTextChangedListener(textWatcher);
		mConfirmPassword.addTextChangedListener(textWatcher);


		// Save starts disabled until the watcher sees three valid fields.
		NOConfig.styleButton(btnSave, NOConfig.ButtonType.disabled);
		btnSave.setEnabled(false);
		btnSave.setOnClickListener(view -> validateInputs());
		return v;
	}

	private void updateButtonState() {
		btnSave.setEnabled(saveBtnEnabled);
		NOConfig.styleButton(btnSave, saveBtnEnabled ? NOConfig.ButtonType.normal : NOConfig.ButtonType.disabled);
	}

	@Override
	public Boolean onBackPressed() {

		backAction.callback(null);

		return true;
	}

	/**
	 * Swaps in a new UserSettingActivityFragment through the delegate; it does nothing while no
	 * delegate is attached.
	 */
	private void goBackToUserProfile() {
		if(delegate != null) {
			delegate.requestFragmentChange( new UserSettingActivityFragment());
		}
	}
		
	private void validateInputs(){
		boolean currentPasswordValid = mCurrentPassword.isValid();
		boolean newPasswordValid = mNewPassword.isValid();
		boolean confirmPasswordValid = mConfirmPassword.isValid();
		// Stays false unless both new-password fields are valid and their text is equal; a
		// mismatch puts the same message on both fields.
		boolean passwordMatch = false;
		if(newPasswordValid && confirmPasswordValid) {
			if(mNewPassword.getText().toString().equals(mConfirmPassword.getText().toString())) {
				passwordMatch= true;
			} else {
				mNewPassword.setValidationMessage("Passwords do not match");
				mConfirmPassword.setValidationMessage("Passwords do not match");
			}
		}
		String hashedPassword =  preferences.getUserHash();
		// The current password is checked by comparing hashes: the entered text goes through
		// makeHash and is compared with the hash stored in preferences.
		String enteredPassword =  preferences.makeHash(mCurrentPassword.getText().toString());
		// All three conditions must hold before the request is sent; any other case returns
		// without a network call.
		if(hashedPassword.equals(enteredPassword) && passwordMatch && currentPasswordValid) {
			webService.changeAccountPassword(ChangePasswordRequest.get().setPassword(getNewPassword()), response -> {
				if(delegate != null) {
					// A null response, a String, or a BaseResponse with Success false all lead to
					// the warning; the message is taken from the BaseResponse, or is the String
					// itself, or is null for a null response.
					if(response == null || response instanceof String || !((BaseResponse) response).Success) {
						// A refusal (Success false) arrives as the response itself, with its Message.
						String message = response instanceof BaseResponse ? ((BaseResponse) response).Message : (String) response;
						delegate.showModal(new AlertViewModel("Warning!", message, "OK", null), null, null);
					} else {
						// The plain new password text is passed to setUserHash, and that is what
						// the next current-password check will be compared against.
						preferences.setUserHash(getNewPassword());
						delegate.showModal(new AlertViewModel("Success!", "Your password has been changed successfully.", "OK", null), null, null);
					}
				}
				// Runs after either outcome, and even without a delegate, so the screen closes
				// once a response arrives.
				onBackPressed();

			});
		} else if(!hashedPassword.equals(enteredPassword)) {
			// Only a wrong current password gets a message here; a mismatch was already marked
			// above, and the other failures just return.
			mCurrentPassword.setValidationMessage("Password is not correct");
		}
	}
	/**
	 * Read fresh on each call, so both the request and the stored value use the field's text as it
	 * is when each call runs.
	 */
	private String getNewPassword(){
		return mNewPassword.getText().toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		setupActionBar();
	}

	/**
	 * The toolbar has only a back tool on the left, an empty right-hand tool list, and a title
	 * taken from the change_password string resource.
	 */
	@Override
	public void setupActionBar(){
		if(delegate != null) {
			delegate.setupToolbar(
				new TBOptions(
					Arrays.asList(
						new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)
					),
					Arrays.asList(

					),
					new TBTitleOptions(config.navigationTextColor,Color.WHITE, getString(R.string.change_password), null),
					new TBShadowOptions(true, config.baseShadowColor)
				)
			);
		}
	}

}
