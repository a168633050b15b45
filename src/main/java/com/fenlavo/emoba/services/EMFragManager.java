/*
 * Turns fragment class names into fragment transactions inside an activity's containers, and
 * builds property animators for fragment transitions. loadNavigationConfig stores the config and
 * builds a router. loadRootFragment and loadFragmentWithVars create the fragment by reflection,
 * attach route vars and a pending tab, then hand it to addReplaceFragment. addReplaceFragment
 * checks the current fragment's subFragments config before committing. A single static instance, a
 * static container-id list and the activity last passed to get() are shared by every caller.
 * setFragmentContainerIds, loadNavigationConfig and get(activity) must all run before any fragment
 * is loaded.
 */
package com.fenlavo.emoba.services;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.fragments.base.EMTabControllerFragment;
import com.fenlavo.emoba.services.models.EMAppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Callers reach the shared instance through get(), which also rebinds the activity that every
 * transaction below uses.
 */
public class EMFragManager {
    public final String TAG = EMFragManager.class.getSimpleName();

    /**
     * Created eagerly and never replaced, so appConfig, router and activity are shared by all
     * callers.
     */
    private static EMFragManager instance = new EMFragManager();

    /**
     * Replaces the list wholesale; index 0 is the default container, used by loadRootFragment and
     * whenever -1 is passed as a container id.
     */
    public static void setFragmentContainerIds(List<Integer> fragmentContainerIds) {
        EMFragManager.fragmentContainerIds = fragmentContainerIds;
    }

    /**
     * Starts empty, so loadRootFragment only logs until setFragmentContainerIds supplies ids.
     */
    private static List<Integer> fragmentContainerIds = new ArrayList<>();

    /**
     * Stays null until loadNavigationConfig runs; while it is null, loadRootFragment does nothing.
     */
    public EMAppConfig appConfig = null;

    private EMRouter router;
    private EMBaseFragment rootFragment;

    /**
     * initialize() runs before the router reads appConfig.routes, and the new router replaces any
     * router given to setRouter.
     */
    public void loadNavigationConfig(EMAppConfig appConfig) {
        this.appConfig = appConfig;
        appConfig.initialize();
        router = new EMRouter(this, appConfig.routes);
    }

    /**
     * Needs both container ids and a config; with ids but no config it silently does nothing.
     */
    public void loadRootFragment() {
        if(fragmentContainerIds.size() == 0) {
            Log.d(TAG, "loadRootFragment: MUST INITIALIZE fragmentContainerIds");
        } else if(appConfig != null) {
            loadFragmentByName(fragmentContainerIds.get(0), appConfig.getRootFragmentPath());
        }
    }

    /**
     * Passing null vars skips route vars and the pending tab, so the fragment goes straight to
     * replaceFragment.
     */
    public void loadFragmentByName(@IdRes int fragmentContainerResId, String fragmentName) {
        loadFragmentWithVars(fragmentContainerResId, fragmentName, null);
    }

    /**
     * -1 is the sentinel for the first registered container.
     */
    public void loadFragmentWithVars(String fragmentName, List<EMRouter.RouteSegmentModel.RouteVar> vars) {
        loadFragmentWithVars(-1, fragmentName, vars);
    }

