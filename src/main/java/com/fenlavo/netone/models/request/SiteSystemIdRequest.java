/*
 * Holds a site system id in one shared, lazily created object whose chained setter returns it. The
 * id stays 0 until it is set and persists between calls.
 */
package com.fenlavo.netone.models.request;

public class SiteSystemIdRequest {

    private static SiteSystemIdRequest instance;

    private SiteSystemIdRequest() {
    }

    public static SiteSystemIdRequest get() {
        if (instance == null) {
            instance = new SiteSystemIdRequest();
        }
        return instance;
    }

    public int SiteSystemId;

    public SiteSystemIdRequest setSiteSystemId(int siteSystemId) {
        this.SiteSystemId = siteSystemId;
        return this;
    }

}
