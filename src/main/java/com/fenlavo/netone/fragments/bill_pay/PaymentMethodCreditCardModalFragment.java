/*
 * Shows a modal form that adds a new payment card or edits the billing details of an existing one,
 * depending on whether a CreditCardModel was passed in before the view is built. onCreate seeds
 * the card-type map and replaces it with the list from the web service when that arrives.
 * onCreateView builds and tints the fields, then either pre-fills them from the model or defaults
 * the expiry spinners to the current month and year. While a new number is typed, a text watcher
 * picks the matching card type. submitFormView validates the fields, sends an add or an update
 * request, closes the modal and asks the parent to refresh.
 */
package com.fenlavo.netone.fragments.bill_pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.fenlavo.netone.models.fragment.AddCreditCardModel;
import com.fenlavo.netone.models.fragment.CreditCardModel;
import com.fenlavo.netone.widgets.FontButton;
import com.fenlavo.netone.widgets.FontEditText;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Form subview for one card; the same layout serves both add and edit, and model decides which.
 */
public class PaymentMethodCreditCardModalFragment extends AlertSubview{

    private Spinner mCardType;
    private FontEditText mCardName;
    private FontEditText mCardNumber;
    private FontEditText mCardCode;
    private Spinner mExpMonth;
    private Spinner mExpYear;
    private FontEditText mBillingAddress;
    private FontEditText mBillingZip;

    private FontButton bottomButton;

    /**
     * Card being edited; null means a new card is being added. Read by onCreateView,
     * submitFormView and setupActionBar, so it must be set through setModel before the view is
     * created.
     */
    private CreditCardModel model;
    /**
     * Maps a card-type key to its display name, with "-" as the placeholder entry. The spinner
     * adapters copy values() from this map, so spinner positions follow its iteration order.
     */
    private Map<String, String> cardTypes;

    // Credit card regex
    private String mastercardRegex = "^5[1-5][0-9]{5,}|222[1-9][0-9]{3,}|22[3-9][0-9]{4,}|2[3-6][0-9]{5,}|27[01][0-9]{4,}|2720[0-9]{3,}$";
    /**
     * matches() tests the whole string, so the anchors in these patterns never change a result.
     * The leading digits the patterns accept (4, 34 or 37, 5 or 2, 6011 or 65) do not overlap, so
     * at most one pattern can match a given number.
     */
    private String visaRegex = "^4[0-9]{6,}$";
    private String amexRegex = "^3[47][0-9]{5,}$";
    private String discoverRegex = "^6(?:011|5[0-9]{2})[0-9]{3,}$";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFormView = true;

        // Defaults shown until the server list arrives, or kept if that request returns a String.
        cardTypes = new HashMap<>();
        cardTypes.put("-", "Card Type");
        cardTypes.put("VISA", "VISA");
        cardTypes.put("MAST", "MasterCard");
        cardTypes.put("AMER", "American Express");
        cardTypes.put("DISC", "Discover");

