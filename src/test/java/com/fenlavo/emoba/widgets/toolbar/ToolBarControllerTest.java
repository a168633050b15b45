/*
 * Robolectric test of ToolBarController.setup driven by TBOptions: left and right TBTool lists,
 * title options and shadow options. It walks the built view tree to check several things: each
 * tool's layout, that the static TBOptions.customImageButtonHandler gets every icon ImageView, and
 * that a tool's postToolRenderHandler can change its rendered view. It then taps tools and the
 * title to check callbacks. A second setup on the same controller must empty the tool containers,
 * hide the shadow and leave the title unclickable.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.emoba.HostActivity;
import com.fenlavo.emoba.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The toolbar every screen sets up: its tools, title and shadow. */
@RunWith(RobolectricTestRunner.class)
public class ToolBarControllerTest {

    @After
    public void clearHandler() {
        // The handler is static, so it is cleared after the test; otherwise toolbars built later
        // in the same run would keep adding to this test's list.
        TBOptions.customImageButtonHandler = null;
    }

    @Test
    public void toolsTitleAndShadowAreLaidOutAndCallBack() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ToolBarController toolbar = new ToolBarController(activity);
        List<Object> taps = new ArrayList<>();
        List<ImageView> restyled = new ArrayList<>();
        // The handler gets each icon view; the list records their order for the check at 217.
        TBOptions.customImageButtonHandler = view -> restyled.add((ImageView) view);
        TBTool back = new TBTool(TBOptions.ToolType.IconTextBtn, android.R.drawable.ic_media_previous, "Back", Color.WHITE, v -> taps.add("back"));
        TBTool bell = new TBTool(TBOptions.ToolType.IconBtn, android.R.drawable.ic_popup_reminder, Color.WHITE, v -> taps.add("bell"));
        // Runs after the bell is rendered and inserts a TextView into the icon's FrameLayout at
        // index 1, which is why that frame has 2 children at 216.
        bell.postToolRenderHandler = view -> ((FrameLayout) ((View) view).getParent()).addView(new TextView(activity), 1);
        // Built with false as its last argument: its tap never reaches the callback (no "save" at
        // 225), and its text is not the Color.WHITE passed in.
        TBTool save = new TBTool(TBOptions.ToolType.TextBtn, "Save", Color.WHITE, v -> taps.add("save"), false);

        toolbar.setup(activity, new TBOptions(Collections.singletonList(back), Arrays.asList(bell, save),
                new TBTitleOptions(Color.WHITE, Color.BLUE, "Settings", v -> taps.add("title")), new TBShadowOptions(true, Color.BLACK)));

        ViewGroup left = toolbar.findViewById(R.id.leftToolbar);
        ViewGroup right = toolbar.findViewById(R.id.rightToolbar);
        // An icon-and-text tool is a group whose child 0 holds the icon and whose child 1 is the
        // label.
        ViewGroup backView = (ViewGroup) left.getChildAt(0);
        assertEquals("Back", ((TextView) backView.getChildAt(1)).getText().toString());
        FrameLayout bellIcon = (FrameLayout) ((ViewGroup) right.getChildAt(0)).getChildAt(0);
        assertEquals(2, bellIcon.getChildCount());
        // Only back and bell have icons, so the handler ran twice: left tool first, then right.
        assertEquals(Arrays.asList(((ViewGroup) backView.getChildAt(0)).getChildAt(0), bellIcon.getChildAt(0)), restyled);
        TextView saveText = (TextView) ((ViewGroup) right.getChildAt(1)).getChildAt(0);
        // The colour is fixed by the control, not taken from the tool.
        assertEquals(Color.parseColor("#6b6c6d"), saveText.getCurrentTextColor());

        backView.performClick();
        right.getChildAt(0).performClick();
        right.getChildAt(1).performClick();
        toolbar.findViewById(R.id.titleContainer).performClick();
        assertEquals(Arrays.asList("back", "bell", "title"), taps);
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.shadowView).getVisibility());

        // An empty left list and a null right list both give no tools. The three-argument title
        // options carry no listener, and omitting shadow options hides the shadow.
        toolbar.setup(activity, new TBOptions(Collections.emptyList(), null, new TBTitleOptions(Color.WHITE, Color.BLUE, "Next")));
        // left and right were looked up before this setup, so the same containers are reused and
        // emptied.
        assertEquals(0, left.getChildCount() + right.getChildCount());
        assertEquals(View.GONE, toolbar.findViewById(R.id.shadowView).getVisibility());
        assertFalse(toolbar.findViewById(R.id.titleContainer).isClickable());
    }
}
