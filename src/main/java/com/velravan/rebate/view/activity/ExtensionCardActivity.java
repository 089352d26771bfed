/*
 * Shows promotion posters in a swipeable banner and saves the visible poster to local storage when
 * the share button is tapped. After a login check, the presenter is asked for the card list. The
 * callback pads short lists so the banner has at least three pages, then hands them to the banner.
 * A page-change listener keeps currentPosition, and the share handler uses that index to pick the
 * poster URL to download.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ExtensionCard;
import com.velravan.rebate.constant.Constant;
import com.velravan.rebate.presenter.IExtensionCardPresenter;
import com.velravan.rebate.presenter.impl.ExtensionCardPresenterImpl;
import com.velravan.rebate.utils.DownloadManager;
import com.velravan.rebate.utils.FileUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IExtensionCardView;
import com.velravan.rebate.view.adapter.ExtensionCardAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.mzbanner.MZBannerView;
import com.velravan.rebate.view.widget.mzbanner.holder.MZHolderCreator;
import com.velravan.rebate.view.widget.mzbanner.holder.MZViewHolder;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtensionCardActivity extends BaseActivity implements IExtensionCardView {

    @BindView(R.id.grade_banner)
    MZBannerView mCardBanner;

    private IExtensionCardPresenter mPresenter;

    private List<ExtensionCard> mExtensionCardList;

    /**
     * Index of the selected banner page, or -1 until a card list has been loaded; the share
     * handler refuses to act while it is -1.
     */
    private int currentPosition = -1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_extension_card);
    }

    @Override
    protected boolean getIntentData() {
        // Guests get a "please log in" toast and are sent to the login screen.
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void initView() {
        // Pages change only when the user swipes, so currentPosition follows the user's choice.
        mCardBanner.setIndicatorVisible(false);
        mCardBanner.setAutoPlay(false);
        mCardBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("分销海报")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new ExtensionCardPresenterImpl(this);
        selectExtensionCard();
    }

    @OnClick(R.id.share_extension)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_extension:
                // Nothing happens until a non-empty card list is loaded and a page index is known.
                if (mExtensionCardList == null || mExtensionCardList.size() == 0 || currentPosition == -1) return;
                showDialog();
                // Downloads the current page's poster into the application folder under a name
                // from FileUtil with a .jpeg suffix.
                DownloadManager.download(mExtensionCardList.get(currentPosition).getPoster(), Constant.FILE_APPLICATION, FileUtil.getFileName() + ".jpeg", new DownloadManager.OnDownLoadListener() {
                    @Override
                    public void onDownloadFinish(String path) {
                        dismiss();
                        showToast("保存成功");
                        // Asks the media scanner to index the saved JPEG so gallery apps can see
                        // it; the "保存成功" toast above means "saved".
                        MediaScannerConnection.scanFile(ExtensionCardActivity.this, new String[]{path}, new String[]{"image/jpeg"}, null);
                    }
                });
                break;
        }
    }

    @Override
    public void onGetExtensionCardCallback(List<ExtensionCard> extensionCardList) {
        // One list is reused across loads and cleared first, so each response replaces earlier
        // cards.
        if (mExtensionCardList == null) {
            mExtensionCardList = new ArrayList<>();
        } else {
            mExtensionCardList.clear();
        }

        // Repeat short lists so the banner always has at least three pages
        if (extensionCardList != null) {
            // One card A becomes A, A, A; two cards A and B become A, B, A; three or more are kept
            // unchanged.
            if (extensionCardList.size() == 1) {
                mExtensionCardList.addAll(extensionCardList);
                mExtensionCardList.addAll(extensionCardList);
                mExtensionCardList.addAll(extensionCardList);
            } else if (extensionCardList.size() == 2) {
                mExtensionCardList.addAll(extensionCardList);
                mExtensionCardList.add(extensionCardList.get(0));
            } else if (extensionCardList.size() >= 3) {
                mExtensionCardList.addAll(extensionCardList);
            }
            // Reset to the first page so sharing works before any swipe. A non-null but empty
            // response also sets 0, but the share guard still stops on the empty list. A null
            // response leaves the previous index.
            currentPosition = 0;
        }

        // The banner always gets the reused list, which is empty when the response was null or
        // empty.
        mCardBanner.setPages(mExtensionCardList, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new ExtensionCardAdapter();
            }
        });
    }

    private void selectExtensionCard() {
        Map<String, String> params = new HashMap<>();
        // Asks for cards of type "1".
        params.put("type", "1");
        mPresenter.selectExtensionCard(params);
    }

}
