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

/**
 * A multi-line text row. Edits are copied into value as the user types.
 */
public class TextAreaSFCM extends SListItemModel {

    @Override
    public View setupCell(Context context, View convertView, ViewGroup parent, Integer itemLayout, Fragment parentFragment) { LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder viewHolder;
        // A recycled row is reused only if its tag is this class's holder.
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
        viewHolder.etaValue.removeTextChangedListener(viewHolder.textWatcher);

        // A null or empty title hides the title view.
        if (title != null && !Objects.equals(title, "")) {
            viewHolder.txtTitle.setText(title);
            viewHolder.txtTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtTitle.setVisibility(View.GONE);
        }
        // A null value or placeholder clears what a recycled row showed.
        viewHolder.etaValue.setText(value);
        viewHolder.etaValue.setHint(placeholder);

        // There is one watcher per model; the row remembers it, to remove it on the next bind.
        viewHolder.textWatcher = textWatcher;
        viewHolder.etaValue.addTextChangedListener(textWatcher);

        return convertView;
    }

    public TextAreaSFCM(String title) {
        super(title, R.layout.item_form_text_area);
    }

    public TextAreaSFCM(String title, String value) {
        super(title, R.layout.item_form_text_area);
        this.value = value;
    }

    public TextAreaSFCM(String title, String placeholder, String value) {
        super(title, R.layout.item_form_text_area);
        this.placeholder = placeholder;
        this.value = value;
    }

    private String value;
    private String placeholder;
    public ViewHolder viewHolder;

    /**
     * Only afterTextChanged does work; value always holds the field's latest full text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            value = s.toString();
        }
    };

    /**
     * The latest typed text, or the constructor value if nothing has been typed.
     */
    public String getValue() {
        return value;
    }

    class ViewHolder {

        EMTextView txtTitle;
        EMEditText etaValue;
        TextWatcher textWatcher;

        ViewHolder(View view) {
            txtTitle = view.findViewById(R.id.txtTitle);
            etaValue = view.findViewById(R.id.etaValue);
        }
    }
}
