/*
 * Drives the date, time and map-point picker screens through their confirm buttons and reads back
 * the result code and extra each one returns. The map test supplies a location with
 * LocationClient.deliver and taps through baiduMap.click, so order matters. A fix must arrive
 * before completing succeeds, and when no point was passed in, the tap must come after the fix.
 */
package com.alvovik.neighbourmother.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.MapSetPointObj;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class PickersAndMapTest {

    @Test
    public void aPickedDateComesBackAsMillisAndATimeAsText() {
        // DatePicker months are zero-based, so month 0 is January. The returned millis are
        // compared with a GregorianCalendar at local midnight of 5 January 2030, so no time of day
        // is carried.
        DataPickerActivity date = Robolectric.buildActivity(DataPickerActivity.class).setup().get();
        ((DatePicker) date.findViewById(R.id.calendar_view)).updateDate(2030, 0, 5);
        date.findViewById(R.id.label_confirm).performClick();
        // Each picker finishes with its own result code: 4 for the date screen, 5 for the time
        // screen and 6 for the map.
        assertEquals(4, shadowOf(date).getResultCode());
        assertEquals(new GregorianCalendar(2030, 0, 5).getTimeInMillis(),
                shadowOf(date).getResultIntent().getLongExtra("INTENT_DATA_STRING", 0));

        TimePickerActivity time = Robolectric.buildActivity(TimePickerActivity.class).setup().get();
        TimePicker picker = (TimePicker) time.findViewById(R.id.calendar_view);
        picker.setHour(7);
        picker.setMinute(5);
        time.findViewById(R.id.label_confirm).performClick();
        assertEquals(5, shadowOf(time).getResultCode());
        // Hour 7 and minute 5 come back as the zero-padded text "07:05".
        assertEquals("07:05", shadowOf(time).getResultIntent().getStringExtra("INTENT_TIME_STRING"));
    }

    private static MapSetPointObj point(double longitude, double latitude) {
        MapSetPointObj point = new MapSetPointObj();
        point.setLongitude(longitude);
        // setLatutide and getLatutide are spelled as MapSetPointObj has them.
        point.setLatutide(latitude);
        return point;
    }

    /**
     * Builds one fixed Hangzhou location with province, city, district and coordinates, and hands
     * it to LocationClient.deliver as the fix the map screen waits for.
     */
    private static void deliverFix() {
        BDLocation fix = new BDLocation();
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        fix.setLongitude(120.13);
        fix.setLatitude(30.27);
        LocationClient.deliver(fix);
    }

    /**
     * Taps the complete button, requires result code 6, and returns the point carried under
     * INTENT_MAP_SET_POINT_OBJ.
     */
    private static MapSetPointObj pointReturned(MapSetPointActivity map) {
        map.findViewById(R.id.map_setpoint_complete).performClick();
        assertEquals(6, shadowOf(map).getResultCode());
        return (MapSetPointObj) shadowOf(map).getResultIntent().getSerializableExtra("INTENT_MAP_SET_POINT_OBJ");
    }

    @Test
    public void theMapReturnsThePointPassedInOrTheOneTapped() {
        // When a point is passed in, the fix that arrives afterwards does not replace it, so 121.5
        // and 31.2 come back unchanged.
        Intent withPoint = new Intent().putExtra("INTENT_MAP_SET_POINT_OBJ", point(121.5, 31.2));
        MapSetPointActivity shown = Robolectric.buildActivity(MapSetPointActivity.class, withPoint).setup().get();
        deliverFix();
        MapSetPointObj kept = pointReturned(shown);
        assertEquals(121.5, kept.getLongitude(), 0);
        assertEquals(31.2, kept.getLatutide(), 0);

        Intent search = new Intent().putExtra("INTENT_MAP_SEARCH_ADDRESS", "西湖文化广场");
        MapSetPointActivity map = Robolectric.buildActivity(MapSetPointActivity.class, search).setup().get();
        // Before any fix arrives, completing is refused with the locating toast and the screen
        // stays open.
        map.findViewById(R.id.map_setpoint_complete).performClick();
        assertEquals(map.getString(R.string.map_set_point_locating), ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
        deliverFix();
        // LatLng takes latitude first, so the tap at (30.25, 120.17) returns longitude 120.17 and
        // latitude 30.25.
        map.baiduMap.click(new LatLng(30.25, 120.17));
        MapSetPointObj tapped = pointReturned(map);
        assertEquals(120.17, tapped.getLongitude(), 0);
        assertEquals(30.25, tapped.getLatutide(), 0);
    }
}
