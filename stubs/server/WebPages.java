// Part of the replacement of the company's server, for running the app here: see StubServer.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The two pages the app opens in its web view: an invoice, and a request form whose post goes to
 * /FormView/Submit. Only the first load carries the token header, so the form page carries a one-
 * time ticket that names the user, form and site for the post.
 */
final class WebPages {
    private final StubState state;

    WebPages(StubState state) {
        this.state = state;
    }

    /** The invoice's lines, total, payments and net due; null unless the token's user owns it. */
    String invoice(Map<String, String> query, String token) {
        StubState.User user = state.userByToken(token);
        Integer invoiceId = Call.toInt(query.get("InvoiceId"));
        StubState.Site owner = null;
        StubState.Invoice invoice = null;
        for (StubState.Site site : user == null ? new ArrayList<StubState.Site>() : state.sites(user)) {
            for (StubState.Invoice each : site.Invoices) {
                if (invoiceId != null && each.InvoiceId == invoiceId) {
                    owner = site;
                    invoice = each;
                }
            }
        }
        if (invoice == null) {
            return null;
        }
        StringBuilder html = new StringBuilder(head("Invoice " + invoice.InvoiceId, query));
        html.append("<h2>Invoice ").append(invoice.InvoiceId).append("</h2>")
                .append("<p>Date: ").append(esc(invoice.Date.substring(0, 10))).append("<br>")
                .append("Customer: ").append(esc(invoice.Customer)).append("<br>")
                .append("Account: ").append(esc(invoice.Account)).append("<br>")
                .append("Site: ").append(esc(owner.Name)).append(", ").append(esc(owner.Address)).append("</p>")
                .append("<table width=\"100%\">");
        for (StubState.Line line : invoice.Lines) {
            row(html, esc(line.Description), line.Amount);
        }
        row(html, "<b>Total</b>", invoice.Total);
        for (StubState.Line payment : invoice.Payments) {
            row(html, esc(payment.Date) + " " + esc(payment.Description), -payment.Amount);
        }
        row(html, "<b>Net due</b>", invoice.NetDue);
        return html.append("</table></body></html>").toString();
    }

    /** A plain form for the form id; null unless the token's user may use it (and owns the site). */
    String form(Map<String, String> query, String token) {
        StubState.User user = state.userByToken(token);
        StubState.Form form = user == null ? null : form(user, Call.toInt(query.get("FormId")));
        Integer siteId = Call.toInt(query.get("SiteId"));
        if (form == null || (siteId != null && state.site(user, siteId) == null)) {
            return null;
        }
        String ticket = UUID.randomUUID().toString();
        state.formTickets.put(ticket, new String[]{token, String.valueOf(form.FormId), siteId == null ? "" : String.valueOf(siteId)});
        String input = "background-color:" + color(query, "InputBackgroundColor", "#FFFFFF");
        String button = "background-color:" + color(query, "ButtonBackgroundColor", "#1565C0")
                + ";color:" + color(query, "ButtonTextColor", "#FFFFFF");
        StringBuilder html = new StringBuilder(head(form.Name, query));
        html.append("<form method=\"post\" action=\"/FormView/Submit\" style=\"background-color:")
                .append(color(query, "FormBackgroundColor", "#FFFFFF")).append(";padding:8px\">")
                .append("<h2>").append(esc(form.Name)).append("</h2>")
                .append("<input type=\"hidden\" name=\"Ticket\" value=\"").append(ticket).append("\">");
        for (String field : form.Fields) {
            html.append("<p><label>").append(esc(field)).append("<br><input name=\"").append(esc(field))
                    .append("\" style=\"width:100%;").append(input).append("\"></label></p>");
        }
        html.append("<p><button type=\"submit\" style=\"").append(button).append("\">Submit</button></p></form></body></html>");
        return html.toString();
    }

    /**
     * Records a posted form: printed to the log and, when the form was opened for a site, kept in
     * that site's activity as a service entry. Null for an unknown or used ticket.
     */
    String submit(Map<String, String> fields) {
        String[] ticket = state.formTickets.remove(fields.get("Ticket"));
        StubState.User user = ticket == null ? null : state.userByToken(ticket[0]);
        if (user == null) {
            return null;
        }
        StubState.Form form = form(user, Integer.valueOf(ticket[1]));
        fields.remove("Ticket");
        System.out.println("[form] " + user.Email + " submitted \"" + form.Name + "\" for site " + ticket[2] + ": " + fields);
        StubState.Site site = ticket[2].isEmpty() ? null : state.site(user, Integer.valueOf(ticket[2]));
        if (site != null) {
            StubState.Activity entry = new StubState.Activity();
            entry.Text = "Request submitted: " + form.Name;
            entry.Type = "Service";
            entry.DateString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.0000000'", Locale.US).format(new Date());
            site.Activity.add(entry);
        }
        return "<html><body><p>Thank you! Your request has been submitted.</p></body></html>";
    }

    private StubState.Form form(StubState.User user, Integer formId) {
        for (StubState.Form form : state.company(user.CompanyId).Forms) {
            if (formId != null && form.FormId == formId) {
                return form;
            }
        }
        return null;
    }

    private static String head(String title, Map<String, String> query) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head>"
                + "<body style=\"font-family:sans-serif;background-color:" + color(query, "DocumentBackgroundColor", "#FFFFFF")
                + ";color:" + color(query, "TextColor", "#000000") + "\">";
    }

    private static void row(StringBuilder html, String label, double amount) {
        html.append("<tr><td>").append(label).append("</td><td align=\"right\">")
                .append(amount < 0 ? "-" : "").append(String.format(Locale.US, "$%.2f", Math.abs(amount))).append("</td></tr>");
    }

    /** A #RRGGBB colour from the query, or the fallback when absent or malformed. */
    private static String color(Map<String, String> query, String name, String fallback) {
        String value = query.get(name);
        return value != null && value.matches("#[0-9A-Fa-f]{6}") ? value : fallback;
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
