// Part of the replacement of the company's server, for running the app here: see StubServer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Invoices, the site's cards and bank accounts, payments, auto pay and billing activity. Card and
 * bank ids are unique over all sites, since some requests name no site.
 */
final class BillingRoutes {
    private final StubState state;

    BillingRoutes(StubState state) {
        this.state = state;
    }

    Object invoices(Call call) {
        StubState.Site site = state.site(call.user, call.queryNum("SiteId"));
        return site == null ? Call.fail("Site not found.") : Call.list("SiteInvoices", site.Invoices);
    }

    /** The balance and the site's payment methods, each with its auto-pay flag and day. */
    Object payBillData(Call call) {
        StubState.Site site = state.site(call.user, call.queryNum("SiteId"));
        Map<String, Object> answer = site == null ? Call.fail("Site not found.") : Call.list("TotalAmount", site.balance());
        answer.put("paymentCC", site == null ? new ArrayList<>() : cards(site));
        answer.put("paymentBA", site == null ? new ArrayList<>() : site.BankAccounts);
        return answer;
    }

    Object creditCards(Call call) {
        StubState.Site site = state.site(call.user, call.queryNum("SiteId"));
        Map<String, Object> answer = site == null ? Call.fail("Site not found.") : Call.ok();
        answer.put("CreditCards", site == null ? new ArrayList<>() : cards(site));
        return answer;
    }

    Object bankAccounts(Call call) {
        StubState.Site site = state.site(call.user, call.queryNum("SiteId"));
        Map<String, Object> answer = site == null ? Call.fail("Site not found.") : Call.ok();
        answer.put("BankAccounts", site == null ? new ArrayList<>() : site.BankAccounts);
        return answer;
    }

    Object cardTypes(Call call) {
        return Call.list("CardTypes", state.company(call.user.CompanyId).CardTypes);
    }

    Object billingActivity(Call call) {
        StubState.Site site = state.site(call.user, call.queryNum("SiteId"));
        return site == null ? Call.fail("Site not found.") : Call.list("Activity", site.BillingActivity);
    }

    /**
     * Cards carry their last four digits under both "Digits" and "digits", as the app reads both,
     * and the expiry year in two digits, as the app's card editor reads it ("30" for 2030).
     */
    private static List<JsonObject> cards(StubState.Site site) {
        List<JsonObject> cards = new ArrayList<>();
        for (StubState.Card card : site.CreditCards) {
            JsonObject json = StubState.OUT.toJsonTree(card).getAsJsonObject();
            json.addProperty("digits", card.Digits);
            json.addProperty("ExpirationYear", card.ExpirationYear.substring(Math.max(0, card.ExpirationYear.length() - 2)));
            cards.add(json);
        }
        return cards;
    }

    /** Stores a new card under its last four digits; the full number and code are not kept. */
    Object addCard(Call call) {
        StubState.Site site = state.site(call.user, call.num("SiteId"));
        if (site == null) {
            return Call.fail("Site not found.");
        }
        String name = trim(call.str("NameOnCard"));
        String number = trim(call.str("CardNumber")).replaceAll("[ -]", "");
        String type = call.str("CardType");
        String error = name.isEmpty() ? "Please enter the name on the card."
                : !number.matches("\\d{12,19}") || !luhn(number) ? "The card number is not valid."
                : !state.company(call.user.CompanyId).CardTypes.containsKey(type) ? "Please choose the card type."
                : !trim(call.str("SecurityCode")).matches("\\d{3,4}") ? "The security code is not valid."
                : expiryError(call);
        if (error != null) {
            return Call.fail(error);
        }
        StubState.Card card = new StubState.Card();
        card.CardId = state.nextId++;
        card.Type = type;
        card.Digits = number.substring(number.length() - 4);
        card.UsedforAutoProcess = "N";
        setCardDetails(card, call, name);
        site.CreditCards.add(card);
        return Call.ok();
    }

    /** Changes name, billing address and expiry of a card found by its id alone. */
    Object updateCard(Call call) {
        StubState.Card card = findCard(call.user, call.num("CardId"));
        if (card == null) {
            return Call.fail("Card not found.");
        }
        String name = trim(call.str("NameOnCard"));
        String error = name.isEmpty() ? "Please enter the name on the card." : expiryError(call);
        if (error != null) {
            return Call.fail(error);
        }
        setCardDetails(card, call, name);
        return Call.ok();
    }

