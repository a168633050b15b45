// Part of the replacement of the company's server, for running the app here: see StubServer.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Its whole state, held in memory and seeded from stubs/server-data.json. The data file uses the
 * field names below. Fields marked {@code transient} are the server's own (read from the file,
 * never sent to the app); the others are sent under their names as they are.
 */
final class StubState {
    /** Reads every field, transient ones included. */
    static final Gson IN = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    /** Writes answers; leaves out transient fields. */
    static final Gson OUT = new Gson();

    List<Company> Companies = new ArrayList<>();
    List<Customer> Customers = new ArrayList<>();
    List<User> Users = new ArrayList<>();

    /** Mails the server "sent": address, subject, body. */
    transient List<String[]> mails = new ArrayList<>();
    /** Push messages per device id, each the data map a push service hands to the app. */
    transient Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    /** One-time form tickets handed out with ViewForm: ticket to {user token, form id, site id}. */
    transient Map<String, String[]> formTickets = new HashMap<>();
    /** Next id for new cards, bank accounts and enrollments; seeded ids stay below it. */
    transient int nextId = 10000;

    static class Company {
        String CompanyId;
        /** Settings by KeyName, in the file's order. */
        Map<String, String> Settings;
        /** Ids of the forms shown as dashboard quick links. */
        List<Integer> DashboardForms;
        List<Form> Forms;
        List<Link> Links;
        /** Card type codes to display labels. */
        Map<String, String> CardTypes;

        int setting(String key, int fallback) {
            try {
                return Integer.parseInt(Settings.get(key));
            } catch (NumberFormatException | NullPointerException e) {
                return fallback;
            }
        }
    }

    static class Form {
        int FormId;
        String Name;
        int FormType;
        int OrderIndex;
        String IconColor;
        int IconId;
        /** Labels of the form's inputs on the ViewForm page. */
        transient List<String> Fields;
    }

    static class Link {
        int LinkId;
        String Description;
        String URL;
        int OrderIndex;
        /** 1 documents, 2 videos, 3 links. */
        transient int LinkTypeId;
    }

    static class Customer {
        int CustomerId;
        String CustomerNumber;
        String CompanyId;
        String Name;
        List<String> Emails;
        List<Site> Sites;
    }

    static class Site {
        int SiteId;
        String Name;
        String Address;
        int Ulink;
        /** Alarm account serial; 0 means the site has no alarm notifications. */
        int SerialNo;
        /** Filled in at load from the owning customer. */
        String CustomerId;
        /** The panel password that NotifyMe actions are checked against. */
        transient String AlarmPassword;
        transient List<SystemInfo> Systems;
        transient List<Activity> Activity;
        transient List<Invoice> Invoices;
        transient List<Card> CreditCards;
        transient List<Bank> BankAccounts;
        transient List<BillingEntry> BillingActivity;
        transient List<Contact> Contacts;
        transient List<Alarm> Alarms;
        transient Customer customer;

        /** Sum of the invoices' NetDue, rounded to cents. */
        double balance() {
            double sum = 0;
            for (Invoice invoice : Invoices) {
                sum += invoice.NetDue;
            }
            return cents(sum);
        }
    }

    static class SystemInfo {
        int SystemID;
        int SystemNumber;
        String Name;
        String Model;
        int ULinkType;
        int SystemType;
    }

    static class Activity {
        String Text;
        String Type;
        String DateString;
        /** SystemID of the system the entry belongs to; 0 for site-wide entries. */
        transient int SystemId;
    }

    static class Invoice {
        int InvoiceId;
        String Date;
        double Total;
        double NetDue;
        /** Customer name and account number, filled in at load. */
        String Customer;
        String Account;
        transient List<Line> Lines;
        /** Payments applied to the invoice. */
        transient List<Line> Payments;
    }

    /** An invoice line, or a payment applied (then with a date). */
    static class Line {
        String Date;
        String Description;
        double Amount;
    }

    static class Card {
        int CardId;
        String Type;
        String Name;
        String Digits;
        String UsedforAutoProcess;
        int AutoProcessDay;
        String BillingAddress;
        String BillingZipCode;
        String ExpirationMonth;
        String ExpirationYear;
    }

    static class Bank {
        int CustomerBankId;
        String Name;
        String Account;
        String CheckingSavings;
        String BankDescription;
        String UsedforAutoProcess;
        int AutoProcessDay;
    }

    static class BillingEntry {
        String ActivityDateTime;
        String LogText;

        BillingEntry(String logText) {
            ActivityDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.0000000'Z", Locale.US).format(new Date());
            LogText = logText;
        }
    }

    static class Contact {
        String Name;
        String Phone;
    }

    static class Alarm {
        int ID;
        int AlarmId;
        int SerialNo;
        String CustomerId;
        String DealerId;
        /** new_alarm, update_alarm, inprogress (active) or closed. */
        String State;
        String Cause;
        /** Epoch seconds. */
        long AlarmTime;
        long ActionTime;
        long SystemTime;
        String ZoneId;
        String ZoneDesc;
        String Description;
        String StCode;
        String Area;
        String AreaDescription;
        String Name;
        String Address1;
        /** Seed only: the alarm came in this many minutes before the load. */
        transient int MinutesAgo;
        /** Seed only: the company acts this many minutes after the load (negative: before). */
        transient int ActInMinutes;

