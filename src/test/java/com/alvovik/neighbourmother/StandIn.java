/*
 * Shares one backend server and a set of UI steps between Robolectric tests. The server is created
 * lazily under a class lock, and its address goes into a system property. settle() is the wait
 * every UI step relies on: it polls the HTTP dispatcher, the image loader's threads and the main
 * looper. signIn and meTab build on type, click and settle to reach a signed-in main screen.
 */
package com.alvovik.neighbourmother;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;

import com.alvovik.neighbourmother.business.qlhttp.OkHttpClientManager;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;

import okhttp3.Dispatcher;
import standin.backend.BackendServer;

/**
 * Test helper: starts the stand-in backend once for the test JVM and points the app at it (before
 * ApiUrls is first read), and runs the main looper until the app's requests are answered.
 */
public final class StandIn {
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, which port() then reports for the
                // property.
                server = new BackendServer(0, new File("target/standin-test-uploads"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty("neighbourmother.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /**
     * Runs the main looper until no request of the app is in flight, no image is loading and no
     * message is due, so that nothing a test started reaches the main looper of the next test.
     */
    public static void settle() {
        Dispatcher dispatcher = OkHttpClientManager.getInstace().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Stops after three idle checks in a row, because work finishing on another thread can
        // post to the looper just after one check; after 15 s it returns without failing.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            boolean idle = dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && imagesIdle() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            try {
                // Polls faster while idle, to confirm quiet sooner.
                Thread.sleep(idle ? 5 : 20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** No thread of the image loader's pools is at work. */
    private static boolean imagesIdle() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only running threads count as busy; pool threads waiting for work count as idle.
            if (thread.getName().startsWith("uil-pool") && thread.getState() == Thread.State.RUNNABLE) {
                return false;
            }
        }
        return true;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Settling after the click lets the request it started finish before the next step.
        view.performClick();
        settle();
    }

    /** Signs in through the login screen with the code the server logged, as the given role. */
    public static LoginActivity signIn(String phone, int role) {
        server();
        PreferenceUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).save("USER_ROLE", role);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity login = controller.get();
        type(login, R.id.input_phone, phone);
        click(login, R.id.send_code);
        // Here the code comes straight from the server object, not from a log file.
        type(login, R.id.input_code, server.smsCode(phone));
        click(login, R.id.btn_login);
        // A successful sign-in leaves the phone number stored as USER_ACOUNT.
        assertEquals(phone, PreferenceUtil.getInstance(login).getString("USER_ACOUNT"));
        // Destroyed as finish() is followed on a device: its resend countdown stops.
        controller.pause().stop().destroy();
        return login;
    }

    /** Opens the main tabs of the signed-in user on the Me tab, its requests answered. */
    public static MainTabActivity meTab() {
        // Drops the activities started earlier, so a test checking what the main screen starts
        // sees only its own.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("center");
        // Running the pending tab transaction now creates the Me tab's fragment, so settle() also
        // waits for that fragment's requests.
        main.getSupportFragmentManager().executePendingTransactions();
        settle();
        return main;
    }
}
