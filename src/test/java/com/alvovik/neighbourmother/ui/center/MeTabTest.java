/*
 * Robolectric tests that drive the Me tab and the screens it opens (profile editing, settings and
 * logout, About with its update download, the company page, the customer-service dial and an
 * attache's own details) against the server that StandIn.server starts. Each test signs in with
 * its own phone number so that tests sharing the one server don't touch each other's accounts.
 * Screens are built through open, which checks and consumes the intent the previous screen queued,
 * and settle lets their requests finish before views are read. Dialogs shown by a DialogFragment
 * are read through shownDialog, which only works once the click that asks for them has run.
 */
package com.alvovik.neighbourmother.ui.center;

import static com.alvovik.neighbourmother.StandIn.click;
import static com.alvovik.neighbourmother.StandIn.meTab;
import static com.alvovik.neighbourmother.StandIn.settle;
import static com.alvovik.neighbourmother.StandIn.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.ChildInfoSubHttp;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.service.DownloadService;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.ui.activity.PhotoViewActivity;
import com.alvovik.neighbourmother.ui.center.attache.AttacheOneselfDetailsActivity;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;
import com.alvovik.neighbourmother.util.AppPaths;
import com.alvovik.neighbourmother.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Runs once per class, so the server is up before any test signs in; every request the screens
     * make goes to it.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** The screen the activity started next, built and set up, its requests answered. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Peeking checks the target class without consuming the intent; getNextStartedActivity
        // below then consumes it, so the next call on the same activity sees only a later start.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup drives the activity through create, start and resume, and settle then lets
        // requests started there answer before the caller reads any view.
        T screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return screen;
    }

    /** The dialog a DialogFragment has just been asked to show. */
    static Dialog shownDialog(FragmentActivity activity) {
        // DialogFragment.show only commits a transaction, so executing it creates the dialog and
        // idling the main looper lets it show; without both, getLatestDialog would return an older
        // dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Signs in as a parent and opens About from the Me tab. */
    private static AboutActivity about(String phone) {
        // The second argument is the role: these tests use 1 for a parent and 2 for an attache.
        StandIn.signIn(phone, 1);
        MainTabActivity main = meTab();
        click(main, R.id.rl_center_about_other_layout);
        return open(main, AboutActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theUserMeTabShowsTheStoredProfileAndTheServersChild() {
        // The nickname and gender are saved locally, the child goes to the server through
        // ChildInfoSubHttp, and the local child copy is then cleared.
        LoginActivity login = StandIn.signIn("13800080001", 1);
        UserInfoResp user = UserInfoStore.getUserInfo(login);
        user.setUser_nickname("小雨妈妈");
        user.setUser_gender(2);
        UserInfoStore.saveUserInfo(login, user, false);
        ChildInfoResp child = new ChildInfoResp();
        child.setChild_name("小雨");
        child.setChild_gender(2);
        child.setChild_school("实验小学");
        child.setChild_grade("二年级");
        new ChildInfoSubHttp(login, login.handler, ApiUrls.CHILD_UPDATE_URL, child, 9);
        // The update answers through the login screen's handler, so settle waits for that before
        // the local child copy is cleared.
        settle();
        ChildInfoStore.clearChildInfo(login);

        // Because the local child was cleared, the child fields asserted below can only come from
        // the server's copy.
        MainTabActivity main = meTab();

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_content_layout).getVisibility());
        assertEquals("小雨妈妈", text(main, R.id.tv_center_user_nickname));
        assertTrue(main.findViewById(R.id.iv_center_user_sex).isSelected());
        assertEquals("小雨", text(main, R.id.tv_center_children_nickname));
        // A child gender of 2 is shown as the text 女.
        assertEquals("女", text(main, R.id.iv_center_children_sex));
        assertEquals("实验小学 二年级", text(main, R.id.iv_center_children_school));
        // After the tab has loaded, the server's child is also found in ChildInfoStore again.
        assertEquals("小雨", ChildInfoStore.getChildInfo(main).getChild_name());
        // Whatever dialog was shown last while the tab loaded must have been closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editingTheProfileReturns2AndTheMeTabShowsTheChange() {
        StandIn.signIn("13800080002", 1);
        MainTabActivity main = meTab();
        click(main, R.id.tv_center_user_edit_data);
        // The for-result request is peeked here, before open consumes it, because receiveResult
        // below has to be given this same request intent.
        Intent toEdit = shadowOf(main).peekNextStartedActivityForResult().intent;
        EditDataActivity edit = open(main, EditDataActivity.class);

        type(edit, R.id.input_nickname, "乐乐妈");
        type(edit, R.id.input_age, "35");
        edit.findViewById(R.id.rl_sex).performClick();
        // clickOnItem(1) picks the second entry of the sex list; the sex icon is expected to be
        // selected afterwards.
        shadowOf((AlertDialog) shownDialog(edit)).clickOnItem(1);
        click(edit, R.id.btn_save);

        // The save answers with result code 2 and finishes, and the age typed above is already in
        // the stored profile.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        assertEquals("35", UserInfoStore.getUserInfo(edit).getUser_age());
        // Robolectric does not pass the edit screen's result to the Me tab, so the test delivers
        // code 2 with no data; the tab must refresh from the stored profile alone.
        shadowOf(main).receiveResult(toEdit, 2, null);
        assertEquals("乐乐妈", text(main, R.id.tv_center_user_nickname));
        assertTrue(main.findViewById(R.id.iv_center_user_sex).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_center_user_sex).getVisibility());
    }

    @Test
    public void loggingOutClosesTheOpenScreensAndShowsTheLogin() {
        StandIn.signIn("13800080003", 1);
        MainTabActivity main = meTab();
        click(main, R.id.rl_center_settings_layout);
        SettingsActivity settings = open(main, SettingsActivity.class);

        click(settings, R.id.rl_settings_exit_login);
        ((android.support.v7.app.AlertDialog) shownDialog(settings)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm button, which finishes both screens and
        // starts the login.
        ShadowLooper.idleMainLooper();

        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // The login screen is started from the settings screen, not from the main tabs.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logging out leaves the stored account as an empty string and the stored token as null.
        assertEquals("", PreferenceUtil.getInstance(main).getString("USER_ACOUNT"));
        assertNull(UserInfoStore.getUserInfo(main).getToken());
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheDialogAndTheDownloadSavesTheFile() throws Exception {
        AboutActivity about = about("13800080004");
        assertEquals("临家妈妈 V 1.0", text(about, R.id.more_about_hello_version));

        click(about, R.id.more_about_check_update);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) shownDialog(about);
        assertTrue(dialog.isShowing());
        // The positive button only records a service start under Robolectric, so the test builds
        // and starts DownloadService itself below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent download = shadowOf(about).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File saved = new File(AppPaths.DOWNLOAD_PATH + about.getString(R.string.app_name) + ".apk");
        Intent install = null;
        // The download runs off the main thread, so this polls up to 500 times every 10 ms (about
        // five seconds), idling the main looper each pass so the install start can be posted and
        // recorded on the application.
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The install points at the saved file, and its bytes must equal the package file the
        // server serves.
        assertEquals(Uri.fromFile(saved), install.getData());
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/backend/update-package.txt").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theCompanyPageLoadsFromTheAssets() throws Exception {
        AboutActivity about = about("13800080008");
        click(about, R.id.more_about_company_intro);
        CompanyIntroActivity company = open(about, CompanyIntroActivity.class);
        WebView web = (WebView) company.findViewById(R.id.company_intro_webView);

        assertEquals("file:///android_asset/company/company.html", shadowOf(web).getLastLoadedUrl());
        // A Scanner with the delimiter \A returns the whole asset as one token.
        assertTrue(new Scanner(company.getAssets().open("company/company.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("临家妈妈"));
        // Robolectric does not drive the WebChromeClient, so progress 100 is reported by hand; at
        // 100 the progress bar must be gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, company.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void theCallRowsOfBothRolesDialCustomerService() {
        // Signs in as role 1 (phone 13800080005) and then role 2 (13800080006); each role has its
        // own call row.
        for (int role = 1; role <= 2; role++) {
            StandIn.signIn("1380008000" + (4 + role), role);
            MainTabActivity main = meTab();
            click(main, role == 1 ? R.id.rl_center_user_call_layout : R.id.rl_call);
            Intent dial = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The row opens the dialer with the number from the string resource; it does not place
            // the call.
            assertEquals(Uri.parse("tel:" + main.getString(R.string.customer_service_phone)), dial.getData());
        }
    }

    @Test
    public void theAttachesOwnDetailsShowTheStoredUserAndOpenItsPhotos() {
        // Role 2 signs in as an attache, whose Me tab shows the attache's own name.
        LoginActivity login = StandIn.signIn("13800080007", 2);
        UserInfoResp user = UserInfoStore.getUserInfo(login);
        user.setUser_name("王阿姨");
        user.setPic_environment_1("room1.jpg");
        UserInfoStore.saveUserInfo(login, user, false);
        MainTabActivity main = meTab();
        assertEquals("王阿姨", text(main, R.id.user_name));

        click(main, R.id.rl_attache_oneself_details);
        AttacheOneselfDetailsActivity details = open(main, AttacheOneselfDetailsActivity.class);
        assertEquals("王阿姨", text(details, R.id.person_name));
        details.findViewById(R.id.iv_environment_1).performClick();

        Intent photo = shadowOf(details).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The viewer gets the full address, ApiUrls.UPLOAD_URL followed by the stored file name
        // room1.jpg.
        assertEquals(ApiUrls.UPLOAD_URL + "room1.jpg", photo.getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY"));
    }
}
