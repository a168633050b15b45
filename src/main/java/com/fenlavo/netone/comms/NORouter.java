/*
 * Turns a route string into a tab change on the fragment delegate. Before the change it places any
 * sub-route for the target screen in that screen's static pending field. A route can be stored
 * with setPendingRoute and fired later with the no-argument fireRouteChange, or fired at once with
 * an explicit path and optional data. Routes are matched by substring in the order billpay,
 * systems, resources, so the first match wins. Any non-null path clears the stored route, even one
 * that matched nothing.
 */
package com.fenlavo.netone.comms;

import android.util.Log;

import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.bill_pay.BillPayActivityFragment;
import com.fenlavo.netone.fragments.resource_library.ResourceActivityFragment;
import com.fenlavo.netone.fragments.systems.SystemsActivityFragment;
import com.fenlavo.netone.models.cells.SecuritySystemModel;

public class NORouter {

    private BaseNOFragment.FragmentDelegate delegate;
    private String pendingRoute = null;

    public NORouter(BaseNOFragment.FragmentDelegate delegate) {

        this.delegate = delegate;
    }

    /**
     * Fires the stored route; when none is stored, nothing changes.
     */
    public void fireRouteChange() {

        fireRouteChange(this.pendingRoute);
    }

    public void fireRouteChange(String path) {

        fireRouteChange(path, null);
    }

    public void fireRouteChange(String path, Object data) {

        if(path!=null) {
            // Lower-casing makes "BillPay/AutoPay" and "billpay/autopay" the same route.
            path = path.toLowerCase();
        }

        Log.d("NOROUTER", "path: " + path);

        // A null path changes no tab and leaves the stored route in place.
        if(path != null) {

            if (path.contains("billpay")) {

                if(path.contains("/")) {

                    // For "BillPay/Autopay", lower-casing gives "billpay/autopay", the split gives
                    // ["", "autopay"], and "autopay" is looked up as the tab.
                    String tabRoutePath = path.split("billpay/")[1];

                    BillPayActivityFragment.pendingTabType = BillPayActivityFragment.BillPayTabEnum.GetEnumByRouteName(tabRoutePath);
                }

                // The pending tab is set before this call, so it is already in place when
                // changeActiveTab runs.
                delegate.changeActiveTab(NOAppState.TabValue.BillPay);

            } else if (path.contains("systems")) {

                if(path.contains("/")) {

                    String tabRoutePath = path.split("systems/")[1];

                    SystemsActivityFragment.SystemActivityTab tabType = SystemsActivityFragment.SystemActivityTab.GetEnumByRouteName(tabRoutePath);

                    SecuritySystemModel systemModel = null;

                    // When data is given it must be a SecuritySystemModel; null leaves the model
                    // null.
                    if(data!=null)
                        systemModel = (SecuritySystemModel)data;

                    SystemsActivityFragment.pendingInitModel = new SystemsActivityFragment.PendingInitModel(tabType, systemModel, true);
                }

                delegate.changeActiveTab(NOAppState.TabValue.SystemInfo);

            } else if (path.contains("resources")) {

                if(path.contains("/")) {

                    String tabRoutePath = path.split("resources/")[1];

                    ResourceActivityFragment.pendingTabType = ResourceActivityFragment.ResourceType.GetEnumByRouteName(tabRoutePath);
                }

                delegate.changeActiveTab(NOAppState.TabValue.Resources);
            }

            // all routes handled. set route to null
            pendingRoute = null;
        }
    }

    public void setPendingRoute(String route) {

        pendingRoute = route;
    }

    public String getPendingRoute() {

        return pendingRoute;
    }

    public boolean hasPendingRoute() {

        return pendingRoute != null ? true : false;
    }
}
