// Stand-in for the Meiqia customer-service SDK (MQIntentBuilder), written for this project to
// replace the unserved SDK. Builds the Intent for the stand-in chat screen, carrying the client info.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class MQIntentBuilder {
    private final Activity activity;
    private HashMap<String, String> clientInfo;
    private HashMap<String, String> updateClientInfo;

    public MQIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Client info (e.g. "name", "avatar", "tel") for a new client. */
    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        this.clientInfo = clientInfo == null ? null : new HashMap<>(clientInfo);
        return this;
    }

    /** Client info that replaces what is already held for the client. */
    public MQIntentBuilder updateClientInfo(HashMap<String, String> clientInfo) {
        this.updateClientInfo = clientInfo == null ? null : new HashMap<>(clientInfo);
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(activity, MQConversationActivity.class);
        if (clientInfo != null) {
            intent.putExtra(MQConversationActivity.EXTRA_CLIENT_INFO, clientInfo);
        }
        if (updateClientInfo != null) {
            intent.putExtra(MQConversationActivity.EXTRA_UPDATE_CLIENT_INFO, updateClientInfo);
        }
        return intent;
    }
}