        // setup card types
        webService.getCreditCardTypes(object -> {
            // A String result is treated as a failed lookup and leaves the default map in place;
            // any other result is cast to a key-to-name map.
            if (!(object instanceof String)) {
                // Clearing first makes the server list replace the defaults rather than merge with
                // them, and the placeholder is re-added so it stays selectable.
                cardTypes.clear();
                cardTypes.put("-", "Card Type");
                //noinspection unchecked
                cardTypes.putAll((Map<String, String>) object);

                // A new adapter is needed because CardTypeAdapter copies the map's values when it
                // is built and never sees later changes to the map.
                mCardType.setAdapter(new CardTypeAdapter());
                ((CardTypeAdapter) mCardType.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // In edit mode, re-selects the card's type by its display name, since positions
                // may have moved in the new list.
                if (model != null) {
                    String type = cardTypes.get(model.cardType);
                    int position = ((CardTypeAdapter)mCardType.getAdapter()).getPosition(type);
                    mCardType.setSelection(position);
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_credit_card, container, false);
        v.setBackgroundColor(NOConfig.get(getActivity()).viewBackgroundColor);

        ((FontTextView) v.findViewById(R.id.card_information_label)).setTextColor(NOConfig.get(getActivity()).textColor);

        // card type spinner
        mCardType = v.findViewById(R.id.card_account_spinner);
        Drawable backgroundDrawable = mCardType.getBackground();
        // Multiplying by black zeroes each RGB channel and then the control background colour is
        // added, so the spinner arrow is tinted to exactly that colour while its alpha is kept.
        ColorFilter cf = new LightingColorFilter(Color.BLACK, NOConfig.get(getActivity()).controlBackgroundColor);
        if (backgroundDrawable != null) {
            // mutate() gives this spinner its own drawable state, so the filter does not also tint
            // other views that share the same drawable resource.
            backgroundDrawable.mutate().setColorFilter(cf);
        }
        mCardType.setBackground(backgroundDrawable);
        // Built from the default map; replaced by the server list when that request succeeds.
        mCardType.setAdapter(new CardTypeAdapter());
        ((CardTypeAdapter) mCardType.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // name on card
        mCardName = v.findViewById(R.id.card_name);
        mCardName.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);

        // card number
        mCardNumber = v.findViewById(R.id.card_number);
        mCardNumber.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);
        // Only afterTextChanged does any work; the other two callbacks are required by
        // TextWatcher.
        mCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                cardNumberDidChange(s);
            }
        });

