package com.fenlavo.netone.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ViewAnimator;

import com.fenlavo.emoba.delegates.Callback;

/**
 * View animations that are not fragment transitions.
 */
public class AnimationFactory {

    /**
     * The way the card turns: LEFT_RIGHT turns its left edge towards the viewer, RIGHT_LEFT its
     * right edge.
     */
    public enum FlipDirection {
        LEFT_RIGHT,
        RIGHT_LEFT
    }

    /**
     * Flips the animator to its next child like a card: the shown child turns edge-on in the first
     * half of the duration, the next child is displayed and turns face-on in the second half. The
     * callback runs (with null) once the flip has ended.
     */
    public static void flipTransition(final ViewAnimator viewAnimator, FlipDirection direction, long durationMs, final Callback onEnd) {
        final View from = viewAnimator.getCurrentView();
        final int nextIndex = (viewAnimator.getDisplayedChild() + 1) % viewAnimator.getChildCount();
        final View to = viewAnimator.getChildAt(nextIndex);
        float sense = direction == FlipDirection.LEFT_RIGHT ? 1f : -1f;

        // Without a far camera the turning view is drawn larger than the screen.
        float cameraDistance = 8000 * viewAnimator.getResources().getDisplayMetrics().density;
        from.setCameraDistance(cameraDistance);
        to.setCameraDistance(cameraDistance);

        ObjectAnimator turnAway = ObjectAnimator.ofFloat(from, View.ROTATION_Y, 0f, 90f * sense);
        turnAway.setDuration(durationMs / 2);
        turnAway.setInterpolator(new AccelerateInterpolator());
        turnAway.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setRotationY(0f);
                viewAnimator.setDisplayedChild(nextIndex);
            }
        });

        ObjectAnimator turnIn = ObjectAnimator.ofFloat(to, View.ROTATION_Y, -90f * sense, 0f);
        turnIn.setDuration(durationMs - durationMs / 2);
        turnIn.setInterpolator(new DecelerateInterpolator());

        AnimatorSet flip = new AnimatorSet();
        flip.playSequentially(turnAway, turnIn);
        flip.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.callback(null);
                }
            }
        });
        flip.start();
    }
}
