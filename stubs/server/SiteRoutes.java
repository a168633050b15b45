// Part of the replacement of the company's server, for running the app here: see StubServer.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's accounts and sites, the systems and activity of a site, resource links and request
 * forms.
 */
final class SiteRoutes {
    private final StubState state;

    SiteRoutes(StubState state) {
        this.state = state;
    }

    /** The linked customers with their sites; a site's InvoiceAmount is its balance. */
    Object siteList(Call call) {
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (int customerId : call.user.Customers) {
            StubState.Customer customer = state.customer(customerId);
            List<JsonObject> sites = new ArrayList<>();
            for (StubState.Site site : customer.Sites) {
                JsonObject json = StubState.OUT.toJsonTree(site).getAsJsonObject();
                json.addProperty("InvoiceAmount", site.balance());
                sites.add(json);
            }
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("CustomerNumber", customer.CustomerNumber);
            account.put("Sites", sites);
            accounts.add(account);
        }
        return Call.list("Accounts", accounts);
    }

    Object systems(Call call) {
        StubState.Site site = state.site(call.user, call.queryNum("SiteId"));
        return site == null ? Call.fail("Site not found.") : Call.list("Systems", site.Systems);
    }

    /** The site's activity, of one system when SystemId is a number, of all when it is "null". */
    Object activity(Call call) {
        StubState.Site site = state.site(call.user, call.num("SiteId"));
        if (site == null) {
            return Call.fail("Site not found.");
        }
        Integer systemId = call.num("SystemId");
        List<StubState.Activity> entries = new ArrayList<>();
        for (StubState.Activity entry : site.Activity) {
            if (systemId == null || entry.SystemId == systemId) {
                entries.add(entry);
            }
        }
        return Call.list("SiteActivities", entries);
    }

    Object links(Call call) {
        Integer type = call.queryNum("LinkTypeId");
        List<StubState.Link> links = new ArrayList<>();
        for (StubState.Link link : state.company(call.user.CompanyId).Links) {
            if (type != null && link.LinkTypeId == type) {
                links.add(link);
            }
        }
        return Call.list("Links", links);
    }

    Object forms(Call call) {
        return Call.list("Forms", state.company(call.user.CompanyId).Forms);
    }
}
