/*
 * Shows the site's saved credit cards in a list with actions for each row: mark as default, pay
 * now, edit and delete. refreshViewData fetches the cards through webService, moves the reply onto
 * the UI thread and refills the shared paymentAccounts list that the adapter reads, then notifies
 * the adapter. A String reply is treated as an error message and shown in a modal, not as data.
 * Adding and editing open PaymentMethodCreditCardModalFragment with this fragment as its
 * parentFragmentDelegate. The default choice is kept both in the card models and in preferences.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.EMTabFragmentInterface;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.Preferences;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.models.AnimationType;
import com.fenlavo.netone.models.fragment.AddCreditCardModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.models.request.SiteIdRequest;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodCreditCardFragment extends BaseNOFragment implements EMTabFragmentInterface
{
    // Views
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.bottomButton)
    FontButton mBottomButton;

    /**
     * Single list instance read by the adapter's getCount and getItem and also passed to its
     * superclass; refreshViewData refills it in place and never replaces it, so both stay on the
     * same data.
     */
    private List<CreditCardModel> paymentAccounts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_list_bottom_button, container, false);
        ButterKnife.bind(this, v);

        v.setBackgroundColor(NOConfig.get(getActivity()).viewBackgroundColor);
        // The adapter is set before refreshViewData starts, so the reply handler can find it
        // through updateAdapter.
        mListView.setAdapter(new PaymentMethodCreditCardAdapter());

        mBottomButton.setText("Add New Card");
        mBottomButton.setTextColor(NOConfig.get(getActivity()).buttonTextColor);
        NOConfig.setBackgroundColor(mBottomButton, config.buttonColor);
        // Opens the modal with no model set, which puts it in add mode, and makes this fragment
        // its parentFragmentDelegate.
        mBottomButton.setOnClickListener(view -> {
            PaymentMethodCreditCardModalFragment frag = new PaymentMethodCreditCardModalFragment();
            frag.parentFragmentDelegate = this;
            delegate.requestFragmentChange(frag, AnimationType.SlideHorizontal, true);
        });

        // Get Payment Options
        refreshViewData();

        return v;
    }

    public class PaymentMethodCreditCardAdapter extends ArrayAdapter<CreditCardModel>
    {
        public PaymentMethodCreditCardAdapter()
        {
            super(getActivity(), R.layout.item_payment_method_list, paymentAccounts);
        }

        @Override
        public int getCount()
        {
            return paymentAccounts.size();
        }

        @Override
        public CreditCardModel getItem(int position)
        {
            return paymentAccounts.get(position);
        }

        /**
         * Rows are recycled, so every listener and value below is set again for each position
         * instead of only when a row is inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            final ViewHolder holder;
            if (v == null)
            {
                v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_payment_method_list, parent, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) v.getTag();
            }
            final CreditCardModel model = getItem(position);

            // Default cards get a checked icon tinted with buttonColor and a visible default
            // label. Other cards get an unchecked icon in the placeholder colour, and their label
            // is INVISIBLE so it still keeps its space.
            holder.defaultIcon.setImageResource(model.isDefault ? R.drawable.checkmark_checked : R.drawable.checkmark_unchecked);

            holder.defaultIcon.setColorFilter(model.isDefault ? config.buttonColor : config.controlPlaceholderColor, PorterDuff.Mode.MULTIPLY);
            holder.txtDefault.setVisibility(model.isDefault ? View.VISIBLE : View.INVISIBLE);
            holder.txtDefault.setTextColor(config.buttonColor);
            // Tapping flips the card's default flag and clears it on every card with a different
            // id, so at most one card is default. For example, with A as default, tapping B leaves
            // only B set and stores B in preferences. Tapping B again clears all flags and the
            // stored default.
            holder.defaultLayout.setOnClickListener(v1 -> {
                CreditCardModel tappedCard = getItem(position);
                Preferences.BillPayDefaultType type = Preferences.BillPayDefaultType.CreditCard;
                tappedCard.isDefault = !tappedCard.isDefault;
                for (CreditCardModel card : paymentAccounts)
                {
                    if (card.id != tappedCard.id)
                    {
                        card.isDefault = false;
                    }
                }
                // The list is redrawn from the changed models before preferences are updated.
                updateAdapter();
                if (tappedCard.isDefault)
                {
                    preferences.setDefaultBillPay(type, tappedCard);
                }
                else
                {
                    preferences.clearDefaultBillPay();
                }
            });

            // Tints only the layer with id circle inside each action icon's drawable, one colour
            // per action.
            EMDrawingUtils.setDrawableLayerColor(holder.ivCirclePay, R.id.circle, config.payNowColor);
            EMDrawingUtils.setDrawableLayerColor(holder.ivCircleEdit, R.id.circle, config.editColor);
            EMDrawingUtils.setDrawableLayerColor(holder.ivCircleDelete, R.id.circle, config.deleteColor);

            holder.name.setText(model.nameOnCard);
            // Only the last four digits are shown; for example, lastFour "4321" displays as "xxxx
            // xxxx xxxx 4321".
            holder.number.setText("xxxx xxxx xxxx " + model.lastFour);

            // Opens the bill-pay screen on its PayBill tab with this card already chosen; nothing
            // happens if there is no delegate.
            holder.payNow.setOnClickListener(view ->
            {
                BillPayActivityFragment fragment = new BillPayActivityFragment();
                fragment.setTabByEnum(BillPayActivityFragment.BillPayTabEnum.PayBill);
                fragment.setDesiredPaymentOption(model);
                if (delegate != null)
                {
                    delegate.requestFragmentChange(fragment);
                }
            });

            // Same modal as the add button, but setModel puts it in edit mode for this card.
            holder.edit.setOnClickListener(view ->
            {
                PaymentMethodCreditCardModalFragment frag = new PaymentMethodCreditCardModalFragment();
                frag.parentFragmentDelegate = PaymentMethodCreditCardFragment.this;
                frag.setModel(model);
                delegate.requestFragmentChange(frag, AnimationType.SlideHorizontal, true);
            });

            // Needs both a current site and a delegate; the removal request is sent only from the
            // confirmation modal's callback.
            holder.delete.setOnClickListener(view -> {

                if (preferences.getCurrentSite() != null && delegate != null)
                {
                    delegate.showModal(new AlertViewModel("", "Are you sure you would like to remove this payment method?", "CONFIRM", "CANCEL"), new Callback()
                    {
                        @Override
                        public void callback(Object object)
                        {
                            webService.removeCreditCard(new AddCreditCardModel(preferences.getCurrentSite().SiteId, model.id), response ->
                            {
                                // The reply may arrive after the fragment has left its activity;
                                // in that case it is dropped.
                                if (getActivity() != null)
                                {
                                    getActivity().runOnUiThread(() ->
                                    {
                                        // A String reply carries an error message; any other reply
                                        // means success and reloads the list from the server.
                                        if (response instanceof String)
                                        {
                                            if (delegate != null)
                                            {
                                                delegate.showErrorModal((String) response);
                                            }
                                        }
                                        else
                                        {
                                            refreshViewData();
                                        }
                                    });
                                }
                            });
                        }
                    }, null);
                }
            });

            return v;
        }

        public class ViewHolder
        {
            public LinearLayout defaultLayout;
            public ImageView defaultIcon;
            public ImageView ivCirclePay;
            public ImageView ivCircleEdit;
            public ImageView ivCircleDelete;

            public FontTextView name;
            public FontTextView txtDefault;
            public FontTextView number;
            public LinearLayout payNow;
            public LinearLayout edit;
            public LinearLayout delete;

            public ViewHolder(View v)
            {
                defaultLayout = v.findViewById(R.id.default_selection);
                defaultIcon = v.findViewById(R.id.defaultIcon);
                ivCirclePay = v.findViewById(R.id.ivCirclePay);
                ivCircleEdit = v.findViewById(R.id.ivCircleEdit);
                ivCircleDelete = v.findViewById(R.id.ivCircleDelete);
                name = v.findViewById(R.id.name);
                txtDefault = v.findViewById(R.id.txtDefault);
                number = v.findViewById(R.id.number);
                payNow = v.findViewById(R.id.pay_now);
                edit = v.findViewById(R.id.edit);
                delete = v.findViewById(R.id.delete);
            }
        }
    }

    /**
     * Does nothing until the list view and its adapter exist.
     */
    public void updateAdapter()
    {
        if (mListView != null && mListView.getAdapter() != null)
        {
            ((PaymentMethodCreditCardAdapter) mListView.getAdapter()).notifyDataSetChanged();

        }
    }

    @Override
    public void refreshViewData()
    {
        if(preferences.getCurrentSite() != null)
        {
            webService.getCreditCards(SiteIdRequest.get().setSiteId(preferences.getCurrentSite().SiteId), object -> {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() ->
                    {
                        if (object instanceof String)
                        {
                            if (delegate != null){
                                delegate.showErrorModal((String) object);
                            }
                        }
                        else
                        {
                            // Clearing and refilling the same list keeps the adapter's reference
                            // valid; the reply is used as a raw List of cards.
                            paymentAccounts.clear();
                            paymentAccounts.addAll((List) object);
                            updateAdapter();
                        }
                    });
            });
        }
    }

    @Override
    public void becameVisible()
    {

    }

    @Override
    public void becameHidden()
    {

    }
}
