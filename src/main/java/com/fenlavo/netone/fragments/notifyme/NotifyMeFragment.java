/*
 * Shows one alarm from a linked account, counts down to the moment the company acts on it, and
 * lets the user reset the timer, cancel, request dispatch, call support or text the account's
 * contacts. popViews fills the views from model and link, then starts the contact fetch and a
 * one-second countdown on the shared handler. When the countdown reaches zero, the timed action
 * buttons are disabled. Reset, cancel and dispatch pass through a prompt or confirm dialog to
 * validateAndSubmitAction, which calls the web service. After that, cancel reloads at once, while
 * reset and dispatch start a 60-second watchdog that reloadAlarm stops when it is called with
 * fromPush true.
 */
package com.fenlavo.netone.fragments.notifyme;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.emoba.utils.EMIntentUtils;
import com.fenlavo.emoba.utils.EML;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.NOWebService;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.NotifyMeAccountLink;
import com.fenlavo.netone.models.PushNotificationType;
import com.fenlavo.netone.models.SimpleAlarmModel;
import com.fenlavo.netone.models.SimpleContactModel;
import com.fenlavo.netone.models.cells.NotifyMeAlarmModel;
import com.fenlavo.netone.models.request.AlarmModifyReq;
import com.fenlavo.netone.models.request.GetAlarmsReq;
import com.fenlavo.netone.models.request.GetNotifyContactReq;
import com.fenlavo.netone.models.response.AlarmCancelRes;
import com.fenlavo.netone.models.response.AlarmResetRes;
import com.fenlavo.netone.models.response.AlarmVerifyRes;
import com.fenlavo.netone.models.response.BaseResponse;
import com.fenlavo.netone.models.response.FullAlarmModel;
import com.fenlavo.netone.models.response.GetNotifyContactRes;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * config, delegate, backAction, context and refreshViewData are used here without being declared,
 * so they are inherited. The fragment itself is the one click listener for all five action
 * controls, and onClick tells them apart by view id.
 */
public class NotifyMeFragment extends BaseNOFragment implements View.OnClickListener {
    /**
     * These are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.txtTitle) FontTextView txtTitle;
    @BindView(R.id.txtSiteInfo) FontTextView txtSiteInfo;
    @BindView(R.id.txtAlarmDetails) FontTextView txtAlarmDetails;
    @BindView(R.id.btnResetTimer) FontButton btnResetTimer;
    @BindView(R.id.btnContact) FrameLayout btnContact;
    @BindView(R.id.btnStartGroupText) FrameLayout btnStartGroupText;
    @BindView(R.id.btnCancel) FrameLayout btnCancel;
    @BindView(R.id.btnDispatch) FrameLayout btnDispatch;

    /**
     * Contact, cancel and dispatch are FrameLayouts, so their labels are these separate text
     * views. That is why the expiry tint goes on btnCancelText and btnDispatchText instead of the
     * frames.
     */
    @BindView(R.id.btnContactText) FontTextView btnContactText;
    @BindView(R.id.btnCancelText) FontTextView btnCancelText;
    @BindView(R.id.btnDispatchText) FontTextView btnDispatchText;

    /**
     * model and link must be assigned before onCreateView, because popViews reads them at once.
     * reloadAlarm replaces model, and validateAndSubmitAction patches its fields.
     */
    public NotifyMeAlarmModel model;
    public NotifyMeAccountLink link;
    /**
     * reloadAlarm searches this list by serial number to find the link for the reloaded alarm.
     */
    public List<NotifyMeAccountLink> enrolledAccounts;

    public boolean readOnly = true;


    private String title;
    /**
     * getNotifyContacts fills this list, and the Phone value of each entry becomes a recipient of
     * the group text.
     */
    private List<SimpleContactModel> contacts = new ArrayList<>();
    /**
     * Set when the contact request fails; showGroupMessage then sends a new request instead of
     * waiting for one in flight.
     */
    private boolean contactsLoadFailed = false;
    private boolean contactsLoaded = false;
    /**
     * Set when the user asks for a group text before the contacts arrive, so a later successful
     * load opens the text.
     */
    private boolean waitingForContactsLoad = false;
    /**
     * True while the 60-second alarm refresh watchdog is pending; its expiry and onBackPressed
     * clear it.
     */
    private boolean refreshTimerRunning = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.showActionBar(true);
        View v = inflater.inflate(R.layout.fragment_notifyme, container, false);
        v.setBackgroundColor(this.config.viewBackgroundColor);
        ButterKnife.bind(this, v);
        // Cleared so that a recreated view does not let reloadAlarm accept another alarm's id
        // because of a dispatch made from an earlier view.
        this.activeAlarmActionType = null;
        NOConfig.styleButton(btnResetTimer, NOConfig.ButtonType.alternate);
        NOConfig.styleControl(btnContact, NOConfig.ButtonType.notifyMe);
        NOConfig.styleControl(btnStartGroupText, NOConfig.ButtonType.normal);
        NOConfig.styleControl(btnCancel, NOConfig.ButtonType.normal);
        NOConfig.styleControl(btnDispatch, NOConfig.ButtonType.alternate);