    Object removeCard(Call call) {
        StubState.Site site = state.site(call.user, call.num("SiteId"));
        StubState.Card card = site == null ? null : findCard(call.user, call.num("CardId"));
        if (card == null || !site.CreditCards.remove(card)) {
            return Call.fail("Card not found.");
        }
        return Call.ok();
    }

    Object addBank(Call call) {
        StubState.Site site = state.site(call.user, call.num("SiteId"));
        if (site == null) {
            return Call.fail("Site not found.");
        }
        String name = trim(call.str("AccountName"));
        String account = trim(call.str("AccountNumber"));
        String kind = trim(call.str("CheckingSavings"));
        String error = name.isEmpty() ? "Please enter the name on the account."
                : !trim(call.str("RoutingNumber")).matches("\\d{9}") ? "The routing number must have 9 digits."
                : !account.matches("\\d{4,17}") ? "The account number is not valid."
                : !kind.equalsIgnoreCase("Checking") && !kind.equalsIgnoreCase("Savings") ? "Please choose checking or savings."
                : null;
        if (error != null) {
            return Call.fail(error);
        }
        StubState.Bank bank = new StubState.Bank();
        bank.CustomerBankId = state.nextId++;
        bank.Name = name;
        bank.Account = account.substring(account.length() - 4);
        bank.CheckingSavings = kind.equalsIgnoreCase("Savings") ? "Savings" : "Checking";
        bank.BankDescription = trim(call.str("BankName"));
        bank.UsedforAutoProcess = "N";
        site.BankAccounts.add(bank);
        return Call.ok();
    }

    /** Changes the names of a bank account. */
    Object updateBank(Call call) {
        StubState.Bank bank = findBank(call.user, call.num("CustomerBankId"));
        if (bank == null) {
            return Call.fail("Bank account not found.");
        }
        String name = trim(call.str("AccountName"));
        if (name.isEmpty()) {
            return Call.fail("Please enter the name on the account.");
        }
        bank.Name = name;
        bank.BankDescription = trim(call.str("BankName"));
        return Call.ok();
    }

    Object removeBank(Call call) {
        StubState.Site site = state.site(call.user, call.num("SiteId"));
        StubState.Bank bank = site == null ? null : findBank(call.user, call.num("CustomerBankId"));
        if (bank == null || !site.BankAccounts.remove(bank)) {
            return Call.fail("Bank account not found.");
        }
        return Call.ok();
    }

    Object payByCard(Call call) {
        StubState.Site site = state.site(call.user, call.num("SiteId"));
        StubState.Card card = site == null ? null : findCard(call.user, call.num("CardId"));
        if (card == null || !site.CreditCards.contains(card)) {
            return Call.fail("Please choose a card of this site.");
        }
        return pay(call, site, describe(call.user, card));
    }

    Object payByBank(Call call) {
        StubState.Site site = state.site(call.user, call.num("SiteId"));
        StubState.Bank bank = site == null ? null : findBank(call.user, call.num("CustomerbankId"));
        if (bank == null || !site.BankAccounts.contains(bank)) {
            return Call.fail("Please choose a bank account of this site.");
        }
        return pay(call, site, describe(bank));
    }

    /**
     * Applies the amount to the chosen invoices in order, then to the other open ones oldest
     * first; what is left over is a credit on the newest invoice. Logs the payment.
     */
    private Object pay(Call call, StubState.Site site, String method) {
        double amount = StubState.cents(call.body.has("PaymentAmount") ? call.body.get("PaymentAmount").getAsDouble() : 0);
        if (amount <= 0) {
            return Call.fail("Please enter an amount to pay.");
        }
        if (site.Invoices.isEmpty()) {
            return Call.fail("There is nothing to pay on this site.");
        }
        List<StubState.Invoice> order = new ArrayList<>();
        JsonArray chosen = call.body.has("PaymentInvoices") && call.body.get("PaymentInvoices").isJsonArray()
                ? call.body.getAsJsonArray("PaymentInvoices") : new JsonArray();
        for (JsonElement id : chosen) {
            for (StubState.Invoice invoice : site.Invoices) {
                if (invoice.InvoiceId == id.getAsInt() && !order.contains(invoice)) {
                    order.add(invoice);
                }
            }
        }
        List<StubState.Invoice> rest = new ArrayList<>(site.Invoices);
        rest.sort((a, b) -> a.Date.compareTo(b.Date));
        rest.removeAll(order);
        order.addAll(rest);
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        double left = amount;
        for (StubState.Invoice invoice : order) {
            double part = Math.min(left, invoice.NetDue);
            if (part > 0) {
                applyPayment(invoice, today, method, part);
                left = StubState.cents(left - part);
            }
        }
        if (left > 0) {
            applyPayment(Collections.max(site.Invoices, (a, b) -> a.Date.compareTo(b.Date)), today, method, left);
        }
        site.BillingActivity.add(new StubState.BillingEntry(String.format(Locale.US, "Payment of $%.2f made with %s", amount, method)));
        return Call.ok();
    }

