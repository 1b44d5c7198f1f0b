/*
 * Walks the commissioner recruitment flow against StandIn's server. A signed-in user's
 * CommissionerRecruitActivity offers four services. Care (看护) and coaching (辅导) open upload
 * screens for result, while pick-up (接送) and car (专车) are filled in on the page itself. Photos are
 * real PNG files in a temporary folder, picked through the gallery button of the picker dialog.
 * After a submit, the success dialog is confirmed, and the server's user record is checked for the
 * service type, the text fields and the exact bytes of each uploaded photo. Later steps sign in as
 * a parent and look for the applicant in the home and nearby lists.
 */
package com.alvovik.neighbourmother.ui.center;

import static com.alvovik.neighbourmother.StandIn.click;
import static com.alvovik.neighbourmother.StandIn.settle;
import static com.alvovik.neighbourmother.StandIn.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.AttacheListResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.model.HomeItemChildObj;
import com.alvovik.neighbourmother.model.HomeItemObj;
import com.alvovik.neighbourmother.model.ToAttacheDetailObj;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.ui.home.AttacheDetailsActivity;
import com.alvovik.neighbourmother.ui.home.AttacheListActivity;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;
import com.alvovik.neighbourmother.ui.activity.PhotoViewActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CommissionerRecruitTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** The recruit page of a newly signed-in user, as the Me tab opens it. */
    private static CommissionerRecruitActivity recruitPage(String phone) {
        StandIn.signIn(phone, 2);
        CommissionerRecruitActivity page = Robolectric.buildActivity(CommissionerRecruitActivity.class).setup().get();
        settle();
        return page;
    }

    /** Follows a tap on a page's apply button into the upload screen it opens for result. */
    private static <T extends Activity> T openApply(Activity page, int button, Class<T> screen) {
        // The tap must start a request for exactly the given screen class. The screen is then
        // built from that very intent, so it receives the same extras the page sent.
        click(page, button);
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** A small image file of its own colour, as a gallery holds it. */
    private File photo(int rgb) throws IOException {
        File file = folder.newFile(Integer.toHexString(rgb) + ".png");
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Picks a photo into a slot as a user does: tap the slot, choose the gallery, the gallery answers. */
    private static void pick(Activity activity, int slot, int delete, File photo) {
        // The slot's delete icon becomes visible once it holds a picture. Loading the picture may
        // take several rounds, so settle is repeated for up to 10 seconds before the final
        // assertion.
        click(activity, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picture_picker_gal).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View deleteIcon = activity.findViewById(delete);
        long end = System.currentTimeMillis() + 10000;
        while (deleteIcon.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(View.VISIBLE, deleteIcon.getVisibility());
    }

    /** Presses OK on the success dialog. */
    private static void confirmSuccess(AppCompatActivity activity) {
        // Running pending transactions and idling the main looper make the fragment tagged
        // commisInfoSubSuccessDialog exist before it is looked up. The settle after OK lets
        // whatever the tap starts run to completion.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("commisInfoSubSuccessDialog");
        dialog.getDialog().findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        settle();
    }

    /** Chooses an item of a page's single-choice dialog. */
    private static void choose(AppCompatActivity page, int row, int item) {
        // The dialog appears through the fragment manager, so the same flushing is needed before
        // the latest AlertDialog can be found and its item clicked.
        click(page, row);
        page.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    private static String status(Activity page) {
        return ((TextView) page.findViewById(R.id.apply_status)).getText().toString();
    }

    private static void assertAttache(String phone, int type, String label) {
        JsonObject user = StandIn.server().user(phone);
        // Checks that the JSON text of servant_type_array_id contains the type number and that
        // servant_type_array_string contains the label. The whole user record is printed as the
        // failure message.
        assertTrue(user.toString(), user.getAsJsonArray("servant_type_array_id").toString().contains(String.valueOf(type)));
        assertTrue(user.getAsJsonArray("servant_type_array_string").toString().contains(label));
    }

    /** The server's user record holds these field values (name, value, name, value, …). */
    private static void assertStored(String phone, String... fieldsAndValues) {
        JsonObject user = StandIn.server().user(phone);
        // Arguments are read in pairs, so an odd count runs past the end of the array on its last
        // step.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            assertEquals(fieldsAndValues[i], fieldsAndValues[i + 1], user.get(fieldsAndValues[i]).getAsString());
        }
    }

    /** The file the server stored under the user's field holds the bytes of the photo. */
    private static void assertPhoto(File photo, String phone, String field) throws IOException {
        // The field holds a path relative to target/standin-test-uploads. The stored file must
        // equal the picked file byte for byte.
        String path = StandIn.server().user(phone).get(field).getAsString();
        assertArrayEquals(field, Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File("target/standin-test-uploads", path).toPath()));
    }

    @Test
    public void aCareApplicationUploadsEachSlotsPhotoToItsOwnField() throws IOException {
        CommissionerRecruitActivity page = recruitPage("13700000001");
        assertEquals("您还不是专员，选一项服务申请吧", status(page));
        CommissionerApplyNurseActivity nurse = openApply(page, R.id.submit_kh, CommissionerApplyNurseActivity.class);
        File[] photos = {photo(0xff0000), photo(0x00ff00), photo(0x0000ff)};
        // Slots are filled in the order 3, 1, 2, so the later checks show each photo lands in its
        // own numbered field regardless of pick order.
        pick(nurse, R.id.environment_photo3_front, R.id.environment_photo3_back, photos[2]);
        pick(nurse, R.id.environment_photo1_front, R.id.environment_photo1_back, photos[0]);
        pick(nurse, R.id.environment_photo2_front, R.id.environment_photo2_back, photos[1]);
        click(nurse, R.id.submit_button);
        confirmSuccess(nurse);

        assertTrue(nurse.isFinishing());
        // Submitting finishes the upload screen with result code 2. Handing that code back to the
        // page below is what refreshes its status line.
        assertEquals(2, shadowOf(nurse).getResultCode());
        assertAttache("13700000001", 2, "看护");
        assertPhoto(photos[0], "13700000001", "pic_environment_1");
        assertPhoto(photos[1], "13700000001", "pic_environment_2");
        assertPhoto(photos[2], "13700000001", "pic_environment_3");

        shadowOf(page).receiveResult(nurse.getIntent(), 2, null);
        settle();
        assertEquals("已开通：看护", status(page));
        // The stored photos come back in the slots; a tap shows one in the viewer.
        CommissionerApplyNurseActivity again = openApply(page, R.id.submit_kh, CommissionerApplyNurseActivity.class);
        click(again, R.id.environment_photo2_front);
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives ApiUrls.UPLOAD_URL followed by the path stored in pic_environment_2.
        assertEquals(ApiUrls.UPLOAD_URL + StandIn.server().user("13700000001").get("pic_environment_2").getAsString(),
                viewer.getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY"));

        // The applicant, who has no name yet, is listed on a parent's home, whose rows all show.
        StandIn.signIn("13700000021", 1);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle();
        ListView home = (ListView) main.findViewById(R.id.lv_home_servant);
        String applicant = StandIn.server().user("13700000001").get("user_id").getAsString();
        boolean listed = false;
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            // getView is called on each row before its item is read, so drawing any row of the
            // list is exercised as well.
            home.getAdapter().getView(i, null, home);
            HomeItemObj row = (HomeItemObj) home.getAdapter().getItem(i);
            // Each home row holds up to three servants. Empty slots are skipped, and the flag
            // becomes true once any slot carries the applicant's user_id.
            for (HomeItemChildObj servant : new HomeItemChildObj[] {row.getChildObj1(), row.getChildObj2(), row.getChildObj3()}) {
                listed |= servant != null && applicant.equals(servant.getUser_id());
            }
        }
        assertTrue(listed);
    }

    @Test
    public void aCoachApplicationUploadsBothCertificates() throws IOException {
        CommissionerRecruitActivity page = recruitPage("13700000002");
        CommissionerApplyCoachActivity coach = openApply(page, R.id.submit_fd, CommissionerApplyCoachActivity.class);
        File teacher = photo(0x123456);
        File education = photo(0x654321);
        pick(coach, R.id.education_photo_front, R.id.education_photo_back, education);
        pick(coach, R.id.teacher_photo_front, R.id.teacher_photo_back, teacher);
        click(coach, R.id.submit_button);
        confirmSuccess(coach);

        assertEquals(2, shadowOf(coach).getResultCode());
        assertAttache("13700000002", 3, "辅导");
        assertPhoto(teacher, "13700000002", "pic_teacher");
        assertPhoto(education, "13700000002", "pic_education");
    }

    @Test
    public void aPickUpApplicationSendsTheApplicantsDetails() {
        CommissionerRecruitActivity page = recruitPage("13700000003");
        // The five fields are filled in the order the page checks them, so the submit passes every
        // check.
        type(page, R.id.et_name, "王芳");
        type(page, R.id.et_age, "35");
        type(page, R.id.et_industry, "教师");
        type(page, R.id.et_atneighbourhood, "翠苑一区");
        type(page, R.id.et_detailAddress, "3幢2单元501");
        click(page, R.id.submit_js);
        confirmSuccess(page);

        assertEquals("已开通：接送", status(page));
        assertAttache("13700000003", 1, "接送");
        assertStored("13700000003", "user_name", "王芳", "user_age", "35", "industry", "教师",
                "user_community", "翠苑一区", "user_address", "3幢2单元501");

        // A parent of 翠苑一区 finds the applicant among the nearby attaches.
        LoginActivity parent = StandIn.signIn("13700000013", 1);
        UserInfoResp user = UserInfoStore.getUserInfo(parent);
        // The parent's locally stored community is set to the applicant's 翠苑一区 before the nearby
        // list is opened, with false as saveUserInfo's third argument.
        user.setUser_community("翠苑一区");
        UserInfoStore.saveUserInfo(parent, user, false);
        AttacheListActivity nearby = Robolectric.buildActivity(AttacheListActivity.class).setup().get();
        settle();
        ListAdapter rows = ((ListView) nearby.findViewById(R.id.listview)).getAdapter();
        // The nearby list has three rows, and the applicant is the item at index 1.
        assertEquals(3, rows.getCount());
        assertEquals("王芳", ((AttacheListResp) rows.getItem(1)).getUser_name());
    }

    @Test
    public void aCarApplicationSendsTheVehicleAndItsPhoto() throws IOException {
        CommissionerRecruitActivity page = recruitPage("13700000004");
        type(page, R.id.et_car_number, "浙A12345");
        // Vehicle type item 1 is stored as SUV, and condition item 0 as 全新.
        choose(page, R.id.rala_vtype, 1);
        choose(page, R.id.rala_vcondition, 0);
        choose(page, R.id.rela_atOwner, 0);
        type(page, R.id.et_vage, "3");
        type(page, R.id.et_dage, "10");
        type(page, R.id.et_dcn, "330100198001010000");
        File car = photo(0xabcdef);
        pick(page, R.id.iv_vimg, R.id.iv_vimg_delete, car);
        click(page, R.id.submit_zc);
        confirmSuccess(page);

        assertEquals("已开通：专车", status(page));
        assertAttache("13700000004", 4, "专车");
        assertStored("13700000004", "car_number", "浙A12345", "car_model", "SUV", "car_condition", "全新",
                "car_age", "3", "car_driving", "10", "car_license_number", "330100198001010000");
        assertPhoto(car, "13700000004", "car_pic");

        // The applicant's details show the vehicle section, and no other type's.
        Intent toDetails = new Intent().putExtra("INTENT_ATTACHE_OBJ",
                new ToAttacheDetailObj(StandIn.server().user("13700000004").get("user_id").getAsString(), 1));
        AttacheDetailsActivity details = Robolectric.buildActivity(AttacheDetailsActivity.class, toDetails).setup().get();
        settle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_vehicle_info).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_environment_all).getVisibility());
    }

    @Test
    public void aMissingOrDeletedPhotoIsRefused() throws IOException {
        CommissionerRecruitActivity page = recruitPage("13700000005");
        CommissionerApplyNurseActivity nurse = openApply(page, R.id.submit_kh, CommissionerApplyNurseActivity.class);
        pick(nurse, R.id.environment_photo1_front, R.id.environment_photo1_back, photo(0x111111));
        pick(nurse, R.id.environment_photo2_front, R.id.environment_photo2_back, photo(0x222222));
        // Two photos out of three are refused with the same message that any missing photo gets.
        click(nurse, R.id.submit_button);
        assertEquals("请上传全部照片", ShadowToast.getTextOfLatestToast());

        pick(nurse, R.id.environment_photo3_front, R.id.environment_photo3_back, photo(0x333333));
        // Tapping a delete icon empties its slot and hides the icon, so the form counts as missing
        // a photo again.
        click(nurse, R.id.environment_photo1_back);
        assertEquals(View.GONE, nurse.findViewById(R.id.environment_photo1_back).getVisibility());
        ShadowToast.reset();
        click(nurse, R.id.submit_button);
        assertEquals("请上传全部照片", ShadowToast.getTextOfLatestToast());
        // The emptied slot opens the picker again.
        click(nurse, R.id.environment_photo1_front);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Coaching with only the teacher certificate is refused as well. The empty servant type
        // array shows that no refused submit reached the server.
        CommissionerApplyCoachActivity coach = openApply(page, R.id.submit_fd, CommissionerApplyCoachActivity.class);
        pick(coach, R.id.teacher_photo_front, R.id.teacher_photo_back, photo(0x444444));
        ShadowToast.reset();
        click(coach, R.id.submit_button);
        assertEquals("请上传全部照片", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", StandIn.server().user("13700000005").get("servant_type_array_id").toString());
    }

    @Test
    public void eachEmptyFieldOfThePickUpAndCarFormsIsRefused() {
        CommissionerRecruitActivity page = recruitPage("13700000006");
        // Each submit is refused by naming the first empty field. Filling that field with "1"
        // moves the next submit on to the following one, so these arrays follow the order in which
        // the page checks its fields.
        int[] pickUp = {R.id.et_name, R.id.et_age, R.id.et_industry, R.id.et_atneighbourhood, R.id.et_detailAddress};
        String[] pickUpLabels = {"姓名", "年龄", "职业", "小区", "详细地址"};
        for (int i = 0; i < pickUp.length; i++) {
            click(page, R.id.submit_js);
            assertEquals("请完善" + pickUpLabels[i], ShadowToast.getTextOfLatestToast());
            type(page, pickUp[i], "1");
        }

        String[] carLabels = {"车牌号", "车型", "车况", "是否车主", "车龄（年）", "驾龄（年）", "驾驶证号"};
        for (int i = 0; i < carLabels.length; i++) {
            click(page, R.id.submit_zc);
            assertEquals("请完善" + carLabels[i], ShadowToast.getTextOfLatestToast());
            // Rounds 0 to 6 fill one car field each, in the order of carLabels; the default branch
            // fills the licence number in the last round.
            switch (i) {
                case 0: type(page, R.id.et_car_number, "浙A00001"); break;
                case 1: choose(page, R.id.rala_vtype, 0); break;
                case 2: choose(page, R.id.rala_vcondition, 2); break;
                case 3: choose(page, R.id.rela_atOwner, 1); break;
                case 4: type(page, R.id.et_vage, "1"); break;
                case 5: type(page, R.id.et_dage, "1"); break;
                default: type(page, R.id.et_dcn, "1"); break;
            }
        }
        // With every car field filled and no photo picked, the only remaining refusal is the photo
        // message.
        click(page, R.id.submit_zc);
        assertEquals("请上传全部照片", ShadowToast.getTextOfLatestToast());
        // None of the refused pick-up or car submits added a service type for this user on the
        // server.
        assertEquals("[]", StandIn.server().user("13700000006").get("servant_type_array_id").toString());
    }
}
