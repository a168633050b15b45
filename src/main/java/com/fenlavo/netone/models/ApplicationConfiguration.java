/*
 * Builds the app's server-driven configuration from a JSON object. Each entry of the Settings
 * array is matched by KeyName. A known key either sets AccountCreationEnabled or writes its Value
 * into the shared NOConfig for the given context, and unknown keys and entries without a KeyName
 * are skipped. Each object in the Forms array is then mapped by Gson to a FormModel and appended
 * to DashboardForms in array order.
 */
package com.fenlavo.netone.models;

import android.content.Context;

import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.models.cells.FormModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationConfiguration {
    /**
     * These are final fields with literal values, which makes them constants and lets the switch
     * below use them as case labels.
     */
    public final String ENABLE_USER_ACCOUNT_CREATION = "Enable_User_Account_Creation";
    public final String CUSTOMER_SERVICE_NUMBER = "Customer_Service_Number";
    public final String CHAT_SERVICE_URL = "Chat_Service_URL";
    public final String TOTAL_CONNECT_MARKETING_URL = "TotalConnect_Marketing_Page";
    public final String DMP_MARKETING_URL = "DMP_Marketing_page";
    public final String MARKETING_URL = "Marketing_URL";
    public final String PAYMENT_START_DAY = "PaymentStartDay";
    public final String PAYMENT_END_DAY = "PaymentEndDay";

    public final String KEYNAME = "KeyName";
    public final String VALUE = "Value";
    public final String ENABLED = "Enabled";

    public boolean AccountCreationEnabled = false;
    public List<FormModel> DashboardForms = new ArrayList<FormModel>();

    public ApplicationConfiguration(Context context, JSONObject obj){
        JSONObject keyValueObj = null;
        JSONArray keyValueAry = obj.optJSONArray("Settings");
        for(int i=0; i<keyValueAry.length(); i++) {
            keyValueObj = keyValueAry.optJSONObject(i);
            String keyName = keyValueObj.optString(KEYNAME, null);
            if(keyName!=null){
                switch(keyName){
                    case ENABLE_USER_ACCOUNT_CREATION:
                        // Example: a Value of "Enabled" gives true; any other Value, or none,
                        // gives false.
                        AccountCreationEnabled = keyValueObj.optString(VALUE).equals(ENABLED);
                        break;
                    case CUSTOMER_SERVICE_NUMBER:
                        NOConfig.get(context).customerSupportNumber = keyValueObj.optString(VALUE);
                        break;
                    case CHAT_SERVICE_URL:
                        NOConfig.get(context).customerChatURL = keyValueObj.optString(VALUE);
                        break;
                    case TOTAL_CONNECT_MARKETING_URL:
                        NOConfig.get(context).totalConnectURL = keyValueObj.optString(VALUE);
                        break;
                    case DMP_MARKETING_URL:
                        // The DMP entry writes marketingUrl too. When both keys appear, whichever
                        // comes later in the array sets marketingUrl.
                        NOConfig.get(context).dmpURL = keyValueObj.optString(VALUE);
                        NOConfig.get(context).marketingUrl = keyValueObj.optString(VALUE);
                        break;
                    case MARKETING_URL:
                        NOConfig.get(context).marketingUrl = keyValueObj.optString(VALUE);
                        break;
                    case PAYMENT_START_DAY:
                        // optInt gives 0 when the Value is missing or is not a number.
                        NOConfig.get(context).paymentStartDay = keyValueObj.optInt(VALUE);
                        break;
                    case PAYMENT_END_DAY:
                        NOConfig.get(context).paymentEndDay = keyValueObj.optInt(VALUE);
                        break;
                }
            }
        }

        // dashboard forms
        JSONObject formObj = null;
        JSONArray formsAry = obj.optJSONArray("Forms");
        for(int i=0; i<formsAry.length(); i++) {
            formObj = formsAry.optJSONObject(i);
            // Each form goes through its JSON text so that Gson can fill the FormModel fields by
            // name.
            DashboardForms.add(new Gson().fromJson(formObj.toString(), FormModel.class));
        }
    }
}
