/*
 * Represents one invoice as a list row. The constructor parses the server's timestamp text into a
 * Date, a month-and-year label and a millisecond value, and setupCell binds these and the amount
 * due into a recycled row view. Paid() decides both the balance text and the colours. Row colours
 * come from the config of the hosting fragment, which must be a BaseNOFragment.
 */
package com.fenlavo.netone.models.cells;

import android.app.Fragment;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.netone.R;
import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.fragments.base.BaseNOFragment;
import com.fenlavo.netone.widgets.FontTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BillPayInvoiceModel extends ListItemModel {
	public int Id;
	public Date InvoiceDate;
        public String InvoiceDateString;
        /**
         * Holds InvoiceDate.getTime(), so the value is milliseconds since the epoch, not seconds;
         * it is null when the date failed to parse.
         */
        public Long UnixSeconds;
	public float InvoiceAmount;
	public float AmountDue;

	public String Customer;
	public String Account;
   
	/**
	 * Any amount due of zero or below counts as paid, so a credit balance such as -5.00 also shows
	 * PAID.
	 */
	public boolean Paid(){
		return AmountDue <= 0;
	}

	public BillPayInvoiceModel(int id, String invoiceDateFormatted, float invoiceAmount, float amountDue, String custName, String custAccount) {
		super(R.layout.item_invoice_list);
            
		Id = id;
                // parse and format date
                try {
                    // Expects a local timestamp in year-month-day T hour:minute:second form with
                    // no zone. Text that does not match leaves InvoiceDate null instead of
                    // throwing, and the two derived fields below then stay null too.
                    InvoiceDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(invoiceDateFormatted);
                } catch (ParseException ex) {
                    InvoiceDate = null;
                }
                InvoiceDateString = (InvoiceDate != null) ? new SimpleDateFormat("MMMM yyyy", Locale.US).format(InvoiceDate) : null;
                UnixSeconds = (InvoiceDate != null) ? InvoiceDate.getTime() : null;
                
		InvoiceAmount = invoiceAmount;
		AmountDue = amountDue;

		Customer = custName;
		Account = custAccount;

	}

	@Override
	public View setupCell(Context context, View convertView, ViewGroup parent, Fragment fragment) {
		// view holder pattern
		BillPayInvoiceModel.ListViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutResId, parent, false);
			// well set up the ViewHolder
			viewHolder = this.new ListViewHolder(convertView);

			// store the holder with the view.
			convertView.setTag(viewHolder);
		} else {
			// we've just avoided calling findViewById() on resource everytime just use the viewHolder
			viewHolder = (BillPayInvoiceModel.ListViewHolder) convertView.getTag();
		}

		// The cast throws ClassCastException if the row is shown by a fragment that is not a
		// BaseNOFragment.
		NOConfig config = ((BaseNOFragment)fragment).config;

		// object to model fields
            viewHolder.txtName.setText(InvoiceDateString);
            viewHolder.txtName.setTextColor(config.textColor);

            // Unpaid rows show the due amount in the device's default currency format, so 42.5
            // becomes $42.50 under a US locale.
            viewHolder.txtBalance.setText(Paid() ? "PAID" : NumberFormat.getCurrencyInstance().format(AmountDue));
            viewHolder.txtBalance.setTextColor(config.buttonColor);

            viewHolder.ivIcon.setImageResource(R.drawable.dashboard_bill_pay_icon);
            viewHolder.ivIcon.setColorFilter(config.billPayColor, PorterDuff.Mode.MULTIPLY);

		// Paid rows switch both the icon and the balance to the navigation tint. The else branch
		// reapplies the bill-pay colour set above.
		if(Paid()){
                viewHolder.ivIcon.setColorFilter(config.navigationTintColor, PorterDuff.Mode.MULTIPLY);
                viewHolder.txtBalance.setTextColor(config.navigationTintColor);
		}else{
                viewHolder.ivIcon.setColorFilter(config.billPayColor, PorterDuff.Mode.MULTIPLY);
		}

		return convertView;
	}

	public class ListViewHolder {

		// common
		public ImageView ivIcon;
		public FontTextView txtName;
		public FontTextView txtBalance;

		public ListViewHolder(View convertView) {

			ivIcon = convertView.findViewById(R.id.ivIcon);
			txtName = convertView.findViewById(R.id.txtName);
			txtBalance = convertView.findViewById(R.id.txtBalance);
		}
	}
}
