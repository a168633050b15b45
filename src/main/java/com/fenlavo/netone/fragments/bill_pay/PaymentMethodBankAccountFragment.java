/*
 * Lists the current site's bank accounts, with per-row controls to mark a default bill-pay method,
 * pay now, edit or delete, plus a bottom button to add an account. refreshViewData fetches the
 * accounts into paymentAccounts, the inner adapter reads that list directly, and updateAdapter
 * redraws it. Add and edit open PaymentMethodBankAccountModalFragment with this fragment as its
 * parentFragmentDelegate. Delete calls the web service after a confirmation and refetches on
 * success.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.fenlavo.netone.models.fragment.AddBankAccountModel;
import com.fenlavo.netone.models.fragment.AlertViewModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.models.request.SiteIdRequest;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodBankAccountFragment extends BaseNOFragment implements EMTabFragmentInterface {
    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.bottomButton)
    FontButton mBottomButton;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same object.
     */
    private List<BankAccountModel> paymentAccounts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_bottom_button, container, false);
        ButterKnife.bind(this, v);

        v.setBackgroundColor(NOConfig.get(getActivity()).viewBackgroundColor);

        mListView.setAdapter(new PaymentMethodBankAccountAdapter());

        mBottomButton.setText("Add New Account");
        mBottomButton.setTextColor(NOConfig.get(getActivity()).buttonTextColor);
        NOConfig.setBackgroundColor(mBottomButton, config.buttonColor);
        mBottomButton.setOnClickListener(view -> {
            PaymentMethodBankAccountModalFragment fragment = new PaymentMethodBankAccountModalFragment();
            // The add screen gets this fragment as its parent delegate, matching the edit path in
            // the adapter.
            fragment.parentFragmentDelegate = this;
            delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
        });

        // The first load happens once the adapter exists, so the fetched result can redraw the
        // list.
        refreshViewData();

        return v;
    }

    @Override
    public void refreshViewData() {
        if(preferences.getCurrentSite() != null) {
            // Logs the JSON form of the request, then sends an equal request built a second time.
            Log.d("BaseNOFragment", "refreshViewData: " + new Gson().toJson(SiteIdRequest.get().setSiteId(preferences.getCurrentSite().SiteId)));
            webService.getBankAccounts(SiteIdRequest.get().setSiteId(preferences.getCurrentSite().SiteId), object -> {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {

                        // A String result is an error message and is shown in an error modal. The
                        // list keeps its previous contents.
                        if (object instanceof String) {
                            if(delegate != null) {
                                delegate.showErrorModal((String) object);
                            }
                        } else {
                            paymentAccounts.clear();
                            paymentAccounts.addAll((List<BankAccountModel>) object);
                            updateAdapter();
                        }
                    });
                }
            });
        }
    }

    public void updateAdapter() {
        if(mListView != null && mListView.getAdapter() != null) {
            ((PaymentMethodBankAccountAdapter) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Non-static, so it reads the fragment's paymentAccounts, config, preferences and delegate
     * directly. getCount and getItem index paymentAccounts itself.
     */
    public class PaymentMethodBankAccountAdapter extends ArrayAdapter<BankAccountModel> {

        public PaymentMethodBankAccountAdapter() {
            super(getActivity(), R.layout.item_payment_method_list, paymentAccounts);
        }

        @Override
        public int getCount() {
            return paymentAccounts.size();
        }

        @Override
        public BankAccountModel getItem(int position) {
            return paymentAccounts.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // A row is inflated and its ViewHolder stored as the tag only when convertView is
            // null; a recycled row reuses its holder. For that reason every field and listener
            // below is set again on each call, or a row would keep the previous item's state.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_payment_method_list, parent, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            BankAccountModel model = getItem(position);

            holder.defaultIcon.setImageResource(model.isDefault ? R.drawable.checkmark_checked : R.drawable.checkmark_unchecked);
            holder.defaultIcon.setColorFilter(model.isDefault ? config.buttonColor : config.controlPlaceholderColor, PorterDuff.Mode.MULTIPLY);
            holder.txtDefault.setVisibility(model.isDefault ? View.VISIBLE : View.INVISIBLE);
            holder.txtDefault.setTextColor(config.buttonColor);

            // Toggles the tapped account and clears the flag on every other id. Example: with A as
            // default, tapping B sets B true and A false, and B is saved as the default. Tapping A
            // while it is default leaves no default and clears the stored preference. The redraw
            // picks up the new flags through getView.
            holder.defaultLayout.setOnClickListener(view -> {
                BankAccountModel tappedAccount = getItem(position);
                Preferences.BillPayDefaultType type = Preferences.BillPayDefaultType.BankAccount;

                tappedAccount.isDefault = !tappedAccount.isDefault;

                for (BankAccountModel option : paymentAccounts) {
                    if (option.id != tappedAccount.id) {
                        option.isDefault = false;
                    }
                }

                updateAdapter();

                if (tappedAccount.isDefault) {
                    preferences.setDefaultBillPay(type, tappedAccount);
                } else {
                    preferences.clearDefaultBillPay();
                }
            });

            EMDrawingUtils.setDrawableLayerColor(holder.ivCirclePay, R.id.circle, config.payNowColor);
            EMDrawingUtils.setDrawableLayerColor(holder.ivCircleEdit, R.id.circle, config.editColor);
            EMDrawingUtils.setDrawableLayerColor(holder.ivCircleDelete, R.id.circle, config.deleteColor);

            holder.name.setText(model.accountName);
            // Only the last four digits are shown, behind a fixed mask.
            holder.number.setText("xxxx xxxx xxxx " + model.lastFour);

            // Opens bill pay on the PayBill tab with this row's account preselected. model is
            // captured when the row is bound.
            holder.payNow.setOnClickListener(view -> {
                BillPayActivityFragment fragment = new BillPayActivityFragment();
                fragment.setTabByEnum(BillPayActivityFragment.BillPayTabEnum.PayBill);
                fragment.setDesiredPaymentOption(model);

                if (delegate != null) {
                    delegate.requestFragmentChange(fragment);
                }
            });

            holder.edit.setOnClickListener(view -> {
                PaymentMethodBankAccountModalFragment fragment = new PaymentMethodBankAccountModalFragment();
                fragment.parentFragmentDelegate = PaymentMethodBankAccountFragment.this;
                fragment.setModel(model);
                delegate.requestFragmentChange(fragment, AnimationType.SlideHorizontal, true);
            });

            holder.delete.setOnClickListener(view -> {
                if(preferences.getCurrentSite() != null && delegate != null) {
                    // The callback given with the CONFIRM/CANCEL alert sends the removal of this
                    // row's account for the current site. On success the list is refetched from
                    // the server rather than edited locally.
                    delegate.showModal(new AlertViewModel("", "Are you sure you would like to remove this payment method?", "CONFIRM", "CANCEL"), new Callback() {
                        @Override
                        public void callback(Object object) {
                            webService.removeBankAccount(new AddBankAccountModel(preferences.getCurrentSite().SiteId, model.id), response -> {
                                // Same detach check as the fetch: a late response after detaching
                                // is ignored.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        if (response instanceof String) {
                                            if(delegate != null) {
                                                delegate.showErrorModal((String) response);
                                            }
                                        } else {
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

        /**
         * Caches a row's views once, so recycled rows skip repeated findViewById lookups.
         */
        public class ViewHolder {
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

            public ViewHolder(View v) {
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

    @Override
    public void becameVisible() {
    }

    @Override
    public void becameHidden() {
    }

}