    private static void applyPayment(StubState.Invoice invoice, String date, String method, double amount) {
        invoice.NetDue = StubState.cents(invoice.NetDue - amount);
        StubState.Line payment = new StubState.Line();
        payment.Date = date;
        payment.Description = "Payment with " + method;
        payment.Amount = amount;
        invoice.Payments.add(payment);
    }

    /**
     * Makes the named card ("C") or bank account ("B") the site's auto-pay method on the day,
     * which must lie in the company's PaymentStartDay..PaymentEndDay-1; the site's other methods
     * stop paying automatically.
     */
    Object setAutoPay(Call call) {
        Integer id = Call.toInt(call.str("AccountId"));
        boolean isCard = "C".equals(call.str("AccountType"));
        StubState.Card card = isCard ? findCard(call.user, id) : null;
        StubState.Bank bank = isCard ? null : findBank(call.user, id);
        if (card == null && bank == null) {
            return Call.fail("Payment method not found.");
        }
        StubState.Company company = state.company(call.user.CompanyId);
        int first = company.setting("PaymentStartDay", 1);
        int end = company.setting("PaymentEndDay", 29);
        Integer day = call.num("Day");
        if (day == null || day < first || day >= end) {
            return Call.fail("Please choose a day from " + first + " to " + (end - 1) + ".");
        }
        for (StubState.Site site : state.sites(call.user)) {
            if (!site.CreditCards.contains(card) && !site.BankAccounts.contains(bank)) {
                continue;
            }
            for (StubState.Card each : site.CreditCards) {
                each.UsedforAutoProcess = each == card ? "Y" : "N";
                each.AutoProcessDay = each == card ? day : 0;
            }
            for (StubState.Bank each : site.BankAccounts) {
                each.UsedforAutoProcess = each == bank ? "Y" : "N";
                each.AutoProcessDay = each == bank ? day : 0;
            }
            String method = card != null ? describe(call.user, card) : describe(bank);
            site.BillingActivity.add(new StubState.BillingEntry("Auto pay set to " + method + " on day " + day + " of each month"));
        }
        return Call.ok();
    }

    private StubState.Card findCard(StubState.User user, Integer cardId) {
        for (StubState.Site site : state.sites(user)) {
            for (StubState.Card card : site.CreditCards) {
                if (cardId != null && card.CardId == cardId) {
                    return card;
                }
            }
        }
        return null;
    }

    private StubState.Bank findBank(StubState.User user, Integer bankId) {
        for (StubState.Site site : state.sites(user)) {
            for (StubState.Bank bank : site.BankAccounts) {
                if (bankId != null && bank.CustomerBankId == bankId) {
                    return bank;
                }
            }
        }
        return null;
    }

    private String describe(StubState.User user, StubState.Card card) {
        String label = state.company(user.CompanyId).CardTypes.get(card.Type);
        return (label == null ? card.Type : label) + " ending " + card.Digits;
    }

    private static String describe(StubState.Bank bank) {
        return bank.CheckingSavings + " account ending " + bank.Account;
    }

    private static void setCardDetails(StubState.Card card, Call call, String name) {
        card.Name = name;
        card.BillingAddress = trim(call.str("CustomerAddress"));
        card.BillingZipCode = trim(call.str("CustomerPostalCode"));
        card.ExpirationMonth = String.valueOf(call.num("ExpirationMonth"));
        card.ExpirationYear = String.valueOf(call.num("ExpirationYear"));
    }

    /** Null when ExpirationMonth/ExpirationYear name this month or a later one. */
    private static String expiryError(Call call) {
        Integer month = call.num("ExpirationMonth");
        Integer year = call.num("ExpirationYear");
        if (month == null || month < 1 || month > 12 || year == null || year < 1000) {
            return "Please enter the expiration month and year.";
        }
        return YearMonth.of(year, month).isBefore(YearMonth.now()) ? "This card has expired." : null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
