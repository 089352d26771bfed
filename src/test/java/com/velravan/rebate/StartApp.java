package com.velravan.rebate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.velravan.rebate.view.activity.MainActivity;
import com.velravan.rebate.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The program's start in its host: the launcher screen, its agreement (agree), the permissions
 * (granted), its timer, then the home tab with the server's data; prints what the screen shows.
 * Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** From the launcher to the home tab showing the server's goods. */
    static MainActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.agree).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length];
        welcome.onRequestPermissionsResult(shadowOf(welcome).getLastRequestedPermission().requestCode,
                PERMISSIONS, granted);
        Ui.pass(Duration.ofSeconds(3));
        MainActivity main = Ui.next(MainActivity.class);
        Ui.until(() -> Ui.text(main).contains("无线蓝牙耳机"));
        return main;
    }

    @Test
    public void start() {
        MainActivity main = launch();
        for (String text : Ui.texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
