/*
 * Full-screen notice shown after an account is activated or added. It displays a message, marks
 * the welcome overlay as seen, and continues from either its button or its toolbar close icon. The
 * message text is fixed by `setMode`, which `onCreate` calls with `NewAccount`. A caller that
 * wants another mode must therefore call `setMode` after `onCreate` and before `onCreateView`
 * copies the text into the view. Continuing preloads sites first, then pops this fragment and runs
 * the public `continueAction` callback.
 */
package com.fenlavo.netone.fragments.overlays;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.emoba.widgets.toolbar.ToolBarController;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.security.signup.RegisterFragment;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Arrays;
import java.util.Locale;

public class CongratsOverlayFragment extends BaseNOFragment {
    @BindView(R.id.btnContinue) FontButton btnContinue;
    @BindView(R.id.txtCongratsMessage) FontTextView txtCongratsMessage;
	@BindView(R.id.toolbarController) ToolBarController toolbarController;

    /**
     * Built by `setMode` and copied into the message view only in `onCreateView`, so later changes
     * do not update a view that already exists.
     */
    private String verifiedMessage;
	/**
	 * Optional hook run after the fragment is popped; it is passed null.
	 */
	public Callback continueAction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showActionBar(true);

        View v = inflater.inflate(R.layout.fragment_congrats_overlay, container, false);
	    ButterKnife.bind(this, v);

        btnContinue.setOnClickListener(v1 -> {
	        continueAction();
        });

	    NOConfig.styleButton(btnContinue, NOConfig.ButtonType.normal);

	    txtCongratsMessage.setText(verifiedMessage);

	    // Recorded every time the view is created, not only the first time.
	    preferences.setWelcomeOverlaySeen(true);

        return v;

    }

	/**
	 * The pop and the callback both wait for `preloadSites` to report back. Both are skipped
	 * entirely when `delegate` is null.
	 */
	private void continueAction() {
		preloadSites((result) -> {
			if (delegate != null) {
				getActivity().getFragmentManager().popBackStack();
				if (continueAction != null) {
					continueAction.callback(null);
				}
			}
		}, true);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showActionBar(false);

        setMode(RegisterFragment.RegistrationMode.NewAccount);
    }

	@Override
	public void onResume() {
		super.onResume();

		// The right side holds only a white close icon that runs the same continue path as the
		// button.
		setupToolbar(new TBOptions(Arrays.asList(),
				Arrays.asList(new TBTool(TBOptions.ToolType.IconBtn, R.drawable.close_icon, Color.WHITE, v -> continueAction())),
				new TBTitleOptions(Color.WHITE, R.color.transparent_full, getString(R.string.notice_congrat))));
	}

    public void setMode(RegisterFragment.RegistrationMode mode) {
        // Any mode other than `AddAccount` gets the activation wording with the app name. For
        // example, `AddAccount` yields "You have successfully added your account.  You now…".
        verifiedMessage = String.format(Locale.US, "You have successfully %s.  You now have the ability to view system activity for each of your user account locations, view and pay service bills, and request system support. ", mode == RegisterFragment.RegistrationMode.AddAccount ? "added your account" : String.format("activated your %s user Account", NOConfig.get(getActivity()).appName));
    }

	public void setupToolbar(TBOptions options) {
		// Visibility is reset to `VISIBLE` first, so a previously hidden toolbar shows again when
		// visible options arrive.
		toolbarController.setVisibility(View.VISIBLE);
		// A null options object hides the toolbar but keeps its space. Options with any
		// non-visible visibility remove it from layout with `GONE`.
		if (options == null) {
			toolbarController.setVisibility(View.INVISIBLE);
		} else {
			if (options.visibility == View.VISIBLE) {
				toolbarController.setup(getActivity(), options);
			} else {
				toolbarController.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public Boolean onBackPressed() {
		// Returns true on every back press, without popping or continuing.
		return true;
	}
}
