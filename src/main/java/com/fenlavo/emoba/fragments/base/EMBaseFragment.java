package com.fenlavo.emoba.fragments.base;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.services.EMFragManager;
import com.fenlavo.emoba.services.EMRouter;
import com.fenlavo.emoba.services.models.EMAppConfig;

import java.util.List;

/**
 * Base of the screens that EMFragManager and EMRouter navigate between. The view setters let
 * EMFragManager's animators move the fragment's view.
 */
public class EMBaseFragment extends Fragment {
    /** Milliseconds of the push and pop transitions named in the app config. */
    public static final int TRANSITION_DURATION = 300;

    public boolean pressedBackOnce;

    /**
     * The fragment that pushed this one, or the tab controller of a tab page. The router walks
     * this chain to pop back to a route.
     */
    public EMBaseFragment parentFragmentDelegate;

    protected List<EMRouter.RouteSegmentModel.RouteVar> routeVars;

    /**
     * Stores the route variables. A fragment already on screen that can refresh reloads with them.
     */
    public void setRouteVars(List<EMRouter.RouteSegmentModel.RouteVar> vars) {
        this.routeVars = vars;
        if (isAdded() && this instanceof RefreshableListener) {
            ((RefreshableListener) this).onRefresh();
        }
    }

    /**
     * Does nothing while the fragment is not attached.
     */
    public void hideKeyboard() {
        FragmentActivity activity = getActivity();
        View focus = activity != null ? activity.getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * This fragment's entry in the app config, keyed by its simple class name; null while
     * detached or when the config has no such entry.
     */
    public EMAppConfig.EMAppFragmentConfig getFragmentConfig() {
        FragmentActivity activity = getActivity();
        EMAppConfig config = activity != null ? EMFragManager.get(activity).appConfig : null;
        if (config == null || config.fragments == null) {
            return null;
        }
        return config.fragments.get(getClass().getSimpleName());
    }

    /**
     * Animates this screen's arrival or departure, in an animated transaction (EMFragManager's all
     * are), as its config's pushTransitionType and popTransitionType name them; without both, the
     * transaction's own animation applies.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        EMAppConfig.EMAppFragmentConfig config = getFragmentConfig();
        if (nextAnim == 0 || config == null || config.pushTransitionType == null || config.popTransitionType == null) {
            return null;
        }
        boolean pop = transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
        EMFragManager.TransitionState state = pop
                ? (enter ? EMFragManager.TransitionState.PopEntry : EMFragManager.TransitionState.PopClose)
                : (enter ? EMFragManager.TransitionState.PushEntry : EMFragManager.TransitionState.PushClose);
        return EMFragManager.get(getActivity()).getAnimatorForType(this,
                EMFragManager.TransitionType.getTypeFromName(config.pushTransitionType),
                EMFragManager.TransitionType.getTypeFromName(config.popTransitionType), state, TRANSITION_DURATION);
    }

    public void setTranslationX(float value) {
        if (getView() != null) getView().setTranslationX(value);
    }

    public void setTranslationY(float value) {
        if (getView() != null) getView().setTranslationY(value);
    }

    public void setAlpha(float value) {
        if (getView() != null) getView().setAlpha(value);
    }

    public void setScaleX(float value) {
        if (getView() != null) getView().setScaleX(value);
    }

    public void setScaleY(float value) {
        if (getView() != null) getView().setScaleY(value);
    }
}