        // card code
        mCardCode = v.findViewById(R.id.card_code);
        mCardCode.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);

        ((FontTextView) v.findViewById(R.id.expiration_date_label)).setTextColor(NOConfig.get(getActivity()).textColor);

        // card exp. month
        mExpMonth = v.findViewById(R.id.card_expiration_month);
        backgroundDrawable = mExpMonth.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.mutate().setColorFilter(cf);
        }
        mExpMonth.setBackground(backgroundDrawable);
        mExpMonth.setAdapter(new MonthSpinnerAdapter());
        ((MonthSpinnerAdapter) mExpMonth.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // card exp. year
        mExpYear = v.findViewById(R.id.card_expiration_year);
        backgroundDrawable = mExpYear.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.mutate().setColorFilter(cf);
        }
        mExpYear.setBackground(backgroundDrawable);
        // Offers the current year plus the next ten years.
        mExpYear.setAdapter(new YearSpinnerAdapter(Calendar.getInstance().get(Calendar.YEAR)));
        ((YearSpinnerAdapter) mExpYear.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ((FontTextView) v.findViewById(R.id.billing_address_label)).setTextColor(NOConfig.get(getActivity()).textColor);

        // billing address
        mBillingAddress = v.findViewById(R.id.billing_address);
        mBillingAddress.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);

        // billing zip
        mBillingZip = v.findViewById(R.id.billing_zip);
        mBillingZip.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);

        bottomButton = v.findViewById(R.id.bottomButton);
        NOConfig.styleButton(bottomButton, NOConfig.ButtonType.normal);
        // The button and the form share submitFormView, so both paths validate the same way.
        bottomButton.setOnClickListener(view -> submitFormView());

        // if editing card, fill in data
        if (this.model != null) {
            // Edit mode locks card type, number and code, because the update request sends only
            // name, address, zip and expiry.
            backgroundDrawable = mCardType.getBackground();
            cf = new LightingColorFilter(Color.BLACK, NOConfig.get(getActivity()).controlBackgroundColor);
            if (backgroundDrawable != null) {
                backgroundDrawable.mutate().setColorFilter(cf);
            }
            mCardType.setBackground(backgroundDrawable);
            mCardType.setEnabled(false);

            mCardNumber.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);
            mCardNumber.setTextColor(NOConfig.get(getActivity()).textColor);
            mCardNumber.setEnabled(false);

            mCardCode.setBackgroundColor(NOConfig.get(getActivity()).controlBackgroundColor);
            mCardCode.setTextColor(NOConfig.get(getActivity()).textColor);
            mCardCode.setEnabled(false);

            // set card type spinner selection
            String type = cardTypes.get(model.cardType);
            int position = ((CardTypeAdapter)mCardType.getAdapter()).getPosition(type);
            mCardType.setSelection(position);

            mCardName.setText(model.nameOnCard);
            // Only the last four digits are known for a stored card, so the number and the code
            // are shown masked.
            mCardNumber.setText("XXXX XXXX XXXX " + model.lastFour);
            mCardCode.setText("XXXX");
            mBillingAddress.setText(model.billingAddress);
            mBillingZip.setText(model.billingZip);

            // A stored month such as "7" maps to spinner position 6; an empty value leaves the
            // default selection.
            if (model.expMonth.length() > 0) {
                mExpMonth.setSelection(((MonthSpinnerAdapter)mExpMonth.getAdapter()).getPosition(Integer.parseInt(model.expMonth)));
            }

            // The stored year has two digits and is looked up as 2000 plus that value. A year
            // outside the eleven-year list gets -1 from getPosition.
            if (model.expYear.length() > 0) {
                mExpYear.setSelection(((YearSpinnerAdapter)mExpYear.getAdapter()).getPosition(Integer.parseInt(model.expYear) + 2000));
            }
        // else if adding a new card, fill in month and year with valid dates
        } else {
            // New cards start at the current month and year, the earliest expiry the spinners
            // offer.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, the month spinner holds 1-12
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

            mExpMonth.setSelection(((MonthSpinnerAdapter)mExpMonth.getAdapter()).getPosition(month));
            mExpYear.setSelection(((YearSpinnerAdapter)mExpYear.getAdapter()).getPosition(year));
        }

        return v;
    }

    /**
     * Detects card type using its regex and sets the card type spinner to match
     * @param s - Card number editable
     */
    private void cardNumberDidChange(Editable s) {
        // Detection waits for six characters, but every pattern needs at least seven digits. So
        // "411111" selects the "Card Type" placeholder, while "4111111" matches Visa. matches()
        // tests the whole string, so a space or dash in the number defeats every pattern.
        if (s.toString().length() >= 6) {
            // Stays "-" when no pattern matches, which selects the placeholder entry.
            String cardType = "-";
            String value = s.toString();

            // The codes are lower case because each map key is lower-cased before it is compared
            // below.
            if (value.matches(visaRegex)) {
                cardType = "visa";
            } else if (value.matches(amexRegex)) {
                cardType = "amer";
            } else if (value.matches(mastercardRegex)) {
                cardType = "mast";
            } else if (value.matches(discoverRegex)) {
                cardType = "disc";
            }

            int index = 0;
            int selectionPosition = 0;

            // The loop index stands for a spinner position only because the adapter's list was
            // copied from cardTypes.values(), and an unmodified HashMap walks entrySet() and
            // values() in the same order. Any change to cardTypes after the adapter is built
            // breaks that link. When no pattern matches, the "-" key selects the placeholder.
            for (Map.Entry<String, String> entry : cardTypes.entrySet()) {
                // Keys are lower-cased before comparing, so server keys such as "VISA" or "Visa"
                // both match "visa". Keys outside these four and "-" never match.
                if (entry.getKey().toLowerCase().equals(cardType)) {
                    selectionPosition = index;
                }

                index++;
            }

            // Setting the selection again on each edit lets the type follow the number as the user
            // corrects it.
            mCardType.setSelection(selectionPosition);
        }
    }

    /**
     * Must be called before the view is created; after that, the form and the toolbar title are
     * already fixed.
     */
    public void setModel(CreditCardModel model) {
        this.model = model;
    }

    @Override
    public boolean submitFormView() {
        // With no current site, the method returns false at once without checking any field or
        // showing a message.
        boolean valid = false;

        if (preferences.getCurrentSite() != null) {
            valid = true;
            AddCreditCardModel request;
            // Selected values are written without padding: month 7 becomes "7" and year 2031
            // becomes "2031". The year is sent with four digits, but a stored year is read back as
            // two.
            String month = Integer.toString((int) mExpMonth.getSelectedItem());
            String year = Integer.toString((int) mExpYear.getSelectedItem());

            if (this.model == null) {
                String cardType = "";

                // The selected display name is mapped back to its key, ignoring case. The
                // placeholder "Card Type" maps to "-", which is not a card type, and an unmatched
                // name leaves cardType empty.
                for (Map.Entry<String, String> cType : cardTypes.entrySet()) {
                    // The selected item is a display name, since that is what the adapter holds.
                    if (cType.getValue().toLowerCase().equals(((String) mCardType.getSelectedItem()).toLowerCase())) {
                        cardType = cType.getKey();
                        break;
                    }
                }

                // Each check runs in turn with no early exit, so every field is asked whether it
                // is valid.
                if (!mCardName.isValid()) valid = false;
                if (!mCardCode.isValid()) valid = false;
                if (!mBillingAddress.isValid()) valid = false;
                if (!mBillingZip.isValid()) valid = false;
                if (!mCardNumber.isValid()) valid = false;
                // Only the placeholder brings up the error modal; the other checks just clear
                // valid.
                if (cardType.equals("-")) {
                    valid = false;
                    if (delegate != null) delegate.showErrorModal("Please select a card type.");
                }

                if (valid) {
                    // The add request carries the site id, the full number, type key, billing
                    // address, zip, expiry, name and security code, each text value trimmed.
                    request = new AddCreditCardModel(
                            preferences.getCurrentSite().SiteId,
                            mCardNumber.getText().toString().trim(),
                            cardType,
                            mBillingAddress.getText().toString().trim(),
                            mBillingZip.getText().toString().trim(),
                            month,
                            year,
                            mCardName.getText().toString().trim(),
                            mCardCode.getText().toString().trim());

                    // No result is awaited here. The modal closes and the parent refreshes as soon
                    // as the request has been handed to the web service.
                    webService.addCreditCard(request);

                    backAction.callback(null);
                    parentFragmentDelegate.refreshViewData();
                }
            } else {
                // Edit mode checks only the fields that stay enabled.
                if (!mCardName.isValid()) valid = false;
                if (!mBillingAddress.isValid()) valid = false;
                if (!mBillingZip.isValid()) valid = false;

                if (valid) {
                    // The update request names the card by its id and leaves out the number, type
                    // and code.
                    request = new AddCreditCardModel(
                            this.model.id,
                            mBillingAddress.getText().toString().trim(),
                            mBillingZip.getText().toString().trim(),
                            month,
                            year,
                            mCardName.getText().toString().trim());

                    webService.updateCreditCard(request);

                    backAction.callback(null);
                    parentFragmentDelegate.refreshViewData();
                }
            }
        }

        // True only when a site exists, every check passed and a request was sent.
        return valid;
    }

    @Override
    public Boolean onBackPressed() {
        // Closes the modal through the same action as the toolbar's Back button; returning true
        // marks the press as handled.
        backAction.callback(null);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt each time the fragment resumes, so it is set up again after
        // another screen has changed it.
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        // Without a delegate there is no toolbar to configure, and the call does nothing.
        if (delegate != null) {
            List<TBTool> leftTools = Arrays.asList(
                    new TBTool( TBOptions.ToolType.IconTextBtn,
                            R.drawable.arrow_icon,
                            "Back",
                            ContextCompat.getColor(getActivity(), R.color.link_color),
                            backAction)
            );
            List<TBTool> rightTools = Arrays.asList();
            // The title shows add or edit depending on whether a model was set.
            TBTitleOptions titleOptions = new TBTitleOptions(
                    config.navigationTextColor,
                    Color.WHITE,
                    getString(model == null ? R.string.add_card : R.string.edit_card),
                    null);
            TBShadowOptions shadowOptions = new TBShadowOptions(true, config.baseShadowColor);
            delegate.setupToolbar(new TBOptions(leftTools, rightTools, titleOptions, shadowOptions));
        }
    }


    /**
     * Spinner adapter over the card-type display names, reading from its own copy of the list
     * rather than from the base class.
     */
    public class CardTypeAdapter extends ArrayAdapter<String> {
        private List<String> types;

        public CardTypeAdapter() {
            // Both lists are copied from the same unchanged map, so they hold the names in the
            // same order.
            super(getActivity(), R.layout.item_spinner_list, new ArrayList<>(cardTypes.values()));
            types = new ArrayList<>(cardTypes.values());
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public String getItem(int i) {
            return types.get(i);
        }

        /**
         * Looks up by display name, not by key; a name that is not in the list returns -1.
         */
        public int getPosition(String item) {
            return types.indexOf(item);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The base class inflates the drop-down resource set after construction; this adapter
            // only changes its font.
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return view;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycles convertView and keeps its TextView in the tag, so findViewById runs only
            // when a new row is inflated.
            View v = convertView;
            final ViewHolder holder;

            if (v == null) {
                v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_spinner_list, parent, false);

                holder = new ViewHolder();
                holder.text = v.findViewById(R.id.text);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            holder.text.setText(getItem(position));

            holder.text.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return v;
        }

        public class ViewHolder{
            public TextView text;
        }
    }

    /**
     * Spinner adapter for months 1 to 12. Position and value differ by exactly one.
     */
    public class MonthSpinnerAdapter extends ArrayAdapter<Integer> {
        private final Integer[] months = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

        public MonthSpinnerAdapter() {
            super(getActivity(), R.layout.item_spinner_list, new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        }

        @Override
        public int getCount() {
            return months.length;
        }

        @Override
        public Integer getItem(int i) {
            return months[i];
        }

        /**
         * Relies on that offset: 1 gives 0 and 12 gives 11. There is no range check, so 0 gives
         * -1.
         */
        public int getPosition(Integer item) {
            return item - 1;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return view;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View v = convertView;
            final ViewHolder holder;

            if (v == null) {
                v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_spinner_list, parent, false);

                holder = new ViewHolder();
                holder.text = v.findViewById(R.id.text);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // Zero-pads to two digits, so 5 shows as "05"; Locale.US keeps the digits in ASCII
            // whatever the device locale is.
            holder.text.setText(String.format(Locale.US, "%02d", getItem(position)));

            holder.text.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return v;
        }

        public class ViewHolder{
            public TextView text;
        }
    }

    /**
     * Spinner adapter for eleven consecutive years, startingYear through startingYear + 10.
     */
    public class YearSpinnerAdapter extends ArrayAdapter<Integer> {
        private final List<Integer> years = new ArrayList<>();

        public YearSpinnerAdapter(int startingYear) {
            super(getActivity(), R.layout.item_spinner_list, new Integer[]{
                    startingYear,
                    1 + startingYear,
                    2 + startingYear,
                    3 + startingYear,
                    4 + startingYear,
                    5 + startingYear,
                    6 + startingYear,
                    7 + startingYear,
                    8 + startingYear,
                    9 + startingYear,
                    10 + startingYear
            });

            // Builds the list this adapter reads from; it holds the same eleven values as the
            // array passed to super.
            for (int i = 0; i < 11; i++) {
                years.add(i + startingYear);
            }
        }

        @Override
        public int getCount() {
            return years.size();
        }

        @Override
        public Integer getItem(int i) {
            return years.get(i);
        }

        /**
         * indexOf returns -1 for any year outside the eleven-year range.
         */
        public int getPosition(Integer item) {
            return years.indexOf(item);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return view;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View v = convertView;
            final ViewHolder holder;

            if (v == null) {
                v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_spinner_list, parent, false);

                holder = new ViewHolder();
                holder.text = v.findViewById(R.id.text);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // Shown as a plain four-digit number, with no padding.
            holder.text.setText(Integer.toString(getItem(position)));

            holder.text.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Medium"));

            return v;
        }

        public class ViewHolder{
            public TextView text;
        }
    }
}