        btnResetTimer.setOnClickListener(this);
        btnContact.setOnClickListener(this);
        btnStartGroupText.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnDispatch.setOnClickListener(this);
        // Only this label takes the company name; the other labels come from the layout.
        btnContactText.setText(String.format("Contact %s", config.companyName));

        // popViews needs the bound and styled views, so it runs after binding and styling.
        popViews();

        // demo mode: simulate an incoming push notification and an alarm refresh
        if (NOAppState.pushNotificationDemoMode) {
            // This local handler shadows the field, so removing callbacks from the field never
            // cancels these two demo posts.
            final Handler handler = new Handler();
            Runnable showNotificationRunnable = () -> {
                NOActivity.displayInAppNotification(getActivity(), NOAppState.getDemoNotificationForType(PushNotificationType.NotifyMe));
            };
            handler.removeCallbacks(showNotificationRunnable);
            // The fake notification appears 5 s after the view is built; the watchdog started by
            // the 0.5 s post is still pending at that point.
            handler.postDelayed(showNotificationRunnable, 5000);

            Runnable runnable = () -> {
                startAlarmRefreshTimer();
            };
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 500);

        }

        return v;
    }

    /**
     * Disables the group-text button while contacts load. On success it replaces the list, and if
     * a tap was waiting, it opens the group text. Any result other than a GetNotifyContactRes,
     * null included, counts as failure and leaves the button disabled.
     */
    private void getNotifyContacts() {
        btnStartGroupText.setEnabled(false);
        NOWebService.get(getActivity()).getNotifyContacts(new GetNotifyContactReq(link.serialNumber, link.contactId), object -> {
            if (object != null && object instanceof GetNotifyContactRes) {
                btnStartGroupText.setEnabled(true);
                // The list is cleared before adding because popViews triggers a fresh load on
                // every call, and the contacts would otherwise be duplicated.
                contacts.clear();
                contacts.addAll(((GetNotifyContactRes)object).contacts);
                contactsLoaded = true;
                if (waitingForContactsLoad) {
                    waitingForContactsLoad = false;
                    showGroupMessage();
                }
            } else {
                contactsLoadFailed = true;
            }
        }, false);
    }

    /**
     * Sends the group text when contacts are loaded; otherwise it records the request so that a
     * load can finish it.
     */
    private void showGroupMessage() {
        if (contactsLoaded) {
            // For example, three contacts give a list of three phone strings in contact order,
            // passed together as one group.
            List<String> phones = Stream.of(contacts).map(simpleContactModel -> simpleContactModel.Phone).toList();
            EMIntentUtils.sendGroupText(getActivity(), phones);
        } else {
            waitingForContactsLoad = true;
            // If the first request is still in flight, nothing more is sent; its success handler
            // sees waitingForContactsLoad and opens the text.
            if (contactsLoadFailed) {
                getNotifyContacts();
            }
        }
    }

    /**
     * Rebuilds the screen from model and link. It runs on creation, after each successful action
     * and after each reload, so every step has to tolerate being repeated.
     */
    private void popViews() {
        title = model.cause;
        setupActionBar();
        txtSiteInfo.setText(link.customerId+" - "+link.linkedSite.Name);
        // The optional zone, area and sensor lines are appended only when the value is non-null.
        // An alarm with id 42 and only a zone of 3 therefore gets three lines: the event time,
        // "Alarm ID: 42" and "Zone: 3".
        String detailsString = "Event Time: " +  EMDateUtils.formattedStringFromDate(model.alarmTime, "MMM dd, yyyy hh:mm a");
        detailsString += "\nAlarm ID: "+ model.notifyMeId;
        if (model.zoneId != null) {
            detailsString += "\nZone: " + model.zoneId;
        }
        if (model.area != null) {
            detailsString += "\nArea: " + model.area;
        }
        if (model.sensor != null) {
            detailsString += "\nSensor: " + model.sensor;
        }
        txtAlarmDetails.setText(detailsString);

        // A missing action time or system time, or a closed alarm, leaves nothing to count down
        // to. All actions are hidden, and neither a timer nor a contact request is started.
        if(model.actionTime == null || model.getSystemTime() == null || model.state == NotifyMeAlarmModel.NotifyMeAlarmState.closed) {
            // hide everything
            txtTitle.setVisibility(View.GONE);
            btnResetTimer.setVisibility(View.GONE);
            btnContact.setVisibility(View.GONE);
            btnStartGroupText.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnDispatch.setVisibility(View.GONE);

        }
        else {
            txtTitle.setVisibility(View.VISIBLE);
            // Each call fetches contacts again and restarts the countdown; startTimer removes the
            // previous tick first, so ticks do not stack.
            getNotifyContacts();
            // Runs once right away so the title shows the remaining time without waiting for the
            // first 1000 ms tick.
            updateTimeRemaining();
            startTimer();
        }
    }



    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private String pad(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }


    /**
     * Recomputes the title from the interval between now and model.actionTime, which it treats as
     * seconds. Once the interval is zero or less, it also ends the countdown and disables reset,
     * cancel and dispatch; contact and group text stay usable.
     */
    private void updateTimeRemaining() {
        Long timeIntervalRemaining = EMDateUtils.timeIntervalSinceDate(new Date(), model.actionTime);
        if (timeIntervalRemaining > 0) {
            // Division of the long already truncates, so floor leaves the value unchanged. For
            // example, 125 s gives 2 minutes and 5 seconds, shown as "2:05".
            int remainingMinutes = (int) Math.floor(timeIntervalRemaining / 60);
            int remainingSeconds = (int) (timeIntervalRemaining % 60);
            Log.d(BaseNOFragment.class.getSimpleName(), "updateTimeRemaining: config.companyName: "+config.companyName+", remainingMinutes: "+remainingMinutes+", remainingSeconds: "+String.format("%02d", remainingSeconds));
            String timeString = String.format("%s will act on this in %d:%s", config.companyName,
                    remainingMinutes, String.format("%02d", remainingSeconds));
            txtTitle.setText(timeString);
        } else {
            // stop timer
            stopCountdownTimer();
            txtTitle.setText("Time has expired, "+config.companyName+" is now acting");
            // disable buttons
            if (btnResetTimer != null && btnResetTimer.isEnabled()) {
                btnResetTimer.setEnabled(false);
                NOConfig.styleControl(btnResetTimer, NOConfig.ButtonType.disabled);
                // setCompoundDrawableTintList exists only from API 23 (M), hence the version
                // check; older devices keep the drawable's own color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnResetTimer.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.text_color)));
                }
            }
            if (btnCancel != null && btnCancel.isEnabled()) {
                btnCancel.setEnabled(false);
                NOConfig.styleControl(btnCancel, NOConfig.ButtonType.disabled);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The frame has no compound drawable, so the tint goes on the label view
                    // inside it.
                    btnCancelText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.text_color)));
                }
            }
            if (btnDispatch != null && btnDispatch.isEnabled()) {
                btnDispatch.setEnabled(false);
                NOConfig.styleControl(btnDispatch, NOConfig.ButtonType.disabled);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnDispatchText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.text_color)));
                }
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. The countdown and
     * the alarm refresh watchdog share this handler, and each is removed through its own runnable
     * reference.
     */
    Handler handler = new Handler();
    /**
     * Kept so that stopCountdownTimer and the next startTimer can remove the pending tick.
     */
    Runnable countdownRunnable;
    /**
     * Replaces any running countdown with a new self-reposting tick that calls countdownTimer.
     */
    private void startTimer() {
        handler.removeCallbacks(countdownRunnable);
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself every 1000 ms before the update. It stops only through
                // stopCountdownTimer, which updateTimeRemaining calls once the remaining time is
                // zero or less, and which removes that repost.
                handler.postDelayed(this, 1000);
                NotifyMeFragment.this.countdownTimer();
            }
        };
        // The first tick comes after one second, and each tick then reposts itself.
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Ticks can fire after the fragment has lost its activity; the null check skips the update
     * then.
     */
    private void countdownTimer(){
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::updateTimeRemaining);
        }
    }
    /**
     * Removing only this runnable leaves the alarm refresh watchdog on the same handler untouched.
     */
    private void stopCountdownTimer(){

        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * Watchdog for reset and dispatch: if reloadAlarm is not called with fromPush true within 60
     * s, the user sees an error and is sent back.
     */
    Runnable alarmRefreshRunnable;
    /**
     * Marks the watchdog as running, shows the activity indicator and schedules the expiry
     * runnable.
     */
    private void startAlarmRefreshTimer() {
        refreshTimerRunning = true;
        delegate.showActivityIndicator();
        // A restart replaces any pending watchdog instead of adding a second one.
        handler.removeCallbacks(alarmRefreshRunnable);
        alarmRefreshRunnable = () -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    EML.logDebug("BaseNOFragment : alarmRefreshTimer has expired. ( no notification received )");
                    // On expiry the spinner is hidden and the flag is cleared before the dialog,
                    // so onBackPressed no longer treats the watchdog as running.
                    delegate.hideActivityIndicator();
                    refreshTimerRunning = false;
                    // The OK button runs backAction, so the user leaves this screen after the
                    // failure.
                    new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                            .setTitle("Error!").setMsg("Unable to confirm alarm action, please try again.")
                            .setupOkButton("Ok", backAction)
                            .build()
                            .show();
                });
            }
        };
        // 1000 * 60 = 60000 ms, one minute.
        handler.postDelayed(alarmRefreshRunnable, 1000 * 60);
    }
    /**
     * Does the same work as countdownTimer: it posts updateTimeRemaining to the UI thread and
     * skips it when there is no activity.
     */
    private void countdownAlarmRefreshTimer() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::updateTimeRemaining);
        }
    }
    /**
     * reloadAlarm calls this on a push-driven reload. Clearing activeAlarmActionType ends the
     * dispatch exception in reloadAlarm's id check.
     */
    private void stopAlarmRefreshTimer() {
        EML.logDebug("BaseNOFragment : alarmRefreshTimer stopped");
        delegate.hideActivityIndicator();
        handler.removeCallbacks(alarmRefreshRunnable);
        activeAlarmActionType = null;
    }

    /**
     * Sends each control to its action. Reset and cancel ask for a password first, dispatch asks
     * for confirmation, and contact and group text act at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnResetTimer: {
                // Reset and cancel need the account password, which arrives as the callback's
                // object.
                showPromptModal("Reset Timer", object -> {
                    EML.logDebug("BaseNOFragment : Alarm Action : Reset Timer Triggered [alarmId:"+model.id+"]");
                    String password = (String)object;
                    validateAndSubmitAction(password, NotifyActionType.reset);
                });
                break;
            }
            case R.id.btnContact: {
                // Dials the support number from NOConfig; the label only shows the company name.
                EMIntentUtils.showPhone(getActivity(), NOConfig.get(getActivity()).customerSupportNumber);
                break;
            }
            case R.id.btnStartGroupText: {
                showGroupMessage();
                break;
            }
            case R.id.btnCancel: {
                showPromptModal("Cancel Alarm", object -> {
                    EML.logDebug("BaseNOFragment : Alarm Action : Cancel Triggered [alarmId:"+model.id+"]");
                    String password = (String)object;
                    validateAndSubmitAction(password, NotifyActionType.cancel);
                });
                break;
            } case R.id.btnDispatch: {
                // Dispatch only asks for confirmation, so the request goes out with a null
                // password.
                showConfirmModal("Request Dispatch", "DISPATCH", object -> {
                    EML.logDebug("BaseNOFragment : Alarm Action : Dispatch Triggered [alarmId:"+model.id+"]");
                    validateAndSubmitAction(null, NotifyActionType.dispatch);
                });
                break;
            }
        }
    }

    /**
     * Set after a successful reset or dispatch, and cleared by onCreateView and
     * stopAlarmRefreshTimer.
     */
    private NotifyActionType activeAlarmActionType;
    /**
     * Built on a successful action but not shown; null means no confirmation is pending.
     */
    private Dialog alarmRefreshSuccessDialog;
    /**
     * Fetches the current alarm again and redraws the screen. It is called with fromPush false
     * after a cancel; a push reload is what ends the watchdog.
     */
    public void reloadAlarm(int alarmId, boolean fromPush) {
        Log.d(BaseNOFragment.class.getSimpleName(), "reloadAlarm: Re-fetching Alarm: [math: "+(alarmId == model.notifyMeId)+", alarmId: "+alarmId+", model.notifyMeId: "+model.notifyMeId+"]");
        EML.logDebug("BaseNOFragment : Alarm Action : reloadAlarm Triggered [alarmId:"+alarmId+", fromPush:"+fromPush+"]");
        // Another alarm's id is accepted only while a dispatch awaits confirmation. In every case
        // the request asks for model.notifyMeId, not alarmId.
        if (alarmId == model.notifyMeId || activeAlarmActionType == NotifyActionType.dispatch) {
            NOWebService.get(getActivity())
                    .getAlarms(new GetAlarmsReq(link.serialNumber, model.notifyMeId), object -> {
                        // The result may arrive after the fragment has lost its activity, and it
                        // is dropped then.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // A String result carries an error. Both it and null show a plain
                                // warning and leave the model, the pending dialog and the watchdog
                                // as they were.
                                if (object == null || object instanceof String) {
                                    EMDialog dialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                                            .setTitle("Error")
                                            .setMsg("Unable to reload Alarm")
                                            .setOkBtnText("OK")
                                            .build();
                                    dialog.show();
                                    Log.d(BaseNOFragment.class.getSimpleName(), "reloadAlarm: Error Fetching Alarm");
                                } else {
                                    List<FullAlarmModel> responseList = (List<FullAlarmModel>) object;
                                    Log.d(BaseNOFragment.class.getSimpleName(), "reloadAlarm: Alarm Fetched");
                                    // Only the first alarm in the list is used. An empty list
                                    // keeps the current model, but still shows any pending success
                                    // dialog and, on a push, stops the watchdog.
                                    if (responseList.size() > 0) {
                                        FullAlarmModel resModel = responseList.get(0);

                                        // Matches the reloaded alarm's SerialNo against the
                                        // enrolled accounts; if none matches, the new model gets a
                                        // null link.
                                        Optional<NotifyMeAccountLink> enrollmentLink = Stream.of(enrolledAccounts).filter(value -> Objects.equals(value.serialNumber, resModel.SerialNo)).findFirst();
                                        // This local link shadows the field, so the field used by
                                        // popViews and later requests is not replaced.
                                        NotifyMeAccountLink link = enrollmentLink != null && enrollmentLink.isPresent() ? enrollmentLink.get() : null;

                                        model = new NotifyMeAlarmModel(resModel, link);
                                        EML.logDebug("BaseNOFragment : Alarm Action : reloadAlarm Fetched Alarm Data [alarmId:"+alarmId+", fromPush:"+fromPush+"]");

                                        // refreshViewData comes from the base class and runs
                                        // before popViews redraws this screen.
                                        refreshViewData();
                                        popViews();
                                    }
                                    // The confirmation dialog built in validateAndSubmitAction is
                                    // shown here, after fresh data has arrived, not when the
                                    // action response comes back. It is shown once.
                                    if (alarmRefreshSuccessDialog != null) {
                                        alarmRefreshSuccessDialog.show();
                                        alarmRefreshSuccessDialog = null;
                                    }
                                    // Only a push-driven reload ends the watchdog; the immediate
                                    // reload after a cancel passes false.
                                    if (fromPush) {
                                        stopAlarmRefreshTimer();
                                    }
                                }
                            });
                        }
                    }, true);
        }
    }

    /**
     * Sends the chosen action to the web service. doneAction handles the reply: on success it
     * patches the model, redraws and prepares a confirmation for reloadAlarm; on failure it shows
     * the error.
     */
    private void validateAndSubmitAction(String password, NotifyActionType type) {
        Callback doneAction = result -> {
            // Any other result, a refusal or the error text of a failed call, shows an error
            // dialog and ends here.
            if (result != null && result instanceof BaseResponse && ((BaseResponse) result).Success) {
                SimpleAlarmModel alarm = null;
                // The casts follow type, so each endpoint must return the response class of its
                // action. For example, a successful cancel yields an AlarmCancelRes whose
                // Cancel.alarm holds the updated alarm.
                switch(type) {
                    case reset: {
                        AlarmResetRes resetRes = (AlarmResetRes)result;
                        alarm = resetRes.reset != null ? resetRes.reset.alarm : null;
                        // getDialog builds the dialog without showing it; reloadAlarm shows it
                        // once fresh data arrives.
                        alarmRefreshSuccessDialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                                .setTitle("Alarm Timer Reset")
                                .setMsg("The alarm timer has been reset, your time to act on this alarm has been extended.")
                                .setupOkButton("Ok", object -> {})
                                .build()
                                .getDialog();
                        break;
                    }
                    case cancel: {
                        AlarmCancelRes cancelRes = (AlarmCancelRes)result;
                        alarm = cancelRes.Cancel != null ? cancelRes.Cancel.alarm : null;
                        alarmRefreshSuccessDialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                                .setTitle("Alarm Cancelled")
                                .setMsg("The alarm has been cancelled, "+config.companyName+" will no longer act on it.")
                                .setupOkButton("Ok", object -> getActivity().getFragmentManager().popBackStack())
                                .build()
                                .getDialog();
                        break;
                    }
                    case dispatch: {
                        AlarmVerifyRes verifyRes = (AlarmVerifyRes)result;
                        alarm = verifyRes.Verify != null ? verifyRes.Verify.alarm : null;
                        alarmRefreshSuccessDialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                                .setTitle("Alarm Dispatched")
                                .setMsg("The alarm has been dispatched, "+config.companyName+" will now act on it.")
                                .setupOkButton("Ok", object -> getActivity().getFragmentManager().popBackStack())
                                .build()
                                .getDialog();
                        break;
                    }
                }

                // When the response carries an alarm, its id, state, description and cause replace
                // the model's. popViews then redraws with the new title and hides all actions if
                // the state is closed.
                if (alarm != null) {
                    model.notifyMeId = alarm.id;
                    model.state = NotifyMeAlarmModel.NotifyMeAlarmState.getState(alarm.state);
                    model.alarmDescription = alarm.description;
                    model.cause = alarm.cause;
                }
                popViews();
            } else {
                EMDialog dialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                        .setTitle("Error!")
                        .setMsg(result instanceof BaseResponse ? ((BaseResponse)result).ErrorMessage : (String)result)
                        .setupOkButton("Ok", object -> {
                            // On error, cancel and dispatch leave the screen through backAction
                            // when OK is tapped; a failed reset keeps the user here to retry.
                            switch (type) {
                                case cancel:
                                case dispatch: {
                                    backAction.callback(null);
                                    break;
                                }
                            }
                        })
                        .build();
                dialog.show();
                // The action was refused or did not reach the server, so no push will confirm it.
                return;
            }
            // This runs after a success. Reset and dispatch wait up to 60 s for
            // a push-driven reload. Cancel reloads right away with fromPush false, so no refresh
            // timer is involved.
            if (type == NotifyActionType.reset || type == NotifyActionType.dispatch) {
                activeAlarmActionType = type;
                startAlarmRefreshTimer();
            } else {
                // Passing model.notifyMeId always meets reloadAlarm's id check, so the reload
                // runs.
                reloadAlarm(model.notifyMeId, false);
            }
        };

        // Each action maps to one endpoint: reset to notifyReset, cancel to notifyCancel and
        // dispatch to notifyVerify. All three get the same request, built from alarm id, serial
        // number and password.
        switch (type) {
            case reset: {
                NOWebService.get(getActivity()).notifyReset(new AlarmModifyReq(model.notifyMeId, link.serialNumber, password), doneAction);
                break;
            }
            case cancel: {
                NOWebService.get(getActivity()).notifyCancel(new AlarmModifyReq(model.notifyMeId, link.serialNumber, password), doneAction);
                break;
            }
            case dispatch: {
                NOWebService.get(getActivity()).notifyVerify(new AlarmModifyReq(model.notifyMeId, link.serialNumber, password), doneAction);
                break;
            }
        }
    }

    /**
     * Asks for confirmation before a web call. The message is fixed to dispatch whatever the
     * title, OK calls webserviceCall with null, and CANCEL has no callback here.
     */
    private void showConfirmModal(String title, String buttonText, Callback webserviceCall) {
        EMDialog dialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Message)
                .setTitle(title)
                .setMsg("Are you sure you wish to Request Dispatch for this Alarm?")
                .setCancelBtnText("CANCEL")
                .setupOkButton(buttonText, object -> {
                    if (webserviceCall != null) {
                        webserviceCall.callback(null);
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Asks for the account password and passes a non-empty value to webserviceCall. The value can
     * come from either the SUBMIT button or the keyboard's done key.
     */
    private void showPromptModal(String title, Callback webserviceCall) {
        // Fetched once and shared by both buttons and the editor listener, so each path can hide
        // the keyboard.
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        EMDialog dialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.CustomView)
                .setTitle(title)
                .setCustomLayout(R.layout.input_alarm_password)
                .setupCancelBtn("CANCEL", object -> {
                    // The button callback gets the dialog as its object; the password field is
                    // looked up in it to get the window token.
                    EMEditText etPassword = ((Dialog)object).findViewById(R.id.etPassword);
                    imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                })
                .setupOkButton("SUBMIT", object -> {
                    EMEditText etPassword = ((Dialog)object).findViewById(R.id.etPassword);
                    String password = etPassword.val();
                    // An empty password shows a separate warning and does not call webserviceCall.
                    if (password.isEmpty()) {
                        new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                                .setTitle("Error!").setMsg("You must enter a password")
                                .setOkBtnText("Ok")
                                .build()
                                .show();
                    } else {
                        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                        if (webserviceCall != null) {
                            webserviceCall.callback(password);
                        }
                    }
                })
                .build();
        // The field exists only after build inflates the custom layout, so it is styled here,
        // before show.
        EMEditText etPassword = dialog.getDialog().findViewById(R.id.etPassword);
        etPassword.setBackgroundColor(NOConfig.get(context).controlBackgroundColor);
        etPassword.setTextColor(NOConfig.get(context).textColor);
        dialog.show();

        // SHOW_FORCED opens the keyboard so the user can type straight away; every success or
        // cancel path hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // The mask keeps only the action bits of actionId, so extra flags do not prevent
            // matching IME_ACTION_DONE.
            int action = actionId & EditorInfo.IME_MASK_ACTION;

            if (action == EditorInfo.IME_ACTION_DONE) {
                EMEditText dialogPassword = dialog.getDialog().findViewById(R.id.etPassword);
                String password = dialogPassword.val();
                if (password.isEmpty()) {
                    new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                            .setTitle("Error!").setMsg("You must enter a password")
                            .setOkBtnText("Ok")
                            .build()
                            .show();
                } else {
                    // The done key bypasses the SUBMIT button, so this path closes the dialog
                    // itself before calling back.
                    dialog.getDialog().hide();
                    NOActivity.hideKeyboard(getActivity());
                    imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                    if (webserviceCall != null) {
                        webserviceCall.callback(password);
                    }
                    handled = true;
                }
            }
            // Returning false, for other actions or an empty password, leaves the key to the
            // editor's default handling.
            return handled;
        });
    }

    /**
     * Both branches call backAction and report the press as handled. While the watchdog flag is
     * set, the flag is also cleared and the indicator hidden.
     */
    @Override
    public Boolean onBackPressed() {
        Boolean result;
        if (refreshTimerRunning) {
            refreshTimerRunning = false;
            delegate.hideActivityIndicator();
            backAction.callback(null);
            result = true;
        } else {
            backAction.callback(null);
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt on every resume so that its title matches the current title,
        // which popViews sets from model.cause.
        setupActionBar();
    }

    @Override
    public void onPause() {
        // Hides the indicator so that a pending watchdog's spinner does not stay up once the
        // screen is paused.
        delegate.hideActivityIndicator();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The countdown starts again with the view (popViews).
        stopCountdownTimer();
        super.onDestroyView();
    }

    @Override
    public void setupActionBar() {
        if (delegate != null) {
            TBOptions toolbarOptions = new TBOptions(
                    Arrays.asList(
                            new TBTool(
                                    TBOptions.ToolType.IconTextBtn,
                                    R.drawable.arrow_icon,
                                    "Back",
                                    ContextCompat.getColor(getActivity(), R.color.link_color),
                                    backAction
                            )
                    ),
                    Arrays.asList(),
                    new TBTitleOptions(config.navigationTextColor, Color.WHITE, title, null),
                    new TBShadowOptions(true, config.baseShadowColor)
            );
            delegate.setupToolbar(toolbarOptions);
        }
    }

    /**
     * The three server-side alarm actions; validateAndSubmitAction maps each one to its endpoint
     * and its response class.
     */
    private enum NotifyActionType {
        reset,
        cancel,
        dispatch
    }
}
