/*
 * A LinearLayout that paints a two-colour linear gradient behind its children on every draw.
 * Colours and direction start from defaults, may be overridden by XML attributes in init, and can
 * be changed at run time through changeBackgroundGradientColors, which triggers a redraw.
 * drawControlBackground maps the Direction to start and end points across the view's current width
 * and height. It then fills the whole canvas with the gradient shader. darker is a standalone
 * colour helper.
 */
package com.fenlavo.emoba.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenlavo.emoba.R;

public class BackgroundGradientView extends LinearLayout {

    private static final String TAG = BackgroundGradientView.class.getSimpleName();

    private int startColor = Color.parseColor("#e4e9f5");
    private int endColor = Color.parseColor("#fffdf8");

    /**
     * Default used when no valid gradientDirection attribute is given.
     */
    private Direction direction = Direction.horizontalLTR;

    public BackgroundGradientView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; clearing this flag is what makes the gradient draw,
        // so each constructor does it.
        setWillNotDraw(false);
    }

    public BackgroundGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context, attrs, 0);
    }

    public BackgroundGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.BackgroundGradientView, defStyleAttr, 0
        );

        try {
            startColor = a.getColor(R.styleable.BackgroundGradientView_startColor, startColor);
            endColor = a.getColor(R.styleable.BackgroundGradientView_endColor, endColor);

            // The attribute is an index into Direction's declaration order, so reordering the enum
            // changes what layouts mean; an index past the end keeps the default.
            int directionInt = a.getInt(R.styleable.BackgroundGradientView_gradientDirection, 0);
            if (Direction.values().length > directionInt) {
                direction = Direction.values()[directionInt];
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the gradient sits over the background drawable but
        // beneath the child views.
        super.onDraw(canvas);
        drawControlBackground(canvas);
    }

    private void drawControlBackground(Canvas canvas) {
        if (isInEditMode()) {
            // In the layout preview the colour fields themselves are overwritten with fixed
            // colours.
            startColor = Color.parseColor("#00ffffff");
            endColor = Color.parseColor("#FF515151");
        }

        Paint gradientPaint = new Paint();

        // Coordinates not set by a case stay 0, so horizontal cases run along y=0 and vertical
        // ones along x=0; the shader still spans the whole canvas.
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;

        switch (direction) {
            case horizontalLTR:
                x1 = 0;
                x2 = getWidth();
                break;
            case horizontalRTL:
                x1 = getWidth();
                x2 = 0;
                break;
            case verticalTTB:
                y1 = 0;
                y2 = getHeight();
                break;
            case verticalBTT:
                y1 = getHeight();
                y2 = 0;
                break;
            // E.g. a 200×100 view goes from (0,100) to (200,0), bottom-left corner up to
            // top-right.
            case diagonalBottomLeft:
                y1 = getHeight();
                y2 = 0;
                x1 = 0;
                x2 = getWidth();
                break;
            case diagonalBottomRight:
                y1 = getHeight();
                y2 = 0;
                x1 = getWidth();
                x2 = 0;
                break;
            case diagonalTopRight:
                y1 = 0;
                y2 = getHeight();
                x1 = getWidth();
                x2 = 0;
                break;
            case diagonalTopLeft:
                y1 = 0;
                y2 = getHeight();
                x1 = 0;
                x2 = getWidth();
                break;
        }

        // Stops at 0, 0.85 and 1 with endColor twice: the blend finishes at 85% of the span and
        // the last 15% is solid endColor. CLAMP keeps the edge colours beyond the endpoints.
        gradientPaint.setShader(new LinearGradient(x1, y1, x2, y2, new int[]{startColor, endColor, endColor},
                new float[]{0, 0.85F, 1}, Shader.TileMode.CLAMP));
        canvas.drawPaint(gradientPaint);
    }

    /**
     * Scales red, green and blue by factor and keeps alpha: factor 0.8 turns (200, 100, 50) into
     * (160, 80, 40). Channels are floored at zero.
     */
    public static int darker (int color, float factor) {
        int a = Color.alpha( color );
        int r = Color.red( color );
        int g = Color.green( color );
        int b = Color.blue( color );

        return Color.argb( a,
                Math.max( (int)(r * factor), 0 ),
                Math.max( (int)(g * factor), 0 ),
                Math.max( (int)(b * factor), 0 ) );
    }

    public void changeBackgroundGradientColors(int startColor, int endColor)
    {
        this.startColor = startColor;
        this.endColor = endColor;

        // Redraws with the new colors.
        invalidate();
    }

    public enum Direction {
        horizontalLTR, horizontalRTL, verticalTTB, verticalBTT, diagonalTopLeft, diagonalTopRight, diagonalBottomRight,diagonalBottomLeft
    }
}
