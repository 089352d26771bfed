package com.velravan.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    /**
     * True when the soft keyboard covers part of the window: the visible frame of the decor view
     * is then shorter than the root view by more than the navigation bar could account for.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int rootHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Keyboards are far taller than a quarter of the screen; bars are far shorter.
        return rootHeight - rect.bottom > rootHeight / 4;
    }

    /**
     * Hides the soft keyboard opened for view's window.
     */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