    /**
     * Class.forName needs a fully qualified class name, and newInstance needs a public no-argument
     * constructor. An object that is not an EMBaseFragment is dropped without a log, and
     * reflection errors are printed and swallowed. The transaction uses the activity from the most
     * recent get() call.
     */
    public void loadFragmentWithVars(@IdRes int fragmentContainerResId, String fragmentName, List<EMRouter.RouteSegmentModel.RouteVar> vars) {
        try {
            Log.d(TAG, "setupFragments: " + fragmentName);
            Class<?> root = Class.forName(fragmentName);
            Object rootObject = root.newInstance();
            if (rootObject instanceof EMBaseFragment) {
                EMBaseFragment fragment = (EMBaseFragment) rootObject;

                // If the id list is empty, get(0) throws IndexOutOfBoundsException, which the
                // catch below does not handle.
                if(fragmentContainerResId == -1) {
                    fragmentContainerResId = fragmentContainerIds.get(0);
                }

                if(vars != null && vars.size() > 0) {
                    fragment.setRouteVars(vars);

                    // set pending tab to switch to
                    if(fragment instanceof EMTabControllerFragment) {
                        // Only the first route var picks the tab; appConfig maps its value to a
                        // tab index, and the tab controller keeps that index to switch to later.
                        String tabValue = vars.get(0).variableValue;
                        int tabToNavigateTo = appConfig.findTabPosForRoute(fragment, tabValue);
                        ((EMTabControllerFragment)fragment).setPendingTabIdx(tabToNavigateTo);
                    }
                    // Both branches replace the same way; vars only change what the fragment
                    // carries, not how it is shown.
                    this.get(activity).replaceFragment(fragmentContainerResId, fragment);
                } else {
                    this.get(activity).replaceFragment(fragmentContainerResId, fragment);
                }
            }
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits no transaction; the vars go to a fragment that is already showing. A fragment of any
     * other type only produces a log line.
     */
    public void reloadFragmentWithVars(Fragment fragment,  List<EMRouter.RouteSegmentModel.RouteVar> vars) {
        if(fragment instanceof EMBaseFragment) {
            ((EMBaseFragment) fragment).setRouteVars(vars);
        } else {
            Log.d(TAG, "reloadFragmentWithVars: CANNOT SEND ROUTE VARS TO NON EMBaseFragment");
        }
    }

    public EMRouter getRouter() {
        return router;
    }

    /**
     * The next loadNavigationConfig call builds a fresh router and overwrites this one.
     */
    public void setRouter(EMRouter router) {
        this.router = router;
    }

    /**
     * Set only by get(); any method here that touches it before the first get() call throws
     * NullPointerException.
     */
    private FragmentActivity activity;

    /**
     * Each call overwrites the shared activity, so the last caller's activity is used for all
     * later transactions.
     */
    public static EMFragManager get(FragmentActivity activity) {
        instance.activity = activity;
        return instance;
    }

    /**
     * addReplaceFragment tags fragments with their class's simple name, so that name finds them
     * here.
     */
    public Fragment findFragmentByTag(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public Fragment findFragmentById(Integer id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * The add variants pass replace=false and the replace variants pass true; all default to
     * TransitionType.None when no type is given.
     */
    public void addFragment(@IdRes int containerViewId, Fragment fragment) {
        this.addReplaceFragment(containerViewId, fragment, TransitionType.None, false);
    }

    public void addFragment(@IdRes int containerViewId, Fragment fragment, TransitionType transitionType) {
        this.addReplaceFragment(containerViewId, fragment, transitionType, false);
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        this.addReplaceFragment(containerViewId, fragment, TransitionType.None, true);
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, TransitionType transitionType) {
        this.addReplaceFragment(containerViewId, fragment, transitionType, true);
    }

    /**
     * Sets the animations for the transition type, resolves -1 to the first container and flushes
     * pending work. It then reads the current fragment and checks that the change is allowed.
     * After linking the new fragment to the current one, it commits an add or replace onto the
     * back stack, named by the class's simple name, and flushes again. Any exception, including a
     * rejected change, is printed and swallowed, so callers get no signal.
     */
    public void addReplaceFragment(@IdRes int containerViewId, Fragment fragment, TransitionType transitionType, boolean replace) {
        try {
            String fragName = fragment.getClass().getSimpleName();
            final FragmentManager fm = activity.getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            // The four-argument form sets enter, exit, popEnter and popExit; the two-argument
            // forms used for top, bottom and fade set no pop animations.
            switch (transitionType) {
                case None:
                    ft.setCustomAnimations(R.anim.anim_empty_enter_frag1, R.anim.anim_empty_exit_frag2, R.anim.anim_empty_enter_frag2, R.anim.anim_empty_exit_frag1);
                    break;
                case SlideFromLeft:
                    ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                    break;
                case SlideFromRight:
                    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    break;
                case SlideFromTop:
                    ft.setCustomAnimations(R.anim.anim_modal_bounce_from_top, R.anim.anim_modal_to_bottom);
                    break;
                case SlideFromBottom:
                    ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
                    break;
                case Fade:
                    ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    break;
                case FadeWithScale:
                    ft.setCustomAnimations(R.anim.anim_scale_down, R.anim.anim_scale_up, R.anim.anim_scale_down, R.anim.anim_scale_up);
                    break;
            }

            // Same -1 sentinel as loadFragmentWithVars.
            if(containerViewId == -1) {
                containerViewId = fragmentContainerIds.get(0);
            }

            // Pops asked for before (a route going back) run first, so the container holds the
            // fragment they went back to.
            fm.executePendingTransactions();
            // Kept in a field, but only read within this call.
            currFragmentInstance = fm.findFragmentById(containerViewId);

            //Check if it is a subfragment before performing transition

            if (!isValidFragmentChange(currFragmentInstance, fragment)) {
                // The catch below takes this, so nothing is committed and the container keeps its
                // current fragment.
                throw new Exception("Fragment must be in subfragments");
            }
            
            // Prepare fragment for transition
            if (fragment instanceof EMBaseFragment && currFragmentInstance instanceof EMBaseFragment) {
                ((EMBaseFragment) fragment).hideKeyboard();
                ((EMBaseFragment) fragment).pressedBackOnce = false;
                ((EMBaseFragment) fragment).parentFragmentDelegate = ((EMBaseFragment) currFragmentInstance);
            }


            //Only commit if the fragment in the container is of a different type
            if (currFragmentInstance != null) {
                // Compares simple names only: if the container already holds a class named A,
                // pushing another A commits nothing, even when the two classes sit in different
                // packages.
                Boolean sameFrag = currFragmentInstance.getClass().getSimpleName().equals(fragName);
                if (!sameFrag) {
                    // replace removes the fragment in the container; add stacks the new one on top
                    // of it.
                    if(replace) {
                        ft.replace(containerViewId, fragment, fragName)
                                .addToBackStack(fragName)
                                .setBreadCrumbTitle(fragName)
                                .commit();
                    } else {
                        ft.add(containerViewId, fragment, fragName)
                                .addToBackStack(fragName)
                                .setBreadCrumbTitle(fragName)
                                .commit();
                    }
                }
            } else {
                // With an empty container the fragment is always added, even when replace is true;
                // the validity check passed because null is not an EMBaseFragment.
                ft.add(containerViewId, fragment, fragName)
                        .addToBackStack(fragName)
                        .setBreadCrumbTitle(fragName)
                        .commit();
            }
            // Run the commit now, so a route's next segment finds this fragment in the container.
            fm.executePendingTransactions();

        } catch (Exception e) {
            // Reflection, validation and transaction errors all end here without being rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Any change is allowed when the current fragment is not an EMBaseFragment, including when the
     * container is empty. Otherwise the new fragment's simple name must appear in one of the lists
     * in the current fragment's subFragments, under any controller type. For example, with {X:
     * ["B", "C"]}, a new fragment of class B passes and one of class D fails. A null map always
     * fails.
     */
    private Boolean isValidFragmentChange(Fragment currFragment, Fragment fragment) {
        if (!(currFragment instanceof EMBaseFragment)) {
            return true;
        }
        Map<EMAppConfig.ControllerType, List<String>> subFragments = ((EMBaseFragment) currFragment).getFragmentConfig()
                .subFragments;
        if (subFragments != null) {
            for (EMAppConfig.ControllerType ct : subFragments.keySet()) {
                if (subFragments.get(ct).contains(fragment.getClass().getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the fragment that was in the container during the last addReplaceFragment call.
     */
    private Fragment currFragmentInstance;

    /**
     * popBackStack is asynchronous; the next addReplaceFragment flushes it before reading the
     * container.
     */
    public void dismissFragment() {
        activity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Selects which side of a transition getAnimatorForType builds: Push states read pushType and
     * Pop states read popType.
     */
    public enum TransitionState {
        PushEntry,
        PopEntry,
        PushClose,
        PopClose
    }

    public enum TransitionType {
        Fade,
        FadeWithScale,
        SlideFromLeft,
        SlideFromRight,
        SlideFromTop,
        SlideFromBottom,
        None;

        /**
         * valueOf is case-sensitive and throws IllegalArgumentException for an unknown name and
         * NullPointerException for null.
         */
        public static TransitionType getTypeFromName(String name) {
            return TransitionType.valueOf(name);
        }
    }

    /**
     * ObjectAnimator drives these property names through matching setters on the fragment object
     * itself. The method returns one ObjectAnimator for slides and fades, an AnimatorSet for
     * FadeWithScale, and null for None.
     */
    public Animator getAnimatorForType(EMBaseFragment fragment, TransitionType pushType, TransitionType popType, TransitionState transitionState, Integer animDuration) {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        // The slide distance is the full display size in pixels; on a 1080-pixel-wide display, a
        // SlideFromLeft push entry moves translationX from -1080 to 0.
        display.getSize(size);

        AnimatorSet set = new AnimatorSet();
        // Starts as the set, which only the FadeWithScale branches fill; every other branch
        // reassigns it or sets it to null.
        Animator animator = set;
        ObjectAnimator anim1;
        ObjectAnimator anim2;
        ObjectAnimator anim3;

        switch (transitionState) {
            case PushEntry:
                switch (pushType) {
                    case SlideFromLeft:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", -size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", -size.y, 0).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", size.y, 0).setDuration(animDuration);
                        break;
                    case Fade:
                        animator = ObjectAnimator.ofFloat(fragment, "alpha", 0, 1).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        anim1 = ObjectAnimator.ofFloat(fragment, "scaleX", 1.2f, 1f);
                        anim2 = ObjectAnimator.ofFloat(fragment, "scaleY", 1.2f, 1f);
                        anim3 = ObjectAnimator.ofFloat(fragment, "alpha", 0, 1);
                        anim1.setDuration(animDuration);
                        anim2.setDuration(animDuration);
                        set.play(anim1).with(anim2).with(anim3);
                        break;
                    default:
                        animator = null;
                }
                break;
            // Pop entry mirrors the push direction: with a 1080-pixel width, SlideFromLeft enters
            // from +1080 instead of -1080.
            case PopEntry:
                switch (popType) {
                    case SlideFromLeft:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", -size.x, 0).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", size.y, 0).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", -size.y, 0).setDuration(animDuration);
                        break;
                    case Fade:
                        animator = ObjectAnimator.ofFloat(fragment, "alpha", 0, 1).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        anim1 = ObjectAnimator.ofFloat(fragment, "scaleX", 1.2f, 1f);
                        anim2 = ObjectAnimator.ofFloat(fragment, "scaleY", 1.2f, 1f);
                        anim3 = ObjectAnimator.ofFloat(fragment, "alpha", 0, 1);
                        anim1.setDuration(animDuration);
                        anim2.setDuration(animDuration);
                        set.play(anim1).with(anim2).with(anim3);
                        break;
                    default:
                        animator = null;
                }
                break;

            // The fragment being popped leaves toward the side its type names; SlideFromLeft ends
            // at -size.x.
            case PopClose:
                switch (popType) {
                    case SlideFromLeft:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", 0, -size.x).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", 0, size.x).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", 0, -size.y).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", 0, size.y).setDuration(animDuration);
                        break;
                    case Fade:
                        animator = ObjectAnimator.ofFloat(fragment, "alpha", 1, 0).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        anim1 = ObjectAnimator.ofFloat(fragment, "scaleX", 1f, 1.2f);
                        anim2 = ObjectAnimator.ofFloat(fragment, "scaleY", 1f, 1.2f);
                        anim3 = ObjectAnimator.ofFloat(fragment, "alpha", 1, 0);
                        anim1.setDuration(animDuration);
                        anim2.setDuration(animDuration);
                        set.play(anim1).with(anim2).with(anim3);
                        break;
                    default:
                        animator = null;
                }
                break;

            // The fragment being covered leaves opposite to the incoming one; SlideFromRight
            // enters from +size.x, so this branch sends the old fragment to -size.x.
            case PushClose:
                switch (pushType) {
                    case SlideFromLeft:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", 0, size.x).setDuration(animDuration);
                        break;
                    case SlideFromRight:
                        animator = ObjectAnimator.ofFloat(fragment, "translationX", 0, -size.x).setDuration(animDuration);
                        break;
                    case SlideFromTop:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", 0, size.y).setDuration(animDuration);
                        break;
                    case SlideFromBottom:
                        animator = ObjectAnimator.ofFloat(fragment, "translationY", 0, -size.y).setDuration(animDuration);
                        break;
                    case Fade:
                        animator = ObjectAnimator.ofFloat(fragment, "alpha", 1, 0).setDuration(animDuration);
                        break;
                    case FadeWithScale:
                        anim1 = ObjectAnimator.ofFloat(fragment, "scaleX", 1.2f, 1f);
                        anim2 = ObjectAnimator.ofFloat(fragment, "scaleY", 1.2f, 1f);
                        anim3 = ObjectAnimator.ofFloat(fragment, "alpha", 1, 0);
                        anim1.setDuration(animDuration);
                        anim2.setDuration(animDuration);
                        set.play(anim1).with(anim2).with(anim3);
                        break;
                    default:
                        animator = null;
                }
                break;

            default:
                animator = null;
        }

        return animator;

    }
}
