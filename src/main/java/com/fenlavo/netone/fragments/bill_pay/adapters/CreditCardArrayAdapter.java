/*
 * Feeds a spinner-style list of credit cards, showing each card by the label
 * BillPayPaymentFragment.getOptionText gives it, both in the closed row and in the drop-down. The
 * adapter reads straight from the list passed in, so edits to that list change what it reports.
 * Lookups by item go through the same label, which makes two cards with identical labels
 * indistinguishable: the earlier one wins.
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
import com.fenlavo.netone.models.fragment.CreditCardModel;

import java.util.List;

public class CreditCardArrayAdapter extends ArrayAdapter<CreditCardModel> {

    Context context;
    /**
     * Shared with the superclass rather than copied; all overrides below read this list.
     */
    List<CreditCardModel> creditCards;


    public CreditCardArrayAdapter(Context context, List<CreditCardModel> objects) {
        super(context, 0, objects);
        this.context = context;
        this.creditCards = objects;
    }

    @Override
    public int getCount() {
        // One row per card: an empty list has no row to ask getItem for.
        return creditCards.size();
    }

    @Nullable
    @Override
    public CreditCardModel getItem(int position) {
        // No bounds check here, unlike the bank account adapter: getCount keeps the position
        // within the list.
        return creditCards.get(position);
    }

    @Override
    public int getPosition(CreditCardModel item) {
        // Compares labels, not references: a card labelled like entry 0 returns 0, and a card
        // matching nothing returns -1.
        for (int i=0; i<creditCards.size(); i++) {
            CreditCardModel cc = creditCards.get(i);

            if (BillPayPaymentFragment.getOptionText(cc).equals(BillPayPaymentFragment.getOptionText(item))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The superclass creates or reuses the drop-down row, which must be a TextView for this
        // cast; font and label are then set on it.
        TextView view = (TextView)super.getDropDownView(position, convertView, parent);
        view.setTypeface(FontUtils.getTypeface(context, "Roboto-Medium"));
        view.setText(BillPayPaymentFragment.getOptionText(getItem(position)));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;

        // Only a freshly inflated row needs its TextView found; a reused one hands back its holder
        // through the tag.
        if(v == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.item_spinner_list, parent, false);

            holder = new ViewHolder();

            holder.text = v.findViewById(R.id.text);
            v.setTag(holder);
        }
        else{
            holder = (ViewHolder) v.getTag();
        }

        CreditCardModel cc = this.getItem(position);
        holder.text.setText(BillPayPaymentFragment.getOptionText(cc));
        // The font is reapplied on every bind, so recycled rows get it too.
        holder.text.setTypeface(FontUtils.getTypeface(context, "Roboto-Medium"));

        return v;
    }

    public class ViewHolder {
        public TextView text;
    }
}
