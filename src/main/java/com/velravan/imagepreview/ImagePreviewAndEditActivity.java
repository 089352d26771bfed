package com.velravan.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velravan.imagepreview.adapter.ImagePreviewAdapter;
import com.velravan.rebate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen swipe preview of pictures (URLs or local paths), opened at a given one. A tap on a
 * picture, the back icon or the back key closes it.
 *
 * In edit mode a "删除" button removes the shown picture; on closing, the screen returns RESULT_OK
 * with the remaining paths, in order, as the string list EXTRA_SURPLUS_PHOTO. Deleting the last
 * picture closes the screen at once.
 */
public class ImagePreviewAndEditActivity extends AppCompatActivity {

    /**
     * Indicator type showing "current/total" at the top, e.g. "2/5". Other values show no
     * indicator.
     */
    public static final int INDICATOR_NUMBER = 2;

    /**
     * Result extra: ArrayList&lt;String&gt; of the pictures left after editing.
     */
    public static final String EXTRA_SURPLUS_PHOTO = "extra_surplus_photo_index";

    private static final String EXTRA_INDICATOR_TYPE = "extra_indicator_type";
    private static final String EXTRA_PHOTOS = "extra_photos";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_IS_EDIT = "extra_is_edit";

    private ViewPager mViewPager;
    private TextView mIndexTv;

    private ArrayList<String> mPhotoList;
    private final List<View> mViewList = new ArrayList<>();
    private ImagePreviewAdapter mAdapter;

    private int indicatorType;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        indicatorType = intent.getIntExtra(EXTRA_INDICATOR_TYPE, INDICATOR_NUMBER);
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false);
        ArrayList<String> photos = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(EXTRA_PHOTOS)
                : intent.getStringArrayListExtra(EXTRA_PHOTOS);
        // Copied, so deleting here never touches the caller's list.
        mPhotoList = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        if (mPhotoList.isEmpty()) {
            finish();
            return;
        }
        int position = savedInstanceState != null
                ? savedInstanceState.getInt(EXTRA_POSITION, 0)
                : intent.getIntExtra(EXTRA_POSITION, 0);
        position = Math.max(0, Math.min(position, mPhotoList.size() - 1));

        setContentView(createContentView());

        for (String photo : mPhotoList) {
            mViewList.add(createPage(photo));
        }
        mAdapter = new ImagePreviewAdapter(mViewList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        mViewPager.setCurrentItem(position, false);
        updateIndex();
    }

    /**
     * Black page with the pager filling it and a top bar over it: back icon, index text in the
     * middle, and in edit mode the delete button on the right.
     */
    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout topBar = new FrameLayout(this);
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48), Gravity.TOP));

        ImageView backIv = new ImageView(this);
        backIv.setScaleType(ImageView.ScaleType.CENTER);
        Drawable back = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material).mutate());
        DrawableCompat.setTint(back, Color.WHITE);
        backIv.setImageDrawable(back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addView(backIv, new FrameLayout.LayoutParams(dp2px(48), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        mIndexTv = new TextView(this);
        mIndexTv.setTextColor(Color.WHITE);
        mIndexTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mIndexTv.setVisibility(indicatorType == INDICATOR_NUMBER ? View.VISIBLE : View.GONE);
        topBar.addView(mIndexTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (isEdit) {
            TextView deleteTv = new TextView(this);
            deleteTv.setText("删除");
            deleteTv.setTextColor(Color.WHITE);
            deleteTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            deleteTv.setGravity(Gravity.CENTER);
            deleteTv.setPadding(dp2px(16), 0, dp2px(16), 0);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            topBar.addView(deleteTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        return root;
    }

    private View createPage(String photo) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(photo).into(imageView);
        return imageView;
    }

    /**
     * Removes the shown picture and moves to the one after it (or the new last one).
     */
    private void deleteCurrent() {
        int index = mViewPager.getCurrentItem();
        mPhotoList.remove(index);
        mViewList.remove(index);
        // The adapter answers POSITION_NONE, so every page is rebuilt from the shortened list.
        mAdapter.notifyDataSetChanged();
        if (mPhotoList.isEmpty()) {
            finish();
            return;
        }
        mViewPager.setCurrentItem(Math.min(index, mPhotoList.size() - 1), false);
        updateIndex();
    }

    private void updateIndex() {
        mIndexTv.setText((mViewPager.getCurrentItem() + 1) + "/" + mPhotoList.size());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoList != null) {
            outState.putStringArrayList(EXTRA_PHOTOS, mPhotoList);
        }
        if (mViewPager != null) {
            outState.putInt(EXTRA_POSITION, mViewPager.getCurrentItem());
        }
    }

    @Override
    public void finish() {
        // Every way out of edit mode hands the remaining pictures back.
        if (isEdit && mPhotoList != null) {
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_SURPLUS_PHOTO, mPhotoList);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Preview only. indicatorType: INDICATOR_NUMBER (2) shows "current/total".
     */
    public static void goIntent(Activity activity, int indicatorType, ArrayList<String> photos, int position) {
        Intent intent = new Intent(activity, ImagePreviewAndEditActivity.class);
        intent.putExtra(EXTRA_INDICATOR_TYPE, indicatorType);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /**
     * Preview started for a result; with isEdit the user can delete pictures and the remaining
     * ones come back in onActivityResult under EXTRA_SURPLUS_PHOTO with RESULT_OK.
     */
    public static void goIntent(Activity activity, int indicatorType, ArrayList<String> photos, int position,
                                boolean isEdit, int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewAndEditActivity.class);
        intent.putExtra(EXTRA_INDICATOR_TYPE, indicatorType);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IS_EDIT, isEdit);
        activity.startActivityForResult(intent, requestCode);
    }
}
