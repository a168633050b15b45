/*
 * Caches data fetched through NOWebService. The user's account list and NotifyMe enrollments each
 * carry a timestamp and are refetched once older than their timeout, while site systems are kept
 * per site id with no expiry. The enrollment fetch joins each enrollment to a site and account
 * found in the cached account list, so accounts should be loaded first for those links to resolve.
 * Cached results reach the callback before the method returns; fetched ones arrive whenever the
 * web call answers.
 */
package com.fenlavo.netone.comms;

import android.content.Context;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.VCallback;
import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.netone.comms.delegates.BillPayCallback;
import com.fenlavo.netone.models.NotifyMeAccountLink;
import com.fenlavo.netone.models.cells.SecuritySystemModel;
import com.fenlavo.netone.models.fragment.AccountSiteModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.models.fragment.SecurityAccountModel;
import com.fenlavo.netone.models.request.SiteIdRequest;
import com.fenlavo.netone.models.response.NotifyAccountsEnrolledRes;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NODataService {

    /**
     * Compared with EMDateUtils.timeIntervalSinceNow of the last update, in that method's unit; 5
     * * 60 = 300 and 15 * 60 = 900.
     */
    private Integer accountRefreshTimeout = 5 * 60;
    private Integer enrolledAccountRefreshTimeout = 15 * 60;
    private Integer notificationsRefreshTimeout = 10;

    private Context context;

    private Date accountsLastUpdated;
    private List<SecurityAccountModel> userAccounts = new ArrayList<>();
    
    private Date enrollmentLastUpdated;
    private List<NotifyMeAccountLink> accountEnrollment = new ArrayList<>();
    
    private Map<Integer, List<SecuritySystemModel>> systemsMap = new HashMap<>();
    
    private static NODataService instance;

    /**
     * The instance is kept once built, so only the first call's context is ever used and later
     * contexts are ignored.
     */
    public static NODataService get(Context context) {
        if (instance == null) {
            instance = new NODataService(context);
        }
        return instance;
    }

    private static final String TAG = NODataService.class.getSimpleName();

    private NODataService(Context context) {
        this.context = context;
    }

    public List<SecurityAccountModel> getCachedAccounts() {
        return userAccounts;
    }
    /**
     * Refills the one list instead of replacing it, so lists already handed out by
     * getCachedAccounts see the new entries. Passing in that same list empties it, since clear
     * runs before addAll. The result is also saved under Preferences.cachedAccountsKey.
     */
    public void cacheAccounts(List<SecurityAccountModel> accounts) {
        accountsLastUpdated = new Date();
        userAccounts.clear();
        userAccounts.addAll(accounts);
        Preferences.get(context).setObject(Preferences.cachedAccountsKey, userAccounts);
    }

    /**
     * Resets only the timestamp: getCachedAccounts still returns the old entries, but the next
     * getAccounts fetches again.
     */
    public void clearCache() {
        accountsLastUpdated = null;
    }

    public void getAccounts(VCallback callback) {
        getAccounts(callback, true);
    }

    public void getAccounts(VCallback callback, boolean showIndicator) {
        if (accountsLastUpdated != null && EMDateUtils.timeIntervalSinceNow(accountsLastUpdated) <= accountRefreshTimeout) {
            callback.callback(userAccounts, null);
            return;
        }

        NOWebService.get(this.context).getSitesList((Object object) -> {
            // A String result is passed through unchanged, and the cache and its timestamp are
            // left alone, so the next call fetches again. Any other result is taken as the account
            // list.
            if (object instanceof String) {
                callback.callback(object, null);
            } else {
                cacheAccounts((List<SecurityAccountModel>)object);
                callback.callback(object, null);
            }
        }, showIndicator);
    }

    public void getSiteSystemsList(Preferences preferences, Callback callback) {
        if (preferences == null || preferences.getCurrentSite() == null) {
            callback.callback(null);
            return;
        }

        final int currentSiteId = preferences.getCurrentSite().SiteId;
        // Once stored, an entry is returned for that site id with no refetch, even if the stored
        // value is null.
        if (systemsMap.containsKey(currentSiteId)) {
            callback.callback(systemsMap.get(currentSiteId));
        } else if (currentSiteId != -1) {
            NOWebService.get(context).getSiteSystemsList(SiteIdRequest.get().setSiteId(currentSiteId), (Object object) -> {
                systemsMap.put(currentSiteId, (List<SecuritySystemModel>)object);
                callback.callback(systemsMap.get(currentSiteId));
            });
        } else {
            callback.callback(null);
        }
    }

    public class Tuple<X, Y> {
        public X x;
        public Y y;

        public Tuple(X x, Y y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Searches only the cached accounts and returns the first match as (site, account), or null
     * when no site has that serial number.
     */
    public Tuple getSiteBySerialNumber(Integer serialNumber) {

        AccountSiteModel site = null;
        SecurityAccountModel siteAccount = null;

        List<SecurityAccountModel> accounts = getCachedAccounts();

        for (SecurityAccountModel account : accounts) {
            // Objects.equals compares the boxed serial numbers by value; == would compare Integer
            // references and can miss equal values above 127.
            Optional<AccountSiteModel> siteQuery = Stream.of(account.sites).filter(value -> Objects.equals(value.serialNumber, serialNumber)).findFirst();
            if (siteQuery != null && siteQuery.isPresent()) {
                siteAccount = account;
                site = siteQuery.get();
                break;
            }
        }

        return site != null && siteAccount != null ? new Tuple(site, siteAccount) : null;
    }

    public void getAccountsNotifyMeEnrollment(Callback callback) {
        if (enrollmentLastUpdated != null && EMDateUtils.timeIntervalSinceNow(enrollmentLastUpdated) <= enrolledAccountRefreshTimeout) {
            callback.callback(accountEnrollment);
            return;
        }

        NOWebService.get(context).getEnrolledAccounts((Object object) -> {
            NotifyAccountsEnrolledRes res = (NotifyAccountsEnrolledRes)object;
            // The shared list is emptied when the answer arrives, so the answers of overlapping
            // fetches don't both land in it.
            accountEnrollment.clear();

            List<NotifyAccountsEnrolledRes.NotifyEnrolledAccount> accountsList = res.NotifyAccountsEnrolled;

            for (NotifyAccountsEnrolledRes.NotifyEnrolledAccount account : accountsList) {

                NotifyMeAccountLink link = new NotifyMeAccountLink(account);

                // An enrollment whose serial number matches no cached site is left out of the list
                // rather than added without links.
                Tuple siteLinks = getSiteBySerialNumber(account.SerialNo);
                if (siteLinks != null) {
                    link.linkedSite = (AccountSiteModel) siteLinks.x;
                    link.linkedAccount = (SecurityAccountModel) siteLinks.y;
                    accountEnrollment.add(link);
                }
            }

            // The timestamp is set only after the list is rebuilt, so a fresh cache holds a
            // finished list.
            enrollmentLastUpdated = new Date();

            callback.callback(accountEnrollment);
        });
    }

    public void clearEnrollmentCache() {
        enrollmentLastUpdated = null;
    }

    public void getBillPayData(int siteId, BillPayCallback callback, boolean showIndicator) {
        NOWebService.get(context).getBillPayData(SiteIdRequest.get().setSiteId(siteId), new BillPayCallback() {
            @Override
            public void callback(Double amountDue, List<CreditCardModel> cards, List<BankAccountModel> accounts, String error) {
                // A null callback is allowed; the result is then dropped.
                if (callback != null) {
                    callback.callback(amountDue, cards, accounts, error);
                }
            }
        }, showIndicator);
    }

}
