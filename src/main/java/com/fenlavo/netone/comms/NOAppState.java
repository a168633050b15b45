/*
 * Holds app-wide state in one eagerly built singleton plus static fields. The current activity,
 * device id, foreground state, demo and preload switches and the last push payload live on the
 * class itself. The badge count and a pending notification request live on the instance returned
 * by getInstance. getDemoNotificationForType builds canned push payloads for each notification
 * type, for use in demo mode.
 */
package com.fenlavo.netone.comms;

import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.models.NotificationAlert;
import com.fenlavo.netone.models.PushNotificationType;
import com.fenlavo.netone.models.response.PushNotificationRes;

public class NOAppState {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final NOAppState INSTANCE = new NOAppState();

    public static NOAppState getInstance() {
        return INSTANCE;
    }

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public static NOActivity currActivity;

    public enum TabValue {
        Dashboard,
        BillPay,
        SystemInfo,
        Support,
        Resources
    }

    public enum ApplicationState {
        Background,
        Foreground
    }

    public enum DeviceType {
        Empty,
        Apple,
        Android
    }

    public static String uuid;

    public static boolean pushNotificationDemoMode = false;
    public static boolean preloadCredentials = false;
    public static String preloadedPassword = "YOUR_TEST_PASSWORD";

    public static ApplicationState currApplicationState = ApplicationState.Foreground;
    /**
     * Instance-level, unlike the static fields around it, so it is read and written through
     * getInstance().
     */
    public Integer notificationBadgeNumber = 0;

    /**
     * These three describe a notification still waiting to be handled; each stays null until
     * something sets it.
     */
    public PushNotificationType pendingNotificationRequestType = null;
    public PushNotificationRes pendingNotificationData = null;
    public Integer pendingNotificationSite = null;
    public boolean useDummySites = false;
    public static PushNotificationRes pushNotificationRes;

    /**
     * Returns a new payload on every call, filled with fixed test values for the given type; only
     * the NotifyMe payload also sets serialno. Any type without a case returns null, and a null
     * type throws NullPointerException at the switch.
     */
    public static PushNotificationRes getDemoNotificationForType(PushNotificationType type) {
        PushNotificationRes demoNotification = null;
        switch (type) {
            case NotifyMe:
                demoNotification = new PushNotificationRes(PushNotificationType.NotifyMe.rawValue, 74443, 6171397, "Alarm",
                        "Alarm Updated", "Test message", new NotificationAlert("Alarm Updated", "Testing alarm"));
                demoNotification.serialno = 110650;
                break;
            case Forms:
                demoNotification = new PushNotificationRes(PushNotificationType.Forms.rawValue, 74443, 40, "Request Service",
                        "Check out this form", "Test message", new NotificationAlert("Form Added", "Form test"));
                break;
            case SystemInfo:
                demoNotification = new PushNotificationRes(PushNotificationType.SystemInfo.rawValue, 74443, 744434, "System Info",
                        "System Updated", "Test message", new NotificationAlert("System Info", "System Updated"));
                break;
            case General:
                demoNotification = new PushNotificationRes(PushNotificationType.General.rawValue, 74443, 744434, "General",
                        "Basic Notification", "Test message", new NotificationAlert("General Notification", "Testing"));
                break;
            case Resources:
                demoNotification = new PushNotificationRes(PushNotificationType.Resources.rawValue, 74443, 744434, "Resources",
                        "Resources Updated", "Test message", new NotificationAlert("Resources", "Resources Updated"));
                break;
        }

        return demoNotification;
    }
}
