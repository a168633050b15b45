// Part of the replacement of the company's server, for running the app here: see StubServer.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Alarm notifications ("notify me"): enrollment per site serial, checked against the site's alarm
 * password; the alarms of the actively enrolled sites and their counts; and the alarm actions
 * reset, cancel and dispatch, which change the alarm and, for reset and dispatch, push a
 * confirmation to the site owners' devices; a new alarm is pushed to them as well.
 */
final class NotifyRoutes {
    /** How much time a reset adds before the company acts. */
    private static final long RESET_SECONDS = 5 * 60;

    private final StubState state;

    NotifyRoutes(StubState state) {
        this.state = state;
    }

    /** Alarms of the active enrollments, optionally of one serial and one alarm. */
    Object alarms(Call call) {
        Integer serialNo = call.num("SerialNo");
        Integer alarmId = call.num("AlarmId");
        List<StubState.Alarm> alarms = new ArrayList<>();
        for (StubState.Site site : enrolledSites(call.user)) {
            if (serialNo != null && serialNo != site.SerialNo) {
                continue;
            }
            for (StubState.Alarm alarm : site.Alarms) {
                if (alarmId == null || alarmId == alarm.AlarmId) {
                    alarm.SystemTime = StubState.now();
                    alarms.add(alarm);
                }
            }
        }
        Map<String, Object> answer = Call.ok();
        answer.put("Alarms", alarms);
        return answer;
    }

