/*
 * Shows a full-screen modal alert as a DialogFragment, styled from NOConfig and filled from an
 * AlertViewModel. A caller registers callbacks with addAction and addCancelAction and then calls
 * show, which stores the model before the dialog is shown. onCreateView then reads that model to
 * set the title, the text, the buttons and an optional embedded subview fragment. The OK, Cancel
 * and close buttons all route into closeView, which picks the callback from the button tapped and
 * from whether a form subview accepts its submission. removeView clears isAlertOpen and dismisses
 * the dialog.
 */
package com.fenlavo.netone.models;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.AlertSubview;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

public class AlertViewController extends DialogFragment{


    public static String showingNotification = "AlertViewControllerShowing";
    public static String closedNotification = "AlertViewControllerClosed";

    //config
    private NOConfig config;

    // ui
    private RelativeLayout alertBackgroundView;
    private RelativeLayout titleBackgroundView;
    private ImageButton closeButton;
    private FontTextView titleLabel;
    private FontTextView textView;
    private FrameLayout containerView;
    private FontButton dismissButton;
    private FontButton cancelButton;

    // state
    public boolean isAlertOpen = false;
    /**
     * Whether tapping the close button runs cancelAction. onCreateView overrides it from the model
     * when the model sets a value.
     */
    public boolean closeButtonCallsCancelAction = true;
    private AlertViewModel model;
    private AlertSubview modalSubview;
    private Object modalSubviewModel;
    private boolean sizeToWindow = true;
    // style
    private String titleFont;
    private String textFont;
    private String buttonFont;
    private int backgroundColor;
    private int titleBackgroundColor;
    private int buttonTextColor;
    private int okButtonColor;
    private int cancelButtonColor;
    private int titleTextColor;
    private int textColor;
    // callbacks
    private Callback closeAction;
    private Callback cancelAction;

    public AlertViewController(){
        styleSetup(getActivity());
    }

    /**
     * Copies fonts and colors from NOConfig into fields so onCreateView can apply them. The title
     * and the buttons share the title font, and the title area uses the same color as the alert
     * background.
     */
    private void styleSetup(Context context){
        config = NOConfig.get(context);

        titleFont = config.titleFontFamily;
        textFont = config.normalFontFamily;
        buttonFont = config.titleFontFamily;
        backgroundColor = config.viewBackgroundColor;
        titleBackgroundColor = config.viewBackgroundColor;
        titleTextColor = config.textColor;
        buttonTextColor = config.buttonTextColor;
        okButtonColor = config.buttonColor;
        cancelButtonColor = config.alternateButtonColor;
        textColor = config.textColor;
    }

    private void componentSetup(View view){
        alertBackgroundView = view.findViewById(R.id.alertBackgroundView);
        titleBackgroundView = view.findViewById(R.id.titleBackgroundView);
        closeButton = view.findViewById(R.id.closeButton);
        dismissButton = view.findViewById(R.id.dismissButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        titleLabel = view.findViewById(R.id.titleLabel);
        textView = view.findViewById(R.id.textLabel);
        containerView = view.findViewById(R.id.containerView);
    }
    private void listenerSetup(){
        closeButton.setOnClickListener( v-> closeButtonTap());
        dismissButton.setOnClickListener( v-> buttonTap());
        cancelButton.setOnClickListener( v-> cancelButtonTap());

    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // No frame and a full-screen theme, so the dialog's window covers the screen and the
        // inflated layout supplies everything visible.
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme_NoTitleBar_Fullscreen);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modal_alert_view, container);

        componentSetup(view);
        listenerSetup();


        alertBackgroundView.setBackgroundColor(backgroundColor);
        titleBackgroundView.setBackgroundColor(titleBackgroundColor);

        // Needs the model stored by show. Each optional part is hidden when its model value is
        // null.
        if(model.title!=null){
            titleLabel.setTextColor(titleTextColor);
            titleLabel.setTypeface(titleFont);
            titleLabel.setText(model.title);
        }
        else{
            titleLabel.setVisibility(View.GONE);
        }
        if(closeButton.getBackground()!=null){
            Drawable img = closeButton.getBackground();

            closeButton.setBackground(img);
        }

        // decides whether the close button also runs the cancel action
        if(model.allowCloseToExecuteCancelAction!=null){
            closeButtonCallsCancelAction = model.allowCloseToExecuteCancelAction;
        }

        if(model.contentText!=null){
            textView.setTextColor(textColor);
            textView.setTypeface(textFont);
            textView.setText(model.contentText);
        }
        else {
            textView.setVisibility(View.GONE);
        }

