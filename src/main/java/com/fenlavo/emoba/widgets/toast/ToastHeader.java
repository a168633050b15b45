/*
 * A header banner that shows a message and an optional icon. It opens by animating its container's
 * height from the current value to 40dp, and closes by animating it back to 0. Colors start from
 * theme defaults, may come from XML attributes, and can be replaced by setupStyle. They are only
 * painted on the views when show runs. The child views are looked up in onFinishInflate, which
 * runs when the header is inflated from XML. show, hide and setImageResId use those views without
 * null checks. A ToastModel drives buildToast, which sets text, icon, colors and a timer that
 * calls hide.
 */
package com.fenlavo.emoba.widgets.toast;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.EMShadowGradient;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class ToastHeader extends RelativeLayout {

    private ImageView ivIcon;
    private LinearLayout container;
    private EMTextView txtMessage;
    private FrameLayout mainContainer;
    private EMShadowGradient shadowView;
    /**
     * Colors are kept here and only applied in show, so changing them after show has no visible
     * effect until show runs again.
     */
    public Integer backgroundColor;
    public Integer foregroundColor;

    public ToastHeader(Context context) {
        super(context);
        init(null);
    }

    public ToastHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ToastHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ToastHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as root attaches widget_toast to the header and returns the header
        // itself, so the lookups below search the header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_toast, this);

        mainContainer = view.findViewById(R.id.mainContainer);
        container = view.findViewById(R.id.container);
        txtMessage = view.findViewById(R.id.txtMessage);
        ivIcon = view.findViewById(R.id.ivIcon);
        shadowView = view.findViewById(R.id.shadowView);
    }

    /**
     * Defaults are set first so that any attribute missing from the XML keeps them. Without attrs,
     * as in the one-argument constructor, the defaults stay.
     */
    private void init(AttributeSet attrs){

        this.backgroundColor = ContextCompat.getColor(getContext(), R.color.colorDarkGray);
        this.foregroundColor = ContextCompat.getColor(getContext(), R.color.text_transparent);

        if (attrs!=null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ToastHeader, 0, 0);

            this.backgroundColor = a.getColor(R.styleable.ToastHeader_backgroundColor, this.backgroundColor);
            this.foregroundColor = a.getColor(R.styleable.ToastHeader_foregroundColor, this.foregroundColor);
        }
    }

    public ToastHeader setupStyle(Integer bgColor, Integer fgColor){
        this.backgroundColor = bgColor;
        this.foregroundColor = fgColor;
        return this;
    }

    /**
     * Text and icon are set first, then colors, then the timer. With a timeout of 3, hide runs
     * 3000 ms after this call, whether or not show has been called.
     */
    public ToastHeader buildToast(ToastModel toastModel){

        return buildToast(toastModel.title, toastModel.imageResId)
                .setupStyle(toastModel.backgroundColor, toastModel.foregroundColor)
                .setTimeout(toastModel.timeout);
    }

    private ToastHeader setFGColor(Integer fgColor){
        this.foregroundColor = fgColor;
        return this;
    }
    private ToastHeader setBGColor(Integer bgColor){
        this.backgroundColor = bgColor;
        return this;
    }

    /**
     * -1 means no icon, so the icon view is hidden.
     */
    public ToastHeader buildToast(String msg){
        return buildToast(msg, -1);
    }

    public ToastHeader buildToast(String msg, Integer imgResId){

        if (txtMessage!=null)
            txtMessage.setText(msg);

        this.setImageResId(imgResId);
        return this;
    }


    public ToastHeader setImageResId(Integer imgResId){
        // Both null and -1 hide the icon. Any other value is used as a drawable resource.
        if (imgResId!=null && imgResId != -1) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(imgResId);
        }else{
            ivIcon.setVisibility(View.GONE);

        }
        return this;
    }

    /**
     * The timer starts now, not at show. Handler() posts to the calling thread's looper.
     */
    public ToastHeader setTimeout(Integer seconds){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, seconds * 1000);

        return this;
    }

    /**
     * The shadow takes the background color as its base before it draws. The icon is tinted only
     * when it is shown. The container then grows to 40dp, converted to pixels, over 300 ms.
     */
    public ToastHeader show(){

        shadowView.setVisibility(View.VISIBLE);
        shadowView.setBaseColor(backgroundColor);
        shadowView.drawColors();

        mainContainer.setBackgroundColor(backgroundColor);

        txtMessage.setTextColor(foregroundColor);

        if (ivIcon.getVisibility() == View.VISIBLE) {
            ivIcon.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
        }
        expand(container, 300, EMDrawingUtils.dpToPx(this.getContext(),40));

        return this;
    }

    public ToastHeader hide(){
        shadowView.setVisibility(View.GONE);
        // Only the height goes to 0. The container itself stays VISIBLE.
        collapse(container, 300, 0);

        return this;
    }

    /**
     * Starts from the view's current height, so calling it while the view is open animates from
     * that height. Setting VISIBLE first lets the growing height be seen.
     */
    public static void expand(final View v, int duration, int targetHeight) {
        //this variable stores what height did the view had before expansion
        int prevHeight  = v.getHeight();

        //make it visible
        v.setVisibility(View.VISIBLE);

        //animate
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The new height is written into the existing layout params and a layout pass is
                // requested on each frame. The view must therefore already have layout params.
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Mirrors expand but leaves visibility unchanged. A collapsed view is VISIBLE with the target
     * height.
     */
    public static void collapse(final View v, int duration, int targetHeight) {
        int prevHeight  = v.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
