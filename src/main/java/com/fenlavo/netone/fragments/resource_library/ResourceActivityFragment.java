/*
 * Builds a resource library screen with three tabs, Documents, Links and Videos, each backed by
 * its own ResourceListFragment, plus a search header whose text is passed to the list of the tab
 * being shown. setupTabs runs before the base view is built, so the tab list and child lists
 * already exist by then. The starting tab comes from setTabIndex or setActiveTab, or from the
 * static pendingTabType, which overrides it once. becameVisible reads that choice through
 * handlePendingTab and switches to it. Refresh requests go only to the active tab's fragment.
 */
package com.fenlavo.netone.fragments.resource_library;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.delegates.RefreshableListener;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.Tab;

import java.util.Arrays;

public class ResourceActivityFragment extends NOBaseTabFragment implements EMTabFragmentInterface, RefreshableListener
{
    /**
     * Each type's numeric value is sent as the link type id when a list fetches its data, and that
     * order (Documents 1, Videos 2, Links 3) differs from the tab order (Documents 0, Links 1,
     * Videos 2).
     */
    public enum ResourceType
    {
        Documents(1),
        Videos(2),
        Links(3);

        final int num;

        ResourceType(int num)
        {
            this.num = num;
        }

        /**
         * Linear scan over the constants: toType(3) gives Links, and any value outside 1 to 3,
         * such as 0, gives null.
         */
        public static ResourceType toType(int val)
        {
            ResourceType ret = null;
            for (ResourceType tempRet : values())
            {
                if (tempRet.getValue() == val)
                {
                    ret = tempRet;
                    break;
                }
            }
            return ret;
        }

        /**
         * Maps a position to its tab in the order setupTabs adds the tabs, so position 1 is Links
         * even though Links has value 3; positions outside 0 to 2 give null.
         */
        public static ResourceType getTypeForTabPosition(int position)
        {
            ResourceType type;
            switch (position)
            {
                case 0:
                    type = ResourceType.Documents;
                    break;
                case 1:
                    type = ResourceType.Links;
                    break;
                case 2:
                    type = ResourceType.Videos;
                    break;
                default:
                    type = null;
            }
            return type;
        }

        /**
         * The inverse of getTypeForTabPosition.
         */
        public static int getTabPosition(ResourceType type)
        {
            int position = 0;
            // Walks positions until one maps to the type or runs past the last tab: Videos checks
            // 0 and 1, then stops at 2; a null type stops only at 3, one past the last tab.
            while (getTypeForTabPosition(position) != null && getTypeForTabPosition(position) != type)
            {
                position++;
            }
            return position;
        }

        /**
         * Exact, case-sensitive match on the three route names; any other name falls back to
         * Documents, and a null name fails because equals is called on it.
         */
        public static ResourceType GetEnumByRouteName(String tabRouteName)
        {
            return tabRouteName.equals("documents") ? ResourceType.Documents : tabRouteName.equals("links") ? ResourceType.Links : tabRouteName.equals("videos") ? ResourceType.Videos : ResourceType.Documents;
        }

        public static int GetValue(ResourceType type)
        {
            return type.num;
        }

        public int getValue()
        {
            return num;
        }
    }

    public boolean withBackButton = false;
    /**
     * Set by setActiveTabToShow.
     */
    private ResourceType activeTab = ResourceType.Documents;
    /**
     * Tab index used whenever no pending type is waiting; written only by setTabIndex, including
     * the call inside setActiveTab.
     */
    private int startingTab = 0;
    private ResourceType selectedTabType = ResourceType.Documents;
    private ResourceListFragment documentsFragment;
    private ResourceListFragment videosFragment;
    private ResourceListFragment linksFragment;
    private FontEditText mSearch;

