/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list where
 * each row holds one parent's children through its own child adapter. Both adapters share
 * mParentClassifyList, and mChildrenAdapterList is kept index-aligned with it; the presenter fills
 * both through onGetClassifySuccess. Tapping a parent scrolls the right list to the same row, and
 * scrolling the right list moves the parent highlight, so row N on the right must always be parent
 * N on the left. Loading starts in loadData when hosted by ClassifyActivity, otherwise on the
 * first un-hide. A submitted search keyword is stored as a HistorySearch and then opens
 * SearchResultActivity.
 */
package com.velravan.rebate.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.HistorySearch;
import com.velravan.rebate.bean.ParentClassify;
import com.velravan.rebate.presenter.IClassifyPresenter;
import com.velravan.rebate.presenter.impl.ClassifyPresenterImpl;
import com.velravan.rebate.view.activity.ClassifyActivity;
import com.velravan.rebate.view.activity.SearchResultActivity;
import com.velravan.rebate.view.adapter.ClassifyAdapter;
import com.velravan.rebate.view.adapter.ClassifyChildrenAdapter;
import com.velravan.rebate.view.adapter.ClassifyParentAdapter;
import com.velravan.rebate.view.base.BaseFragment;
import com.velravan.rebate.view.fragment.iview.IClassifyView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements IClassifyView {

    @BindView(R.id.status_bar_view)
    View mStatusBarV;
    @BindView(R.id.back_icon)
    ImageView mBackIconIv;
    @BindView(R.id.search_keyword)
    EditText mSearchKeywordEt;
    @BindView(R.id.classify_parent_recycler_view)
    RecyclerView mClassifyParentRv;
    @BindView(R.id.classify_recycler_view)
    RecyclerView mClassifyRv;
    // 错误页
    @BindView(R.id.error_page)
    View mEmptyView;

    private ClassifyParentAdapter mClassifyParentAdapter;  // 一级分类
    private ClassifyAdapter mClassifyAdapter;  // 二级分类
    private List<ClassifyChildrenAdapter> mChildrenAdapterList; // 二级分类
    private List<ParentClassify> mParentClassifyList;  // 一级分类
    private LinearLayoutManager mClassifyParentLayoutManager;  // 一级分类布局管理器
    private LinearLayoutManager mClassifyLayoutManager;  // 二级分类布局管理器

    private boolean isFirstShow = true;  // 是否是第一次显示

    private IClassifyPresenter mPresenter;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_classify, viewGroup, false);
    }

    @Override
    protected void initView() {
        // The back icon shows only when hosted by ClassifyActivity; INVISIBLE rather than GONE
        // keeps its space, so the search box does not shift between hosts.
        if (getActivity() instanceof ClassifyActivity) {
            mBackIconIv.setVisibility(View.VISIBLE);
        } else {
            mBackIconIv.setVisibility(View.INVISIBLE);
        }

        // 搜索监听
        mSearchKeywordEt.setOnEditorActionListener((textView, actionId, event) -> {
            // Both branches return true, so every editor action is consumed; pressing search on an
            // empty box does nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 搜索按键按下
                if (!TextUtils.isEmpty(mSearchKeywordEt.getText())) {
                    insertSearchKeyword(mSearchKeywordEt.getText().toString());
                }
                return true;
            }
            return true;
        });

        // These lists are created once and handed to the adapters by reference, so later updates
        // must clear and add in place; reassigning them would leave the adapters showing stale
        // data.
        mParentClassifyList = new ArrayList<>();
        mChildrenAdapterList = new ArrayList<>();

        // 父类
        mClassifyParentLayoutManager = new LinearLayoutManager(getActivity());
        mClassifyParentRv.setLayoutManager(mClassifyParentLayoutManager);

        // 子类
        mClassifyLayoutManager = new LinearLayoutManager(getActivity());
        mClassifyRv.setLayoutManager(mClassifyLayoutManager);

        mClassifyParentAdapter = new ClassifyParentAdapter(mParentClassifyList);
        mClassifyParentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each right-hand row is one parent, so the tapped index is also the row to bring
                // to the top; for example, tapping the third parent scrolls row 2 to offset 0.
                mClassifyParentAdapter.setCheckIndex(position);
                mClassifyLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        mClassifyParentRv.setAdapter(mClassifyParentAdapter);

        mClassifyAdapter = new ClassifyAdapter(mParentClassifyList, mChildrenAdapterList);
        mClassifyAdapter.setOnChildClassifyClickListener(new ClassifyAdapter.OnChildClassifyClickListener() {
            @Override
            public void onClick(int position, int childPosition) {
                // position indexes the filtered parent list, which matches the right-hand rows;
                // the child's name and its id as a string are passed to the results screen.
                SearchResultActivity.goIntent(getActivity(), mParentClassifyList.get(position).getChildren().get(childPosition).getCate_name(),
                        String.valueOf(mParentClassifyList.get(position).getChildren().get(childPosition).getId()));
            }
        });
        mClassifyRv.setAdapter(mClassifyAdapter);

        mClassifyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View topView = recyclerView.getChildAt(0);// 获取可视的第一个view
                // The layout position of the topmost attached row is used directly as the parent
                // index to highlight.
                int topPosition = mClassifyRv.getChildLayoutPosition(topView);// 获取该view的布局位置
                // Checking first avoids resetting the highlight and scrolling the left list on
                // every scroll frame while the same parent stays on top.
                if (mClassifyParentAdapter.getCheckIndex() != topPosition) {
                    mClassifyParentAdapter.setCheckIndex(topPosition);
                    mClassifyParentLayoutManager.scrollToPositionWithOffset(topPosition, 0);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        ImmersionBar.setStatusBarView(this, mStatusBarV);
    }

    @Override
    protected void loadData() {
        // The presenter is created here, and selectClassify in onHiddenChanged depends on it, so
        // loadData must run before the fragment is first un-hidden.
        mPresenter = new ClassifyPresenterImpl(this);

        if (getActivity() instanceof ClassifyActivity) {
            showDialog();
            selectClassify();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // isFirstShow limits this hide/show path to one request per fragment instance.
        if (!hidden && isFirstShow) {
            // 首次显示时加载分类
            isFirstShow = false;
            showDialog();
            selectClassify();
        }
    }


    @OnClick({R.id.back_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onGetClassifySuccess(List<ParentClassify> parentClassifyList) {
        // Cleared in place so the adapters, which hold these same list objects, see the new
        // contents.
        mParentClassifyList.clear();
        mChildrenAdapterList.clear();
        if (parentClassifyList != null) {
            for (int i = 0; i < parentClassifyList.size(); i++) {
                // 过滤掉无子级的一级分类
                if (parentClassifyList.get(i).getChildren() != null && parentClassifyList.get(i).getChildren().size() > 0) {
                    mParentClassifyList.add(parentClassifyList.get(i));
                    ClassifyChildrenAdapter childrenAdapter = new ClassifyChildrenAdapter(parentClassifyList.get(i).getChildren());
                    mChildrenAdapterList.add(childrenAdapter);
                }
            }
        }
        mClassifyParentAdapter.notifyDataSetChanged();
        mClassifyAdapter.notifyDataSetChanged();

        // The two lists grow together, so either size being 0 means no usable categories remain
        // and the error page replaces both lists.
        if (mParentClassifyList.size() == 0 || mChildrenAdapterList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mClassifyRv.setVisibility(View.GONE);
            mClassifyParentRv.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mClassifyRv.setVisibility(View.VISIBLE);
            mClassifyParentRv.setVisibility(View.VISIBLE);
        }
    }

    private void selectClassify() {
        mPresenter.selectClassify();
    }


    /**
     * 记录搜索关键词
     * @param keyword 关键词
     */
    private void insertSearchKeyword(String keyword) {
        HistorySearch historySearch = new HistorySearch();
        historySearch.setKeyword(keyword);
        // The keyword is stored with the current time in milliseconds before navigating, so the
        // entry exists even if the search screen is left at once.
        historySearch.setTime(System.currentTimeMillis());
        historySearch.save();

        goSearch(keyword);
    }

    /**
     * 跳转到搜索结果页
     * @param keyword 搜索关键词
     */
    private void goSearch(String keyword) {
        SearchResultActivity.goIntent(getActivity(), keyword);
        // The box is cleared after launching the results screen, so coming back shows an empty
        // search field.
        mSearchKeywordEt.setText(null);
    }
}
