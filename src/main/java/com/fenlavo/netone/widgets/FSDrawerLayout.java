package com.fenlavo.netone.widgets;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * DrawerLayout whose drawer may cover the full screen width. DrawerLayout keeps a 64dp margin
 * beside a drawer; a drawer declared {@code match_parent} here is measured to the whole width
 * instead, since the drawer fragment draws its own dark overlay and close button.
 */
public class FSDrawerLayout extends DrawerLayout {

    public FSDrawerLayout(Context context) {
        super(context);
    }

    public FSDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FSDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.gravity != Gravity.NO_GRAVITY && lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                    && child.getVisibility() != GONE) {
                int width = getMeasuredWidth() - lp.leftMargin - lp.rightMargin;
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }
}
