/*
 * The constructor inflates the layout and wires three triggers: the keyboard's search action and
 * the go button both call search(), while the cancel button only dismisses. The five-argument
 * showAtLocation stores the preset for search() and shows it as the hint; search() picks the typed
 * text or the preset, dismisses, then calls the listener.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.gmy.R;

/**
 * Full-screen search box. The search button or the keyboard's search key closes it and passes
 * the trimmed keyword to the listener; an empty box searches the suggested word given to the
 * five-argument showAtLocation, and with none nothing happens.
 */
public class SearchPopupWindow extends PopupWindow {
    private final EditText mEdit;
    /**
     * Replaced on every five-argument showAtLocation, null included; the plain four-argument
     * showAtLocation keeps the previous value.
     */
    private String mPreset;
    private SearchListener mListener;

    public SearchPopupWindow(Activity context) {
        super(context);
        View view = context.getLayoutInflater().inflate(R.layout.pop_search, null);
        mEdit = view.findViewById(R.id.pop_search_edit);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action consumes it; other actions fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.pop_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        view.findViewById(R.id.pop_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable is needed for the EditText inside the popup to receive keyboard input; the
        // soft-input flags then resize the content above the keyboard and show the keyboard on
        // opening.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * The type (111 from the category and store pages) changes nothing here.
     */
    public SearchPopupWindow(Activity context, int type) {
        this(context);
    }

    public void setOnSearchListener(SearchListener listener) {
        mListener = listener;
    }

    public void showAtLocation(View parent, int gravity, int x, int y, String preset) {
        mPreset = preset;
        // An empty preset leaves the previous hint in place, while mPreset is still cleared.
        if (!TextUtils.isEmpty(preset)) {
            mEdit.setHint(preset);
        }
        showAtLocation(parent, gravity, x, y);
    }

    private void search() {
        String text = mEdit.getText().toString().trim();
        // Whitespace-only input counts as empty: "  " trims to "" and falls back to the preset.
        if (text.isEmpty()) {
            text = mPreset;
        }
        // With neither text nor preset the popup stays open and the listener is not called.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Dismissal precedes the callback, so the listener runs with the popup already closed.
        dismiss();
        if (mListener != null) {
            mListener.search(text);
        }
    }

    public interface SearchListener {
        void search(String text);
    }
}
