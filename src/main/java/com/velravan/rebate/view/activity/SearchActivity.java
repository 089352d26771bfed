/*
 * Handles the search entry screen: a keyword box with a search button, a flow of hot keywords
 * fetched by the presenter, and a flow of keywords from the saved history. The button, the
 * keyboard search action and a tap on a tag in either flow all go through search, which rejects an
 * empty keyword, saves it, reloads the history flow and opens SearchResultActivity. Each flow
 * reads a String list through its TagAdapter, so that list is changed first and notifyDataChanged
 * called after it. Each section is hidden while its list is empty.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.velravan.base.flowlayout.FlowLayout;
import com.velravan.base.flowlayout.TagAdapter;
import com.velravan.base.flowlayout.TagFlowLayout;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.HistorySearch;
import com.velravan.rebate.presenter.ISearchPresenter;
import com.velravan.rebate.presenter.impl.SearchPresenterImpl;
import com.velravan.rebate.view.activity.iview.ISearchView;
import com.velravan.rebate.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search: hot keywords from the server and the locally saved search history (newest
 * first). Searching saves the keyword and opens the result screen; tapping a word searches it.
 */
public class SearchActivity extends BaseActivity implements ISearchView {

    private EditText mSearchKeywordEt;
    private View mHotSearchV;
    private TagFlowLayout mHotSearchTfl;
    private View mHistorySearchV;
    private TagFlowLayout mHistorySearchTfl;

    private ISearchPresenter mPresenter;

    /**
     * Backing list of the hot-keyword adapter; each reply replaces its contents.
     */
    private List<String> mHotSearchList;
    private TagAdapter<String> mHotSearchAdapter;
    /**
     * Backing list of the history adapter; refreshHistorySearch rebuilds it from storage.
     */
    private List<String> mHistorySearchList;
    private TagAdapter<String> mHistorySearchAdapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {
        mSearchKeywordEt = findViewById(R.id.search_keyword);
        mHotSearchV = findViewById(R.id.hot_search_view);
        mHotSearchTfl = findViewById(R.id.hot_search_flow_layout);
        mHistorySearchV = findViewById(R.id.history_search_view);
        mHistorySearchTfl = findViewById(R.id.history_search_flow_layout);

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed untrimmed, so only a completely empty box is rejected by
                // search.
                search(mSearchKeywordEt.getText().toString());
            }
        });
        // 搜索监听
        mSearchKeywordEt.setOnEditorActionListener((textView, actionId, event) -> {
            // Only the keyboard search action is consumed; other actions return false and keep
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mSearchKeywordEt.getText().toString());
                return true;
            }
            return false;
        });

        mHotSearchList = new ArrayList<>();
        mHotSearchAdapter = new TagAdapter<String>(mHotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return buildTagView(s);
            }
        };
        mHotSearchTfl.setAdapter(mHotSearchAdapter);
        mHotSearchTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same list the adapter was built on, so the tapped tag's
                // word is searched.
                search(mHotSearchList.get(position));
                return true;
            }
        });

        mHistorySearchList = new ArrayList<>();
        mHistorySearchAdapter = new TagAdapter<String>(mHistorySearchList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return buildTagView(s);
            }
        };
        mHistorySearchTfl.setAdapter(mHistorySearchAdapter);
        mHistorySearchTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search(mHistorySearchList.get(position));
                return true;
            }
        });
        // History is stored locally, so it can be shown as soon as the views exist, without
        // waiting for any network reply.
        refreshHistorySearch();
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void loadData() {
        mPresenter = new SearchPresenterImpl(this);
        // Hot keywords come back in onGetHotSearchCallback.
        mPresenter.selectHotSearch();
    }

    @Override
    public void onGetHotSearchCallback(List<String> hotSearches) {
        // Clearing first means a repeated reply replaces the keywords instead of appending to
        // them; a null reply leaves the list empty and hides the section.
        mHotSearchList.clear();
        if (hotSearches != null) {
            mHotSearchList.addAll(hotSearches);
        }
        mHotSearchAdapter.notifyDataChanged();
        mHotSearchV.setVisibility(mHotSearchList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Saves the keyword in the history (a keyword already there only gets a new time) and opens
     * the result screen. An empty keyword does nothing.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索关键词");
            return;
        }
        HistorySearch historySearch = new HistorySearch();
        historySearch.setKeyword(keyword);
        historySearch.setTime(System.currentTimeMillis());
        // The saved row holds the keyword and the current time in milliseconds.
        historySearch.save();
        // Refreshing before the result screen opens means the history already shows this keyword
        // when the user comes back.
        refreshHistorySearch();

        SearchResultActivity.goIntent(this, keyword);
    }

    /**
     * Reloads the saved keywords, newest first.
     */
    private void refreshHistorySearch() {
        mHistorySearchList.clear();
        // The flow shows keywords in the order getAll returns the saved rows.
        for (HistorySearch historySearch : HistorySearch.getAll()) {
            mHistorySearchList.add(historySearch.getKeyword());
        }
        mHistorySearchAdapter.notifyDataChanged();
        mHistorySearchV.setVisibility(mHistorySearchList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private TextView buildTagView(String text) {
        // Each tag is a TextView with 13sp dark-grey text on light grey, 12dp by 6dp padding and
        // 5dp margins on every side; both flows build their tags here, so they look alike.
        TextView tagView = new TextView(this);
        tagView.setText(text);
        tagView.setTextColor(0xFF333333);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setBackgroundColor(0xFFF2F2F2);
        int horizontal = (int) DisplayUtil.dp2px(12);
        int vertical = (int) DisplayUtil.dp2px(6);
        tagView.setPadding(horizontal, vertical, horizontal, vertical);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) DisplayUtil.dp2px(5);
        params.setMargins(margin, margin, margin, margin);
        tagView.setLayoutParams(params);
        return tagView;
    }
}