    /**
     * Static, so it is shared by every instance; a value set here is consumed by the next
     * handlePendingTab call on any instance.
     */
    public static ResourceType pendingTabType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setupTabs();
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent and then added to the base class's extra content container,
        // above the tab content.
        View headerSearch = LayoutInflater.from(getActivity()).inflate(R.layout.header_search, null);
        extraContentContainerView.addView(headerSearch);
        EMShadowGradient shadowView = headerSearch.findViewById(R.id.shadowView);
        shadowView.drawColors();
        mSearch = headerSearch.findViewById(R.id.search);
        mSearch.setBackgroundColor(config.controlBackgroundColor);
        mSearch.setTextColor(config.textColor);
        mSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only the visible tab's list gets the new text; the other lists keep the text
                // they were given last.
                ResourceType type = ResourceType.getTypeForTabPosition(getCurrentTabPosition());
                ResourceListFragment frag = documentsFragment;
                switch (type)
                {
                    case Documents:
                        frag = documentsFragment;
                        break;
                    case Links:
                        frag = linksFragment;
                        break;
                    case Videos:
                        frag = videosFragment;
                        break;
                }
                if (frag != null)
                {
                    frag.setStringFilter(s.toString());
                }
            }
        });

        return view;
    }

    private void setupTabs()
    {
        // Each setCurrentFilter call below starts a fetch, because the type is non-null.
        this.documentsFragment = new ResourceListFragment();
        this.linksFragment = new ResourceListFragment();
        this.videosFragment = new ResourceListFragment();

        this.documentsFragment.setCurrentFilter(ResourceType.Documents);
        this.linksFragment.setCurrentFilter(ResourceType.Links);
        this.videosFragment.setCurrentFilter(ResourceType.Videos);

        // Cleared first, so a call on a rebuilt view does not add the tabs again.
        this.tabs.clear();
        // The order here must match getTypeForTabPosition, because positions are turned into types
        // with it.
        this.tabs.addAll(Arrays.asList(new Tab("Documents", this.documentsFragment), new Tab("Links", this.linksFragment), new Tab("Videos", this.videosFragment)));
    }

    public int handlePendingTab()
    {
        // A pending type wins and is turned into its tab position. Without one, the last value
        // given to setTabIndex is used.
        int startTabItem = startingTab;
        if (pendingTabType != null)
        {
            startTabItem = ResourceType.getTabPosition(pendingTabType);
            // Cleared so the pending type applies only once: with startingTab 0 and Videos
            // pending, this call returns 2 and the next returns 0.
            pendingTabType = null;
        }

        return startTabItem;
    }

    /**
     * Records the type's position as the starting tab and starts a fetch for that type's list; the
     * shown tab changes only on the next becameVisible.
     */
    public void setActiveTab(ResourceType type)
    {
        this.selectedTabType = type;
        this.setTabIndex(ResourceType.getTabPosition(this.selectedTabType));
        switch (this.selectedTabType)
        {
            case Documents:
                documentsFragment.setCurrentFilter(ResourceType.Documents);
                break;
            case Links:
                linksFragment.setCurrentFilter(ResourceType.Links);
                break;
            case Videos:
                videosFragment.setCurrentFilter(ResourceType.Videos);
                break;
        }
    }

    public void setTabIndex(int index)
    {
        startingTab = index;
    }

    public void setActiveTabToShow(ResourceType tabType)
    {
        activeTab = tabType;
    }

    @Override
    public Boolean onBackPressed()
    {
        // The back press is always handed to backAction, and true reports it as handled.
        backAction.callback(null);
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The toolbar is rebuilt on every resume.
        setupActionBar();
    }

    @Override
    public void setupActionBar()
    {
        if (delegate != null)
        {
            // Inside a tab controller the parent supplies the toolbar, and the cast requires the
            // parent to be a MainTabControllerFragment.
            if (parentFragmentDelegate != null)
            {
                delegate.setupToolbar(((MainTabControllerFragment) parentFragmentDelegate).getToolbarOptions(preferences));
            }
            else
            {
                // Standalone screen: a menu button that opens the navigation drawer, the
                // notification tool, and a "Resources" title with a shadow.
                final TBOptions menuOpts = new TBOptions(Arrays.asList(
                        new TBTool(TBOptions.ToolType.IconBtn, R.drawable.menu_button_icon, config.navigationTintColor, (object) ->
                        {
                            if (delegate != null)
                            {
                                delegate.toggleNavigationDrawer(true);
                            }
                        })),
                        Arrays.asList(getNotificationTool()),
                        new TBTitleOptions(config.navigationTintColor, Color.WHITE, "Resources", null),
                        new TBShadowOptions(true, config.baseShadowColor));

                delegate.setupToolbar(menuOpts);
            }
        }
    }

    @Override
    public void becameVisible()
    {
        final int pendingTabPosition = handlePendingTab();

        // Skips positions past the tab list, such as the 3 that getTabPosition gives for a null
        // type.
        if (tabs.size() > pendingTabPosition)
        {
            changeActiveTab(pendingTabPosition);
        }
    }

    @Override
    public void becameHidden()
    {

    }

    @Override
    public void onRefresh()
    {
        // Only the active tab refetches; the other lists keep their current data.
        BaseNOFragment fragment = getActiveTabFragment();
        if (fragment != null && fragment instanceof RefreshableListener)
        {
            ((RefreshableListener) fragment).onRefresh();
        }
    }
}
