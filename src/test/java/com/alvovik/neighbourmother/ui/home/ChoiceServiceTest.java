/*
 * Robolectric tests of the service-choice screen the order form opens for a result. open builds it
 * with a phase extra and lets its loading finish, tap clicks a row of one of its lists, and total
 * reads the money label. Rows picked from several lists combine into one parcel returned with
 * result code 3, carrying the ids, names, money in hundredths and flags; one list holds at most
 * one choice, and changing the phase clears every choice.
 */
package com.alvovik.neighbourmother.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.model.ChoiceServReObj;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoiceServiceTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** The services screen as the order form opens it, for a phase (index of R.array.phase). */
    private static ChoiceServiceActivity open(int phase) {
        // The extra is an index into R.array.phase; 0 shows the weekend section and 3 gives three
        // grade rows.
        Intent intent = new Intent().putExtra("INTENT_DOWN_ORDER_SERVICE_TYPE", phase);
        ChoiceServiceActivity activity = Robolectric.buildActivity(ChoiceServiceActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    private static void tap(ChoiceServiceActivity activity, int listId, int row) {
        ListView list = (ListView) activity.findViewById(listId);
        // getChildAt(row) is the row's view only while the list is at its top, which holds right
        // after setup.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private static String total(ChoiceServiceActivity activity) {
        return ((TextView) activity.findViewById(R.id.total_money)).getText().toString();
    }

    @Test
    public void chosenServicesComeBackWithTheirIdsNamesTotalAndFlags() {
        ChoiceServiceActivity activity = open(1);
        tap(activity, R.id.list_night, 1);
        tap(activity, R.id.list_counselling_grade, 1);
        tap(activity, R.id.list_counselling_time, 0);
        // The three rows add up to ￥90.00, which the returned parcel carries as 9000.
        assertEquals("￥90.00", total(activity));
        // The chosen grade stays checked, with its name, however often its row is drawn.
        ListView grades = (ListView) activity.findViewById(R.id.list_counselling_grade);
        // The second getView reuses the first view as convertView, so the check and name must
        // survive a recycled row.
        View grade = grades.getAdapter().getView(1, grades.getAdapter().getView(1, null, grades), grades);
        assertTrue(((RadioButton) grade.findViewById(R.id.child_radiobutton)).isChecked());
        assertEquals("四至六年级", ((TextView) grade.findViewById(R.id.child_single_name)).getText().toString());

        StandIn.click(activity, R.id.btn_choice_result);

        assertEquals(3, shadowOf(activity).getResultCode());
        ChoiceServReObj result = shadowOf(activity).getResultIntent().getParcelableExtra("INTENT_CHOICE_SERVICE_RESULT_OBJ");
        assertEquals("103,106,107", result.getIdArray());
        // Ids are joined with commas and names with plus signs, in list order.
        assertEquals("晚托看护+四至六年级+辅导1小时", result.getNameArray());
        assertEquals(9000, result.getMoney());
        assertEquals(1, result.getPhase());
        assertFalse(result.isExistM());
        assertTrue(result.isExistN());
        assertTrue(result.isExistNurse());
    }

    @Test
    public void aListHoldsOneChoiceAPhaseChangeClearsThemAndNoneIsRefused() {
        ChoiceServiceActivity activity = open(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_weekend).getVisibility());
        tap(activity, R.id.list_night, 0);
        // A second row in the same list replaces the first, leaving ￥40.00.
        tap(activity, R.id.list_night, 1);
        assertEquals("￥40.00", total(activity));
        tap(activity, R.id.list_morning, 0);
        // Tapping the same row twice unchecks it, so the total stays at ￥40.00.
        tap(activity, R.id.list_morning, 0);
        assertEquals("￥40.00", total(activity));

        ((Spinner) activity.findViewById(R.id.spin_phase)).setSelection(3);
        StandIn.settle();
        assertEquals(3, ((ListView) activity.findViewById(R.id.list_counselling_grade)).getCount());
        // The new phase's lists start with nothing chosen, so the total drops to ￥0.00.
        assertEquals("￥0.00", total(activity));

        StandIn.click(activity, R.id.btn_choice_result);
        assertEquals(activity.getString(R.string.choice_service_at_least_one), ShadowToast.getTextOfLatestToast());
        // With no choice the screen shows a toast and stays open.
        assertFalse(activity.isFinishing());
    }
}
