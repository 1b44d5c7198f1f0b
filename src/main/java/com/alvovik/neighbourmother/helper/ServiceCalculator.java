/*
 * Drives the service picker of an order. The screen hands over its list views, blocks and total
 * label through setters; init gives each list an adapter and a click listener; setData spreads one
 * stage's categories over the six lists. Each click goes through ServiceCheckListener to check,
 * which keeps at most one checked item per list. getList gathers the checked items and
 * getCalcuMoney sums them, and showTotal writes that sum to the label after every change. The
 * grade list is the only one whose data sits in this class (grades) rather than in its adapter.
 */
package com.alvovik.neighbourmother.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.adapter.ChildRadioAdapter;
import com.alvovik.neighbourmother.adapter.DowOrSerAdapter;
import com.alvovik.neighbourmother.model.DowOrSerChildObj;
import com.alvovik.neighbourmother.model.DowOrSerObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.widget.FixationHeightListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择服务：把一个学段的服务分到六个列表，每个列表单选，合计所选服务的金额（分）。
 * Items go to a list by service_cate_id: 1 morning, 2 night, 3 nurse, 4 counselling (type 1 the
 * grade, type 2 the time, priced by fdMoney), 5 weekend. A block with no items is hidden.
 */
public class ServiceCalculator {
	private final BaseActivity activity;
	private FixationHeightListView list_morning, list_night, list_nurse, list_counselling_grade,
			list_counselling_time, list_weekend;
	private TextView total_money;
	private LinearLayout ll_morning, ll_night, ll_service_content, ll_counselling, ll_nurse, ll_weekend;
	private DowOrSerAdapter morningAdapter, nightAdapter, nurseAdapter, timeAdapter, weekendAdapter;
	private ChildRadioAdapter gradeAdapter;
	/**
	 * ChildRadioAdapter is built on this list, so clearing or filling it changes what the grade
	 * list shows.
	 */
	private final ArrayList<DowOrSerChildObj> grades = new ArrayList<DowOrSerChildObj>();

	public ServiceCalculator(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every list and block must be set before this runs.
	 */
	public void init() {
		morningAdapter = showIn(list_morning, false);
		nightAdapter = showIn(list_night, false);
		nurseAdapter = showIn(list_nurse, false);
		timeAdapter = showIn(list_counselling_time, true);
		weekendAdapter = showIn(list_weekend, false);
		// activity.handler is passed in, and the grade adapter takes the shared grades list
		// instead of keeping its own.
		gradeAdapter = new ChildRadioAdapter(activity, grades, activity.handler);
		list_counselling_grade.setAdapter(gradeAdapter);
		// Each list gets its own listener, which calls back into check with the clicked list.
		list_counselling_grade.setOnItemClickListener(new ServiceCheckListener(this));
	}

	private DowOrSerAdapter showIn(FixationHeightListView list, boolean fd) {
		DowOrSerAdapter adapter = new DowOrSerAdapter(activity);
		adapter.setFd(fd);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ServiceCheckListener(this));
		return adapter;
	}

	/**
	 * The order is fixed: morning, night, nurse, grade, time, weekend. getList walks this order,
	 * so the checked items come out in it.
	 */
	private List<ArrayList<DowOrSerChildObj>> lists() {
		return Arrays.asList(morningAdapter.getDataList(), nightAdapter.getDataList(), nurseAdapter.getDataList(),
				grades, timeAdapter.getDataList(), weekendAdapter.getDataList());
	}

	/**
	 * 显示一个学段的服务（DownOrderChoiceServiceHttp 的分类列表），之前的选择清空
	 */
	public void setData(List<DowOrSerObj> categories) {
		// Checks live on the items, so clearing the lists also drops every earlier check.
		for (ArrayList<DowOrSerChildObj> list : lists()) {
			list.clear();
		}
		for (DowOrSerObj category : categories) {
			for (DowOrSerChildObj item : category.getData()) {
				// Items with any other service_cate_id are dropped without a list.
				switch (item.getService_cate_id()) {
				case 1:
					morningAdapter.getDataList().add(item);
					break;
				case 2:
					nightAdapter.getDataList().add(item);
					break;
				case 3:
					nurseAdapter.getDataList().add(item);
					break;
				case 4:
					(item.getType() == 2 ? timeAdapter.getDataList() : grades).add(item);
					break;
				case 5:
					weekendAdapter.getDataList().add(item);
					break;
				}
			}
		}
		// Resets the grade adapter's marked position to none (-1) to match the cleared and
		// refilled list.
		gradeAdapter.selectPosition(-1, false);
		show(ll_morning, !morningAdapter.getDataList().isEmpty());
		show(ll_night, !nightAdapter.getDataList().isEmpty());
		show(ll_nurse, !nurseAdapter.getDataList().isEmpty());
		show(ll_counselling, !grades.isEmpty() || !timeAdapter.getDataList().isEmpty());
		show(ll_weekend, !weekendAdapter.getDataList().isEmpty());
		// The whole content block hides only when no categories came in; it stays visible even if
		// every item was dropped by the switch.
		show(ll_service_content, !categories.isEmpty());
		// Each adapter is notified once, after all lists are filled.
		for (BaseAdapter adapter : new BaseAdapter[] { morningAdapter, nightAdapter, nurseAdapter, gradeAdapter,
				timeAdapter, weekendAdapter }) {
			adapter.notifyDataSetChanged();
		}
		// Reprints the total from the new items, so the old stage's total does not stay on screen.
		showTotal();
	}

