package com.mimetia.shangyuansport;

import com.norbenix.utils.EventBus;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app under test (robolectric.properties): MyApplication, plus resets between tests of the
 * static state that a test's screens, windows and looper leave behind. Each test gets a new bus,
 * so that screens an earlier test left open take no replies of this one. ButterKnife's click guard
 * keeps a static "enabled" flag that a posted runnable sets again; when a test ends before that
 * runnable runs, every later bound click would be ignored. OkHttpCallBack's static loading dialog belongs
 * to the window of an earlier test.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        try {
            Screens.enableClicks();
            Field dialog = com.mimetia.shangyuansport.utils.OkHttpCallBack.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            dialog.set(null, new com.norbenix.utils.DialogTools());
            Constructor<EventBus> bus = EventBus.class.getDeclaredConstructor();
            bus.setAccessible(true);
            Field instance = EventBus.class.getDeclaredField("ourInstance");
            instance.setAccessible(true);
            instance.set(null, bus.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
