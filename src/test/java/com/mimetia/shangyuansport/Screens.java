package com.mimetia.shangyuansport;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the app's screens under Robolectric. Starting them (and closing them after the
 * test), tapping their views, reading their texts, and the device's geocoder.
 */
public final class Screens {
    /** The screens started by a test, closed by closeAll() after it so that none stays on the app's bus. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** The device's geocoder: every place is in 北京市海淀区, 中关村大街 (Robolectric's own finds nothing). */
    @Implements(Geocoder.class)
    public static class HaidianGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("北京市");
            address.setLocality("北京市");
            address.setSubLocality("海淀区");
            address.setThoroughfare("中关村大街");
            return Collections.singletonList(address);
        }
    }

    /** Starts a screen; closeAll() destroys it after the test, so it leaves the app's bus. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Destroys a finished screen, as the system does. */
    public static void close(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                started.remove(controller);
                return;
            }
        }
    }

    /** Destroys the screens started, the last one first (one that has gone already is skipped). */
    public static void closeAll() {
        Collections.reverse(started);
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        started.clear();
    }

    /**
     * Taps a view, then lets the main looper run: ButterKnife's listeners take no further tap
     * until the looper has run the re-enabling they post. Returns whether the view took the tap.
     */
    public static boolean click(View view) {
        boolean taken = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /**
     * Lets ButterKnife's listeners take a tap again. They keep a static "enabled" flag that a
     * posted runnable sets again; a tap on a view in no window never gets that runnable run.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view of the list's row at that position. */
    public static String rowText(AdapterView<?> list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Screens() {
    }
}
