package com.fenlavo.netone.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.netone.NOTestCase;
import com.fenlavo.netone.R;
import com.fenlavo.netone.fragments.MainTabControllerFragment;
import com.fenlavo.netone.fragments.base.NOBaseTabFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the resources library; a resource opens in the browser. */
public class ResourcesTest extends NOTestCase {

    @Test
    public void documentsLinksAndVideosSearchedAndOpened() {
        openResources();
        search("user GUIDE");
        waitUntil("the guide alone", () -> rows().equals("Keypad User Guide | "));
        assertEquals("https://localhost/docs/keypad.pdf", open("Keypad User Guide"));

        tapText("Links");
        waitUntil("the links", () -> rows().equals("Safety Tips | "));
        assertEquals("http://localhost/tips", open("Safety Tips"));
        tapText("Videos");
        waitUntil("the videos", () -> rows().equals("Arming Your System | "));
        assertEquals("https://localhost/videos/arming", open("Arming Your System"));
    }

    /** Back from the browser (the activity paused and resumed), search still filters the list shown. */
    @Test
    public void searchStillFiltersAfterComingBackFromTheBrowser() {
        openResources();
        open("Monitoring Agreement");
        controller.pause().stop().restart().start().resume();
        idle();
        search("agreement");
        waitUntil("the agreement alone", () -> rows().equals("Monitoring Agreement | "));
    }

    private void openResources() {
        signIn("alice@example.com", "Passw0rd!");
        waitForScreen(MainTabControllerFragment.class);
        tapText("Later");
        tapText("Resources");
        waitUntil("the documents", () -> rows().equals("Keypad User Guide | Monitoring Agreement | "));
    }

    private void search(String words) {
        EditText search = (EditText) tabHost().getView().findViewById(R.id.search);
        search.setText(words);
        idle();
    }

    private NOBaseTabFragment tabHost() {
        return (NOBaseTabFragment) ((MainTabControllerFragment) currentScreen()).getActiveTabFragment();
    }

    private ListView list() {
        return (ListView) tabHost().getActiveTabFragment().getView().findViewById(R.id.resource_list);
    }

    private String rows() {
        StringBuilder out = new StringBuilder();
        ListView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText()).append(" | ");
        }
        return out.toString();
    }

    /** Taps the row with the name; the address of the page the browser was asked to show. */
    private String open(String name) {
        ListView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.txtName)).getText())) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                return started.getDataString();
            }
        }
        throw new AssertionError("no row " + name + " in " + rows());
    }
}
