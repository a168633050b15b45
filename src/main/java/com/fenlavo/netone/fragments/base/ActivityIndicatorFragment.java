/*
 * Shows a dimmed full-screen overlay: a layout whose background is pitch black at 40% opacity,
 * with a spinning progress bar tinted by the configured button color.
 */
package com.fenlavo.netone.fragments.base;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;

public class ActivityIndicatorFragment extends BaseNOFragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.fragment_activity_indicator, container, false);

        v.setBackgroundColor(getResources().getColor(R.color.pitch_black));
        // Alpha applies to the whole view tree, so the progress bar is also drawn at 40% opacity,
        // not just the black background.
        v.setAlpha(0.4f);

        ProgressBar mProgressView = v.findViewById(R.id.progressBar);
        // MULTIPLY combines each pixel of the spinner drawable with buttonColor, so a white
        // spinner comes out exactly in the button color and darker pixels stay darker.
        mProgressView.getIndeterminateDrawable().setColorFilter(NOConfig.get(getActivity()).buttonColor, PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            // The SDK check keeps this animator call off devices below API level 13; it only sets
            // the duration to the platform's short animation time.
            mProgressView.animate()
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        }

        return v;
    }

}
