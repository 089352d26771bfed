package com.velravan.rebate.constant;

import android.os.Environment;

import java.io.File;

public class Constant {

    /**
     * Folder where saved posters and QR cards go: the app's folder in the external Pictures
     * directory, ending with a separator.
     */
    public static final String FILE_APPLICATION = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
            + File.separator + "rebate" + File.separator;
}
