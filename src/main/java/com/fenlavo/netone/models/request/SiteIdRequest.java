/*
 * Holds a site id in one shared, lazily created object. The id is 0 until setSiteId sets it, and
 * it persists afterwards.
 */
package com.fenlavo.netone.models.request;

public class SiteIdRequest {

    private static SiteIdRequest instance;

    private SiteIdRequest() {
    }

    public static SiteIdRequest get() {
        if (instance == null) {
            instance = new SiteIdRequest();
        }
        return instance;
    }

    public int SiteId;

    public SiteIdRequest setSiteId(int siteId) {
        this.SiteId = siteId;
        return this;
    }
}
