/*
 * Walks the System Info tab's Activity and Systems sub-tabs against the stub server's data for the
 * signed-in site. page() reaches the shown sub-tab's root view through MainTabControllerFragment's
 * active tab and that tab's own active fragment. rows() joins each row's name with " | ", so
 * expectations are whole strings that include the trailing separator. The test checks that the
 * system filter, the search field and the list stay in step across the details screen and a full
 * activity restart.
 */
package com.fenlavo.netone.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;
import com.fenlavo.netone.fragments.systems.SystemsDetailsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs 10 and 11: systems, a system's details, and the activity list with its filter and search. */
public class SystemInfoTest extends NOTestCase {

    @Test
    public void systemDetailsThenItsActivityFilteredAndSearched() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Later");
        tapText("System Info");
        String all = "System disarmed by user 1 | System armed away by user 1 | Annual inspection completed | ";
        // Rows are compared in the order the list shows them.
        waitUntil("all activity", () -> rows().equals(all));
        // Sent as 08:10:00.5000000: the fraction is half a second.
        assertEquals("05/02/2025 08:10 AM", ((TextView) ((ListView) page().findViewById(R.id.resource_list))
                .getChildAt(1).findViewById(R.id.txtDetails)).getText().toString());
        Spinner systems = (Spinner) page().findViewById(R.id.sSystemsFilter);
        // The filter is filled after the list loads, hence the wait: index 0 shows the whole site,
        // and index 2 shows only the service plan.
        waitUntil("the system filter", () -> systems.getCount() == 3);
        systems.setSelection(2);
        waitUntil("the plan's activity", () -> rows().equals("Annual inspection completed | "));

        tapText("Systems");
        waitUntil("the systems", () -> rows().equals("Burglary Panel | Service Plan | "));
        assertFalse(page().findViewById(R.id.emptyListViewText).isShown());
        tapText("Burglary Panel");
        waitForScreen(SystemsDetailsFragment.class);
        waitForText("M11");
        waitForText("Vista 20P");

        tap(R.id.btnActivities);
        waitForScreen(MainTabControllerFragment.class);
        waitUntil("the panel's activity", () -> rows().equals("System disarmed by user 1 | System armed away by user 1 | "));
        // Activities from a system's details preselects that system in the filter, not only the
        // rows.
        assertEquals("Burglary Panel", systems.getSelectedItem());

        systems.setSelection(0);
        waitUntil("all activity again", () -> rows().equals(all));
        // The filter is at index 0 before the restart, so the whole site's activity must still
        // show afterwards.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals("the whole site's activity when the page shows again", all, rows());
        EditText search = (EditText) page().findViewById(R.id.search);
        // Search ignores case: "ARMED away" matches the armed-away row.
        search.setText("ARMED away");
        idle();
        assertEquals("System armed away by user 1 | ", rows());
    }

    /** The sub-tab page shown in the System Info tab. */
    private View page() {
        NOBaseTabFragment tab = (NOBaseTabFragment) ((MainTabControllerFragment) currentScreen()).getActiveTabFragment();
        return tab.getActiveTabFragment().getView();
    }

    /** The names the page's list shows. */
    private String rows() {
        ListView list = (ListView) page().findViewById(R.id.resource_list);
        StringBuilder out = new StringBuilder();
        // Only laid-out children are read, so a row scrolled off screen would be missing from the
        // string.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText()).append(" | ");
        }
        return out.toString();
    }
}
