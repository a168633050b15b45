/*
 * Holds one site of an account, built from positional values or from a JSON object, and keeps a
 * private integer link code that getULinkType maps to the nested SiteULinkType enum. Each enum
 * constant builds display text through getDescription, getLinkStatus and getLinkButtonText. The
 * last two read NOConfig through a Context, and when its defaultToULinkEnabled flag is set they
 * return config-wide text that ignores the constant.
 */
package com.fenlavo.netone.models.fragment;

import android.content.Context;

import com.fenlavo.netone.comms.NOConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSiteModel {
    /**
     * Raw link code, read only through getULinkType, which maps it to a SiteULinkType.
     */
    private int Ulink;
    public int SiteId;
    public String Name;
    public String Address;
    public Double InvoiceAmount;
    public String customerId;
    public Integer serialNumber;
    public boolean visible;
    /**
     * Starts true for every instance, and no constructor here changes it.
     */
    public boolean checked = true;
    /**
     * Sets visible to true, while InvoiceAmount stays null and activeAlarmCounts keeps its default
     * of 0.
     */
    public AccountSiteModel(int siteId,
                            String name,
                            String address,
                            int ulink,
                            Integer serialNumber,
                            String customerId) {
        SiteId = siteId;
        Name = name;
        Address = address;
        visible = true;
        Ulink = ulink;
        this.serialNumber = serialNumber;
        this.customerId = customerId;
    }

    public AccountSiteModel(int siteId,
                            String name,
                            String address,
                            int ulink) {
        // Leaves serialNumber and customerId null.
        this(siteId, name, address, ulink, null, null);
    }

    /**
     * The org.json opt getters give 0 or an empty string for a missing key instead of throwing, so
     * a missing SerialNo gives serialNumber 0, not null.
     */
    public AccountSiteModel(JSONObject siteObj) {
        SiteId = siteObj.optInt("SiteId");
        Name = siteObj.optString("Name");
        Address = siteObj.optString("Address");
        Ulink = siteObj.optInt("Ulink");
        // getDouble throws when InvoiceAmount is missing or can't be read as a number; the catch
        // only logs, so InvoiceAmount stays null and the remaining fields are still read.
        try {
            InvoiceAmount = siteObj.getDouble("InvoiceAmount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        serialNumber = siteObj.optInt("SerialNo");
        customerId = siteObj.optString("CustomerId");
        visible = true;
    }

    public Integer activeAlarmCounts = 0;
    /**
     * Each constant carries the code stored as the site's link value; the Enabled and Eligible
     * constants for the same provider share one description.
     */
    public static enum SiteULinkType {
        Unlinked(-1),
        None(0),
        TotalConnectEnabled(1),
        TotalConnectEligible(2),
        DMPEnabled(3),
        DMPEligible(4),
        AlarmComEnabled(5),
        AlarmComEligible(6);

        final int num;
        SiteULinkType(int num) {
            this.num = num;
        }
        public int getValue() {
            return num;
        }
        /**
         * Searches values() in order; a code with no matching constant, such as 7, returns None
         * instead of failing, so Unlinked comes back only for -1.
         */
        public static SiteULinkType toType(int val) {
            SiteULinkType ret = None;
            for (SiteULinkType type : SiteULinkType.values()) {
                if (type.getValue() == val) {
                    ret = type;
                    break;
                }
            }
            return ret;
        }

        /**
         * Every constant has a case, so the default branch is not reached by any current constant.
         */
        public String getDescription() {
            switch (this) {
                case Unlinked:
                case None:
                    return "Unkown";
                case TotalConnectEnabled:
                case TotalConnectEligible:
                    return "Total Connect";
                case DMPEnabled:
                case DMPEligible:
                    return "DMP";
                case AlarmComEnabled:
                case AlarmComEligible:
                    return "Alarm.com";
                default:
                    return "";
            }
        }

        /**
         * Reads NOConfig on each call; without the default flag, the constants fall into
         * not-eligible, enabled and eligible messages, e.g. DMPEligible ends with "using DMP".
         */
        public String getLinkStatus(Context ctx) {
            NOConfig config = NOConfig.get(ctx);

            // When this flag is set, every constant gets the same message, including Unlinked.
            if (config.defaultToULinkEnabled) {
                return config.linkingDisplayName + " is enabled for you account";
            } else {
                switch (this) {
                    case Unlinked:
                    case None:
                        return "Your account is currently not eligible for " + config.linkingDisplayName;
                    case TotalConnectEnabled:
                    case DMPEnabled:
                    case AlarmComEnabled:
                        return config.linkingDisplayName + " is enabled for you account using " + getDescription();
                    case TotalConnectEligible:
                    case DMPEligible:
                    case AlarmComEligible:
                        return "Your account is eligible for " + config.linkingDisplayName + " using " + getDescription();
                    default:
                        return "";
                }
            }
        }

        public String getLinkButtonText(Context ctx) {
            NOConfig config = NOConfig.get(ctx);

            // Same short-circuit as in getLinkStatus: a set flag gives one text for all constants.
            if (config.defaultToULinkEnabled) {
                return "Tap here for " + config.linkingDisplayName;
            }
            switch (this) {
                case Unlinked:
                case None:
                    return "Tap here to learn more";
                case TotalConnectEnabled:
                case DMPEnabled:
                case AlarmComEnabled:
                    return "Tap here to launch " + getDescription();
                case TotalConnectEligible:
                case DMPEligible:
                case AlarmComEligible:
                    return "Learn more about upgrading";
                default:
                    return "Tap here to learn more";
            }
        }
    }

    /**
     * Example: a stored code of 3 gives DMPEnabled, whose description is DMP.
     */
    public SiteULinkType  getULinkType() {
        return SiteULinkType.toType(Ulink);
    }

}
