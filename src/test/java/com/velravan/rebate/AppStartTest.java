/*
 * Robolectric tests check that launching the app lands on the home tab showing its sections and
 * goods, and that each bottom tab shows its own page after login.
 */
package com.velravan.rebate;

import static org.junit.Assert.assertTrue;

import com.velravan.rebate.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsToTheHomeTabWithTheServersData() {
        MainActivity main = StartApp.launch();
        String screen = Ui.text(main);
        assertTrue(screen, screen.contains("全部分类"));
        assertTrue(screen, screen.contains("限时秒杀"));
        assertTrue(screen, screen.contains("无线蓝牙耳机"));
    }

    @Test
    public void eachBottomTabShowsItsOwnPage() {
        MainActivity main = StartApp.launch();
        // Logging in first lets the mine tab show this account's number and the figure 500.00 that
        // are checked below.
        Ui.login(main, "13800000001");
        Ui.tap(main, R.id.classify);
        Ui.until(() -> Ui.text(main).contains("数码"));
        Ui.tap(main, R.id.shopping_car);
        Ui.until(() -> Ui.text(main).contains("为你推荐"));
        Ui.tap(main, R.id.mine);
        Ui.until(() -> Ui.text(main).contains("13800000001") && Ui.text(main).contains("500.00"));
        // Returning home last checks that an earlier tab's page does not stay in place of the home
        // list.
        Ui.tap(main, R.id.home);
        Ui.until(() -> Ui.text(main).contains("无线蓝牙耳机"));
    }
}
