/*
 * Keeps the app's saved state in one private SharedPreferences file, reached through a single
 * shared Preferences instance that get() creates on first use. Simple values go in through
 * setObject/getObject and clearObject, while site models, bill-pay options, the keychain model and
 * the Touch ID email list are stored as Gson JSON strings. Key names are built three ways: fixed
 * names, names prefixed with NOConfig's preferencesKey, and names suffixed with the current user
 * email. Because of that suffix, the default site and default bill-pay entries read and written
 * depend on getUserEmail() at the moment of the call. The current invoice lives only in a static
 * field and is never written to the file.
 */
package com.fenlavo.netone.comms;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.fenlavo.netone.R;
import com.fenlavo.netone.models.BillPayState;
import com.fenlavo.netone.models.UserKeyChainModel;
import com.fenlavo.netone.models.cells.BillPayInvoiceModel;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;

public class Preferences {
    private Context context;
    private static Preferences instance;
    private static final String TAG = Preferences.class.getSimpleName();
    private SharedPreferences sharedPref;

    //    shared preference key consts
    public static String cachedSiteKey = "NOCachedSitesFor";
    public static String defaultSiteKey = "NODefaultSite";
    public static String currentSiteKey = "NOCurrentSite";
    public static String hiddenSiteIdsKey = "NOHiddenSiteIds";
    public static String userEmailKey = "NOUserEmail";
    public static String userHashKey = "NOUserHash";
    public static String defaultBillPayTypeKey = "NODefaultBillPayTypeFor";
    public static String defaultBillPayKey = "NODefaultBillPayFor";
    public static String rememberUserEmailKey = "NORememberUserEmail";
    public static String registrationAcctNumberKey = "NORegAccountNum";
    public static String loggedInKey = "NOLoggedIn";
    public static String loggedInEmailKey = "NOLoggedInEmail";
    public static String touchIdKey = "NOOneTouch";
    public static String seenTouchIdKey = "NOSeenTouch";
    public static String seenWelcomeOverlayKey = "NOSeenWelcomeOverlay";
    public static String seenNotifyMeFeatureKey = "NOSeenNotifyMeFeature";
    public static String userKeyChainKey = "NOUserKC";
    public static String kcTokenKey = "NOKCToken";
    public static String kcEmailKey = "NOKCEmail";
    public static String kcHashKey = "NOKCHash";
    public static String cachedAccountsKey = "NOCachedSitesFor";

    public static BillPayState billPayState = new BillPayState();
    public static BillPayInvoiceModel currentInvoice;
    public final String registrationCustomerKey = "NORegCustomer";
    public int timeoutMinutes = 5;
    public String deviceUUID;

    private String verificationEmailKey = "NOVerificationEmail";
    private String touchIdEnabledEmailsKey = "NOTouchIdEnabledEmailsKey";

    //List wrapper so the list can be stored as JSON with Gson
    public class StringList {
        public List<String> list;

        public StringList(List<String> list) {
            this.list = list;
        }
    }

    /**
     * The numeric values are what setDefaultBillPay stores and what getDefaultBillPay maps back
     * through toType.
     */
    public enum BillPayDefaultType {
        None(0),
        CreditCard(1),
        BankAccount(2);

        final int num;

        BillPayDefaultType(int n) {
            num = n;
        }

        /**
         * Scans the constants in order and returns the first whose number matches. Any other value
         * gives null, for example the -1 that getObject returns for a missing Integer key.
         */
        public static BillPayDefaultType toType(int n) {
            BillPayDefaultType ret = null;
            for (BillPayDefaultType type : BillPayDefaultType.values()) {
                if (type.getValue() == n) {
                    ret = type;
                    break;
                }
            }

            return ret;
        }

        public int getValue() {
            return num;
        }
    }

    /**
     * Opens the preference file right away, so every instance has a usable sharedPref.
     */
    private Preferences(Context ctx) {
        this.context = ctx;
        setupPreferences();
    }

