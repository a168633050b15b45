/*
 * Adds forms and settings, each held as a single string, to the common fields.
 */
package com.fenlavo.netone.models.response;

public class ConfigResponse extends BaseResponse {

    public String Forms;
    public String Settings;
}