    Object activeCounts(Call call) {
        List<Map<String, Object>> counts = new ArrayList<>();
        for (StubState.Site site : enrolledSites(call.user)) {
            int active = 0;
            for (StubState.Alarm alarm : site.Alarms) {
                active += alarm.active() ? 1 : 0;
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("SerialNo", site.SerialNo);
            count.put("ActiveAlarmCount", active);
            counts.add(count);
        }
        Map<String, Object> answer = Call.ok();
        answer.put("NotifyActiveAlarmCount", counts);
        return answer;
    }

    Object enrolled(Call call) {
        List<StubState.Enrollment> enrollments = new ArrayList<>();
        for (StubState.Enrollment enrollment : call.user.Enrollments) {
            if (state.siteBySerial(call.user, enrollment.SerialNo) != null) {
                enrollments.add(enrollment);
            }
        }
        Map<String, Object> answer = Call.ok();
        answer.put("NotifyAccountsEnrolled", enrollments);
        return answer;
    }

    Object contacts(Call call) {
        StubState.Site site = state.siteBySerial(call.user, call.num("SerialNo"));
        Map<String, Object> answer = site == null ? Call.fail("Site not found.") : Call.ok();
        answer.put("contacts", site == null ? new ArrayList<>() : site.Contacts);
        return answer;
    }

    /** Gives more time before the company acts on an active alarm whose time has not run out. */
    Object reset(Call call) {
        StubState.Site site = state.siteBySerial(call.user, call.num("SerialNo"));
        StubState.Alarm alarm = alarm(site, call.num("AlarmId"));
        String error = check(site, alarm, call.str("Password"), true);
        if (error == null && alarm.ActionTime <= StubState.now()) {
            error = "The time to act on this alarm has run out.";
        }
        if (error != null) {
            return Call.fail(error);
        }
        alarm.ActionTime += RESET_SECONDS;
        alarm.State = "update_alarm";
        push(site, alarm, "Alarm Timer Reset", "The alarm timer has been reset.");
        return answer("reset", call.user, site, alarm);
    }

    /** Closes an active alarm; the company will not act on it. */
    Object cancel(Call call) {
        StubState.Site site = state.siteBySerial(call.user, call.num("SerialNo"));
        StubState.Alarm alarm = alarm(site, call.num("AlarmId"));
        String error = check(site, alarm, call.str("Password"), true);
        if (error != null) {
            return Call.fail(error);
        }
        alarm.State = "closed";
        return answer("Cancel", call.user, site, alarm);
    }

    /** Requests dispatch: the company acts on the active alarm now. No password is asked. */
    Object verify(Call call) {
        StubState.Site site = state.siteBySerial(call.user, call.num("SerialNo"));
        StubState.Alarm alarm = alarm(site, call.num("AlarmId"));
        String error = check(site, alarm, null, false);
        if (error != null) {
            return Call.fail(error);
        }
        alarm.State = "inprogress";
        alarm.ActionTime = StubState.now();
        push(site, alarm, "Alarm Dispatched", "The alarm has been dispatched.");
        return answer("Verify", call.user, site, alarm);
    }

    /** A new alarm at the site with the serial, acted on in ten minutes, pushed to its owners. */
    int raise(int serialNo, String cause) {
        for (StubState.Customer customer : state.Customers) {
            for (StubState.Site site : customer.Sites) {
                if (site.SerialNo == serialNo) {
                    StubState.Alarm alarm = new StubState.Alarm();
                    alarm.ID = state.nextId++;
                    alarm.AlarmId = alarm.ID;
                    alarm.SerialNo = serialNo;
                    alarm.CustomerId = site.CustomerId;
                    alarm.Name = site.Name;
                    alarm.Address1 = site.Address;
                    alarm.State = "new_alarm";
                    alarm.Cause = cause;
                    alarm.AlarmTime = StubState.now();
                    alarm.ActionTime = alarm.AlarmTime + 10 * 60;
                    site.Alarms.add(alarm);
                    push(site, alarm, cause, "A new alarm at " + site.Name + ".");
                    return alarm.AlarmId;
                }
            }
        }
        throw new IllegalArgumentException("no site with serial " + serialNo);
    }

    /** Enrolls the site's serial for the user, or enrolls it again, active with the phone given. */
    Object enroll(Call call) {
        StubState.Site site = state.siteBySerial(call.user, call.num("SerialNo"));
        if (site == null || !site.AlarmPassword.equals(call.str("Password"))) {
            return Call.fail("Invalid credentials.");
        }
        StubState.Enrollment enrollment = enrollment(call.user, site.SerialNo);
        if (enrollment == null) {
            enrollment = new StubState.Enrollment();
            enrollment.SerialNo = site.SerialNo;
            enrollment.ContId = state.nextId++;
            enrollment.CustomerId = site.CustomerId;
            call.user.Enrollments.add(enrollment);
        }
        enrollment.Active = true;
        enrollment.Phone = call.str("Phone");
        return Call.ok();
    }

    /** Turns the notifications of an enrolled site on or off. */
    Object setActive(Call call, boolean active) {
        StubState.Site site = state.siteBySerial(call.user, call.num("SerialNo"));
        StubState.Enrollment enrollment = site == null ? null : enrollment(call.user, site.SerialNo);
        if (enrollment == null) {
            return Call.fail("This site is not enrolled.");
        }
        if (!site.AlarmPassword.equals(call.str("Password"))) {
            return Call.fail("Invalid alarm password.");
        }
        enrollment.Active = active;
        return Call.ok();
    }

    private List<StubState.Site> enrolledSites(StubState.User user) {
        List<StubState.Site> sites = new ArrayList<>();
        for (StubState.Enrollment enrollment : user.Enrollments) {
            StubState.Site site = state.siteBySerial(user, enrollment.SerialNo);
            if (enrollment.Active && site != null) {
                sites.add(site);
            }
        }
        return sites;
    }

    private static StubState.Enrollment enrollment(StubState.User user, int serialNo) {
        for (StubState.Enrollment enrollment : user.Enrollments) {
            if (enrollment.SerialNo == serialNo) {
                return enrollment;
            }
        }
        return null;
    }

    private static StubState.Alarm alarm(StubState.Site site, Integer alarmId) {
        for (StubState.Alarm alarm : site == null ? new ArrayList<StubState.Alarm>() : site.Alarms) {
            if (alarmId != null && alarm.AlarmId == alarmId) {
                return alarm;
            }
        }
        return null;
    }

    /** Null when the alarm exists, is active and, where asked, the alarm password matches. */
    private static String check(StubState.Site site, StubState.Alarm alarm, String password, boolean needsPassword) {
        if (alarm == null) {
            return "Alarm not found.";
        }
        if (needsPassword && !site.AlarmPassword.equals(password)) {
            return "Invalid alarm password.";
        }
        return alarm.active() ? null : "This alarm is no longer active.";
    }

    /** The action's answer: the alarm as it is now and the enrollment it went through. */
    private static Map<String, Object> answer(String key, StubState.User user, StubState.Site site, StubState.Alarm alarm) {
        Map<String, Object> alarmJson = new LinkedHashMap<>();
        alarmJson.put("id", alarm.AlarmId);
        alarmJson.put("EventCode", alarm.StCode);
        alarmJson.put("alarmtime", alarm.AlarmTime);
        alarmJson.put("actiontime", alarm.ActionTime);
        alarmJson.put("systemtime", StubState.now());
        alarmJson.put("state", alarm.State);
        alarmJson.put("cause", alarm.Cause);
        alarmJson.put("description", alarm.Description);
        StubState.Enrollment enrollment = enrollment(user, site.SerialNo);
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("phone", enrollment == null ? null : enrollment.Phone);
        header.put("contid", enrollment == null ? null : String.valueOf(enrollment.ContId));
        header.put("customerid", site.CustomerId);
        header.put("dealerid", alarm.DealerId);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("alarm", alarmJson);
        action.put("header", header);
        Map<String, Object> answer = Call.ok();
        answer.put(key, action);
        return answer;
    }

    /** The alarm-notification push (type 2) naming the site, serial and alarm id. */
    private void push(StubState.Site site, StubState.Alarm alarm, String title, String message) {
        JsonObject notification = new JsonObject();
        notification.addProperty("typeid", 2);
        notification.addProperty("siteid", site.SiteId);
        notification.addProperty("serialno", site.SerialNo);
        notification.addProperty("id", alarm.AlarmId);
        notification.addProperty("name", "Alarm");
        notification.addProperty("title", title);
        notification.addProperty("message", message);
        JsonObject alert = new JsonObject();
        alert.addProperty("body", message);
        alert.addProperty("title", title);
        notification.add("alert", alert);
        state.push(site, notification);
    }
}
