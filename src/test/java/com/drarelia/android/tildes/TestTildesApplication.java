package com.drarelia.android.tildes;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app under Robolectric (robolectric.properties): TildesApplication as it is, but after each
 * test the default EventBus that its onCreate installs is let go. Robolectric makes a new
 * application for each test in one class loader, and onCreate may install the default bus only
 * once per process, as on a device.
 */
public class TestTildesApplication extends TildesApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Clearing the static field lets the next test's application install the default bus
        // again; with one still set, EventBus refuses a second install.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
