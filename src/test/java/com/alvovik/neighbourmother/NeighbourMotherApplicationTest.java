/*
 * Checks how the application's current place, locInfo, follows location results against the city
 * table of its database. A known city moves it, an unknown one falls back to the default, and an
 * emptied table gives no place.
 */
package com.alvovik.neighbourmother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;

import com.alvovik.neighbourmother.sqlite.CityDbSchema;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NeighbourMotherApplicationTest {

    private NeighbourMotherApplication app() {
        return (NeighbourMotherApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a location with only province and city set and an empty district, and hands it to
     * LocationClient.deliver.
     */
    private static void fix(String province, String city) {
        BDLocation location = new BDLocation();
        location.setProvince(province);
        location.setCity(city);
        location.setDistrict("");
        LocationClient.deliver(location);
    }

    @Test
    public void startsAtTheDefaultProvinceAndCityOfTheDatabase() {
        assertEquals("浙江", app().locInfo.getProvince_name());
        assertEquals("杭州", app().locInfo.getCity_name());
        assertEquals(33, app().locInfo.getCity_id());
    }

    @Test
    public void aLocationFixMovesLocInfoToItsCity() {
        // The location carries the suffixed names, while locInfo ends up with the shorter names
        // from the table.
        fix("广东省", "深圳市");

        assertEquals("广东", app().locInfo.getProvince_name());
        assertEquals("深圳", app().locInfo.getCity_name());
        assertSame(app().locInfo, app().currLocInfo);
    }

    @Test
    public void aCityThatTheDatabaseLacksFallsBackToTheDefault() {
        fix("西藏自治区", "拉萨市");

        assertEquals("浙江", app().locInfo.getProvince_name());
        assertEquals("杭州", app().locInfo.getCity_name());
    }

    @Test
    public void aTableWithoutTheDefaultCityGivesNoPlace() throws Exception {
        // Empties the city table of the app's own database file, so neither the city asked for nor
        // the default can be found.
        SQLiteDatabase.openDatabase(app().getDatabasePath(CityDbSchema.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE)
                .execSQL("DELETE FROM " + CityDbSchema.CITY_TABLE);

        assertNull(app().findLocInfo("西藏", "拉萨市"));
    }
}
