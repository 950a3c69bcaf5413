package com.galnotra.sdk.context;

import android.app.Application;

/**
 * What the SDK knows of the app it runs in.
 */
public class SDKContext {
    private final Application application;

    public SDKContext(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
