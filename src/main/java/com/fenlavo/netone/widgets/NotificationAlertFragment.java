package com.fenlavo.netone.widgets;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.netone.R;
import com.fenlavo.netone.models.response.PushNotificationRes;

/**
 * The in-app banner for a push that arrives while the app is in the foreground. It shows the
 * push's title and message; View and Dismiss each run their action (given the push) and then
 * remove the banner, which NOActivity puts in notificationContainer without a back-stack entry.
 */
public class NotificationAlertFragment extends Fragment {

    private PushNotificationRes notification;
    private Callback dismissAction;
    private Callback viewAction;

    public NotificationAlertFragment setNotification(PushNotificationRes notification) {
        this.notification = notification;
        return this;
    }

    /**
     * May be null: Dismiss then only removes the banner.
     */
    public NotificationAlertFragment setDismissAction(Callback dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public NotificationAlertFragment setViewAction(Callback viewAction) {
        this.viewAction = viewAction;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_alert, container, false);

        // A banner restored after the activity was recreated has lost its push and shows nothing.
        if (notification != null) {
            boolean hasAlert = notification.alert != null;
            ((TextView) v.findViewById(R.id.txtNotificationTitle)).setText(
                    notification.title != null || !hasAlert ? notification.title : notification.alert.title);
            ((TextView) v.findViewById(R.id.txtNotificationBody)).setText(
                    notification.message != null || !hasAlert ? notification.message : notification.alert.body);
        }

        v.findViewById(R.id.btnView).setOnClickListener(view -> close(viewAction));
        v.findViewById(R.id.btnDismiss).setOnClickListener(view -> close(dismissAction));

        return v;
    }

    private void close(Callback action) {
        if (action != null) {
            action.callback(notification);
        }
        if (isAdded()) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                    .remove(this)
                    .commitAllowingStateLoss();
        }
    }
}
