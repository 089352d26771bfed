// Stand-in for the Meiqia customer-service SDK (MQConfig), written for this project to replace the
// unserved SDK. Global settings read by the stand-in chat screen.
package com.meiqia.meiqiasdk.util;

public class MQConfig {
    /** Whether the chat screen shows the client's avatar. */
    public static boolean isShowClientAvatar = false;

    private MQConfig() {
    }
}
