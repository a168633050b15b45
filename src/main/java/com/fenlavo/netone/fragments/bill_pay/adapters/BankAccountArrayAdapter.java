/*
 * Supplies the rows of a spinner-style list of bank accounts, labelling each closed row and each
 * drop-down entry with the text BillPayPaymentFragment.getOptionText builds for the account. The
 * adapter keeps the list it was given, not a copy, so later changes to that list show up in
 * getCount, getItem and getPosition. getPosition matches on that same label, so accounts with
 * equal labels resolve to the first of them.
 */
package com.fenlavo.netone.fragments.bill_pay.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.utils.FontUtils;
import com.fenlavo.netone.fragments.bill_pay.BillPayPaymentFragment;
import com.fenlavo.netone.models.fragment.BankAccountModel;

import java.util.List;

public class BankAccountArrayAdapter extends ArrayAdapter<BankAccountModel> {

    Context context;
    /**
     * The same list object handed to the superclass; every count, item and position lookup reads
     * it directly.
     */
    List<BankAccountModel> bankAccounts;


    public BankAccountArrayAdapter(Context context, List<BankAccountModel> objects) {
        super(context, 0, objects);
        this.context = context;
        this.bankAccounts = objects;
    }

    @Override
    public int getCount() {
        return bankAccounts.size();
    }

    @Nullable
    @Override
    public BankAccountModel getItem(int position) {
        // A position at or past the end gives null instead of throwing; getView checks for that
        // and leaves the row's text unchanged.
        return bankAccounts.size() > position ? bankAccounts.get(position) : null;
    }

    @Override
    public int getPosition(BankAccountModel item) {
        // Linear scan comparing display labels, not object identity: an item whose label equals
        // entry 2's returns 2, and no match returns -1.
        for (int i=0; i<bankAccounts.size(); i++) {
            BankAccountModel acct = bankAccounts.get(i);

            if (BillPayPaymentFragment.getOptionText(acct).equals(BillPayPaymentFragment.getOptionText(item))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Relies on the superclass's drop-down row being a TextView, as the cast requires; only
        // its font and text are replaced.
        TextView view = (TextView)super.getDropDownView(position, convertView, parent);
        view.setTypeface(FontUtils.getTypeface(context, "Roboto-Medium"));
        view.setText(BillPayPaymentFragment.getOptionText(getItem(position)));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;

        // A recycled row already carries its ViewHolder in its tag, so the TextView lookup runs
        // once per inflated row.
        if(v == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.item_spinner_list, parent, false);

            holder = new ViewHolder();

            holder.text = v.findViewById(R.id.text);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }

        BankAccountModel acct = this.getItem(position);

        if (acct != null) {
            holder.text.setText(BillPayPaymentFragment.getOptionText(acct));
            holder.text.setTypeface(FontUtils.getTypeface(context, "Roboto-Medium"));
        }

        return v;
    }

    public class ViewHolder {
        public TextView text;
    }
}
