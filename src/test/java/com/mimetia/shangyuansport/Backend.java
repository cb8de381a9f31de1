package com.mimetia.shangyuansport;

import android.os.Looper;

import com.mimetia.shangyuansport.backend.BackendServer;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.bizs.RegisterBiz;
import com.mimetia.shangyuansport.entities.LoginEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend stand-in in-process, the replies the bizs post on the app's bus, and
 * waiting for them on the main looper.
 */
public final class Backend {
    private static BackendServer server;

    /** Starts the stand-in once, on the port of shangyuan.server (pom.xml sets it for the tests). */
    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            String address = System.getProperty("shangyuan.server");
            server = BackendServer.start(Integer.parseInt(address.substring(address.indexOf(':') + 1)));
        }
        return server;
    }

    /**
     * Registers a new user through RegisterBiz and logs in through LoginBiz, as the app's screens
     * do (MyApplication.nowContext must be an activity: the bizs show their loading dialog on it).
     * Returns the user's id.
     */
    public static int signIn(String phone, String name, String password) throws IOException {
        BackendServer server = server();
        Events events = new Events();
        new RegisterBiz().getCode("signIn.code", phone);
        events.take("signIn.code");
        new RegisterBiz().register("signIn.reg", "1", name, phone, password, password,
                server.store.codes.get(phone), 1, 1);
        if (!events.take("signIn.reg").isSuccess()) {
            throw new AssertionError("register " + phone);
        }
        new LoginBiz().login("signIn.login", phone, password, "");
        NetworkEvent login = events.take("signIn.login");
        EventBus.getInstance().getNetworkBus().unregister(events);
        return ((LoginEntity) login.getData()).getUserid();
    }

    /** Runs the main looper until done holds (the HTTP replies arrive from okhttp's threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no HTTP call of the app is under way and their replies have been handled. */
    public static void settle() {
        await(() -> {
            try {
                Field field = HttpUtil.class.getDeclaredField("client");
                field.setAccessible(true);
                OkHttpClient client = (OkHttpClient) field.get(null);
                return client == null || client.getDispatcher().getRunningCallCount()
                        + client.getDispatcher().getQueuedCallCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Collects the NetworkEvents posted on the app's bus from its creation on. */
    public static class Events {
        private final List<NetworkEvent> all = new ArrayList<>();

        public Events() {
            EventBus.getInstance().getNetworkBus().register(this);
        }

        @Subscribe
        public void on(NetworkEvent event) {
            all.add(event);
        }

        /** Waits for the next event of the request code and takes it. */
        public NetworkEvent take(final String request) {
            await(() -> find(request) != null);
            NetworkEvent event = find(request);
            all.remove(event);
            return event;
        }

        private NetworkEvent find(String request) {
            for (NetworkEvent event : all) {
                if (request.equals(event.getStrRequest())) {
                    return event;
                }
            }
            return null;
        }
    }
}
