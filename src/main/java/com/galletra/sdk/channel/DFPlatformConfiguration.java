/*
 * Settings handed to the channel through setConfiguration; a Context is required.
 */
package com.galletra.sdk.channel;

import android.content.Context;

public class DFPlatformConfiguration {
    private final Context context;

    public DFPlatformConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
