/*
 * Connects the view fields of SystemsActivityListFragment to the views of its inflated layout, and
 * later sets them back to null.
 */
package com.fenlavo.netone.fragments.systems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;
import com.fenlavo.netone.widgets.FontEditText;

public class SystemsActivityListFragment_ViewBinding implements Unbinder {
  private SystemsActivityListFragment target;

  @UiThread
  public SystemsActivityListFragment_ViewBinding(SystemsActivityListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at bind time, naming
    // the field in the message.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", FontEditText.class);
    target.sSystemsFilter = Utils.findRequiredViewAsType(source, R.id.sSystemsFilter, "field 'sSystemsFilter'", Spinner.class);
    target.mActivityList = Utils.findRequiredViewAsType(source, R.id.resource_list, "field 'mActivityList'", ListView.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_containter, "field 'mSearchContainer'", LinearLayout.class);
    target.emptyListViewText = Utils.findRequiredViewAsType(source, R.id.emptyListViewText, "field 'emptyListViewText'", EMTextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", EMShadowGradient.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemsActivityListFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment's null checks on mActivityList and
    // emptyListViewText make it skip view updates.
    target.mSearch = null;
    target.sSystemsFilter = null;
    target.mActivityList = null;
    target.mSearchContainer = null;
    target.emptyListViewText = null;
    target.shadowView = null;
  }
}
