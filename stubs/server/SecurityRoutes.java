// Part of the replacement of the company's server, for running the app here: see StubServer.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Company settings, sign-in, registration with email verification, added accounts and passwords.
 */
final class SecurityRoutes {
    private final StubState state;
    private final SecureRandom random = new SecureRandom();

    SecurityRoutes(StubState state) {
        this.state = state;
    }

    /** The company's settings as KeyName/Value pairs and its dashboard forms. */
    Object settings(Call call) {
        StubState.Company company = state.company(call.query.get("CompanyId"));
        if (company == null) {
            return Call.fail("Unknown company.");
        }
        List<Map<String, Object>> settings = new ArrayList<>();
        for (Map.Entry<String, String> entry : company.Settings.entrySet()) {
            Map<String, Object> pair = new LinkedHashMap<>();
            pair.put("KeyName", entry.getKey());
            pair.put("Value", entry.getValue());
            settings.add(pair);
        }
        List<StubState.Form> forms = new ArrayList<>();
        for (StubState.Form form : company.Forms) {
            if (company.DashboardForms.contains(form.FormId)) {
                forms.add(form);
            }
        }
        Map<String, Object> answer = Call.list("Settings", settings);
        answer.put("Forms", forms);
        return answer;
    }

    Object login(Call call) {
        StubState.User user = state.user(call.str("EmailAddress"), call.str("CompanyId"));
        if (user == null || !user.Password.equals(call.str("Password"))) {
            return Call.fail("The email address or password is incorrect.");
        }
        state.bindDevice(user, call.str("DeviceUUID"));
        return session(user);
    }

    /** Signs in the user whose Login, Register or VerifyDeviceArn last used the device id. */
    Object touchLogin(Call call) {
        String device = call.str("DeviceUUID");
        for (StubState.User user : state.Users) {
            if (device != null && user.Devices.contains(device)) {
                return session(user);
            }
        }
        return Call.fail("This device is not registered for sign in.");
    }

    /**
     * The sign-in answer: the token, Verified once a customer is linked, and for an unverified
     * user the customer waiting for verification and whether a code went out already.
     */
    private Object session(StubState.User user) {
        Map<String, Object> answer = Call.ok();
        answer.put("Token", user.Token);
        answer.put("Verified", !user.Customers.isEmpty());
        if (user.Customers.isEmpty() && user.Pending != null) {
            answer.put("UnverifiedAccount", String.valueOf(user.Pending.CustomerId));
            answer.put("EmailSelected", user.Pending.Code != null);
        }
        return answer;
    }

    Object verifyDevice(Call call) {
        state.bindDevice(call.user, call.str("DeviceUUID"));
        return Call.ok();
    }

    Object changePassword(Call call) {
        String password = call.str("Password");
        if (password == null || password.isEmpty()) {
            return Call.fail("Please enter a new password.");
        }
        if (password.equals(call.user.Password)) {
            return Call.fail("The new password must differ from the current one.");
        }
        call.user.Password = password;
        Map<String, Object> answer = Call.ok();
        answer.put("Token", call.user.Token);
        return answer;
    }

    /** Always succeeds, so the answer does not tell which emails have accounts. */
    Object forgotPassword(Call call) {
        StubState.User user = state.user(call.str("Email"), call.str("CompanyId"));
        if (user != null) {
            state.mail(user.Email, "Password reset", "A password reset was requested for your account. Reset key: "
                    + UUID.randomUUID());
        }
        return Call.ok();
    }

