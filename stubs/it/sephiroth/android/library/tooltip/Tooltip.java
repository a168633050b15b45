// Small working replacement for the Tooltip of android-target-tooltip (it.sephiroth.android.
// library.tooltip), which no registry here serves: a bubble with a text, in a style, shown next
// to an anchor view in a popup window, that closes on a touch. Only the members the app calls.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    /**
     * Builds the tooltip described by the builder; it shows when its show() is called.
     */
    public static TooltipView make(Context context, Builder builder) {
        return new BubbleView(context, builder);
    }

    /**
     * Where the bubble sits relative to its anchor.
     */
    public enum Gravity {
        BOTTOM
    }

    public interface TooltipView {
        void show();
    }

    public interface Callback {
        /**
         * The bubble was closed by a touch; containsTouch tells whether the touch was on it.
         */
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        /**
         * The bubble could not be shown (its anchor is not on screen).
         */
        void onTooltipFailed(TooltipView tooltip);

        void onTooltipShown(TooltipView tooltip);

        void onTooltipHidden(TooltipView tooltip);
    }

    /**
     * Which touches close the bubble and whether such a touch stops there.
     */
    public static class ClosePolicy {
        boolean closeInside;
        boolean consumeInside;
        boolean closeOutside;
        boolean consumeOutside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeInside = close;
            consumeInside = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOutside = close;
            consumeOutside = consume;
            return this;
        }
    }

    public static class Builder {
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        long activateDelay;
        int styleId;
        CharSequence text;
        boolean arrow;
        Callback callback;

        /**
         * id names the tooltip for the caller; a bubble does not need it.
         */
        public Builder(int id) {
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /**
         * showDuration: milliseconds after which the bubble hides by itself; 0 keeps it.
         */
        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        /**
         * Milliseconds after showing during which touches do not close the bubble.
         */
        public Builder activateDelay(long delay) {
            this.activateDelay = delay;
            return this;
        }

        /**
         * A style giving android:background and android:textColor; 0 or -1 for the default look.
         */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class BubbleView implements TooltipView {
        private final Builder builder;
        private final PopupWindow window;
        private long shownAt;
        private final int padding;

        BubbleView(Context context, Builder builder) {
            this.builder = builder;
            float density = context.getResources().getDisplayMetrics().density;
            padding = Math.round(8 * density);

            Drawable background = new ColorDrawable(Color.DKGRAY);
            int textColor = Color.WHITE;
            if (builder.styleId > 0) {
                // Attribute ids in ascending order, as obtainStyledAttributes needs them.
                TypedArray style = context.obtainStyledAttributes(builder.styleId,
                        new int[]{android.R.attr.textColor, android.R.attr.background});
                textColor = style.getColor(0, textColor);
                if (style.getDrawable(1) != null) background = style.getDrawable(1);
                style.recycle();
            }

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            if (builder.arrow) {
                content.addView(arrow(context, background, Math.round(12 * density), Math.round(6 * density)));
            }
            TextView label = new TextView(context);
            label.setText(builder.text);
            label.setTextColor(textColor);
            label.setBackground(background);
            label.setPadding(padding, padding, padding, padding);
            content.addView(label);

            window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable: touches outside reach the screen below and arrive here as ACTION_OUTSIDE.
            window.setOutsideTouchable(true);
            window.setTouchInterceptor((view, event) -> onTouch(event));
            window.setOnDismissListener(() -> {
                if (builder.callback != null) builder.callback.onTooltipHidden(this);
            });
        }

        @Override
        public void show() {
            View anchor = builder.anchor;
            if (anchor == null || anchor.getWindowToken() == null) {
                if (builder.callback != null) builder.callback.onTooltipFailed(this);
                return;
            }
            if (window.isShowing()) {
                return;
            }
            shownAt = SystemClock.uptimeMillis();
            // Gravity.BOTTOM: below the anchor, left edges aligned.
            window.showAsDropDown(anchor);
            if (builder.showDuration > 0) {
                anchor.postDelayed(window::dismiss, builder.showDuration);
            }
            if (builder.callback != null) builder.callback.onTooltipShown(this);
        }

        private boolean onTouch(MotionEvent event) {
            boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
            if (!outside && event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            if (SystemClock.uptimeMillis() - shownAt < builder.activateDelay) {
                return false;
            }
            ClosePolicy policy = builder.closePolicy;
            if (outside ? policy.closeOutside : policy.closeInside) {
                if (builder.callback != null) builder.callback.onTooltipClose(this, true, !outside);
                window.dismiss();
            }
            return outside ? policy.consumeOutside : policy.consumeInside;
        }

        /**
         * A small triangle in the bubble's colour pointing up at the anchor.
         */
        private View arrow(Context context, Drawable bubble, int width, int height) {
            Path path = new Path();
            path.moveTo(0, height);
            path.lineTo(width / 2f, 0);
            path.lineTo(width, height);
            path.close();
            ShapeDrawable triangle = new ShapeDrawable(new PathShape(path, width, height));
            triangle.getPaint().setColor(bubble instanceof ColorDrawable ? ((ColorDrawable) bubble).getColor() : Color.DKGRAY);

            View view = new View(context);
            view.setBackground(triangle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = padding;
            view.setLayoutParams(params);
            return view;
        }
    }
}
