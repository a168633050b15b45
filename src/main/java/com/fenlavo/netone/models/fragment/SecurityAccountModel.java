/*
 * Groups the sites under one customer number and tracks whether they loaded and whether the
 * account is expanded. The constructors take an empty list, a failure flag, a ready list, or JSON
 * whose Sites array becomes AccountSiteModel objects. visibleSites and hiddenSites then split the
 * list into new lists by each site's visible flag.
 */
package com.fenlavo.netone.models.fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecurityAccountModel {
    public String CustomerNumber;
    public List<AccountSiteModel> sites;
    public boolean expanded;
    public boolean didLoadSites;

    /**
     * Returns a new list, so adding to it does not change sites; sites must not be null.
     */
    public List<AccountSiteModel> visibleSites() {
        List<AccountSiteModel> visibleSites = new ArrayList<>();
        for ( AccountSiteModel site : sites ) {
            if ( site.visible ) {
                visibleSites.add(site);
            }
        }
        return visibleSites;
    }

    public List<AccountSiteModel> hiddenSites() {
        List<AccountSiteModel> hiddenSites = new ArrayList<>();
        for ( AccountSiteModel site : sites ) {
            if ( !site.visible ) {
                hiddenSites.add(site);
            }
        }
        return hiddenSites;
    }

    public SecurityAccountModel(String accountNumber) {
        this(accountNumber, new ArrayList<AccountSiteModel>());
    }

    /**
     * withFailure true gives an empty list with didLoadSites false, and false gives an empty list
     * marked as loaded.
     */
    public SecurityAccountModel(String accountNumber, boolean withFailure) {
        this.CustomerNumber = accountNumber;
        this.sites = new ArrayList<>();
        this.expanded = true;
        this.didLoadSites = !withFailure;
    }

    /**
     * Stores the given list itself, so the caller's later changes show here.
     */
    public SecurityAccountModel(String accountNumber, List<AccountSiteModel> sites) {
        this.CustomerNumber = accountNumber;
        this.sites = sites;
        this.expanded = true;
        this.didLoadSites = true;
    }

    public SecurityAccountModel(JSONObject accountModelJson) {
        CustomerNumber = accountModelJson.optString("CustomerNumber");
        this.sites = new ArrayList<>();

        // A missing or non-array Sites value gives null here, leaving sites empty and didLoadSites
        // false; an empty array still counts as loaded.
        JSONArray sitesJSON = accountModelJson.optJSONArray("Sites");
        if (sitesJSON != null) {
            for ( int i = 0; i < sitesJSON.length(); i++) {
                this.sites.add(new AccountSiteModel(sitesJSON.optJSONObject(i)));
            }
            this.didLoadSites = true;
        } else {
            this.didLoadSites = false;
        }

        this.expanded = true;
    }
}
