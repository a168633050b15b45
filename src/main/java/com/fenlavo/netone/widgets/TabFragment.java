/*
 * Builds a tab bar with one content area below it, and swaps the child fragment shown there when a
 * tab label is tapped. Callers add tabs and set styling before the view is created, because
 * onCreateView reads tabsList and the style fields once to build a label per tab. Each label sits
 * in its own LinearLayout wrapper, and the active and inactive looks are applied to that wrapper's
 * background. Switching tabs replaces the fragment in the android.R.id.tabcontent container, then
 * matches labels by their text to restyle them and notify the selection listener.
 */
package com.fenlavo.netone.widgets;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.utils.FontUtils;
import com.fenlavo.netone.fragments.base.BaseNOFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This widget displays a list of tabs with linked fragments to the specified tabs.
 */
public class TabFragment extends BaseNOFragment {

    /**
     * Tabs in display order; a tab's position here is the index used for its label view and
     * reported to the listener.
     */
    private List<Tab> tabsList = new ArrayList<>();
    /**
     * Label views rebuilt on each onCreateView, kept parallel to tabsList so the same index
     * reaches a tab's view.
     */
    private List<TextView> tabViews = new ArrayList<>();

    //attributes
    private Typeface tabTypeface;
    /**
     * Size in SP, passed to TextView.setTextSize, which treats a bare float as SP.
     */
    private Float tabTextSize  = 16f;
    private Integer tabInactiveBackgroundColor;
    private Integer tabActiveBackgroundColor;
    private Integer tabInactiveFontColor;
    private Integer tabActiveFontColor;
    private Integer tabDividerColor;
    /**
     * Default divider padding of 2 px, used only when it is non-null.
     */
    private Integer tabDividerWidth = 2;
    private Drawable tabBackgroundDrawable;

    /**
     * Index of the tab whose fragment is shown first; kept in range by setStartingTab at the time
     * it is called.
     */
    private Integer startingTab = 0;

    //interface
    private TabSelectionListener tabSelectionListener;

    /**
     * Receives the position of the tab that becomes active, both for the starting tab and for
     * later taps.
     */
    public interface TabSelectionListener {
        public void tabSelected(int tabIndex);
    }

    public void setTabSelectionListener(TabSelectionListener listener) {
        this.tabSelectionListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colours come from config here, so any colour setter called before onCreate is
        // overwritten; call them after onCreate and before the view is built.
        tabInactiveBackgroundColor = config.touchableControlBackground;
        tabActiveBackgroundColor = config.touchableControlBackground;
        tabInactiveFontColor = config.touchableControlForeground;
        tabActiveFontColor = config.touchableControlForeground;
        tabDividerColor = config.viewBackgroundColor;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // This typeface replaces any set through setTabTypeface, and the loop below fetches it
        // again for each tab.
        tabTypeface = FontUtils.getTypeface(getActivity(), "Roboto-Medium");

        //Main wrapper
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);

        ll.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        //Container for tab titles
        LinearLayout tabs = new LinearLayout(getActivity());
        tabs.setOrientation(LinearLayout.HORIZONTAL);

        // Middle dividers are shown only when both a colour and a width are present, so tabs are
        // separated only between each other.
        if (tabDividerColor != null && tabDividerWidth != null) {
            tabs.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }

        if (tabDividerWidth != null) {
            tabs.setDividerPadding(tabDividerWidth);
        }

        if(tabDividerColor != null) {
            tabs.setDividerDrawable(new ColorDrawable(tabDividerColor));
        }

        // Clearing first keeps tabViews at one entry per tab when the view is recreated, so
        // indexes still line up with tabsList.
        tabViews.clear();

        for(final Tab tab : tabsList) {

            //create the tab UI
            final TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);

            //set typeface
                //default or custom fonts for tab
            tabTypeface = FontUtils.getTypeface(getActivity(), "Roboto-Medium");
            if (tabTypeface != null) {
                textView.setTypeface(tabTypeface);
            }

            //set background
            if (tabBackgroundDrawable != null) {
                textView.setBackground(tabBackgroundDrawable);
            }

            //set tab name
            if (tab.tabName != null) {
                textView.setText(tab.tabName);
            } else {
                // A tab with no name is labelled by position, e.g. the third tab becomes "Tab 2";
                // setActiveTab later matches on this text.
                textView.setText("Tab " + tabsList.indexOf(tab));
            }

