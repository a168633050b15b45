/*
 * Returns a list of checkable items to the caller through one callback.
 */
package com.fenlavo.netone.comms.delegates;

import com.fenlavo.netone.models.CheckableItem;

import java.util.List;

public interface MultiSelectCallback {
    void callback(List<CheckableItem> items);
}