        boolean active() {
            return "new_alarm".equals(State) || "update_alarm".equals(State) || "inprogress".equals(State);
        }
    }

    static class User {
        String Email;
        String Password;
        String CompanyId;
        /** Linked (verified) customer ids. */
        List<Integer> Customers = new ArrayList<>();
        /** Push device ids last used by this user. */
        List<String> Devices = new ArrayList<>();
        Pending Pending;
        List<Enrollment> Enrollments = new ArrayList<>();
        /** Long-lived session token, made at load or at registration. */
        String Token;
    }

    /** A customer account waiting for its email verification. */
    static class Pending {
        int CustomerId;
        String Email;
        String Code;
    }

    /** A user's alarm-notification enrollment for one site serial. */
    static class Enrollment {
        int SerialNo;
        int ContId;
        String CustomerId;
        boolean Active;
        transient String Phone;
    }

    /** Loads the data file and fills in what the file leaves to the load. */
    static StubState load(String path) throws IOException {
        StubState state;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            state = IN.fromJson(reader, StubState.class);
        }
        long now = now();
        for (Customer customer : state.Customers) {
            for (Site site : customer.Sites) {
                site.customer = customer;
                site.CustomerId = String.valueOf(customer.CustomerId);
                for (Invoice invoice : site.Invoices) {
                    invoice.Customer = customer.Name;
                    invoice.Account = customer.CustomerNumber;
                    invoice.Total = 0;
                    for (Line line : invoice.Lines) {
                        invoice.Total = cents(invoice.Total + line.Amount);
                    }
                    if (invoice.Payments == null) {
                        invoice.Payments = new ArrayList<>();
                    }
                }
                for (Alarm alarm : site.Alarms) {
                    alarm.SerialNo = site.SerialNo;
                    alarm.CustomerId = site.CustomerId;
                    alarm.Name = site.Name;
                    alarm.Address1 = site.Address;
                    alarm.AlarmTime = now - alarm.MinutesAgo * 60L;
                    alarm.ActionTime = now + alarm.ActInMinutes * 60L;
                }
            }
        }
        for (User user : state.Users) {
            user.Token = UUID.randomUUID().toString();
        }
        return state;
    }

    /**
     * Epoch seconds. Instant is used rather than System.currentTimeMillis, which Robolectric
     * rewrites to its own clock in the classes it loads when the server runs inside a test.
     */
    static long now() {
        return Instant.now().getEpochSecond();
    }

    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    Company company(String companyId) {
        for (Company company : Companies) {
            if (company.CompanyId.equals(companyId)) {
                return company;
            }
        }
        return null;
    }

    Customer customer(int customerId) {
        for (Customer customer : Customers) {
            if (customer.CustomerId == customerId) {
                return customer;
            }
        }
        return null;
    }

    Customer customerByNumber(String companyId, String number) {
        for (Customer customer : Customers) {
            if (customer.CompanyId.equals(companyId) && customer.CustomerNumber.equals(number == null ? null : number.trim())) {
                return customer;
            }
        }
        return null;
    }

    User user(String email, String companyId) {
        for (User user : Users) {
            if (user.Email.equalsIgnoreCase(email == null ? "" : email.trim()) && user.CompanyId.equals(companyId)) {
                return user;
            }
        }
        return null;
    }

    User userByToken(String token) {
        for (User user : Users) {
            if (user.Token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    /** The sites of the user's linked customers. */
    List<Site> sites(User user) {
        List<Site> sites = new ArrayList<>();
        for (int customerId : user.Customers) {
            sites.addAll(customer(customerId).Sites);
        }
        return sites;
    }

    /** The user's site with that id, or null when the user does not own it. */
    Site site(User user, Integer siteId) {
        for (Site site : sites(user)) {
            if (siteId != null && site.SiteId == siteId) {
                return site;
            }
        }
        return null;
    }

    /** The user's site with that alarm serial, or null. */
    Site siteBySerial(User user, Integer serialNo) {
        for (Site site : sites(user)) {
            if (serialNo != null && serialNo != 0 && site.SerialNo == serialNo) {
                return site;
            }
        }
        return null;
    }

    /** Binds a push device id to the user alone, so a later TouchLogin finds this user. */
    void bindDevice(User user, String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return;
        }
        for (User other : Users) {
            other.Devices.remove(deviceId);
        }
        user.Devices.add(deviceId);
    }

    /** "Sends" a mail: prints it to the log and keeps it for the accessors. */
    void mail(String to, String subject, String body) {
        mails.add(new String[]{to, subject, body});
        System.out.println("[mail] to " + to + ": " + subject + ": " + body);
    }

    /**
     * Queues a push for every device of the users who own the site, in the envelope the app's
     * push listener unwraps: data "default" holds JSON whose "GCM" string holds JSON whose
     * "data" object is the notification.
     */
    void push(Site site, JsonObject notification) {
        JsonObject gcm = new JsonObject();
        gcm.add("data", notification);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("GCM", OUT.toJson(gcm));
        for (User user : Users) {
            if (!user.Customers.contains(site.customer.CustomerId)) {
                continue;
            }
            for (String device : user.Devices) {
                Map<String, String> message = new HashMap<>();
                message.put("default", OUT.toJson(envelope));
                outbox.computeIfAbsent(device, d -> new ArrayList<>()).add(message);
                System.out.println("[push] to " + device + ": " + message.get("default"));
            }
        }
    }
}
