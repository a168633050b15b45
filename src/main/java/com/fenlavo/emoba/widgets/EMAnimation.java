/*
 * Animation helpers: an Animation subclass that chooses its interpolator from an AnimationType,
 * and a factory for a short bounce built from property animators. handleInterpolator replaces the
 * interpolator for the listed types and leaves it unchanged for any other. getBounceAnimation only
 * builds the AnimatorSet; the caller has to start it.
 */
package com.fenlavo.emoba.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class EMAnimation extends Animation {

    public void handleInterpolator(AnimationType type) {
        switch (type) {
            case Bounce:
                setInterpolator(new BounceInterpolator());
                break;
            case Overshoot:
                setInterpolator(new OvershootInterpolator());
                break;
            case Decelerate:
                setInterpolator(new DecelerateInterpolator());
                break;
            case Accelerate:
                setInterpolator(new AccelerateInterpolator());
                break;
            case Anticipate:
                setInterpolator(new AnticipateInterpolator());
                break;
            case FastOutSlowIn:
                setInterpolator(new FastOutSlowInInterpolator());
                break;
            case Linear:
                setInterpolator(new LinearInterpolator());
                break;
            // Unlisted types keep whatever interpolator was set before.
            default:
                break;
        }
    }

    public static Animator getBounceAnimation(View view) {
        // Each of the two phases lasts 150 ms, so the whole bounce takes 300 ms.
        Long anim_duration = 150L;

        AnimatorSet animatorSet = new AnimatorSet();

        // Shrinks the view from full size to 90% on both axes.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);
        scaleDownX.setDuration(anim_duration);
        scaleDownY.setDuration(anim_duration);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f);
        scaleUpX.setDuration(anim_duration);
        // A start delay equal to the shrink duration makes the growth begin as the shrink ends, so
        // playTogether yields a down-then-up sequence.
        scaleUpX.setStartDelay(anim_duration);
        scaleUpY.setDuration(anim_duration);
        scaleUpY.setStartDelay(anim_duration);

        // The animators reach the given view's scaleX and scaleY through their property names.
        animatorSet.playTogether(scaleDownX, scaleDownY, scaleUpX, scaleUpY);
        return animatorSet;
    }

}
