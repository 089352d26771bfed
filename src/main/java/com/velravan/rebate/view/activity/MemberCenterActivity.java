/*
 * Shows the signed-in user's member grades in a swipeable banner, the task progress for the grade
 * on screen, and a short grid of recommended goods. Loading runs as a chain. loadData asks the
 * presenter for goods, the goods callback asks for grades, and the grades callback moves the
 * banner to the chosen grade, which leads to a task request for that grade. After that, each
 * banner swipe requests tasks for the newly selected grade. Sections whose data is empty or
 * missing are hidden.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.MemberGrade;
import com.velravan.rebate.bean.MemberGradeData;
import com.velravan.rebate.bean.MemberTaskData;
import com.velravan.rebate.bean.MemberTaskProgress;
import com.velravan.rebate.presenter.IMemberCenterPresenter;
import com.velravan.rebate.presenter.impl.MemberCenterPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IMemberCenterView;
import com.velravan.rebate.view.adapter.MemberGradeAdapter;
import com.velravan.rebate.view.adapter.SupportAdapter;
import com.velravan.rebate.view.adapter.TaskProgressAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.mzbanner.MZBannerView;
import com.velravan.rebate.view.widget.mzbanner.holder.MZHolderCreator;
import com.velravan.rebate.view.widget.mzbanner.holder.MZViewHolder;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberCenterActivity extends BaseActivity implements IMemberCenterView {

    @BindView(R.id.grade_banner)
    MZBannerView mGradeBanner;
    /**
     * Shown together with mTaskV only when task data arrives, and hidden when it is null.
     */
    @BindView(R.id.progress_line)
    View mProgressLineV;
    @BindView(R.id.task_view)
    View mTaskV;
    @BindView(R.id.member_task_recycler_view)
    RecyclerView mMemberTaskRv;
    @BindView(R.id.task_finish_number)
    TextView mTaskFinishNumberTv;
    @BindView(R.id.task_total)
    TextView mTaskTotalTv;
    /**
     * The support line, title and grid are shown or hidden together, depending on whether any
     * goods were returned.
     */
    @BindView(R.id.support_line)
    View mSupportLineV;
    @BindView(R.id.support_title)
    View mSupportTitleV;
    @BindView(R.id.support_good_recycler_view)
    RecyclerView mSupportGoodRv;

    /**
     * Created in loadData; each request result returns through one of the IMemberCenterView
     * callbacks below.
     */
    private IMemberCenterPresenter mPresenter;
    /**
     * Filled in place by onGetHotGoodCallback and followed by notifyDataSetChanged; click
     * positions index into this list.
     */
    private List<HotGood> mSupportList;
    private SupportAdapter mSupportAdapter;
    private List<MemberTaskProgress> mTaskProgressList;
    private TaskProgressAdapter mTaskProgressAdapter;
    /**
     * Positions match the banner pages, so a page index from onPageSelected is used directly to
     * pick a grade id.
     */
    private List<MemberGrade> mGradeList;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_center);
    }

    @Override
    protected boolean getIntentData() {
        // A signed-out user is sent to the login screen, this activity finishes, and false is
        // returned.
        if(!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mGradeList = new ArrayList<>();
        mGradeBanner.setIndicatorVisible(false);
        mGradeBanner.setAutoPlay(false);
        mGradeBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                // Each page change requests the task list for the grade at that page.
                selectCurrentTask(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Two-column grid for the recommended goods.
        mSupportGoodRv.setLayoutManager(new GridLayoutManager(this, 2));
        mSupportGoodRv.setHasFixedSize(true);
        mSupportGoodRv.setNestedScrollingEnabled(false);
        mSupportList = new ArrayList<>();
        mSupportAdapter = new SupportAdapter(mSupportList);
        mSupportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Opens the detail screen for the tapped good, using its id.
                GoodDetailActivity.goIntent(MemberCenterActivity.this, mSupportList.get(i).getId());
            }
        });
        mSupportGoodRv.setAdapter(mSupportAdapter);

        mMemberTaskRv.setLayoutManager(new LinearLayoutManager(this));
        mMemberTaskRv.setHasFixedSize(true);
        mMemberTaskRv.setNestedScrollingEnabled(false);
        mTaskProgressList = new ArrayList<>();
        mTaskProgressAdapter = new TaskProgressAdapter(mTaskProgressList);
        mMemberTaskRv.setAdapter(mTaskProgressAdapter);
        // Puts a transparent 10 dp gap between task rows, with none before the first row or after
        // the last.
        mMemberTaskRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0).color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int)DisplayUtil.dp2px(10)).lastLineVisible(false).firstLineVisible(false).create());
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("会员中心")
                .setToolbarBack(R.color.color_232323)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new MemberCenterPresenterImpl(this);
        // Goods are requested first; grades and tasks follow from the callbacks.
        selectSupportGood();
    }

    @Override
    public void onGetHotGoodCallback(List<HotGood> goodList) {
        // A null list is treated as empty, which clears the grid and hides its section.
        mSupportList.clear();
        if(goodList != null) {
            mSupportList.addAll(goodList);
        }
        mSupportAdapter.notifyDataSetChanged();

        if(mSupportList.size() > 0) {
            mSupportLineV.setVisibility(View.VISIBLE);
            mSupportTitleV.setVisibility(View.VISIBLE);
            mSupportGoodRv.setVisibility(View.VISIBLE);
        } else {
            mSupportLineV.setVisibility(View.GONE);
            mSupportTitleV.setVisibility(View.GONE);
            mSupportGoodRv.setVisibility(View.GONE);
        }

        // Grades are requested only after the goods result arrives, whether or not any goods came
        // back.
        selectMemberGrade();
    }

    @Override
    public void onGetMemberGradeCallback(MemberGradeData memberGradeData) {
        // Without grade data the page has nothing to show, so it reports a failure and closes.
        if(memberGradeData == null) {
            showToast("获取信息失败");
            finish();
            return;
        }
        mGradeList.clear();
        if(memberGradeData.getList() != null) {
            mGradeList.addAll(memberGradeData.getList());
        }

        // Picks the first grade whose isIs_clear() is true, otherwise the last one; for example,
        // flags [false, true, true] give 1 and [false, false, false] give 2.
        int checkIndex = mGradeList.size() - 1;
        for (int i = 0; i < mGradeList.size(); i++) {
            if(mGradeList.get(i).isIs_clear()) {
                checkIndex = i;
                break;
            }
        }

        // The same adapter object is returned for every page, with the chosen index passed to it
        // beforehand.
        final MemberGradeAdapter adapter = new MemberGradeAdapter();
        adapter.setCheckedIndex(checkIndex);
        mGradeBanner.setPages(mGradeList, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return adapter;
            }
        });
        // Moving the pager to the selected grade raises onPageSelected when the position changes,
        // and that requests the grade's tasks. When the pager already sits there, the request is
        // made directly.
        boolean samePage = mGradeBanner.getViewPager().getCurrentItem() == checkIndex;
        mGradeBanner.getViewPager().setCurrentItem(checkIndex);
        if(samePage) {
            selectCurrentTask(checkIndex);
        }
    }

    @Override
    public void onGetTaskProgressCallback(MemberTaskData memberTaskData) {
        // A null result hides the task section; a non-null one shows it even when its task list is
        // empty.
        mTaskProgressList.clear();
        if(memberTaskData != null) {
            mProgressLineV.setVisibility(View.VISIBLE);
            mTaskV.setVisibility(View.VISIBLE);
            if(memberTaskData.getTask() != null) {
                mTaskProgressList.addAll(memberTaskData.getTask());
            }
            mTaskFinishNumberTv.setText(String.valueOf(memberTaskData.getReach_count()));
            // The total is the number of tasks received; for example, a reach_count of 2 with 5
            // tasks displays 2 and /5.
            mTaskTotalTv.setText("/" + mTaskProgressList.size());
        } else {
            mProgressLineV.setVisibility(View.GONE);
            mTaskV.setVisibility(View.GONE);
        }
        mTaskProgressAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the first page with a limit of 4 goods.
     */
    private void selectSupportGood() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "4");
        mPresenter.selectSupportGood(params);
    }

    private void selectMemberGrade() {
        mPresenter.selectMemberGrade();
    }

    private void selectCurrentTask(int index) {
        // The task URL ends with the grade id, so index must be a valid position in mGradeList.
        mPresenter.selectCurrentTask("https://www.mall.example/api/user/level/task/" + mGradeList.get(index).getId());
    }
}