    /**
     * The first call builds the instance from the application context, which also opens the
     * preference file. Every call after that replaces the stored context with the caller's, and
     * that context is then used for NOConfig lookups. The already opened file does not change.
     */
    public static Preferences get(Context ctx) {
        if (instance == null) {
            instance = new Preferences(ctx.getApplicationContext());
        }

        instance.context = ctx;
        return instance;
    }

    /**
     * The file name comes from a string resource, so every caller of get() shares the same private
     * file.
     */
    private void setupPreferences() {
        //  Setup the preference object that will all access to see if the
        //  application info already exists
        sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE);
    }

    /**
     * Default for a missing key depends on the class. String and Set give null, Integer gives -1
     * and Boolean gives false. Any other class also gives null, because no branch matches.
     */
    public Object getObject(Class c, String key) {
        Object result = null;

        if (c == String.class) {
            result = sharedPref.getString(key, null);
        } else if (c == Integer.class) {
            result = sharedPref.getInt(key, -1);
        } else if (c == Boolean.class) {
            result = sharedPref.getBoolean(key, false);
        } else if (c == Set.class) {
            result = sharedPref.getStringSet(key, null);
        }

        return result;
    }

    /**
     * Only Integer, String, Boolean and Set values are written. Any other type adds nothing to the
     * edit, but apply() still runs. apply() queues the write to disk asynchronously.
     */
    public void setObject(String key, Object object) {
        SharedPreferences.Editor editor = sharedPref.edit();

        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        }

        editor.apply();
    }

    public void clearObject(String key) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Gives each user a separate default site, for example the prefix followed by the user's
     * email. With no saved user email, the bare prefix is used.
     */
    private String getDefaultSiteKey() {
        String key = defaultSiteKey;

        if (getUserEmail() != null) {
            key += getUserEmail();
        }

        return key;
    }

    public AccountSiteModel getDefaultSite() {
        return getSite(getDefaultSiteKey());
    }

    /**
     * The stored value is a JSON array whose elements are Gson-encoded strings, each parsed on its
     * own. Returns null when the key is absent, when the array fails to parse, or when it holds no
     * elements, so callers never get an empty list.
     */
    public List<SecurityAccountModel> getCachedSites() {
        if (sharedPref.contains(NOConfig.get(context).preferencesKey + cachedSiteKey)) {
            String siteData = sharedPref.getString(NOConfig.get(context).preferencesKey + cachedSiteKey, "");

            List<SecurityAccountModel> list = new ArrayList<>();

            try {
                // Logs the full stored JSON at debug level on every read.
                Log.d(TAG, "getCachedSites: siteData: " + siteData);
                JSONArray data = new JSONArray(siteData);

                for (int i = 0; i < data.length(); i++) {
                    String site = data.getString(i);
                    SecurityAccountModel model = new Gson().fromJson(site, SecurityAccountModel.class);
                    list.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            if (list.size() > 0) {
                return list;
            }
        }

        return null;
    }

    public void clearCachedSites() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(NOConfig.get(context).preferencesKey + cachedSiteKey);
        editor.apply();
    }

    /**
     * Each model becomes one JSON string element, matching the element-by-element parsing in
     * getCachedSites. This replaces the whole cached list.
     */
    public void setCachedSites(List<SecurityAccountModel> accounts) {
        JSONArray data = new JSONArray();

        //Write to cache save object
        for (SecurityAccountModel model : accounts) {
            data.put(new Gson().toJson(model));
        }

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(NOConfig.get(context).preferencesKey + cachedSiteKey, data.toString());
        editor.apply();
    }

    /**
     * Writes under the key for the email saved at call time. A later email change points
     * getDefaultSite at a different key.
     */
    public void setDefaultSite(AccountSiteModel site) {
        String data = new Gson().toJson(site);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getDefaultSiteKey(), data);
        editor.apply();
    }

    public void clearDefaultSite() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(getDefaultSiteKey());
        editor.apply();
    }

    public AccountSiteModel getCurrentSite() {
        return getSite(currentSiteKey);
    }

    public void setCurrentSite(AccountSiteModel site) {
        String data = new Gson().toJson(site);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(currentSiteKey, data);
        editor.apply();
    }

    public void clearCurrentSite() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(currentSiteKey);
        editor.apply();
    }

    /**
     * A stored model with SiteId 0 or below counts as no site. Such a model reads back as null,
     * the same as a missing key.
     */
    private AccountSiteModel getSite(String site) {
        if (sharedPref.contains(site)) {
            String siteData = sharedPref.getString(site, "");

            AccountSiteModel model = new Gson().fromJson(siteData, AccountSiteModel.class);


            if (model != null && model.SiteId > 0) {
                return model;
            }
        }

        return null;
    }

    /**
     * Reads, appends and rewrites the whole list. Adding an id that is already present stores it
     * twice.
     */
    public void addHiddenSiteId(int id) {
        List<Integer> currentArray = getHiddenSiteIds();

        currentArray.add(id);

        saveHiddenSiteIdArray(currentArray);
    }

    /**
     * Every copy of the id is removed. Stepping i back after a removal rechecks the element that
     * moved into slot i. For example, [4,4,9] with id 4 becomes [9] instead of [4,9].
     */
    public void removeHiddenSiteId(int id) {
        List<Integer> currentArray = getHiddenSiteIds();

        for (int i = 0; i < currentArray.size(); i++) {
            if (currentArray.get(i) == id) {
                currentArray.remove(i);
                i--;
            }
        }

        saveHiddenSiteIdArray(currentArray);
    }

    /**
     * Parses the comma list written by saveHiddenSiteIdArray. "3,7," splits to ["3","7"], since
     * String.split drops trailing empty strings. An empty stored string splits to [""], which the
     * empty check skips, giving an empty list. Any non-numeric piece makes parseInt throw.
     */
    public List<Integer> getHiddenSiteIds() {
        List<Integer> retval = new ArrayList<>();

        if (sharedPref.contains(hiddenSiteIdsKey)) {
            String data = sharedPref.getString(hiddenSiteIdsKey, "");
            List<String> list = Arrays.asList(data.split(","));

            for (String id : list) {
                if (!id.equals("")) {
                    retval.add(Integer.parseInt(id));
                }
            }
        }

        return retval;
    }

    /**
     * Every id is followed by a comma, so [3,7] is stored as "3,7," and an empty list as "".
     */
    private void saveHiddenSiteIdArray(List<Integer> list) {
        StringBuilder builder = new StringBuilder();

        for(int id : list) {
            builder.append(id);
            builder.append(",");
        }

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(hiddenSiteIdsKey, builder.toString());
        editor.apply();
    }

    public void clearUserEmail() {
        clearObject(userEmailKey);
    }

    public String getUserEmail() {
        return (String) getObject(String.class, userEmailKey);
    }

    public void setUserEmail(String email) {
        setObject(userEmailKey, email);
    }

    /**
     * The missing-key default of false from getObject means a fresh install reads as logged out.
     */
    public boolean getLoggedIn() {
        return (boolean) getObject(Boolean.class, loggedInKey);
    }

    public void setLoggedIn() {
        setObject(loggedInKey, true);
    }

    public void setLoggedOut() {
        setObject(loggedInKey, false);
    }

    public void clearRememberUserEmail() {
        clearObject(rememberUserEmailKey);
    }

    public boolean getRememberUserEmail() {
        return (boolean) getObject(Boolean.class, rememberUserEmailKey);
    }

    public void setRememberUserEmail(boolean remember) {
        setObject(rememberUserEmailKey, remember);
    }

    public void clearVerificationEmail() {
        clearObject(verificationEmailKey);
    }

    public String getVerificationEmail() {
        return (String) getObject(String.class, verificationEmailKey);
    }

    /**
     * Unlike the other setters, this uses commit(), which writes to disk synchronously before
     * returning.
     */
    public void setVerificationEmail(String email) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(verificationEmailKey, email);
        editor.commit();
    }

    public void clearRegistrationCustomer() {
        clearObject(registrationCustomerKey);
    }

    public String getRegistrationCustomerId() {
        return (String) getObject(String.class, registrationCustomerKey);
    }

    public void setRegistrationCustomerId(String customerId) {
        setObject(registrationCustomerKey, customerId);
    }

    public void clearLoggedInEmail() {
        clearObject(loggedInEmailKey);
    }

    public void setLoggedInEmail(String loggedInEmail) {
        setObject(loggedInEmailKey, loggedInEmail);
    }

    public String getLoggedInEmail() {
        return (String) getObject(String.class, loggedInEmailKey);
    }

    public void clearUserHash() {
        clearObject(userHashKey);
    }

    public String getUserHash() {
        return (String) getObject(String.class, userHashKey);
    }

    /**
     * Only the HMAC of the given value is stored, never the value itself. If hashing fails,
     * makeHash returns null and that null goes to setObject. setObject writes nothing for null,
     * though apply() still runs.
     */
    public void setUserHash(String pass) {
        setObject(userHashKey, makeHash(pass));
    }

    /**
     * Computes HMAC-SHA512 over the value's UTF-8 bytes, keyed with the UTF-8 bytes of
     * NOConfig.cryptoKey, and returns the 64-byte result as Base64 without line breaks. The same
     * value and key always give the same string, so stored hashes can be compared. Any of the
     * caught exceptions leaves the result null.
     */
    public String makeHash(String value) {
        String result = null;

        try {
            Mac sha512_HMAC = Mac.getInstance("HmacSHA512");
            NOConfig.get(context);
            byte[] bytes = NOConfig.cryptoKey.getBytes("UTF-8");

            SecretKeySpec secret_key = new SecretKeySpec(bytes, "HmacSHA512");
            sha512_HMAC.init(secret_key);

            result = Base64.encodeToString(sha512_HMAC.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (InvalidKeyException | UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Kept in a static field, so it lasts only as long as the process and is shared by every
     * instance.
     */
    public BillPayInvoiceModel getCurrentInvoice() {
        return currentInvoice;
    }

    public void setCurrentInvoice(BillPayInvoiceModel invoice) {
        currentInvoice = invoice;
    }

    /**
     * Both bill-pay keys add the current user email, so the type and the option are saved per
     * user.
     */
    private String getDefaultBillPayTypeKey() {
        return defaultBillPayTypeKey + getUserEmail();
    }

    private String getDefaultBillPayKey() {
        return defaultBillPayKey + getUserEmail();
    }

    /**
     * The saved type number decides which model class the option JSON is parsed into. A missing
     * type reads as -1 and toType maps it to null. None and unmatched numbers fall through to
     * null. A parsed model is returned only if its id is above 0.
     */
    public Object getDefaultBillPay() {
        int type = (Integer) getObject(Integer.class, getDefaultBillPayTypeKey());
        BillPayDefaultType billType = BillPayDefaultType.toType(type);
        String optionData = (String) getObject(String.class, getDefaultBillPayKey());

        if (billType == BillPayDefaultType.CreditCard) {
            CreditCardModel model = new Gson().fromJson(optionData, CreditCardModel.class);

            if (model != null && model.id > 0) {
                return model;
            }
        } else if (billType == BillPayDefaultType.BankAccount) {
            BankAccountModel bank = new Gson().fromJson(optionData, BankAccountModel.class);

            if (bank != null && bank.id > 0) {
                return bank;
            }
        }

        return  null;
    }

    public void clearDefaultBillPay() {
        clearObject(getDefaultBillPayTypeKey());
        clearObject(getDefaultBillPayKey());
    }

    /**
     * The type is stored as its number and the option as Gson JSON. The option's class must match
     * the type, or getDefaultBillPay will parse it into the wrong model.
     */
    public void setDefaultBillPay(BillPayDefaultType type, Object option) {
        setObject(getDefaultBillPayTypeKey(), type.getValue());
        setObject(getDefaultBillPayKey(), new Gson().toJson(option));
    }

    public void setRegistrationAcctNumber(String customerNumber) {
        setObject(registrationAcctNumberKey, customerNumber);
    }

    /**
     * Never returns null. A missing key or an empty stored list both give a new empty ArrayList,
     * so callers can add to the result.
     */
    public List<String> getEnabledTouchIdEmails() {
        String data = (String) getObject(String.class, touchIdEnabledEmailsKey);
        StringList stringList = new Gson().fromJson(data, StringList.class);
        List<String> emails = null;

        if (stringList != null && stringList.list.size() > 0) {
            emails = stringList.list;
        } else {
            emails = new ArrayList<>();
        }

        return emails;
    }

    /**
     * Only writes when the email is not already present, which keeps the stored list free of
     * duplicates.
     */
    public void addEnabledTouchIdEmail(String email) {
        List<String> emails = getEnabledTouchIdEmails();
        if (emails == null) {
            emails = new ArrayList<>();
        }

        if (!emails.contains(email)) {
            emails.add(email);
            StringList list = new StringList(emails);
            setObject(touchIdEnabledEmailsKey, new Gson().toJson(list));
        }
    }

    /**
     * List.remove(Object) drops only the first match. addEnabledTouchIdEmail never stores the same
     * email twice, so that covers it.
     */
    public void removeEnabledTouchIdEmail(String email) {
        List<String> emails = getEnabledTouchIdEmails();
        if (emails == null) {
            emails = new ArrayList<>();
        }

        if (emails.contains(email)) {
            emails.remove(email);
            StringList list = new StringList(emails);
            setObject(touchIdEnabledEmailsKey, new Gson().toJson(list));
        }
    }

    /**
     * Touch ID state and the seen flags below use keys prefixed with NOConfig's preferencesKey, so
     * each configuration prefix gets its own values.
     */
    public void saveTouchIDState(boolean enabled) {
        setObject(NOConfig.get(context).preferencesKey + touchIdKey, enabled);
    }

    public boolean getTouchIDState() {
        Boolean b = (Boolean) getObject(Boolean.class, NOConfig.get(context).preferencesKey + touchIdKey);
        return b != null ? b : false;
    }

    public void saveUserKeychain(UserKeyChainModel model) {
        setObject(NOConfig.get(context).preferencesKey + userKeyChainKey, new Gson().toJson(model));
    }

    /**
     * Returns null when nothing is saved. Otherwise it returns whatever Gson parses from the
     * stored JSON.
     */
    public UserKeyChainModel getUserKeychain() {
        String userKeyChain = (String) getObject(String.class, NOConfig.get(context).preferencesKey + userKeyChainKey);
        UserKeyChainModel model = null;
        if (userKeyChain != null) {
            model = new Gson().fromJson(userKeyChain, UserKeyChainModel.class);
        }

        return model;
    }

    /**
     * Removes only the prefixed token key. The keychain JSON saved by saveUserKeychain is left as
     * it is.
     */
    public void clearUserToken() {
        clearObject(NOConfig.get(context).preferencesKey + kcTokenKey);
    }

    public void saveTouchSeen(boolean seen) {
        setObject(NOConfig.get(context).preferencesKey + seenTouchIdKey, seen);
    }

    public boolean getTouchSeen() {
        Boolean b = (Boolean) getObject(Boolean.class, NOConfig.get(context).preferencesKey + seenTouchIdKey);
        return b != null ? b : false;
    }

    public void saveNotifyMeFeatureSeen(boolean seen) {
        setObject(NOConfig.get(context).preferencesKey + seenNotifyMeFeatureKey, seen);
    }

    public boolean getNotifyMeFeatureSeen() {
        Boolean b = (Boolean) getObject(Boolean.class, NOConfig.get(context).preferencesKey + seenNotifyMeFeatureKey);
        return b != null ? b : false;
    }

    public void setWelcomeOverlaySeen(boolean seen) {
        setObject(NOConfig.get(context).preferencesKey + seenWelcomeOverlayKey, seen);
    }

    /**
     * A missing key reads as false, so the overlay counts as unseen until
     * setWelcomeOverlaySeen(true) is called.
     */
    public boolean getWelcomeOverlaySeen() {
        Boolean seen = (Boolean) getObject(Boolean.class, NOConfig.get(context).preferencesKey + seenWelcomeOverlayKey);
        return seen != null ? seen : false;
    }
}
