/*
 * Robolectric tests of the start screens: where the splash routes, what the guide's button stores,
 * and sign-in on the login screen against the server from StandIn.server(), whose SMS code each
 * test reads back. Robolectric only records a started intent, so each test builds the next
 * activity itself and follows navigation through nextScreen.
 */
package com.alvovik.neighbourmother.ui.startpage;

import static com.alvovik.neighbourmother.StandIn.click;
import static com.alvovik.neighbourmother.StandIn.settle;
import static com.alvovik.neighbourmother.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * JUnit makes a new instance per test, so this holds only the current test's logins, for
     * destroyLogins.
     */
    private final List<ActivityController<LoginActivity>> logins = new ArrayList<ActivityController<LoginActivity>>();

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    private LoginActivity login(Intent intent) {
        logins.add(Robolectric.buildActivity(LoginActivity.class, intent).setup());
        return logins.get(logins.size() - 1).get();
    }

    /** Destroyed as finish() is followed on a device: their resend countdowns stop. */
    @After
    public void destroyLogins() {
        for (ActivityController<LoginActivity> login : logins) {
            login.pause().stop().destroy();
        }
    }

    private static PreferenceUtil prefs() {
        return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Class<?> nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees only a newer
        // start, and null means none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent without a component names no class and counts as no screen.
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A missing class becomes an unchecked error, so the test fails without
            // checked-exception handling.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main-looper tasks due within six seconds, so a step the splash posted with a
        // delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        return nextScreen(splash);
    }

    @Test
    public void theSplashRoutesByFirstUseAndStoredAccount() {
        // The cases run in this order because each stored value stays for the next splash: nothing
        // stored gives the guide.
        assertEquals(GuideActivity.class, afterSplash());

        prefs().save("IS_FIRST_USE", true);
        assertEquals(LoginActivity.class, afterSplash());

        // IS_FIRST_USE is still true, so this case is first use done plus a stored account.
        prefs().save("USER_ACOUNT", "13800000000");
        assertEquals(MainTabActivity.class, afterSplash());
    }

    @Test
    public void theGuideStartButtonRemembersFirstUseAndOpensTheLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        guide.findViewById(R.id.btn_start_taste).performClick();

        assertTrue(prefs().getBoolean("IS_FIRST_USE"));
        assertEquals(LoginActivity.class, nextScreen(guide));
    }

    @Test
    public void aNewUserSignsInWithTheServersCodeChoosesARoleAndReachesTheMainTabs() {
        LoginActivity login = login(new Intent());
        type(login, R.id.input_phone, "13911112222");
        click(login, R.id.send_code);

        Button countdown = (Button) login.findViewById(R.id.send_code);
        assertFalse(countdown.isEnabled());
        // Just after sending, the button is disabled and counts down from 60.
        assertEquals("60", countdown.getText().toString());

        type(login, R.id.input_code, StandIn.server().smsCode("13911112222"));
        click(login, R.id.btn_login);

        assertFalse(UserInfoStore.getUserInfo(login).getToken().isEmpty());
        assertEquals(IdentityChoiceActivity.class, nextScreen(login));
        // Only the intent was recorded, so the role screen is built by hand.
        IdentityChoiceActivity identity = Robolectric.buildActivity(IdentityChoiceActivity.class).setup().get();
        identity.findViewById(R.id.role_one_button).performClick();
        assertEquals(1, prefs().getInt("USER_ROLE"));
        assertEquals(MainTabActivity.class, nextScreen(identity));
        Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginActivity login = login(new Intent());
        type(login, R.id.input_phone, "13933334444");
        click(login, R.id.send_code);
        String code = StandIn.server().smsCode("13933334444");
        // Any code but the server's is wrong; if the server's happens to be 000000, 111111 is
        // typed.
        type(login, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("USER_ACOUNT"));
        assertNull(nextScreen(login));
    }

    @Test
    public void emptyPhoneAndEmptyCodeAreRefused() {
        LoginActivity login = login(new Intent());
        click(login, R.id.send_code);
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());

        type(login, R.id.input_phone, "13955556666");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_code_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvalidTokenSendsTheOpenScreenToTheLoginAndBackWith1001() {
        prefs().save("USER_TOKEN", "expired");
        // The home tab's request meets the expired token.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle();

        // The main tabs start the login for a result with request code 1.
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(1, toLogin.getIntExtra("INTENT_LOGIN_TOKEN_FAILE", 0));
        LoginActivity login = login(toLogin);
        // The calling activity is set by hand, as a real start for a result would set it.
        shadowOf(login).setCallingActivity(main.getComponentName());
        signInOn(login, "13977778888");

        // Sign-in then finishes the login with result 1001 for the caller, starting no screen
        // itself.
        assertEquals(1001, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertNull(nextScreen(login));
    }

    @Test
    public void aLoginOpenedByTheExitDialogGoesOnToTheMainTabs() {
        // Same extra as in the token case, but no calling activity is set; role 1 is already
        // stored, and the login goes on to the main tabs.
        prefs().save("USER_ROLE", 1);
        Intent fromExitDialog = new Intent().putExtra("INTENT_LOGIN_TOKEN_FAILE", 1);
        LoginActivity login = login(fromExitDialog);
        signInOn(login, "13977779999");

        assertEquals(MainTabActivity.class, nextScreen(login));
    }

    private static void signInOn(LoginActivity login, String phone) {
        // Each test uses its own phone, so no code or user at the server crosses tests.
        type(login, R.id.input_phone, phone);
        click(login, R.id.send_code);
        // Read after send_code, since each sms call replaces the phone's code and a sign-in
        // removes it.
        type(login, R.id.input_code, StandIn.server().smsCode(phone));
        click(login, R.id.btn_login);
    }
}
