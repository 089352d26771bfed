/*
 * Shows one news article by id. The id arrives in the launch intent, and loadData asks the
 * presenter for the detail. The presenter answers through onGetNewsDetailCallback, which fills the
 * title, the category and time line, the HTML body and an optional product card. The returned
 * detail is kept in mNewsDetail, which the share and product clicks read, so both do nothing until
 * a detail has arrived. goIntent is the way other screens open it.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.NewsDetail;
import com.velravan.rebate.presenter.INewsDetailPresenter;
import com.velravan.rebate.presenter.impl.NewsDetailPresenterImpl;
import com.velravan.rebate.utils.HtmlUtil;
import com.velravan.rebate.utils.ShareUtil;
import com.velravan.rebate.view.activity.iview.INewsDetailView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

public class NewsDetailActivity extends BaseActivity implements INewsDetailView {
    /**
     * Intent key written by goIntent and read back in getIntentData.
     */
    private static final String EXTRA_NEWS_ID = "extra_news_id";

    private int newsId;
    /**
     * Null until the first non-null callback; onClick returns early while it is null.
     */
    private NewsDetail mNewsDetail;
    private INewsDetailPresenter mPresenter;

    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.classify_time)
    TextView mClassifyTimeTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.good_view)
    View mGoodV;
    @BindView(R.id.good_image)
    ImageView mGoodImageIv;
    @BindView(R.id.good_name)
    TextView mGoodNameTv;
    @BindView(R.id.good_price)
    TextView mGoodPriceTv;
    @BindView(R.id.origin_price)
    TextView mOriginPriceTv;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected boolean getIntentData() {
        // A missing extra yields 0, which is then used as-is in the request path.
        newsId = getIntent().getIntExtra(EXTRA_NEWS_ID, 0);
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("资讯详情")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @OnClick({R.id.share, R.id.good_detail})
    public void onClick(View v) {
        if (mNewsDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.share:
                // With at least one image, the first image goes to ShareUtil.shareApplets;
                // otherwise shareWechat gets the launcher icon decoded as a bitmap. Either way the
                // page path carries the news id, e.g. id 42 gives pages/news_details/index?id=42.
                if (mNewsDetail.getImage_input() != null && mNewsDetail.getImage_input().size() > 0) {
                    ShareUtil.shareApplets(mNewsDetail.getTitle(), "pages/news_details/index?id=" + newsId, mNewsDetail.getImage_input().get(0));
                } else {
                    ShareUtil.shareWechat(mNewsDetail.getTitle(), "pages/news_details/index?id=" + newsId, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                }
                break;
            case R.id.good_detail:
                // Opens the product named by the loaded detail's product id.
                GoodDetailActivity.goIntent(this, mNewsDetail.getProduct_id());
                break;
        }
    }

    @Override
    protected void loadData() {
        // selectNewsDetail calls through mPresenter, so it must be assigned first.
        mPresenter = new NewsDetailPresenterImpl(this);
        selectNewsDetail();
    }

    @Override
    public void onGetNewsDetailCallback(NewsDetail newsDetail) {
        // A null result closes the screen instead of leaving empty views.
        if (newsDetail == null) {
            finish();
            return;
        }
        mNewsDetail = newsDetail;

        mTitleTv.setText(newsDetail.getTitle());
        // Category name and add time joined by two spaces.
        mClassifyTimeTv.setText(newsDetail.getCart_name() + "  " + newsDetail.getAdd_time());
        // The body HTML is first passed through HtmlUtil.appendCss, then loaded as UTF-8 text/html
        // with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, HtmlUtil.appendCss(newsDetail.getContent()), "text/html", "utf-8", null);
        // The product card is shown only when the product id is nonzero and store info is present.
        // Otherwise it is removed from layout with GONE.
        if (newsDetail.getProduct_id() != 0 && newsDetail.getStore_info() != null) {
            mGoodV.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(newsDetail.getStore_info().getImage())
                    .placeholder(R.drawable.image_placeholder)
                    .into(mGoodImageIv);
            mGoodNameTv.setText(newsDetail.getStore_info().getStore_name());
            mGoodPriceTv.setText(newsDetail.getStore_info().getPrice());
            mOriginPriceTv.setText(newsDetail.getStore_info().getOt_price());
            // setFlags replaces the paint's whole flag set, leaving only strike-through and
            // anti-aliasing, so the original price is drawn crossed out.
            mOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |  Paint.ANTI_ALIAS_FLAG);
        } else {
            mGoodV.setVisibility(View.GONE);
        }
    }

    private void selectNewsDetail() {
        // The request address is the article-detail endpoint with the news id appended.
        mPresenter.selectNewsDetail("https://www.store.example/api/article/details/" + newsId);
    }

    /**
     * Puts the id under EXTRA_NEWS_ID and starts the screen from the given context.
     */
    public static void goIntent(Context context, int newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        context.startActivity(intent);
    }
}
