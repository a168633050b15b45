// Replacement for the support-v13 FragmentStatePagerAdapter (framework android.app.Fragment
// pages), which no registry here serves any more. A pager adapter that adds each page's fragment
// to the given FragmentManager while the page exists, and removes it, keeping only its saved
// state, when the pager lets the page go.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private static final String KEY_STATES = "states";
    private static final String KEY_FRAGMENT = "f";

    private final FragmentManager fragmentManager;
    /**
     * The live fragment of each page, null where the page is not instantiated.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The state saved when a page was destroyed, handed to its next fragment.
     */
    private final List<Fragment.SavedState> savedStates = new ArrayList<>();
    private FragmentTransaction pending;
    private Fragment primary;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * The fragment for a page that is not instantiated.
     */
    public abstract Fragment getItem(int position);

    /**
     * Returns the page's live fragment if it has one; otherwise creates it with getItem, gives it
     * the page's saved state and adds it (hidden from menus and not user-visible) on the next
     * finishUpdate.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment existing = get(fragments, position);
        if (existing != null) {
            return existing;
        }

        Fragment fragment = getItem(position);
        Fragment.SavedState state = get(savedStates, position);
        if (state != null) {
            fragment.setInitialSavedState(state);
        }
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        set(fragments, position, fragment);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    /**
     * Saves the page fragment's state and removes it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        set(savedStates, position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        set(fragments, position, null);
        transaction().remove(fragment);
    }

    /**
     * Makes the shown page's fragment the only user-visible one with its menu shown.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primary) {
            return;
        }
        if (primary != null) {
            primary.setMenuVisibility(false);
            primary.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        primary = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (pending != null) {
            pending.commitNowAllowingStateLoss();
            pending = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        state.putParcelableArray(KEY_STATES, savedStates.toArray(new Fragment.SavedState[0]));
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                fragmentManager.putFragment(state, KEY_FRAGMENT + i, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        savedStates.clear();
        fragments.clear();
        Parcelable[] states = bundle.getParcelableArray(KEY_STATES);
        if (states != null) {
            for (Parcelable saved : states) {
                savedStates.add((Fragment.SavedState) saved);
            }
        }
        for (String key : bundle.keySet()) {
            if (key.startsWith(KEY_FRAGMENT)) {
                Fragment fragment = fragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    fragment.setMenuVisibility(false);
                    set(fragments, Integer.parseInt(key.substring(KEY_FRAGMENT.length())), fragment);
                }
            }
        }
    }

    private FragmentTransaction transaction() {
        if (pending == null) {
            pending = fragmentManager.beginTransaction();
        }
        return pending;
    }

    private static <T> T get(List<T> list, int position) {
        return position < list.size() ? list.get(position) : null;
    }

    private static <T> void set(List<T> list, int position, T value) {
        while (list.size() <= position) {
            list.add(null);
        }
        list.set(position, value);
    }
}
