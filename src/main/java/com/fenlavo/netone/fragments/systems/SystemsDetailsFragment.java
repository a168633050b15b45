/*
 * Shows the details of one security system together with the current site's link status, and
 * offers buttons to open the system's activities or the link's "learn more" action. getInstance
 * stores the system in focusedSystem before the view exists. onCreateView reads the current site
 * from preferences into model, binds and colors the views, wires both buttons and fills the
 * labels. On each resume, setupActionBar rebuilds the toolbar with a back tool and a notifications
 * tool that overlays a count badge when the shared badge number is positive.
 */
package com.fenlavo.netone.fragments.systems;

import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOUtil;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.models.cells.SecuritySystemModel;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Arrays;

public class SystemsDetailsFragment extends BaseNOFragment {

	@BindView(R.id.btnLearnMore)
	FontButton btnLearnMore;

	@BindView(R.id.btnActivities)
	FontButton btnActivities;

	@BindView(R.id.system_name)
	FontTextView txtSystemName;

	@BindView(R.id.model_number)
	FontTextView txtModelNumber;

	@BindView(R.id.txtAccountStatus)
	FontTextView txtAccountStatus;

	/**
	 * The system being shown; it can be null, in which case the name and model labels keep their
	 * layout text and the toolbar title is empty.
	 */
	private SecuritySystemModel focusedSystem;

	/**
	 * Sets focusedSystem through setModel before the fragment is attached, so onCreateView and
	 * setupActionBar can read it later.
	 */
	public static SystemsDetailsFragment getInstance(SecuritySystemModel model) {
		SystemsDetailsFragment fragment = new SystemsDetailsFragment();
		fragment.setModel(model);
		return fragment;
	}

	/**
	 * Current site, re-read from preferences on every onCreateView; a null site leaves the account
	 * status blank and the learn-more text at its default, and makes the learn-more tap do
	 * nothing.
	 */
	private AccountSiteModel model;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		showActionBar(true);
		// Must be assigned before setupLearnMoreForState runs below, because that method reads
		// this field to set the status text and button label.
		model = preferences.getCurrentSite();
		View v = inflater.inflate(R.layout.fragment_system_details, container, false);
		// Fills the @BindView fields from the inflated view; every bound field used below depends
		// on this call.
		ButterKnife.bind(this, v);
		v.setBackgroundColor(config.viewBackgroundColor);
		((FontTextView) v.findViewById(R.id.system_name_label)).setTextColor(NOConfig.get(getActivity()).textColor);
		((FontTextView) v.findViewById(R.id.model_number_label)).setTextColor(NOConfig.get(getActivity()).textColor);

		btnActivities = v.findViewById(R.id.btnActivities);
		NOConfig.setBackgroundColor(btnActivities, config.buttonColor);

		NOConfig.setBackgroundColor(btnLearnMore, config.buttonColor);

		// Steps run in this order: the pending model is staged in SystemsActivityFragment's static
		// field, the parent tab switches to the Activities tab, and then backAction pops this
		// detail screen. The tap does nothing while delegate is null.
		btnActivities.setOnClickListener(view -> {
			if (delegate != null) {
				SystemsActivityFragment.pendingInitModel = new SystemsActivityFragment.PendingInitModel(SystemsActivityFragment.SystemActivityTab.Activities, focusedSystem, true);
				((NOBaseTabFragment) parentFragmentDelegate).changeActiveTab(SystemsActivityFragment.SystemActivityTab.Activities.rawValue);
				backAction.callback(null);
			}
		});
		setupLearnMoreForState();

		if (focusedSystem != null) {
			txtSystemName.setText(focusedSystem.idString());
			txtSystemName.setTextColor(config.buttonColor);
			txtModelNumber.setText(focusedSystem.modelNumber);
			txtModelNumber.setTextColor(config.buttonColor);
		}

		return v;
	}

	/**
	 * Applies a default label and normal style first, then replaces both the status text and the
	 * label with the site's link-type values when a site is known.
	 */
	private void setupLearnMoreForState() {
		btnLearnMore.setText("Tap here to learn more");
		NOConfig.styleButton(btnLearnMore, NOConfig.ButtonType.normal);
		// The listener is always registered, and it checks model when tapped, so a null site makes
		// the tap a no-op.
		btnLearnMore.setOnClickListener(view -> {
			if (model != null) {
				NOUtil.get(getActivity()).ulinkTapped(getActivity(), config, preferences, model.getULinkType());
			}
		});
		if (model != null) {
			txtAccountStatus.setText(model.getULinkType().getLinkStatus(getActivity()));
			btnLearnMore.setText(model.getULinkType().getLinkButtonText(getActivity()));
		}
	}

	public void setModel(SecuritySystemModel model) {
		focusedSystem = model;
	}

	@Override
	public Boolean onBackPressed() {

		// Leaves navigation to backAction and returns true so the caller treats the back press as
		// handled.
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
		// Without a delegate there is no toolbar to configure, so nothing is built.
		if (delegate != null) {
			int foregroundColor = config.navigationTintColor;
			TBTool notificationsTool = new TBTool(TBOptions.ToolType.IconBtn, R.drawable.icon_notification, foregroundColor, showNotificationsAction);
			// Runs once the toolbar has rendered the icon view; the icon's parent is cast to
			// FrameLayout so the badge can be layered over it.
			notificationsTool.postToolRenderHandler = (v -> {
				ImageView iVTool = (ImageView) v;
				FrameLayout ivContainer = (FrameLayout) iVTool.getParent();
				// A count of zero or less adds no badge; a count of 3, for example, inflates one
				// badge showing "3".
				if( NOAppState.getInstance().notificationBadgeNumber > 0) {
					View notificationBadge = getActivity().getLayoutInflater().inflate(R.layout.item_notification_badge, null);
					TextView txtBadgeNumber = notificationBadge.findViewById(R.id.txtBadgeNumber);
					txtBadgeNumber.setTextColor(Color.WHITE);
					txtBadgeNumber.setText(String.valueOf(NOAppState.getInstance().notificationBadgeNumber));

					LinearLayout circleContainer = notificationBadge.findViewById(R.id.circleContainer);

					// Recolors the circle layer of the badge background to the red notification
					// color and gives it a 1dp white stroke.
					LayerDrawable drawable = (LayerDrawable)circleContainer.getBackground();
					EMDrawingUtils.setDrawableLayerColor(drawable,R.id.circle, ContextCompat.getColor(getActivity(), R.color.red_notification));
					EMDrawingUtils.setDrawableLayerStroke(drawable, R.id.circle, EMDrawingUtils.dpToPx(getActivity(),1),Color.WHITE);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.gravity  = Gravity.TOP | Gravity.RIGHT;
					lp.rightMargin = EMDrawingUtils.dpToPx(getActivity(),2);
					lp.topMargin = EMDrawingUtils.dpToPx(getActivity(),2);
					notificationBadge.setLayoutParams(lp);
					// Index 1 puts the badge right after the container's first child, and a
					// FrameLayout draws later children on top.
					ivContainer.addView(notificationBadge,1);
				}
			});
			delegate.setupToolbar(
				new TBOptions(
					Arrays.asList(
						new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)
					),
					Arrays.asList(
							notificationsTool
					),
					new TBTitleOptions(config.navigationTextColor, Color.WHITE, focusedSystem != null ? focusedSystem.name : "", null),
					new TBShadowOptions(true, config.baseShadowColor)
				)
			);
		}
	}

}