    /** Creates an unverified user waiting to verify the customer account it named. */
    Object register(Call call) {
        String companyId = call.str("CompanyId");
        StubState.Company company = state.company(companyId);
        if (company == null || !"Enabled".equals(company.Settings.get("Enable_User_Account_Creation"))) {
            return Call.fail("Account creation is not available.", 104);
        }
        String email = call.str("EmailAddress");
        String password = call.str("Password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            return Call.fail("Please enter an email address and a password.", 100);
        }
        if (state.user(email, companyId) != null) {
            return Call.fail("An account already exists for this email address.", 103);
        }
        StubState.Customer customer = state.customerByNumber(companyId, call.str("CustomerNumber"));
        if (customer == null) {
            return Call.fail("We could not find an account with that account number.", 101);
        }
        StubState.User user = new StubState.User();
        user.Email = email.trim();
        user.Password = password;
        user.CompanyId = companyId;
        user.Token = UUID.randomUUID().toString();
        user.Pending = pending(customer);
        state.Users.add(user);
        state.bindDevice(user, call.str("DeviceUUID"));
        Map<String, Object> answer = Call.ok();
        answer.put("CustomerId", String.valueOf(customer.CustomerId));
        answer.put("Token", user.Token);
        answer.put("UserEmailAddresses", customer.Emails);
        return answer;
    }

    Object accountEmails(Call call) {
        Integer customerId = call.num("CustomerId");
        StubState.Customer customer = customerId == null ? null : state.customer(customerId);
        if (customer == null) {
            return Call.fail("We could not find that account.");
        }
        Map<String, Object> answer = Call.ok();
        answer.put("UserEmailAddresses", customer.Emails);
        return answer;
    }

    /** Mails a new code to one of the pending customer's emails on file. */
    Object requestCode(Call call) {
        StubState.Pending pending = call.user.Pending;
        if (pending == null) {
            return Call.fail("No account is waiting for verification.");
        }
        Integer customerId = call.num("CustomerId");
        if (customerId != null && customerId != pending.CustomerId) {
            return Call.fail("This account is not waiting for verification.");
        }
        String email = call.str("EmailAddress");
        String onFile = null;
        for (String address : state.customer(pending.CustomerId).Emails) {
            if (address.equalsIgnoreCase(email)) {
                onFile = address;
            }
        }
        if (onFile == null) {
            return Call.fail("That email address is not on file for this account.");
        }
        pending.Email = onFile;
        pending.Code = String.format("%06d", random.nextInt(1000000));
        mailCode(pending);
        return Call.ok();
    }

    Object resendCode(Call call) {
        StubState.Pending pending = call.user.Pending;
        if (pending == null || pending.Code == null) {
            return Call.fail("No verification code has been requested.");
        }
        mailCode(pending);
        return Call.ok();
    }

    /** A matching code links the pending customer to the user, which verifies the user. */
    Object submitCode(Call call) {
        StubState.Pending pending = call.user.Pending;
        Integer customerId = call.num("CustomerId");
        if (pending == null || pending.Code == null || customerId == null || customerId != pending.CustomerId
                || !pending.Code.equals(call.str("VerificationCode"))) {
            return Call.fail("Invalid verification code");
        }
        if (!call.user.Customers.contains(pending.CustomerId)) {
            call.user.Customers.add(pending.CustomerId);
        }
        call.user.Pending = null;
        return Call.ok();
    }

    /** Starts verification of another customer account for a signed-in user. */
    Object addAccount(Call call) {
        StubState.Customer customer = state.customerByNumber(call.user.CompanyId, call.str("CustomerNumber"));
        if (customer == null) {
            return Call.fail("We could not find an account with that account number.", 101);
        }
        if (call.user.Customers.contains(customer.CustomerId)) {
            return Call.fail("This account is already linked to your profile.", 102);
        }
        call.user.Pending = pending(customer);
        Map<String, Object> answer = Call.ok();
        answer.put("CustomerId", customer.CustomerId);
        answer.put("Token", call.user.Token);
        answer.put("UserEmailAddresses", customer.Emails);
        return answer;
    }

    /**
     * Drops the pending verification. A user left with no verified account is removed, so the
     * email can register again.
     */
    Object cancelAddAccount(Call call) {
        call.user.Pending = null;
        if (call.user.Customers.isEmpty()) {
            state.Users.remove(call.user);
        }
        return Call.ok();
    }

    private static StubState.Pending pending(StubState.Customer customer) {
        StubState.Pending pending = new StubState.Pending();
        pending.CustomerId = customer.CustomerId;
        return pending;
    }

    private void mailCode(StubState.Pending pending) {
        state.mail(pending.Email, "Verification code", "Your verification code is " + pending.Code);
    }
}
