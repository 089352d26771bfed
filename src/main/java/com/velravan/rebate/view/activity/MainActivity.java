/*
 * Hosts four tab pages in one container and switches between them when the bottom navigation bar
 * is tapped or when an intent names a tab index. A tab's fragment is created the first time it is
 * shown and recorded in a list. Each later switch hides every recorded fragment, shows the chosen
 * one and sets the status bar icon color for that tab. The tab index arrives through the same
 * extra on the launch intent and on any new intent. While the activity lives, a countdown timer
 * posts an EventBus event every 1000 ms.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.ClassifyFragment;
import com.velravan.rebate.view.fragment.HomeFragment;
import com.velravan.rebate.view.fragment.MineFragment;
import com.velravan.rebate.view.fragment.ShoppingCarFragment;
import com.velravan.rebate.view.widget.BottomNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_navigation)
    BottomNavigationBar mBottomNavigationBar;

    /**
     * Created in loadData and cancelled and cleared in onDestroy, so it exists only between those
     * two calls.
     */
    private TimeCount mTimer;
    /**
     * Holds each tab fragment that has been added so far, at most one per tab, so hiddenFragment
     * can hide all of them before another tab is shown.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Created lazily; a non-null value means the fragment is already in the container and must be
     * shown rather than added again.
     */
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private ShoppingCarFragment shoppingCarFragment;
    private MineFragment mineFragment;
    /**
     * Replaced by a fresh transaction on every tab switch, since a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Key written by goIntent and read by getIntentData and onNewIntent, so all three must use the
     * same constant.
     */
    private static final String EXTRA_CHECKED_INDEX = "extra_checked_index";
    /**
     * Starts on the home tab; it keeps its current value whenever an intent carries no index.
     */
    private int checkedIndex = BottomNavigationBar.HOME;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected boolean getIntentData() {
        // The current index is passed as the default, so a launch without the extra opens the home
        // tab.
        checkedIndex = getIntent().getIntExtra(EXTRA_CHECKED_INDEX, checkedIndex);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An instance that is already running gets the new tab here; if the extra is absent the
        // previous tab stays selected but is still shown again.
        checkedIndex = intent.getIntExtra(EXTRA_CHECKED_INDEX, checkedIndex);
        setCheckedPage();
    }

    @Override
    protected void initView() {
        // Returns true for the four known tab positions and false for any other position.
        mBottomNavigationBar.setOnBottomNavigationClickListener(new BottomNavigationBar.OnBottomNavigationClickListener() {
            @Override
            public boolean onNavigationClick(int position) {
                switch (position) {
                    default:
                        return false;
                    case BottomNavigationBar.HOME:
                        return showHome();
                    case BottomNavigationBar.CLASSIFY:
                        return showClassify();
                    case BottomNavigationBar.SHOPPING_CAR:
                        return showShoppingCar();
                    case BottomNavigationBar.MINE:
                        return showMine();
                }
            }
        });
        // Shows the tab chosen from the launch intent once the listener is in place.
        setCheckedPage();
    }

    @Override
    protected void initTitle() {
        // Dark status bar text for the activity as a whole; each tab switch then sets the icon
        // color again through StatusBarUtils.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void loadData() {
        // Runs for 604800000 ms and ticks every 1000 ms; loadData must run before onDestroy, which
        // cancels this instance.
        mTimer = new TimeCount(604800000, 1000);
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so no events are posted after the activity is gone.
        mTimer.cancel();
        mTimer = null;
        super.onDestroy();
    }

    /**
     * Keeps the bar's checked item and the visible fragment in step; an index outside the four
     * constants only updates the bar and shows nothing new.
     */
    private void setCheckedPage() {
        mBottomNavigationBar.setChecked(checkedIndex);
        switch (checkedIndex) {
            case BottomNavigationBar.HOME:
                showHome();
                break;
            case BottomNavigationBar.CLASSIFY:
                showClassify();
                break;
            case BottomNavigationBar.SHOPPING_CAR:
                showShoppingCar();
                break;
            case BottomNavigationBar.MINE:
                showMine();
                break;
        }
    }

    private boolean showHome() {
        // Home and Mine pass false and Classify and Shopping Car pass true, so the icon color
        // follows the tab.
        StatusBarUtils.setStatusBarDarkIcon(this, false);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            // Added hidden on its own, so the show below reaches its onHiddenChanged.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, homeFragment).hide(homeFragment).commitNow();
            mFragmentList.add(homeFragment);
        }
        // This also hides the fragment about to be shown; the show is queued after the hide in the
        // same transaction, so that fragment ends up visible.
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(homeFragment);
        // commit runs the transaction later, unlike the commitNow used when the fragment was first
        // added.
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showClassify() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (classifyFragment == null) {
            classifyFragment = new ClassifyFragment();
            // Added hidden on its own, so the show below reaches its onHiddenChanged.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, classifyFragment).hide(classifyFragment).commitNow();
            mFragmentList.add(classifyFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(classifyFragment);
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showShoppingCar() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (shoppingCarFragment == null) {
            shoppingCarFragment = new ShoppingCarFragment();
            // Added hidden on its own, so the show below reaches its onHiddenChanged.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, shoppingCarFragment).hide(shoppingCarFragment).commitNow();
            mFragmentList.add(shoppingCarFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(shoppingCarFragment);
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showMine() {
        StatusBarUtils.setStatusBarDarkIcon(this, false);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            // Unlike the other tabs, this fragment is added inside the same transaction that shows
            // it, without being hidden first.
            mFragmentTransaction.add(R.id.frame_layout, mineFragment);
            mFragmentList.add(mineFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mineFragment);
        mFragmentTransaction.commit();
        return true;
    }

    /**
     * Adds a hide for every recorded fragment to the caller's transaction, which the caller then
     * commits.
     */
    private void hiddenFragment(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i) != null) {
                fragmentTransaction.hide(mFragmentList.get(i));
            }
        }
    }


    /**
     * Posts a fixed string event on the default EventBus on each tick; onFinish does nothing.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Subscribers that accept a String receive this value about once a second while the
            // timer runs.
            EventBus.getDefault().post("event_name_system_timer_down");
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Index should be one of the BottomNavigationBar tab constants; for example, passing
     * BottomNavigationBar.MINE opens or brings up this activity on the Mine tab.
     */
    public static void goIntent(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_CHECKED_INDEX, index);
        context.startActivity(intent);
    }
}
