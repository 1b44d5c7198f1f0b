/*
 * Robolectric tests of the home tab, the city list and the attache details, against the server
 * StandIn.server starts. mainTabs signs in a parent and returns the controller, so one test can
 * pause and resume the tabs to make the home reload. The home list shows three attaches a row, and
 * homeRow builds a fresh view of one row, so views are read without scrolling. City and
 * neighbourhood choices travel from the city list through SyncLocInfoService to the server, and a
 * second sign-in reads them back.
 */
package com.alvovik.neighbourmother.ui.home;

import static com.alvovik.neighbourmother.StandIn.settle;
import static com.alvovik.neighbourmother.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.neighbourmother.NeighbourMotherApplication;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.model.CityObj;
import com.alvovik.neighbourmother.service.SyncLocInfoService;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.ui.activity.PhotoViewActivity;
import com.alvovik.neighbourmother.ui.activity.PhotoViewPagerActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    private static ActivityController<MainTabActivity> mainTabs(String phone) {
        StandIn.signIn(phone, 1);
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        settle();
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view lets one lookup helper serve both activities and single row views.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The home row at position, as the list shows it. */
    private static View homeRow(Activity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.lv_home_servant);
        return list.getAdapter().getView(position, null, list);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The row of the named city in the city list. */
    private static View cityRow(ListView cities, String name) {
        // The search starts at row 1: row 0 is the located city, which another test clicks first.
        int row = 1;
        while (!name.equals(((CityObj) cities.getAdapter().getItem(row)).getName())) {
            row++;
        }
        return cities.getAdapter().getView(row, null, cities);
    }

    /** The details of the home's first row (王丽: pick-up, care, coaching) or second (李强: pick-up, car). */
    private static AttacheDetailsActivity details(Activity main, int slot) {
        // Clicking a slot of the first home row opens that attache's details.
        homeRow(main, 0).findViewById(slot).performClick();
        return open(AttacheDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeListsTheAttachesOfTheStandInThreeARow() {
        MainTabActivity main = mainTabs("13600000401").get();

        ListView list = (ListView) main.findViewById(R.id.lv_home_servant);
        // At least five rows of three attaches must be listed.
        assertTrue(list.getAdapter().getCount() >= 5);
        View row = homeRow(main, 0);
        // Name and age are joined by three spaces, service types by single spaces.
        assertEquals("王妈妈   35", text(row, R.id.tv_item_servant_name_1));
        assertEquals("接送 看护 辅导", text(row, R.id.tv_item_servant_type_1));
        assertEquals("李爸爸   40", text(row, R.id.tv_item_servant_name_2));
        assertEquals("张妈妈   32", text(row, R.id.tv_item_servant_name_3));
        assertTrue(((ViewPager) main.findViewById(R.id.home_head_viewpager)).getAdapter() != null);
    }

    @Test
    public void cityDistrictAndNeighbourhoodReachTheServerAndTheHomeReloads() {
        ActivityController<MainTabActivity> controller = mainTabs("13600000402");
        MainTabActivity main = controller.get();
        main.findViewById(R.id.ll_home_center_loc).performClick();
        CityListActivity city = open(CityListActivity.class, shadowOf(main).getNextStartedActivity());
        // No location fix has come: the current place is the default one.
        assertEquals("当前城市：杭州", text(city, R.id.currentCity));

        cityRow((ListView) city.findViewById(R.id.listview), "杭州").performClick();
        settle();
        // Choosing the city opens a district list; the loop finds 西湖区 by its text.
        ListView districts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int xihu = 0;
        while (!"西湖区".equals(districts.getAdapter().getItem(xihu))) {
            xihu++;
        }
        districts.performItemClick(null, xihu, xihu);
        // The district choice asks a DialogFragment to show, so its transaction is executed and
        // the looper idled before the dialog is read.
        city.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        Dialog neighbourhood = ShadowDialog.getLatestDialog();
        neighbourhood.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        // An empty neighbourhood is refused with a toast and the city list stays open; once
        // filled, it finishes.
        assertEquals(city.getString(R.string.nomeghbourhoodinput), ShadowToast.getTextOfLatestToast());
        ((TextView) neighbourhood.findViewById(R.id.et_dialog_neighbourhood_input)).setText("西溪花园");
        neighbourhood.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        assertTrue(city.isFinishing());

        // The service start is only recorded on the application, so the test builds and starts
        // SyncLocInfoService itself.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncLocInfoService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(SyncLocInfoService.class, sync).create().startCommand(0, 1);
        // The IntentService works on its own looper: wait for it, then for its request.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        settle();

        // Pausing and resuming makes the home reload with the new place.
        controller.pause().resume();
        settle();
        assertEquals("西溪花园", text(main, R.id.home_center_loc));
        // The twelve attaches of 西溪花园 in 西湖区, three a row.
        assertEquals(4, ((ListView) main.findViewById(R.id.lv_home_servant)).getAdapter().getCount());

        // Signing in again loads the profile from the server, so these values show the choice
        // reached it.
        StandIn.signIn("13600000402", 1);
        assertEquals(111, UserInfoStore.getUserInfo(main).getDistrict());
        assertEquals("西湖区", UserInfoStore.getUserInfo(main).getDistrict_name());
        assertEquals("西溪花园", UserInfoStore.getUserInfo(main).getUser_community());
    }

    @Test
    public void anotherCityChosenAfterTheLocatedOneLeavesTheLocatedPlaceAsItWas() {
        // Built with no sign-in; row 0 is the located city.
        CityListActivity city = Robolectric.setupActivity(CityListActivity.class);
        ListView cities = (ListView) city.findViewById(R.id.listview);
        cities.getAdapter().getView(0, null, cities).performClick();
        cityRow(cities, "深圳").performClick();

        NeighbourMotherApplication app = (NeighbourMotherApplication) city.getApplication();
        assertEquals("杭州", app.locInfo.getCity_name());
        // The later choice of 深圳 becomes the current place, while the located place stays 杭州.
        assertEquals("深圳", app.currLocInfo.getCity_name());
    }

    @Test
    public void aRowOpensTheDetailsWithTheSectionsOfItsTypesMasked() {
        MainTabActivity main = mainTabs("13600000403").get();

        AttacheDetailsActivity care = details(main, R.id.item_servant_layer_1);
        assertEquals("王妈妈", text(care, R.id.tv_user_name));
        // The phone is shown masked, as are the car number and driving licence number below.
        assertEquals("199 **** ****", text(care, R.id.tv_user_phone));
        assertEquals("豆豆", text(care, R.id.tv_child_nickname));
        assertEquals("男", text(care, R.id.tv_child_gender));
        assertEquals(View.VISIBLE, care.findViewById(R.id.ll_environment_all).getVisibility());
        assertEquals(View.VISIBLE, care.findViewById(R.id.ll_qualification_info).getVisibility());
        assertEquals(View.GONE, care.findViewById(R.id.ll_vehicle_info).getVisibility());
        // A care-type attache shows environment and qualification sections, no vehicle section,
        // and the order bar for a parent.
        assertEquals(View.VISIBLE, care.findViewById(R.id.rl_bottom_bar).getVisibility());
        assertEquals("请TA做", text(care, R.id.tv_action_button));

        AttacheDetailsActivity car = details(main, R.id.item_servant_layer_2);
        assertEquals("李爸爸", text(car, R.id.tv_user_name));
        assertEquals(View.GONE, car.findViewById(R.id.ll_environment_all).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.ll_qualification_info).getVisibility());
        // A pick-up-and-car attache shows only the vehicle section.
        assertEquals(View.VISIBLE, car.findViewById(R.id.ll_vehicle_info).getVisibility());
        assertEquals("浙A *****", text(car, R.id.tv_car_number));
        assertEquals("330106 ************", text(car, R.id.tv_driving_license_number));

        // An attache (role 2) gets no order bar.
        PreferenceUtil.getInstance(main).save("USER_ROLE", 2);
        // Once the stored role is 2, newly opened details hide the order bar.
        assertEquals(View.GONE, details(main, R.id.item_servant_layer_1).findViewById(R.id.rl_bottom_bar).getVisibility());
    }

    @Test
    public void aPhotoOpensTheViewerAndTheEnvironmentPhotosPageTogether() {
        MainTabActivity main = mainTabs("13600000405").get();
        AttacheDetailsActivity care = details(main, R.id.item_servant_layer_1);

        care.findViewById(R.id.iv_teacher_pic).performClick();
        Intent single = shadowOf(care).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), single.getComponent().getClassName());
        // A single photo opens the viewer with its full address.
        assertTrue(single.getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY").endsWith("/uploads/standin_photo.png"));

        care.findViewById(R.id.iv_environment_photo_2).performClick();
        PhotoViewPagerActivity pager = open(PhotoViewPagerActivity.class, shadowOf(care).getNextStartedActivity());
        // The second environment photo opens the pager at index 1 of its three photos.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(3, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