	private static void show(View block, boolean visible) {
		block.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 单选：点未选的项只选它，点已选的项取消
	 */
	void check(AdapterView<?> list, int position) {
		// The grade list's data is grades; every other list uses a DowOrSerAdapter, and its data
		// is read from that adapter.
		ArrayList<DowOrSerChildObj> items = list == list_counselling_grade ? grades
				: ((DowOrSerAdapter) list.getAdapter()).getDataList();
		// The new state is read before clearing, so a second click on a checked item yields false
		// and unchecks it.
		boolean checked = !items.get(position).isChekced();
		for (DowOrSerChildObj item : items) {
			item.setChekced(false);
		}
		// Example: with items A (checked) and B, clicking B clears A and checks B; clicking B
		// again leaves none checked.
		items.get(position).setChekced(checked);
		if (list == list_counselling_grade) {
			// Keeps the grade adapter's marked row in step: the position when checked, -1 when
			// unchecked.
			gradeAdapter.selectPosition(checked ? position : -1, false);
		}
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		showTotal();
	}

	private void showTotal() {
		// Converts cents to yuan with two decimals kept by 0.00, so 500 prints as ￥5.00 and 12345
		// as ￥123.45.
		total_money.setText("￥" + new DecimalFormat("0.00").format(getCalcuMoney() / 100.0f));
	}

	/**
	 * 所选服务的合计（分）
	 */
	public int getCalcuMoney() {
		int money = 0;
		for (DowOrSerChildObj item : getList()) {
			// Each checked item adds both its service_money and its fdMoney; for example, 3000
			// plus 500 gives 3500.
			money += item.getService_money() + item.getFdMoney();
		}
		return money;
	}

	/**
	 * 所选的服务，按列表顺序
	 */
	public ArrayList<DowOrSerChildObj> getList() {
		// A new list is built on each call, so adding or removing entries does not change the
		// selection. The items themselves are shared, though, so changing their flags does.
		ArrayList<DowOrSerChildObj> checked = new ArrayList<DowOrSerChildObj>();
		for (ArrayList<DowOrSerChildObj> list : lists()) {
			for (DowOrSerChildObj item : list) {
				if (item.isChekced()) {
					checked.add(item);
				}
			}
		}
		return checked;
	}

	/**
	 * Every setter below must run before init, because init and setData use each view without a
	 * null check.
	 */
	public void setList_morning(FixationHeightListView list_morning) {
		this.list_morning = list_morning;
	}

	public void setList_night(FixationHeightListView list_night) {
		this.list_night = list_night;
	}

	public void setList_nurse(FixationHeightListView list_nurse) {
		this.list_nurse = list_nurse;
	}

	public void setList_counselling_grade(FixationHeightListView list_counselling_grade) {
		this.list_counselling_grade = list_counselling_grade;
	}

	public void setList_counselling_time(FixationHeightListView list_counselling_time) {
		this.list_counselling_time = list_counselling_time;
	}

	public void setList_weekend(FixationHeightListView list_weekend) {
		this.list_weekend = list_weekend;
	}

	public void setTotal_money(TextView total_money) {
		this.total_money = total_money;
	}

	public void setLl_morning(LinearLayout ll_morning) {
		this.ll_morning = ll_morning;
	}

	public void setLl_night(LinearLayout ll_night) {
		this.ll_night = ll_night;
	}

	public void setLl_service_content(LinearLayout ll_service_content) {
		this.ll_service_content = ll_service_content;
	}

	public void setLl_counselling(LinearLayout ll_counselling) {
		this.ll_counselling = ll_counselling;
	}

	public void setLl_nurse(LinearLayout ll_nurse) {
		this.ll_nurse = ll_nurse;
	}

	public void setLl_weekend(LinearLayout ll_weekend) {
		this.ll_weekend = ll_weekend;
	}
}
