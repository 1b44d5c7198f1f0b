/*
 * Drives the app through its first screens as one long test. Each screen is built from the intent
 * the previous one started, and the main looper runs until requests settle. Each step runs only if
 * its screen shows the expected button, so a screen that does not appear does not stop the walk.
 */
package com.alvovik.neighbourmother;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alvovik.neighbourmother.ui.startpage.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app's start under Robolectric (not part of the test run): launches the launcher activity
 * against the stand-in backend named by -Dneighbourmother.server, walks the screens a new user
 * meets (splash, guide, login with the SMS code that the backend wrote to its log file
 * -Dstandin.log, identity, main tabs) and prints each screen it passes. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("phone", "13800138000");
        File log = new File(System.getProperty("standin.log", "standin.log"));
        System.out.println("backend: " + System.getProperty("neighbourmother.server"));

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        // Runs the main looper six seconds ahead in virtual time, so messages the splash posted
        // with a delay are handled before its next screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        screen = next(screen);
        if (screen.findViewById(R.id.btn_start_taste) != null) {
            screen.findViewById(R.id.btn_start_taste).performClick();
            screen = next(screen);
        }
        if (screen.findViewById(R.id.btn_login) != null) {
            StandIn.type(screen, R.id.input_phone, phone);
            // The log's length before the request marks where to start reading, so a code logged
            // for an earlier run or request is not picked up.
            long sent = log.length();
            StandIn.click(screen, R.id.send_code);
            String code = codeFromLog(log, sent, phone);
            System.out.println("  验证码 " + code + "（来自 " + log + "）");
            StandIn.type(screen, R.id.input_code, code);
            StandIn.click(screen, R.id.btn_login);
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("  提示：" + ShadowToast.getTextOfLatestToast());
            }
            screen = next(screen);
        }
        if (screen.findViewById(R.id.role_one_button) != null) {
            screen.findViewById(R.id.role_one_button).performClick();
            screen = next(screen);
        }
    }

    /**
     * Fails when the current screen started nothing. Otherwise it builds and fully starts the
     * started activity with its intent, waits for its requests and prints it.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
        }
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        StandIn.settle();
        print(screen);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent, since its component names the class to load.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("→ " + screen.getClass().getSimpleName());
    }

    private static String codeFromLog(File log, long from, String phone) throws Exception {
        // Polls up to 100 times, 100 ms apart (about 10 s), because the line may be written after
        // the request returns.
        for (int i = 0; i < 100; i++) {
            byte[] bytes = Files.readAllBytes(log.toPath());
            String written = new String(bytes, (int) from, bytes.length - (int) from, StandardCharsets.UTF_8);
            for (String line : written.split("\n")) {
                if (line.trim().startsWith("[sms] " + phone + " ")) {
                    // The code is the last six characters of the first line that starts with
                    // "[sms] ", the phone and a space.
                    return line.trim().substring(line.trim().length() - 6);
                }
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("no code for " + phone + " in " + log);
    }
}
