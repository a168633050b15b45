/*
 * A form row with an optional title and an EMEditText whose text is kept in this model. Each model
 * owns one TextWatcher that copies every edit into value. On each bind, setupCell removes the
 * watcher left on the row, sets the title, builder options, text and hint, and then attaches this
 * model's watcher. getValue returns the constructor's value until the user edits the field.
 */
package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.Objects;

public class TextFieldSFCM extends SListItemModel {

    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(itemLayout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        this.viewHolder = viewHolder;
        convertView.setOnClickListener(null);
        // A recycled row may still carry the watcher of the model bound before; it goes first,
        // so the text written below changes no other model.
        viewHolder.etValue.removeTextChangedListener(viewHolder.textWatcher);

        // A null or empty title hides the label, so the row shows only the field.
        if (title != null && !Objects.equals(title, "")) {
            viewHolder.txtTitle.setText(title);
            viewHolder.txtTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtTitle.setVisibility(View.GONE);
        }
        // Editor options are applied again on every bind. The constructors that take no builder
        // leave it null.
        viewHolder.etValue.setupFromBuilder(editTextOptionsBuilder);
        // The text is written while no watcher is attached, so restoring the stored value fires
        // nothing.
        viewHolder.etValue.setText(value);
        viewHolder.etValue.setHint(placeholder);

        // There is one watcher per model; the row remembers it, to remove it on the next bind.
        viewHolder.textWatcher = textWatcher;
        viewHolder.etValue.addTextChangedListener(textWatcher);

        return convertView;
    }

    /**
     * Value, placeholder and builder stay null.
     */
    public TextFieldSFCM(String title) {
        super(title, R.layout.item_form_text_field);
    }

    public TextFieldSFCM(String title, String value, EMEditText.EditTextOptionsBuilder editTextOptionsBuilder){
        super(title, R.layout.item_form_text_field);
        this.value = value;
        this.editTextOptionsBuilder = editTextOptionsBuilder;
    }

    public TextFieldSFCM(String title, String placeholder, String value) {
        super(title, R.layout.item_form_text_field);
        this.placeholder = placeholder;
        this.value = value;
    }

    private String value;
    private String placeholder;
    private EMEditText.EditTextOptionsBuilder editTextOptionsBuilder;
    /**
     * Points at the row of the last bind. After recycling, that row may be showing another model.
     */
    public ViewHolder viewHolder;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps value equal to the field's full text after every edit.
            value = s.toString();
        }
    };

    public String getValue(){
        return value;
    }

    /**
     * Public, together with its two view fields, so code outside this class can reach the row's
     * views through viewHolder.
     */
    public class ViewHolder {

        public EMTextView txtTitle;
        public EMEditText etValue;
        TextWatcher textWatcher;

        ViewHolder(View view) {
            txtTitle = view.findViewById(R.id.txtTitle);
            etValue = view.findViewById(R.id.etValue);
        }
    }
}