            //set text size
            if (tabTextSize != null) {
                textView.setTextSize(tabTextSize);
            }

            textView.setTextColor(Color.WHITE);

            //set the active background colour
            if (textView.getBackground() != null) {
                Drawable background = textView.getBackground();
                if (background instanceof ColorDrawable) {
                    textView.setBackgroundColor(tabActiveBackgroundColor);
                } else {
                    // LightingColorFilter computes each channel as channel times mul plus add, so
                    // a black multiplier leaves only the added colour, tinting the whole drawable
                    // to tabActiveBackgroundColor.
                    ColorFilter filter = new LightingColorFilter(Color.BLACK, tabActiveBackgroundColor);
                    // mutate gives this view its own drawable state so the filter does not tint
                    // other users of the same drawable.
                    background.mutate().setColorFilter(filter);
                    textView.setBackground(background);
                }
            } else {
                textView.setBackgroundColor(tabActiveBackgroundColor);
            }

            // This replaces whatever background the steps above set, so the tab_inner layer tinted
            // next is what the label ends up with.
            textView.setBackgroundResource(R.drawable.tab_inner);

            // Colours only the backgroundRect layer of tab_inner, leaving its other layers as
            // drawn.
            EMDrawingUtils.setDrawableLayerColor(textView.getBackground(), R.id.backgroundRect, tabActiveBackgroundColor);

