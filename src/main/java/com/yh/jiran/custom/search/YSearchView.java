/*
 * Wires a search box to a stored list of past keys. The list is loaded once from the preferences
 * in the constructor, changed by search and by row deletes, and written back whole by save after
 * each change. The list object is shared with the adapter, so every change is made on mHistory and
 * followed by notifyDataSetChanged. The host gets searches, clears and cancels through
 * SearchCallback.
 */
package com.yh.jiran.custom.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.yh.core.utils.SpUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.home.model.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The search bar with its history: a YSearchEdit and "取消", and under them the past keys, newest
 * first (kept in the preferences, one a line). A search hides the history and keeps a non-empty
 * key at its top; a tapped key is searched again; a row's delete icon drops it. Emptying the box
 * shows the history again.
 */
public class YSearchView extends LinearLayout {

    private static final String KEY_HISTORY = "searchHistory";

    private YSearchEdit mEdit;
    private RecyclerView mRecycler;
    private List<SearchHistory> mHistory = new ArrayList<>();
    private SearchHistoryAdapter mAdapter;
    private SearchCallback mCallback;

    public YSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_search_layout, this);
        mEdit = findViewById(R.id.edt_search);
        mRecycler = findViewById(R.id.recycler_history);
        // The stored string ends with a newline, so empty pieces are skipped; for example "a\nb\n"
        // gives the keys a and b.
        for (String key : SpUtil.getString(context, KEY_HISTORY, "").split("\n")) {
            if (!key.isEmpty()) mHistory.add(new SearchHistory(key));
        }
        mAdapter = new SearchHistoryAdapter(mHistory);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mAdapter);
        // Putting the key in the box, with the cursor after it, keeps the box in step with the
        // search run for that row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String key = mHistory.get(position).getContent();
            mEdit.setText(key);
            mEdit.setSelection(key.length());
            search(key);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mHistory.remove(position);
            mAdapter.notifyDataSetChanged();
            save();
        });
        // Other editor actions return false so the system handles them.
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(mEdit.getText().toString().trim());
            return true;
        });
        mEdit.setClearEditCallback(() -> {
            mRecycler.setVisibility(VISIBLE);
            if (mCallback != null) mCallback.onClear();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mCallback != null) mCallback.onCancel();
        });
    }

    public void setSearchCallback(SearchCallback callback) {
        mCallback = callback;
    }

    /** Shows the keyboard on the search box, or hides it. */
    public void setSoftKey(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            mEdit.requestFocus();
            imm.showSoftInput(mEdit, 0);
        } else {
            imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
        }
    }

    private void search(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Walks from the end so removals do not shift entries still to be checked, dropping
            // every copy of the key before it goes to the top. For example, [b, a, c] searched
            // with c becomes [c, b, a].
            for (int i = mHistory.size() - 1; i >= 0; i--) {
                if (key.equals(mHistory.get(i).getContent())) mHistory.remove(i);
            }
            mHistory.add(0, new SearchHistory(key));
            mAdapter.notifyDataSetChanged();
            save();
        }
        // An empty key leaves the history as is but still hides it and reaches onSearch.
        mRecycler.setVisibility(GONE);
        if (mCallback != null) mCallback.onSearch(key);
    }

    private void save() {
        StringBuilder keys = new StringBuilder();
        // Each key is followed by a newline, the format the constructor splits on.
        for (SearchHistory h : mHistory) keys.append(h.getContent()).append('\n');
        SpUtil.putString(getContext(), KEY_HISTORY, keys.toString());
    }
}
