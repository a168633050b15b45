package com.fenlavo.netone.models.request;

public class SiteSystemIdRequest {

    private static SiteSystemIdRequest SiteSystemIdRequest;

    private SiteSystemIdRequest() {
    }

    public static SiteSystemIdRequest get() {
        if (SiteSystemIdRequest == null) {
            SiteSystemIdRequest = new SiteSystemIdRequest();
        }
        return SiteSystemIdRequest;
    }

    /**
     * Shared instance whose SiteSystemId is a primitive. It reads 0 until set and keeps the last
     * value afterwards.
     */
    public int SiteSystemId;

    public SiteSystemIdRequest setSiteSystemId(int siteSystemId) {
        this.SiteSystemId = siteSystemId;
        return this;
    }

}