        if(model.subview !=null){
            modalSubview = model.subview;
            modalSubviewModel = model.subviewModel;
            Fragment mainFragment = (Fragment)modalSubview;
            // The container is in this dialog's view, which only its child manager searches.
            FragmentManager manager = getChildFragmentManager();
            manager.beginTransaction().replace(R.id.containerView, mainFragment).commit();
        }


        dismissButton.setTypeface(buttonFont);
        dismissButton.setTextColor(buttonTextColor);


        // LightingColorFilter multiplies each channel by black, which zeroes it, and then adds the
        // OK color. The button background becomes a flat fill of that color while keeping its
        // alpha shape. mutate keeps the change from reaching other views that share the drawable's
        // state.
        if(dismissButton.getBackground()!=null) {
            Drawable background = dismissButton.getBackground();
            ColorFilter filter = new LightingColorFilter(Color.BLACK, okButtonColor);
            background.mutate().setColorFilter(filter);
            dismissButton.setBackground(background);
        }

        if(model.buttonText!=null){
            dismissButton.setText(model.buttonText);
        }
        else{
            dismissButton.setText("OK");
        }
        // A cancel button appears only when the model names it. Its color comes from the model
        // when set, and otherwise from the alternate button color in NOConfig.
        if(model.cancelButtonText!=null){
            cancelButton.setTypeface(buttonFont);
            cancelButton.setTextColor(buttonTextColor);

            if(cancelButton.getBackground()!=null) {
                Drawable background = cancelButton.getBackground();
                ColorFilter filter = new LightingColorFilter(Color.BLACK, model.cancelButtonColor!=null?model.cancelButtonColor:cancelButtonColor);
                background.mutate().setColorFilter(filter);
                cancelButton.setBackground(background);
            }
            cancelButton.setText(model.cancelButtonText);
        }
        else{
            cancelButton.setVisibility(View.GONE);
        }
        return view;
    }
    public void show(AlertViewModel model, FragmentManager fragmentManager, String tag){
        show(model, null, null, fragmentManager, tag);
    }


    public void show(AlertViewModel model, Integer buttonColor, Integer cancelButtonColor, FragmentManager fragmentManager, String tag){


        // Stored before show so that onCreateView, which runs after the fragment is added, finds
        // the model.
        this.model = model;
        this.isAlertOpen = true;
        show(fragmentManager, tag);
    }

    public void addAction(Callback closeAction){
        this.closeAction = closeAction;
    }

    public void addCancelAction(Callback cancelAction){
        this.cancelAction = cancelAction;
    }
    /**
     * The close button passes fromXButton as true, so cancelAction runs only when
     * closeButtonCallsCancelAction allows it.
     */
    public void closeButtonTap(){
        closeView(false, true);
    }

    /**
     * OK runs closeAction, or, for a form subview, submits the form first.
     */
    public void buttonTap(){
        closeView(true);
    }

    public void cancelButtonTap(){
        closeView(false);
    }
    public void closeView(boolean withCallback) {
        closeView(withCallback, false);
    }
    /**
     * Chooses one callback per tap. With a form subview, OK submits the form, uses the result to
     * decide whether to close, and runs closeAction whether or not the submission succeeded. OK on
     * any other subview, or with no subview, runs closeAction. Cancel, or the close button when
     * allowed, runs cancelAction. Example: the close button with closeButtonCallsCancelAction
     * false runs no callback but still dismisses.
     */
    public void closeView(boolean withCallback, boolean fromXButton){

        boolean shouldClose = true;

        if(modalSubview != null){

            if(modalSubview.isFormView && withCallback){
                shouldClose = modalSubview.submitFormView();

                if(closeAction!=null){
                    closeAction.callback(null);
                }
            }
            else if(withCallback){
                if(closeAction!=null){
                    closeAction.callback(null);
                }
            }
            else if(!fromXButton || closeButtonCallsCancelAction){
                if(cancelAction!=null){
                    cancelAction.callback(null);
                }
            }
        }
        else if(withCallback){
            if(closeAction!=null){
                closeAction.callback(null);
            }
        }
        else if(!fromXButton || closeButtonCallsCancelAction){
            if(cancelAction!=null){
                cancelAction.callback(null);
            }
        }
        // Only a form submission that returns false keeps the dialog open.
        if(shouldClose) {
            removeView();
        }
    }

    /**
     * Clears the open flag before dismissing, so isAlertOpen reads false as soon as the dismissal
     * is requested.
     */
    public void removeView(){
        isAlertOpen = false;
        dismiss();
    }
}
