/*
 * Shows a brand-partner dashboard: a header with the agent's avatar, nickname, level, team size
 * and commission figures, a tabbed pager of record fragments below it, and invite and withdraw
 * buttons. loadData registers the activity on EventBus and creates the presenter, which fetches
 * agent info and returns it through onGetAgentInfoCallback. That callback caches the AgentInfo for
 * the withdraw button and fills the header. A refresh string event on the bus runs the same fetch
 * again. The invite button opens a bottom dialog that shows a poster for the chosen level with a
 * QR code of the inviter's id, and it can save that poster to storage.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hackware.magicindicator.MagicIndicator;
import com.hackware.magicindicator.ViewPagerHelper;
import com.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.velravan.base.adapter.FragmentAdapter;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AgentInfo;
import com.velravan.rebate.bean.AgentInviteCode;
import com.velravan.rebate.constant.Constant;
import com.velravan.rebate.presenter.IBrandPartnerPresenter;
import com.velravan.rebate.presenter.impl.BrandPartnerPresenterImpl;
import com.velravan.rebate.utils.FileUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IBrandPartnerView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.AgentIncomeRecordFragment;
import com.velravan.rebate.view.fragment.MyTeamFragment;
import com.velravan.rebate.view.fragment.TeamRewardFragment;
import com.velravan.rebate.view.fragment.WithdrawRecordFragment;
import com.velravan.rebate.view.widget.navigation.NavigationBar;
import com.velravan.rebate.zxing.util.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandPartnerActivity extends BaseActivity implements IBrandPartnerView {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.nickname)
    TextView mNicknameTv;
    @BindView(R.id.level)
    TextView mLevelTv;
    @BindView(R.id.avatar)
    ImageView mAvatarIv;
    @BindView(R.id.team_number)
    TextView mTeamNumberTv;
    @BindView(R.id.commission_balance)
    TextView mCommissionBalanceTv;
    @BindView(R.id.commission_total)
    TextView mCommissionTotalTv;


    /**
     * Tab titles, kept index-aligned with the fragment list built in initView; its size sets both
     * the pager's offscreen limit and the indicator's tab count.
     */
    private List<String> mTitles = new ArrayList<>();
    private IBrandPartnerPresenter mPresenter;
    /**
     * Last agent info delivered by the presenter; it stays null until the first callback, and the
     * withdraw button refuses to continue while it is null.
     */
    private AgentInfo agentInfo;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_brand_partner);
    }

    @Override
    protected void initView() {
        // Titles and fragments are appended in the same order and under the same level check, so
        // tab i always opens fragment i: three tabs normally, and a fourth, team rewards, only
        // when the stored agent level equals the partner string.
        mTitles.add("我的团队");
        mTitles.add("收益记录");
        mTitles.add("提现记录");
        if (TextUtils.equals("合伙人",UserUtil.getInstance().getAgentLevel())){
            mTitles.add("团队奖励");
        }
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MyTeamFragment());
        fragmentList.add(new AgentIncomeRecordFragment());
        fragmentList.add(new WithdrawRecordFragment());
        if (TextUtils.equals("合伙人",UserUtil.getInstance().getAgentLevel())){
            fragmentList.add(new TeamRewardFragment());
        }
        FragmentAdapter adapter = new FragmentAdapter(fragmentList, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Using the page count as the limit keeps every page's fragment alive, so switching tabs
        // never recreates them; with four tabs, for example, page 0 keeps pages 1 to 3 retained.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        // Runs after mTitles is complete, because the navigator adapter reads its size and
        // entries.
        initMagicIndicator();
    }

    @Override
    protected void initTitle() {
        // Builds the navigation bar with only the builder's defaults; no title or actions are set
        // here.
        new NavigationBar.Builder(this).builder();
    }


    @Override
    protected void loadData() {
        // Registering turns on onEvent; because that subscriber is sticky, it also receives the
        // most recent sticky String already posted. The activity unregisters in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new BrandPartnerPresenterImpl(this);
        selectAgentInfo();
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops refresh events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.invite, R.id.withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite:
                buildInviteAgentDialog();
                break;
            case R.id.withdraw:
                // Withdraw needs the loaded AgentInfo to pass on; before the first callback
                // arrives, a toast reports the failure and nothing opens.
                if (null == agentInfo) {
                    showToast("获取用户信息失败");
                    return;
                }
                WithdrawActivity.goIntent(BrandPartnerActivity.this, agentInfo);
                break;
        }
    }

    /**
     * Every String posted on the bus reaches this method on the main thread; only the refresh key
     * reloads agent info, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        if (TextUtils.equals("event_name_refresh_userinfo", event)) {
            selectAgentInfo();
        }
    }

    @Override
    public void onGetAgentInfoCallback(AgentInfo agentInfo) {
        // Cached for the withdraw button; each refresh overwrites it and redraws the header.
        this.agentInfo = agentInfo;
        // The default avatar shows as a placeholder until the remote image loads.
        Glide.with(this)
                .load(agentInfo.getAvatar())
                .placeholder(R.mipmap.ic_default_avatar)
                .into(mAvatarIv);
        mNicknameTv.setText(agentInfo.getNickname());
        mLevelTv.setText(agentInfo.getUser_level());
        // The team count is turned into text so that a numeric count is not passed to setText as a
        // string resource id.
        mTeamNumberTv.setText(String.valueOf(agentInfo.getTeam_sum()));
        // Commission values are displayed exactly as returned, with no formatting.
        mCommissionBalanceTv.setText(agentInfo.getBrokerage_price());
        mCommissionTotalTv.setText(agentInfo.getSum_brokerage_price());
    }

    private void selectAgentInfo() {
        mPresenter.selectAgentInfo();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode, together with a weight of 1 for every title, splits the bar width equally;
        // with four tabs, each title gets a quarter.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTypefaceMode(Typeface.BOLD);
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                // Unselected titles shrink to 90% of full size and scale back up as their page
                // becomes selected.
                colorTransitionPagerTitleView.setMinScale(0.9f);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(BrandPartnerActivity.this, R.color.black));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(BrandPartnerActivity.this, R.color.color_333333));
                // Tapping a title moves the pager to that index; the bound helper then updates
                // which title is highlighted.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator bar, so the selection shows only through the
                // title's scale and color.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so the
        // titles follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Inflates a fresh dialog view on each invite tap, so no poster or QR state carries over
     * between openings.
     */
    private void buildInviteAgentDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_invite_agent, null);
        LinearLayout mBrandPartner = view.findViewById(R.id.brand_partner_view);
        LinearLayout mParentContentLl = view.findViewById(R.id.parent_content);
        LinearLayout mContentLl = view.findViewById(R.id.content_view);
        ImageView mPosterIv = view.findViewById(R.id.agent_poster);
        ImageView mAvatarIv = view.findViewById(R.id.avatar);
        TextView mNameTv = view.findViewById(R.id.name);
        TextView mSloganTv = view.findViewById(R.id.slogan);
        ImageView mQrcodeIv = view.findViewById(R.id.qr_code);
        Glide.with(this)
                .load(UserUtil.getInstance().getAvatar())
                .placeholder(R.mipmap.ic_default_avatar)
                .into(mAvatarIv);
        mNameTv.setText(UserUtil.getInstance().getNickname());
        // Only users at the partner level see the row that holds the partner invite option; for
        // everyone else it is set to GONE and takes no space.
        if (TextUtils.equals("合伙人",UserUtil.getInstance().getAgentLevel())){
            mBrandPartner.setVisibility(View.VISIBLE);
        }else {
            mBrandPartner.setVisibility(View.GONE);
        }
        view.findViewById(R.id.save_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshots the content_view container through its drawing cache; the cache is
                // destroyed right after saving to release the bitmap.
                mContentLl.setDrawingCacheEnabled(true);
                mContentLl.buildDrawingCache();
                String path = FileUtil.saveBitmap2Sdcard(mContentLl.getDrawingCache(), Constant.FILE_APPLICATION);
                mContentLl.destroyDrawingCache();
                showToast("保存成功");
                // Scanning the saved path as image/jpeg registers the file with the media store,
                // so gallery apps can list it.
                MediaScannerConnection.scanFile(BrandPartnerActivity.this, new String[]{path}, new String[]{"image/jpeg"}, null);
            }
        });
        view.findViewById(R.id.brand_partner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster area stays hidden until a level is chosen; each choice swaps the
                // poster image, slogan and QR code in place.
                mParentContentLl.setVisibility(View.VISIBLE);
                mPosterIv.setImageResource(R.mipmap.ic_agent_partner1);
                mSloganTv.setText("邀请您成为星禾品牌合伙人");
                // The QR payload is the JSON of an AgentInviteCode holding the invited level and
                // the inviter's user id, drawn at 60dp converted to pixels.
                AgentInviteCode agentInviteCode = new AgentInviteCode();
                agentInviteCode.setLevel("合伙人");
                agentInviteCode.setUid(UserUtil.getInstance().getUserId());
                mQrcodeIv.setImageBitmap(CodeUtils.createQRCode(new Gson().toJson(agentInviteCode), (int) DisplayUtil.dp2px(60)));
            }
        });
        view.findViewById(R.id.brand_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mParentContentLl.setVisibility(View.VISIBLE);
                mPosterIv.setImageResource(R.mipmap.ic_agent_partner2);
                mSloganTv.setText("邀请您成为星禾品牌代理人");
                // Builds the same payload as the partner option, but with the agent level string.
                AgentInviteCode agentInviteCode = new AgentInviteCode();
                agentInviteCode.setLevel("代理人");
                agentInviteCode.setUid(UserUtil.getInstance().getUserId());
                mQrcodeIv.setImageBitmap(CodeUtils.createQRCode(new Gson().toJson(agentInviteCode), (int) DisplayUtil.dp2px(60)));
            }
        });
        ApplicationDialog.Builder builder = new ApplicationDialog.Builder(this);
        // The dialog is full-screen, slides in from the bottom, and the user can dismiss it.
        builder.setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .fromBottom(true)
                .setCancelAble(true)
                .show();
    }
}
