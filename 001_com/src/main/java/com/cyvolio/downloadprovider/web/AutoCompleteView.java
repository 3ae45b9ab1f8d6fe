package com.cyvolio.downloadprovider.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.model.HistoryStore;

import java.util.List;

/**
 * The address bar's suggestions: the addresses of the browse history that hold what is typed.
 * A tap puts the address in the bar and submits it.
 */
public class AutoCompleteView extends ListView {

    public interface OnSubmitListener {
        void onSubmit();
    }

    private EditText input;
    private ImageView clearIcon;
    private OnSubmitListener submitListener;

    public AutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                input.setText((String) parent.getItemAtPosition(position));
                if (submitListener != null) {
                    submitListener.onSubmit();
                }
            }
        });
    }

    public void bindViews(EditText input, Button cancelButton, ImageView clearIcon) {
        this.input = input;
        this.clearIcon = clearIcon;
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    /** Lists the history addresses holding the typed text; the clear icon shows while there is text. */
    public void refresh() {
        String text = input == null ? "" : input.getText().toString().trim();
        if (clearIcon != null) {
            clearIcon.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        List<String> urls = HistoryStore.getInstance().findUrls(text, 10);
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, urls));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
