/*
 * Handles the copy-URL action broadcast from a custom tab: it copies the intent's data URI string
 * to the clipboard and shows it in a long toast. When the intent carries no data, it shows an
 * error toast instead. Null intents and other actions are ignored.
 */
package com.drarelia.android.tildes.customtabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drarelia.android.tildes.R;

import unnamed.ClipboardUtils;

public class CustomTabActionsReceiver extends BroadcastReceiver {
    public CustomTabActionsReceiver() {
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        if (paramIntent != null) {
            if ("com.drarelia.android.tildes.ACTION_COPY_URL".equals(paramIntent.getAction())) {
                String str = paramIntent.getDataString();
                if (str != null) {
                    ClipboardUtils.copyToClipboard(paramContext, str);
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(paramContext, str, 1).show();
                } else
                    Toast.makeText(paramContext, R.string.couldnt_copy_url, 1).show();
            }
        }
    }
}
