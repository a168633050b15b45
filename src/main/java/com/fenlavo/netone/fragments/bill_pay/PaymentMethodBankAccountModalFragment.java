/*
 * Builds a form for adding a bank account or, once setModel has supplied an existing account, for
 * viewing it with only the name and bank fields still editable. onCreateView inflates the layout
 * and styles it from NOConfig. When a model is present, it also disables and fills the fixed
 * fields with masked values. The bottom button calls submitFormView, which checks the fields,
 * sends an add or update request through webService, closes the form via backAction and asks
 * parentFragmentDelegate to reload its data. setupActionBar, run on each resume, titles the
 * toolbar by mode and wires its Back button to backAction.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBShadowOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.comms.utils.FontUtils;
import com.fenlavo.netone.fragments.base.AlertSubview;
import com.fenlavo.netone.models.fragment.AddBankAccountModel;
import com.fenlavo.netone.models.fragment.BankAccountModel;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.Arrays;

public class PaymentMethodBankAccountModalFragment extends AlertSubview
{
    /**
     * Existing account being edited, or null when adding; it must be set before onCreateView runs,
     * because both that method and setupActionBar branch on it.
     */
    private BankAccountModel model;
    private FontButton bottomButton;
    private Spinner mAccountType;
    private FontEditText mAccountName;
    private FontEditText mBankName;
    private FontEditText mRoutingNumber;
    private FontEditText mAccountNumber;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isFormView = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_bank_account, container, false);

        v.setBackgroundColor(NOConfig.get(getActivity()).viewBackgroundColor);

        ((FontTextView) v.findViewById(R.id.account_information_label)).setTextColor(NOConfig.get(getActivity()).textColor);


        mAccountType = v.findViewById(R.id.account_type_spinner);

        // Multiplying by black zeroes each colour channel and then adding controlBackgroundColor,
        // so the spinner's background takes that colour while keeping its own shape and alpha.
        Drawable background = mAccountType.getBackground();
        ColorFilter filter = new LightingColorFilter(Color.BLACK, NOConfig.get(getActivity()).controlBackgroundColor);
        if (background != null)
        {
            // mutate() gives this spinner its own drawable state, so the filter does not tint
            // other views that share the same resource drawable.
            background.mutate().setColorFilter(filter);
        }
        mAccountType.setBackground(background);

        mAccountType.setAdapter(new BankTypeAdapter());
        ((ArrayAdapter)mAccountType.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bottomButton = v.findViewById(R.id.bottomButton);
        NOConfig.styleButton(bottomButton, NOConfig.ButtonType.normal);
        // The boolean that submitFormView returns is ignored here; on a failed check the form
        // simply stays open.
        bottomButton.setOnClickListener(view -> submitFormView());

        mBankName = v.findViewById(R.id.bank_name);
        mBankName.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);

        mAccountName = v.findViewById(R.id.name_on_account);
        mAccountName.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);

        mRoutingNumber = v.findViewById(R.id.routing_number);
        mRoutingNumber.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);

        mAccountNumber = v.findViewById(R.id.account_number);
        mAccountNumber.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);


        // Edit mode: account type, bank, routing and account number fields are locked, and the
        // account name field stays enabled. This matches the update branch of submitFormView,
        // which sends only the name and bank.
        if (model != null)
        {
            background = mAccountType.getBackground();
            filter = new LightingColorFilter(Color.BLACK, NOConfig.get(getActivity()).controlBackgroundColor);
            if (background != null)
            {
                background.mutate().setColorFilter(filter);
            }
            mAccountType.setBackground(background);

            mAccountType.setEnabled(false);

            mBankName.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);
            mBankName.setTextColor(NOConfig.get(getActivity()).textColor);
            mBankName.setEnabled(false);

            mRoutingNumber.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);
            mRoutingNumber.setTextColor(NOConfig.get(getActivity()).textColor);
            mRoutingNumber.setEnabled(false);

            mAccountNumber.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);
            mAccountNumber.setTextColor(NOConfig.get(getActivity()).textColor);
            mAccountNumber.setEnabled(false);

            mAccountName.setText(model.accountName);
            // The full numbers are never shown; for example, lastFour "1234" displays as "XXXX
            // XXXX 1234", and the routing field gets a fixed mask.
            mAccountNumber.setText("XXXX XXXX "+model.lastFour);
            mRoutingNumber.setText("XXXX XXXXX");
            mBankName.setText(model.bankName);

            // Index 0 is "Checking" in BankTypeAdapter; any other accountType string, not only
            // "Savings", selects index 1.
            mAccountType.setSelection(model.accountType.equals("Checking") ? 0 : 1);
        }

        return v;
    }

    /**
     * Call before the fragment's view is created so that onCreateView and setupActionBar pick edit
     * mode.
     */
    public void setModel(BankAccountModel model)
    {
        this.model = model;
    }

    /**
     * Returns false without sending anything when there is no current site or any checked field
     * fails isValid. On success the request is issued and backAction and the parent refresh run
     * immediately after it, without waiting for a reply.
     */
    @Override
    public boolean submitFormView()
    {
        boolean valid = false;
        if (preferences.getCurrentSite() != null)
        {
            // Adding a new Bank
            if (this.model == null)
            {
                // Each check runs even after an earlier one fails, so isValid is called on every
                // field instead of stopping at the first failure.
                valid = true;
                if (!mAccountNumber.isValid())
                {
                    valid = false;
                }
                if (!mAccountName.isValid())
                {
                    valid = false;
                }
                if (!mRoutingNumber.isValid())
                {
                    valid = false;
                }
                if (!mBankName.isValid())
                {
                    valid = false;
                }

                if (valid)
                {
                    // Every text value is trimmed. The account type comes from the spinner's
                    // selected string, "Checking" or "Savings", through BankTypeAdapter.getItem.
                    AddBankAccountModel request = new AddBankAccountModel(preferences.getCurrentSite().SiteId, mAccountNumber.getText().toString().trim(), mAccountName.getText().toString().trim(), mRoutingNumber.getText().toString().trim(), ((String) mAccountType.getSelectedItem()).trim(), mBankName.getText().toString().trim(), mBankName.getText().toString().trim());
                    webService.addBankAccount(request);
                    backAction.callback(null);
                    parentFragmentDelegate.refreshViewData();
                }
            }
            // Updating an existing Bank
            else
            {
                // Only name and bank can be changed
                valid = true;
                if (!mAccountName.isValid())
                {
                    valid = false;
                }
                if (!mBankName.isValid())
                {
                    valid = false;
                }
                if (valid)
                {
                    // The update is keyed by the site and the existing account's id; only the
                    // edited name and bank name are sent.
                    AddBankAccountModel request = new AddBankAccountModel(preferences.getCurrentSite().SiteId, this.model.id, mAccountName.getText().toString().trim(), mBankName.getText().toString().trim());
                    webService.updateBankAccount(request);
                    backAction.callback(null);
                    parentFragmentDelegate.refreshViewData();
                }
            }
        }

        return valid;
    }

    @Override
    public Boolean onBackPressed()
    {
        backAction.callback(null);

        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rebuilt on every resume so the toolbar shows this fragment's title and Back button again
        // after another screen has replaced them.
        setupActionBar();
    }

    @Override
    public void setupActionBar()
    {
        if (delegate != null)
        {
            // The title reads "add" when model is null and "edit" otherwise; the Back tool runs
            // backAction, the same callback used after a submit.
            delegate.setupToolbar(
                    new TBOptions(
                            Arrays.asList(new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.arrow_icon, "Back", ContextCompat.getColor(getActivity(), R.color.link_color), backAction)
                            ), Arrays.asList(),
                            new TBTitleOptions(config.navigationTextColor,
                                    Color.WHITE,
                                    model == null ? getString(R.string.add_bank_account) : getString(R.string.edit_bank_account), null),
                            new TBShadowOptions(true, config.baseShadowColor))

            );
        }
    }

    /**
     * Fixed two-item adapter whose count, items and positions all come from the types array, not
     * from the array handed to the superclass.
     */
    public class BankTypeAdapter extends ArrayAdapter<String>
    {
        private final String[] types = new String[]{"Checking", "Savings"};

        public BankTypeAdapter()
        {
            super(getActivity(), R.layout.item_spinner_list, new String[]{"Checking", "Savings"});
        }

        public int getCount()
        {
            return types.length;
        }

        public String getItem(int position)
        {
            return types[position];
        }

        /**
         * Returns -1 for any string other than the two listed types.
         */
        public int getPosition(String item)
        {
            return Arrays.asList(types).indexOf(item);
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Reuses the superclass dropdown row and only changes its font.
            TextView view = (TextView) super.getDropDownView(position, convertView,
                    parent);
            view.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return view;
        }

        /**
         * Reuses convertView when given and caches its text view in a ViewHolder tag, so
         * findViewById runs only when a new row is inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            View view = convertView;

            if (view == null) {
                view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_spinner_list, parent, false);
                holder = new ViewHolder();
                holder.text = view.findViewById(R.id.text);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }
            holder.text.setText(getItem(position));
            holder.text.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return view;
        }

        public class ViewHolder
        {
            public TextView text;

            public ViewHolder()
            {
            }
        }
    }
}
