/*
 * Represents one site in the notification enrollment list and wires its row controls to enrollment
 * actions. Enrolled sites show a switch whose change opens a password prompt through
 * showPromptModal. The entered password reaches a callback that calls activate or deactivate on
 * NOWebService, and the response handler flips isEnabled, refetches and refreshes the adapter.
 * Sites not yet enrolled show a button that opens the account enrollment fragment instead. The
 * hosting fragment is cast to both NotifyMeEnrollmentSelectionFragment and BaseNOFragment, so it
 * must be both.
 */
package com.fenlavo.netone.models.cells;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMeAccountEnrollmentFragment;
import com.fenlavo.netone.fragments.notifyme.NotifyMeEnrollmentSelectionFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.request.NotifyHandleEnrollReq;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.widgets.FontTextView;

public class EnrollmentItemModel extends ListItemModel {

	public String siteNo;
	public String friendlyName;
	public String address;
	public boolean isEnabled;
	public boolean isEnrolled;
	public AccountSiteModel site;

	public EnrollmentItemModel(String siteNo, String friendlyName, String address, AccountSiteModel site, boolean isEnrolled, boolean isEnabled) {
		super(R.layout.item_notification_enrollment);

		this.siteNo = siteNo;
		this.friendlyName = friendlyName;
		this.address = address;
		this.site = site;
		this.isEnrolled = isEnrolled;
		this.isEnabled = isEnabled;
	}


	/**
	 * Builds a numeric id by stripping dashes from the site number, so 12-345 gives 12345. A site
	 * number with other non-digit characters throws NumberFormatException, and a null one throws
	 * NullPointerException.
	 */
	public Long getId() {
		return Long.parseLong(this.siteNo.replace("-",""));
	}

