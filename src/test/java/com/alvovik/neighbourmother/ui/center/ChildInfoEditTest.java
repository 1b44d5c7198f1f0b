/*
 * Exercises the child-info screens. From the Me tab, ChildrenInfoActivity's header save button
 * opens ChildrenInfoEditActivity for result. There the avatar is chosen through a picker dialog
 * (camera request 90, gallery 91, crop 92), the form is filled in, and saving sends the child to
 * the server that StandIn.server() starts. Helpers answer each startActivityForResult request by
 * hand with receiveResult, so every pick must be followed by its matching answer, in order. Each
 * test signs in its own phone number and clears the stored child info, so no child data carries
 * over between tests.
 */
package com.alvovik.neighbourmother.ui.center;

import static com.alvovik.neighbourmother.StandIn.click;
import static com.alvovik.neighbourmother.StandIn.meTab;
import static com.alvovik.neighbourmother.StandIn.type;
import static com.alvovik.neighbourmother.ui.center.MeTabTest.open;
import static com.alvovik.neighbourmother.ui.center.MeTabTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.util.AppPaths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChildInfoEditTest {
    /**
     * The local file the cropped avatar is written to. One test compares the uploaded avatar's
     * length with it; another deletes it first, to show that cropping writes it again.
     */
    private static final File AVATAR_FILE = new File(AppPaths.imageDir + "user_imghead.jpg");

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** The device's media scanner, which the platform asks to turn the camera's file uri into its own. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers any call by wrapping the given path as a file uri under Intent.EXTRA_STREAM. The
         * remaining members return null or zero.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the picker dialog and taps one of its buttons; answers the request that follows. */
    private static IntentForResult pick(ChildrenInfoEditActivity edit, int button) {
        edit.findViewById(R.id.more_setting_avatar_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    /** Hands the crop screen its result: the clipped bitmap in "data". */
    private static void crop(ChildrenInfoEditActivity edit, IntentForResult cropRequest) {
        Bitmap clipped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        clipped.eraseColor(Color.MAGENTA);
        shadowOf(edit).receiveResult(cropRequest.intent, Activity.RESULT_OK, new Intent().putExtra("data", clipped));
    }

    /** Picks a photo from the gallery and crops it, as a user does. */
    private static void pickAndCrop(ChildrenInfoEditActivity edit) {
        // The gallery answer carries a content uri. Answering it makes the screen start a crop
        // request, which is then taken from the queue and answered in turn.
        IntentForResult gallery = pick(edit, R.id.btn_picture_picker_gal);
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop(edit, shadowOf(edit).getNextStartedActivityForResult());
    }

    /**
     * Taps a row to show its list dialog, then clicks the item at the given index.
     */
    private static void choose(ChildrenInfoEditActivity edit, int row, int item) {
        edit.findViewById(row).performClick();
        shadowOf((AlertDialog) shownDialog(edit)).clickOnItem(item);
    }

    @Test
    public void editingTheChildWithAPickedAvatarStoresItOnTheServerAndShowsIt() throws Exception {
        // The child info is cleared through the activity that signIn returns, so the info screen
        // opens with no stored child.
        ChildInfoStore.clearChildInfo(StandIn.signIn("13800090001", 1));
        MainTabActivity main = meTab();
        click(main, R.id.rl_center_children_data_layout);
        ChildrenInfoActivity info = open(main, ChildrenInfoActivity.class);
        click(info, R.id.base_page_header_tv_save);
        // peek leaves the request queued for open() to take. The intent is kept so the edit
        // screen's result can be fed back to the info screen later.
        Intent toEdit = shadowOf(info).peekNextStartedActivityForResult().intent;
        ChildrenInfoEditActivity edit = open(info, ChildrenInfoEditActivity.class);

        pickAndCrop(edit);
        type(edit, R.id.user_children_edit_name_edit, "豆豆");
        // Gender takes item 0 and relationship takes item 1; the info screen later shows item 1 as
        // 妈妈.
        choose(edit, R.id.more_setting_children_gender_rl, 0);
        type(edit, R.id.user_children_edit_school_edit, "实验小学");
        type(edit, R.id.user_children_edit_grade_edit, "一年级");
        type(edit, R.id.user_children_edit_class_edit, "3班");
        choose(edit, R.id.user_children_relation_rl, 1);
        type(edit, R.id.user_children_edit_address_edit, "西湖区文三路1号");
        type(edit, R.id.user_children_edit_phone_edit, "13800090001");
        click(edit, R.id.user_children_info_edit_save);

        // A successful save finishes with result code 2. Handing that code back to the info screen
        // with receiveResult is what refreshes its name and relationship labels.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        shadowOf(info).receiveResult(toEdit, 2, null);
        assertEquals("豆豆", ((TextView) info.findViewById(R.id.user_children_name_text)).getText().toString());
        assertEquals("妈妈", ((TextView) info.findViewById(R.id.user_children_relationship_text)).getText().toString());

        // A fresh screen loads the child from the server, with the uploaded avatar.
        ChildInfoStore.clearChildInfo(info);
        ChildrenInfoActivity reloaded = Robolectric.buildActivity(ChildrenInfoActivity.class).setup().get();
        // settle lets the fresh screen's load from the server complete before the store is read.
        StandIn.settle();
        ChildInfoResp stored = ChildInfoStore.getChildInfo(reloaded);
        assertEquals("豆豆", stored.getChild_name());
        // The avatar field holds a path relative to target/standin-test-uploads. The uploaded file
        // must open with two fixed bytes and be exactly as long as AVATAR_FILE.
        byte[] uploaded = Files.readAllBytes(new File("target/standin-test-uploads", stored.getChild_avatar()).toPath());
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        assertEquals(AVATAR_FILE.length(), uploaded.length);
    }

    @Test
    public void thePickerAsksTheCameraWith90TheGalleryWith91AndCropsWith92() {
        StandIn.signIn("13800090002", 1);
        // The camera path is given mounted external storage and the MediaScanner provider before
        // the screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ChildrenInfoEditActivity edit = Robolectric.setupActivity(ChildrenInfoEditActivity.class);

        IntentForResult camera = pick(edit, R.id.btn_picture_picker_cam);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(90, camera.requestCode);
        Uri cameraFile = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a file under AppPaths.dirPath, named by EXTRA_OUTPUT.
        assertTrue(cameraFile.getPath().startsWith(AppPaths.dirPath));
        // Cancelled: no photo was taken, so there is nothing to crop.
        while (shadowOf(edit).getNextStartedActivityForResult() != null) {
        }
        // With the queue emptied by the loop above, a cancelled camera result must start nothing,
        // which the null check then confirms.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        camera = pick(edit, R.id.btn_picture_picker_cam);
        cameraFile = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // RESULT_OK arrives with no intent because the photo is already in the EXTRA_OUTPUT file,
        // so the crop request takes that same uri as its data.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult cropCamera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropCamera.intent.getAction());
        assertEquals(92, cropCamera.requestCode);
        assertEquals(cameraFile, cropCamera.intent.getData());

        // The gallery path starts ACTION_PICK with request code 91. Its answer leads to a crop
        // request 92 whose data is the picked uri.
        IntentForResult gallery = pick(edit, R.id.btn_picture_picker_gal);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(91, gallery.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult cropPicked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(92, cropPicked.requestCode);
        assertEquals(picked, cropPicked.intent.getData());

        // Deleting the avatar file first means a non-empty file afterwards must have been written
        // by this crop.
        AVATAR_FILE.delete();
        crop(edit, cropPicked);
        assertTrue(AVATAR_FILE.length() > 0);
    }

    @Test
    public void eachRequiredChildFieldIsRefusedInTurn() {
        ChildInfoStore.clearChildInfo(StandIn.signIn("13800090003", 1));
        ChildrenInfoEditActivity edit = Robolectric.setupActivity(ChildrenInfoEditActivity.class);

        // Each row pairs the toast expected for the first field still empty with the text field to
        // fill next. A 0 marks a field filled another way: the avatar through pickAndCrop, and
        // gender and relationship through their dialogs. A save stops at the first empty field, so
        // the loop fills exactly one field per round and walks the order the screen checks them
        // in.
        int[][] steps = {
                {R.string.toast_empty_children_avatar, 0},
                {R.string.toast_empty_children_name, R.id.user_children_edit_name_edit},
                {R.string.toast_empty_children_gender, 0},
                {R.string.toast_empty_children_school, R.id.user_children_edit_school_edit},
                {R.string.toast_empty_children_grade, R.id.user_children_edit_grade_edit},
                {R.string.toast_empty_children_class, R.id.user_children_edit_class_edit},
                {R.string.toast_empty_children_relationship, 0},
                {R.string.toast_empty_children_address, R.id.user_children_edit_address_edit},
                {R.string.toast_empty_children_phone, R.id.user_children_edit_phone_edit},
        };
        for (int[] step : steps) {
            click(edit, R.id.user_children_info_edit_save);
            assertEquals(edit.getString(step[0]), ShadowToast.getTextOfLatestToast());
            // Every refused save leaves the edit screen open.
            assertFalse(edit.isFinishing());
            if (step[1] != 0) {
                type(edit, step[1], "x");
            } else if (step[0] == R.string.toast_empty_children_avatar) {
                pickAndCrop(edit);
            } else {
                choose(edit, step[0] == R.string.toast_empty_children_gender
                        ? R.id.more_setting_children_gender_rl : R.id.user_children_relation_rl, 0);
            }
        }
    }
}
