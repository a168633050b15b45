/*
 * Robolectric tests, with native graphics, for ToastHeader, EMShadowGradient,
 * BackgroundGradientView and EMAnimation. Views are built in code inside a HostActivity. The main
 * looper is advanced in virtual time with idle(millis), so slide animations and the toast's
 * automatic close happen without real waiting. The shadow and toast tests read the ColorDrawable
 * color of each strip view that a gradient container holds.
 */
package com.fenlavo.emoba.widgets;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.fenlavo.emoba.HostActivity;
import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.toast.ToastHeader;
import com.fenlavo.emoba.widgets.toast.ToastModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toast header with its shadow, the background gradient and the bounce animation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private HostActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void toastHeaderSlidesOpenWithItsMessageAndClosesAfterItsTimeout() {
        // The layout inflater calls onFinishInflate on a view it built from XML; this toast is
        // built in code, so it makes that call itself.
        ToastHeader toast = new ToastHeader(activity) {
            {
                onFinishInflate();
            }
        };
        activity.setContentView(toast);
        // The model gives text, a timeout of 2, a blue background, white text and an icon. The
        // test expects the toast open after 400 ms and closed once 2,400 ms of looper time have
        // passed.
        toast.buildToast(new ToastModel("Saved", 2, Color.BLUE, Color.WHITE, android.R.drawable.ic_dialog_info)).show();
        // 400 ms lets the opening slide finish before the container height is read.
        idle(400);

        View container = toast.findViewById(R.id.container);
        // When open, the container is 40dp high, converted to pixels with the same dpToPx helper.
        assertEquals(EMDrawingUtils.dpToPx(activity, 40), container.getHeight());
        TextView message = toast.findViewById(R.id.txtMessage);
        assertEquals("Saved", message.getText().toString());
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        assertEquals(View.VISIBLE, toast.findViewById(R.id.ivIcon).getVisibility());
        ViewGroup strips = toast.findViewById(R.id.gradientContainer);
        // The toast's own gradient is expected to hold eight strips, running from the background
        // color at the first strip to full transparency at the last.
        assertEquals(6 + 2, strips.getChildCount());
        assertEquals(Color.BLUE, ((ColorDrawable) strips.getChildAt(0).getBackground()).getColor());
        assertEquals(0, Color.alpha(((ColorDrawable) strips.getChildAt(7).getBackground()).getColor()));

        idle(2000);
        // Once closed, the container has collapsed back to zero height and the shadow view is
        // gone.
        assertEquals(0, container.getHeight());
        assertEquals(View.GONE, toast.findViewById(R.id.shadowView).getVisibility());
    }

    @Test
    public void toastHeaderFromXmlShowsInTheColorsOfItsAttributes() {
        // The attributes set a blue background and white foreground. buildToast with text alone is
        // then expected to take its colors from them.
        ToastHeader toast = new ToastHeader(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "#ff0000ff").addAttribute(R.attr.foregroundColor, "#ffffffff").build()) {
            {
                onFinishInflate();
            }
        };
        activity.setContentView(toast);
        toast.buildToast("Saved").show();

        assertEquals(Color.WHITE, ((TextView) toast.findViewById(R.id.txtMessage)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) toast.findViewById(R.id.mainContainer).getBackground()).getColor());
    }

    /** A shadow as the layout inflater builds it from these attributes, 2dp high. */
    private EMShadowGradient shadow(String direction, String width) {
        return new EMShadowGradient(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.direction, direction)
                .addAttribute(android.R.attr.layout_width, width).addAttribute(android.R.attr.layout_height, "@dimen/abc_control_corner_material").build()) {
            {
                onFinishInflate();
            }
        };
    }

    /**
     * The color of the strip at the given index inside the shadow's gradient container.
     */
    private static int strip(EMShadowGradient shadow, int index) {
        return ((ColorDrawable) shadow.gradientContainer.getChildAt(index).getBackground()).getColor();
    }

    @Test
    public void sideShadowsFadeAwayFromTheirViewOverTheWidthTheyAreGiven() {
        // The opaque end of every shadow is expected in colorDarkGray.
        int base = activity.getColor(R.color.colorDarkGray);
        EMShadowGradient left = shadow("leftOutset", "@dimen/abc_control_corner_material");
        // The narrower width gives four strips and the wider one six, so the strip count grows
        // with the width. A left shadow starts transparent and ends opaque, while a right shadow
        // starts opaque and fades out at its last strip, so each one darkens toward the view it
        // borders.
        assertEquals(2 + 2, left.gradientContainer.getChildCount());
        assertEquals(0, Color.alpha(strip(left, 0)));
        assertEquals(base, strip(left, 3));

        EMShadowGradient right = shadow("rightOutset", "@dimen/abc_control_inset_material");
        assertEquals(4 + 2, right.gradientContainer.getChildCount());
        assertEquals(base, strip(right, 0));
        assertEquals(0, Color.alpha(strip(right, 5)));
    }

    @Test
    public void shadowBuiltInCodeCanBeHidden() {
        // Built with only a context and no attributes, the shadow must still accept visibility
        // changes.
        EMShadowGradient shadow = new EMShadowGradient(activity);
        shadow.setVisibility(View.GONE);
        assertEquals(View.GONE, shadow.getVisibility());
    }

    @Test
    public void gradientViewRedrawsWithItsNewColors() {
        BackgroundGradientView view = new BackgroundGradientView(activity);
        // The 100 by 20 layout matches the bitmap, so pixel coordinates line up; idling lets
        // layout run first.
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 20));
        idle(100);
        Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
        // This first draw uses the default colors, so the draw after the change shows that the new
        // colors were actually applied.
        view.draw(new Canvas(bitmap));

        view.changeBackgroundGradientColors(Color.RED, Color.BLUE);
        // Changing the colors marks the view dirty so that it is redrawn.
        assertTrue(view.isDirty());
        view.draw(new Canvas(bitmap));
        // The left edge is near pure red and the right edge is exactly blue, so the gradient runs
        // horizontally from the first color to the second.
        int start = bitmap.getPixel(0, 10);
        assertTrue(Color.red(start) > 250 && Color.blue(start) < 5);
        assertEquals(Color.BLUE, bitmap.getPixel(99, 10));
    }

    @Test
    public void bounceShrinksTheViewAndBringsItBack() {
        View button = new View(activity);
        AnimatorSet bounce = (AnimatorSet) EMAnimation.getBounceAnimation(button);
        // setCurrentPlayTime seeks the set without advancing the looper. At 150 ms the scale reads
        // 0.9, at 225 ms 0.95, and at 300 ms exactly 1, so the view shrinks and then returns to
        // full size.
        bounce.setCurrentPlayTime(150);
        assertEquals(0.9f, button.getScaleY(), 0.01f);
        bounce.setCurrentPlayTime(225);
        assertEquals(0.95f, button.getScaleX(), 0.01f);
        bounce.setCurrentPlayTime(300);
        assertEquals(1f, button.getScaleX(), 0f);

        EMAnimation animation = new EMAnimation();
        // Per the assert, a later None leaves the earlier Bounce interpolator in place.
        animation.handleInterpolator(AnimationType.Bounce);
        animation.handleInterpolator(AnimationType.None);
        assertTrue(animation.getInterpolator() instanceof BounceInterpolator);
    }
}
