/*
 * Binds the resource list's two views: the constructor finds the list and its empty-state text in
 * the inflated view and stores them in the fragment's fields. unbind clears both fields and drops
 * the fragment, so a second unbind throws.
 */
package com.fenlavo.netone.fragments.resource_library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.netone.R;

public class ResourceListFragment_ViewBinding implements Unbinder
{
    private ResourceListFragment target;

    @UiThread
    public ResourceListFragment_ViewBinding(ResourceListFragment target, View source)
    {
        this.target = target;

        // A missing id or a view of the wrong type fails here, when the view is bound.
        target.mResourceList = Utils.findRequiredViewAsType(source, R.id.resource_list, "field 'mResourceList'", ListView.class);
        target.emptyListViewText = Utils.findRequiredViewAsType(source, R.id.emptyListViewText, "field 'emptyListViewText'", EMTextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ResourceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResourceList = null;
        target.emptyListViewText = null;
    }
}
