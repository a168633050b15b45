/*
 * Carries a company id as the only field of a config request.
 */
package com.fenlavo.netone.models.request;

public class ConfigRequest {

    public String CompanyId;
}
