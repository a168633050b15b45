/*
 * Holds a link type id in one shared, lazily created object. The id stays 0 until setLinkTypeId is
 * first called.
 */
package com.fenlavo.netone.models.request;

public class ResourceRequest {

    private static ResourceRequest instance;

    private ResourceRequest() {
    }

    public static ResourceRequest get() {
        if (instance == null) {
            instance = new ResourceRequest();
        }
        return instance;
    }

    public int LinkTypeId;

    public ResourceRequest setLinkTypeId(int linkTypeId) {
        LinkTypeId = linkTypeId;
        return this;
    }
}
