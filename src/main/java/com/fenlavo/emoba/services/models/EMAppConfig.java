/*
 * Holds an app's navigation configuration: a map of named fragment configs, with service URLs,
 * storage keys and root fragment names alongside. initialize prepares the map in two steps. First
 * it names each fragment config after its map key and prefixes its package with basePackagePath.
 * Then it builds routes, a lookup from each config's route string to that config.
 * getRootFragmentPath and findTabPosForRoute read the prepared maps, so they expect initialize to
 * have run.
 */
package com.fenlavo.emoba.services.models;

import com.fenlavo.emoba.fragments.base.EMBaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMAppConfig {

    public enum ControllerType {
        Default,
        Tab,
        List,
        Hamburger
    }

    public String serviceURLDev;
    public String serviceURLProd;
    public String dbName;
    public String preferencesKey;
    public String rootFragment;
    public String rootOverrideFragment;
    public Map<String, EMAppFragmentConfig> fragments;
    public Map<String, EMAppFragmentConfig> routes;
    public String basePackagePath;

    /**
     * Needs setupFragmentsMap to have run first, since fragmentName is filled there; rootFragment
     * must be a key of fragments.
     */
    public String getRootFragmentPath() {
        return fragments.get(rootFragment).getFragmentPath();
    }

    public void initialize() {
        setupFragmentsMap();
        setupRouterMap();
    }

    /**
     * Rewrites packagePath in place, so it must run only once: a second call adds basePackagePath
     * again. Example: key HomeFragment, basePackagePath com.app and packagePath ui give
     * fragmentName HomeFragment and packagePath com.app.ui.
     */
    public void setupFragmentsMap() {
        for (Map.Entry<String,EMAppFragmentConfig> fragmentEntry : fragments.entrySet()) {
            fragmentEntry.getValue().fragmentName = fragmentEntry.getKey();
            fragmentEntry.getValue().packagePath = basePackagePath + "." + fragmentEntry.getValue().packagePath;
        }
    }

    public void setupRouterMap() {
        // Replaces any earlier routes map. Configs without a route are left out, and if two
        // configs share a route, the one the iteration reaches last wins.
        routes = new HashMap<>();

        for (Map.Entry<String,EMAppFragmentConfig> fragmentEntry : fragments.entrySet()) {
            if (fragmentEntry.getValue().route != null) {
                routes.put(fragmentEntry.getValue().route, fragmentEntry.getValue());
            }
        }
    }

    /**
     * find the desired object from subfragment array, otherwise return the first option
     */
    public int findTabPosForRoute(EMBaseFragment currentFragment, String tabValue) {

        if (fragments != null) {
            // look up current fragment
            String currentFragmentName = currentFragment.getClass().getSimpleName();
            // The running fragment's simple class name must be a fragments key whose subFragments
            // hold a Tab list; otherwise the lookups below fail.
            EMAppFragmentConfig currentFragmentConfig = fragments.get(currentFragmentName);

            // find subfragment
            List<String> subFragmentNames =  currentFragmentConfig.subFragments.get(ControllerType.Tab);

            // loop through subfragment
            int count = subFragmentNames.size();
            // Position i in the Tab list is the returned tab index. For a Tab list [A, B] where
            // B's route equals tabValue, the result is 1; no match falls through to 0.
            for (int i = 0; i < count; i++) {
                String subFragmentName = subFragmentNames.get(i);
                EMAppFragmentConfig subFragmentCOnfig = fragments.get(subFragmentName);

                // find the route
                String subRoute = subFragmentCOnfig.route;

                // Check if the pos value is same with the desired value
                if (tabValue.equals(subRoute)) {
                    // return pos
                    return i;
                }
            }

        }

        return 0;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing EMAppConfig.
     */
    public class EMAppFragmentConfig {

        public String fragmentName;
        public String packagePath;
        public Map<ControllerType, List<String>> subFragments;
        public String route;
        public String transitionType;
        public String pushTransitionType;
        public String popTransitionType;

        /**
         * Full class path, e.g. packagePath com.app.ui plus fragmentName HomeFragment gives
         * com.app.ui.HomeFragment.
         */
        public String getFragmentPath() {
            return packagePath + "." + fragmentName;
        }
    }
}