            //set the text view layout params
            textView.setLayoutParams(
                    new TableLayout.LayoutParams(
                            0,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    35, getResources().getDisplayMetrics()),
                            1.0f
                    ));

            textView.setPadding(0,0,0,0);

            // Width 0 with weight 1 gives every tab an equal share of the row at a fixed 35dp
            // height; the cast below works because TableLayout.LayoutParams extends
            // LinearLayout.LayoutParams, and it adds a 6dp margin above and below.
            int heightPadding = EMDrawingUtils.dpToPx(context, 6);
            ((LinearLayout.LayoutParams)textView.getLayoutParams()).setMargins(0, heightPadding, 0, heightPadding);

            //set tab on click listener
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures this loop's tab, so each label switches to its own fragment.
                    changeActiveTab(tab);
                }
            });

            // Added in loop order, so index i here matches tabsList index i.
            tabViews.add(textView);

            //new container to hold tab title
            LinearLayout tvContainer = new LinearLayout(getActivity());
            tvContainer.setOrientation(LinearLayout.HORIZONTAL);

            tvContainer.setLayoutParams(new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT));

            // A weight of 1 on each wrapper makes the wrappers share the tab row equally.
            tvContainer.setWeightSum(1f);

            ((LinearLayout.LayoutParams)tvContainer.getLayoutParams()).weight = 1.0f;

            tvContainer.addView(textView);

            // Must follow addView above, since setInactiveTabUI styles the label's parent and
            // casts it to LinearLayout.
            setInactiveTabUI(textView);

            tabs.addView(tvContainer);

        }

        ll.addView(tabs);

        //container for tab fragments
        FrameLayout tabContainer = new FrameLayout(context);
        tabContainer.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
        tabContainer.setId(android.R.id.tabcontent);

        // With no tabs, or a starting index past the end, no fragment is committed and the content
        // container is not added at all.
        if(tabsList.size() > startingTab) {
            // The replace targets the tabcontent id set on the container above; it runs when the
            // commit executes, once the container is in the hierarchy.
            getChildFragmentManager().beginTransaction().replace(android.R.id.tabcontent, tabsList.get(startingTab).tabFragment).commit();
            ll.addView(tabContainer);
            // Marks the starting tab by its shown label, which also reports its index to the
            // listener.
            setActiveTab(tabViews.get(startingTab).getText().toString());
        }

        return ll;

    }

    /** Changes the active tab to the tab provided and shows its fragment */
    public void changeActiveTab(Tab tab) {

        // The tab must be one already in tabsList, since its index there selects its label view
        // below.
        Fragment fragment = tab.tabFragment;
        getChildFragmentManager().beginTransaction().replace(android.R.id.tabcontent,fragment).commit();

        // The tab's label, as shown, so a tab without a name matches its position label.
        setActiveTab(tabViews.get(tabsList.indexOf(tab)).getText().toString());

    }

    public void setStartingTab(int tab) {

        // Checked against the current tab count, so tabs must be added first; an out-of-range
        // index falls back to the first tab.
        if (tab < 0 || tab >= tabsList.size()) {
            this.startingTab = 0;
        } else {
            this.startingTab = tab;
        }

    }

    private void setActiveTab(String tabName) {

        // Counts positions alongside the loop so the listener gets the index of the matching view.
        int idx = 0;
        for(TextView view : tabViews) {

            // Every label is reset first, so only labels matching the name end up styled as
            // active.
            setInactiveTabUI(view);

            String text = view.getText().toString();
            // Matching is by text, so each label with the same text is made active and reported,
            // one listener call per match.
            if(tabName.equals(text)) {
                if(tabSelectionListener != null) tabSelectionListener.tabSelected(idx);
                setActiveTabUI(view);
            }
            idx++;
        }

    }

    private void setInactiveTabUI(TextView tab) {
        // Dims the label and swaps its wrapper to the inactive background before recolouring that
        // background's backgroundRect layer.
        tab.setTextColor(ContextCompat.getColor(context, R.color.text_transparent));
        ((LinearLayout)tab.getParent()).setBackgroundResource(R.drawable.tab_inactive_bg);

        EMDrawingUtils.setDrawableLayerColor(((LinearLayout)tab.getParent()).getBackground(), R.id.backgroundRect, tabActiveBackgroundColor);
    }

    private void setActiveTabUI(TextView tab) {
        // Active labels use white text and the tab_active_bg wrapper background, tinted with the
        // same active colour.
        tab.setTextColor(Color.WHITE);
        ((LinearLayout)tab.getParent()).setBackgroundResource(R.drawable.tab_active_bg);

        EMDrawingUtils.setDrawableLayerColor(((LinearLayout)tab.getParent()).getBackground(), R.id.backgroundRect, tabActiveBackgroundColor);
    }

    /*
        ----------------------------------------------------------------------------------
        Convenience Methods for Tab Item Creation
        ----------------------------------------------------------------------------------
     */
    public void addTab(Tab tab) {
        // Null tabs are ignored, so every entry in tabsList is non-null.
        if (tab != null) {
            tabsList.add(tab);
        }
    }

    public void addTabs(List<Tab> tabs) {
        if (tabs != null) {
            // Entries are appended in list order; tabs added after the view is built appear only
            // when it is recreated.
            tabsList.addAll(tabs);
        }
    }

    public void addTabs(Tab[] tabs) {
        if (tabs != null) {
            // Wraps the array as a list so array and list input share the same path.
            addTabs(Arrays.asList(tabs));
        }
    }

    /*
       ----------------------------------------------------------------------------------
       Property Accessors
       ----------------------------------------------------------------------------------
    */

    public void setTabTypeface(Typeface tabTypeface) {
        // Null is ignored and leaves the current typeface in place.
        if (tabTypeface != null) {
            this.tabTypeface = tabTypeface;
        }
    }

    /**
     *  Sets the tab label text size in SP.
     */
    public void setTabTextSize(float tabTextSize) {
        this.tabTextSize = tabTextSize;
    }

    public void setTabInactiveBackgroundColor(int tabInactiveBackgroundColor) {
        this.tabInactiveBackgroundColor = tabInactiveBackgroundColor;
    }

    public void setTabActiveBackgroundColor(int tabActiveBackgroundColor) {
        this.tabActiveBackgroundColor = tabActiveBackgroundColor;
    }

    public void setTabInactiveFontColor(int tabInactiveFontColor) {
        this.tabInactiveFontColor = tabInactiveFontColor;
    }

    public void setTabActiveFontColor(int tabActiveFontColor) {
        this.tabActiveFontColor = tabActiveFontColor;
    }

    public void setTabBackgroundDrawable(Drawable tabBackgroundDrawable) {
        if (tabBackgroundDrawable != null) {
            this.tabBackgroundDrawable = tabBackgroundDrawable;
        }
    }

    public void setTabDividerColor(int tabDividerColor) {
        this.tabDividerColor = tabDividerColor;
    }


    /**
     *  Sets the tab divider width in pixels; it is applied as the divider padding.
     */
    public void setTabDividerWidth(int tabDividerWidth) {

        // Read only in onCreateView, so a new width shows after the view is recreated.
        this.tabDividerWidth = tabDividerWidth;

    }
}