	@Override
	public View setupCell(Context context, View convertView, ViewGroup parent, Fragment fragment) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// view holder pattern
		EnrollmentItemModel.ListViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, parent, false);
			// well set up the ViewHolder
			viewHolder = this.new ListViewHolder(convertView);
			// store the holder with the view.
			convertView.setTag(viewHolder);
		} else {
			// we've just avoided calling findViewById() on resource everytime just use the viewHolder
			viewHolder = (EnrollmentItemModel.ListViewHolder) convertView.getTag();
		}

		viewHolder.txtSiteName.setText(this.friendlyName);

		// The listener is cleared before setChecked. Otherwise, restoring the state on a recycled
		// row would fire a listener left over from another item and open a password prompt.
		viewHolder.swEnabled.setOnCheckedChangeListener(null);
		viewHolder.swEnabled.setChecked(this.isEnabled);

		if (this.isEnrolled) {
			viewHolder.btnEnroll.setVisibility(View.GONE);
			viewHolder.swEnabled.setVisibility(View.VISIBLE);

			viewHolder.swEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {

				Callback toggleNotifications = object -> {
					String password = (String) object;
					// An empty password stops the call. Refreshing the adapter rebinds the row, so
					// the switch snaps back to the unchanged isEnabled.
					if (password.isEmpty()) {
						new EMDialog.EMDialogBuilder(fragment.getActivity(), EMDialog.ModalType.Warning)
								.setTitle("Error!")
								.setMsg("You must enter a password")
								.setOkBtnText("Ok").build().show();

						((NotifyMeEnrollmentSelectionFragment)fragment).getAdapter().notifyDataSetChanged();
					}else {

						Callback enableDisableReloadCallback = response -> {
							// Only a successful BaseResponse flips the stored flag and refetches.
							// A failed one shows its error message, and a null or other response
							// does neither. The adapter is refreshed in every case, so a switch
							// the server did not change goes back to its previous position.
							if (response != null && response instanceof BaseResponse && ((BaseResponse) response).Success) {
								EnrollmentItemModel.this.isEnabled = !EnrollmentItemModel.this.isEnabled;
								((NotifyMeEnrollmentSelectionFragment) fragment).fetchData(true);
							} else if (response != null && response instanceof BaseResponse) {
								new EMDialog.EMDialogBuilder(fragment.getActivity(), EMDialog.ModalType.Warning)
										.setTitle("Error!")
										.setMsg(((BaseResponse) response).ErrorMessage)
										.setOkBtnText("Ok").build().show();
							}
							((NotifyMeEnrollmentSelectionFragment) fragment).getAdapter().notifyDataSetChanged();
						};

						// The request follows the stored flag rather than isChecked: a site that
						// is currently disabled is activated, and an enabled one is deactivated.
						if (!EnrollmentItemModel.this.isEnabled) {
							NOWebService.get(context).notifySiteActivate(new NotifyHandleEnrollReq(password, EnrollmentItemModel.this.site.serialNumber, null), enableDisableReloadCallback);
						} else {
							NOWebService.get(context).notifySiteDeactivate(new NotifyHandleEnrollReq(password,EnrollmentItemModel.this.site.serialNumber, null), enableDisableReloadCallback);
						}
					}
				};

				// isChecked only picks the prompt wording; both prompts share the same callback.
				if(!isChecked) {
					showPromptModal(fragment, "You will stop receiving all notifications for this account. Please enter your alarm password to disable notifications.", "Disable", toggleNotifications);
				}else{
					showPromptModal(fragment, "Please enter your alarm password to enable notifications.", "Enable", toggleNotifications);
				}
			});
		} else{
			viewHolder.swEnabled.setVisibility(View.GONE);
			viewHolder.btnEnroll.setVisibility(View.VISIBLE);

			// The enrollment fragment is built when the row is bound and holds this model, with
			// the list fragment as its parent delegate, so the button opens it for this exact
			// item.
			NotifyMeAccountEnrollmentFragment fragmentToShow = new NotifyMeAccountEnrollmentFragment();
			fragmentToShow.parentFragmentDelegate = ((BaseNOFragment)fragment);
			fragmentToShow.setModel(EnrollmentItemModel.this);

			viewHolder.btnEnroll.setOnClickListener(v -> ((BaseNOFragment)fragment).delegate.requestFragmentChange(fragmentToShow, AnimationType.SlideHorizontal));
		}

		// Runs after the enrollment branch, so a site whose serial number is null or 0 hides both
		// controls and shows only the not-enabled message, whatever its enrollment state.
		if(this.site.serialNumber == null || this.site.serialNumber == 0){
			viewHolder.swEnabled.setVisibility(View.GONE);
			viewHolder.btnEnroll.setVisibility(View.GONE);
			viewHolder.containerNotificationsNotEnabled.setVisibility(View.VISIBLE);
		}else{
			viewHolder.containerNotificationsNotEnabled.setVisibility(View.GONE);
		}



		return convertView;
	}

	@Override
	public void update(ListItemModel model) {
		this.isEnabled = ((EnrollmentItemModel)model).isEnabled;
		this.isEnrolled = ((EnrollmentItemModel)model).isEnrolled;
	}

	public class ListViewHolder {
		public FontTextView txtSiteName;
		public Switch swEnabled;
		public FontTextView btnEnroll;
		public LinearLayout containerNotificationsNotEnabled;

		public ListViewHolder(View convertView){
			txtSiteName = convertView.findViewById(R.id.txtSiteName);
			containerNotificationsNotEnabled = convertView.findViewById(R.id.containerNotificationsNotEnabled);
			btnEnroll = convertView.findViewById(R.id.btnEnroll);
			swEnabled = convertView.findViewById(R.id.swEnabled);
		}
	}

	/**
	 * Shows a password dialog. Cancel refreshes the adapter so the switch returns to its prior
	 * state, and OK reads the password field from the dialog and passes its text to
	 * webserviceCall.
	 */
	private void showPromptModal(Fragment fragment, String message, String posBtnTxt, Callback webserviceCall){
		EMDialog dialog = new EMDialog.EMDialogBuilder(fragment.getActivity(), EMDialog.ModalType.CustomView)
				.setTitle("Enter Password")
				.setCustomLayout(R.layout.input_alarm_password)
				.setupCancelBtn("Cancel", object ->{
					((NotifyMeEnrollmentSelectionFragment)fragment).getAdapter().notifyDataSetChanged();
				})
				.setupOkButton(posBtnTxt,
				object -> {
					EMEditText etPassword = ((Dialog)object).findViewById(R.id.etPassword);
					String password = etPassword.val();
					if(webserviceCall != null) {
						webserviceCall.callback(password);
					}
				}).build();

		// The message text and the password field colours are applied to the built dialog's views
		// before it is shown.
		EMEditText etPassword = dialog.getDialog().findViewById(R.id.etPassword);
		EMTextView txtMessage = dialog.getDialog().findViewById(R.id.txtMessage);
		txtMessage.setText(message);

		etPassword.setBackgroundColor(NOConfig.get(fragment.getActivity()).controlBackgroundColor);
		etPassword.setTextColor(NOConfig.get(fragment.getActivity()).textColor);

		dialog.show();
	}

}
