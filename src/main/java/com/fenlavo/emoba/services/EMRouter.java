package com.fenlavo.emoba.services;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.services.models.EMAppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Turns slash-separated route strings into fragment loads, dismissals or reloads through
 * EMFragManager.
 */
public class EMRouter {
    private EMFragManager fragManager;
    // Stores route to fragment path mapping
    private Map<String, EMAppConfig.EMAppFragmentConfig> routes;

    public EMRouter(EMFragManager fragManager, Map<String, EMAppConfig.EMAppFragmentConfig> routes) {
        this.routes = routes;
        this.fragManager = fragManager;
    }

    /**
     * Get a list of all detected segments in our incoming route plus any detected variables
     *
     * @param routePaths split segment path
     * @return results
     */
    private List<RouteSegmentModel> getRouteSegmentModelList(List<String> routePaths) {
        // LinkedHashMap keeps segments in path order. A repeated segment name keeps its first
        // position, but its entry is overwritten by the later one.
        Map<String, RouteSegmentModel> routeSegmentModelList = new LinkedHashMap<>();

        String lastRoute = null;

        for (String routeItem : routePaths) {
            List<RouteSegmentModel.RouteVar> varList = new ArrayList<>();
            String routeString = routeItem;

            // "detail?id=5&tab=2" gives route "detail" with variables (id,5) and (tab,2). Segments
            // containing '?' are not checked against the known routes.
            if (routeItem.contains("?")) {
                // Seperate the routes from arguments
                routeString = routeItem.split("\\?")[0];
                String routeProperties = routeItem.split("\\?")[1];
                List<String> routeVars = new ArrayList<>(Arrays.asList(routeProperties.split("&")));

                // Build variables
                for (String routeVar : routeVars) {
                    String routeVarName = routeVar.split("=")[0];
                    // Every variable needs '=' followed by a value; "id=" or "id" throws an
                    // ArrayIndexOutOfBoundsException. For "k=a=b" the value is "a".
                    String routeVarValue= routeVar.split("=")[1];
                    varList.add(new RouteSegmentModel.RouteVar(routeVarName, routeVarValue));
                }

                lastRoute = routeString;

                // Add to routes
                routeSegmentModelList.put(lastRoute, new RouteSegmentModel(routeString, varList));
            } else {
                // If the route item wasn't found in the original routes, its a blind item...
                if (!fragManager.appConfig.routes.containsKey(routeItem)) {
                    // With no route before it (such as the empty segment before a leading slash),
                    // there is no segment to give it to, and it is skipped.
                    if (lastRoute == null) {
                        continue;
                    }
                    RouteSegmentModel routeSegmentModel = routeSegmentModelList.get(lastRoute);
                    routeSegmentModel.variables.add(new RouteSegmentModel.RouteVar("", routeItem));
                    routeSegmentModelList.put(lastRoute, routeSegmentModel);
                } else {
                    lastRoute = routeItem;

                    // Add to routes
                    routeSegmentModelList.put(lastRoute, new RouteSegmentModel(routeString, varList));
                }
            }
        }

        return new ArrayList<>(routeSegmentModelList.values());
    }

    /**
     * Loads from the current fragment's position in the path if it appears there, or reloads it
     * with its variables if it is the last segment. Otherwise it pops back to the first segment
     * and loads the rest of the path, or loads the whole path from the start.
     */
    public void navigateToRoute(EMBaseFragment currFragment, String route) {
        // Split the route path into its segments
        List<String> routeSegmentsWithArguments = new ArrayList<>(Arrays.asList(route.split("/")));

        // Get the list of routes in this route path
        // This is really being used to make sure we are in the right "order" of loading things
        List<RouteSegmentModel> routeSegmentModelList = getRouteSegmentModelList(routeSegmentsWithArguments);
        List<String> routeSegmentNames = RouteSegmentModel.getRoutePaths(routeSegmentModelList);

        int foundIdx = -1;

        if (currFragment != null) {
            // The current fragment's class simple name must be a key in appConfig.fragments.
            String currFragName = fragManager.appConfig.fragments.get(
                    currFragment.getClass().getSimpleName()
            ).route;
            foundIdx = routeSegmentNames.indexOf(currFragName);
        }

        if (foundIdx != -1) {
            if (routeSegmentModelList.size() > foundIdx + 1) {
                navigateThroughRoutePath(routeSegmentModelList, foundIdx);
            } else {
                RouteSegmentModel routeSegmentModel = routeSegmentModelList.get(foundIdx);
                fragManager.reloadFragmentWithVars(currFragment, routeSegmentModel.variables);
            }
        } else if (!routeSegmentNames.isEmpty()) {
            // A route of skipped segments alone goes nowhere.
            String routeItemName = routeSegmentNames.get(0);

            if (!tryPopToRouteSegment(routeItemName, currFragment)) {
                navigateThroughRoutePath(routeSegmentModelList, 0);
            } else if (routeSegmentModelList.size() > 1) {
                // Back at the first segment, the rest of the path loads from there.
                navigateThroughRoutePath(routeSegmentModelList, 1);
            }
        }
    }

    // Attempts to "pop" back to the route segment, if it does not exsist then will send it back to 0
    private boolean tryPopToRouteSegment(String routeSegmentToFind, EMBaseFragment currFragment) {
        EMBaseFragment parentFragment = currFragment != null ? currFragment.parentFragmentDelegate : null;
        boolean found = false;

        if (parentFragment != null) {
            String parentFragmentRouteName = fragManager.appConfig.fragments.get(
                    parentFragment.getClass().getSimpleName()
            ).route;

            fragManager.dismissFragment();
            if (Objects.equals(parentFragmentRouteName, routeSegmentToFind)) {
                found = true;
            } else {
                found = tryPopToRouteSegment(routeSegmentToFind, parentFragment);
            }
        }

        return found;
    }

    private void navigateThroughRoutePath(List<RouteSegmentModel> routeSegmentModelList, int idx) {
        RouteSegmentModel routeSegmentModel = routeSegmentModelList.get(idx);
        String nextRoute = routeSegmentModelList.get(idx).route;

        // A segment with no entry in routes stops the walk, so no later segment is loaded.
        if (routes.get(nextRoute) != null) {
            String nextRouteFragment = routes.get(nextRoute).getFragmentPath();

            // Load it up with our new segments
            fragManager.loadFragmentWithVars(R.id.fragmentContainer, nextRouteFragment, routeSegmentModel.variables);

            if (routeSegmentModelList.size() > idx + 1) {
                navigateThroughRoutePath(routeSegmentModelList, idx + 1);
            }
        }
    }

    /**
     * The variables list is appended to after construction by the unnamed segments that follow.
     */
    public static class RouteSegmentModel {
        String route;
        List<RouteVar> variables;

        public RouteSegmentModel(String route, List<RouteVar> variables) {
            this.route = route;
            this.variables = variables;
        }

        /**
         * Keeps list order, so indices match routeSegmentModelList.
         */
        public static List<String> getRoutePaths (List<RouteSegmentModel> routeSegmentModelList) {
            List<String> fixedRoutePaths = new ArrayList<>();

            for (RouteSegmentModel model : routeSegmentModelList) {
                fixedRoutePaths.add(model.route);
            }

            return fixedRoutePaths;
        }

        public static class RouteVar {
            public String variableName;
            public String variableValue;

            public RouteVar(String variableName, String variableValue) {
                this.variableName = variableName;
                this.variableValue = variableValue;
            }
        }
    }
}
