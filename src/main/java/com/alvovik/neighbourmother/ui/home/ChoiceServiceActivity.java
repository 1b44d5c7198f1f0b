/*
 * Lets the user pick services for one phase and returns the choice to the screen that opened it.
 * initData reads the phase index from the launching intent and selects it in the phase spinner. It
 * then gives every list, container and the total label to a ServiceCalculator, which holds the
 * selection and the running total. Category data arrives later in handler message 1 and goes to
 * that same calculator. On confirm, the calculator's selected items and total are packed into a
 * ChoiceServReObj and returned with result code 3, unless the total is zero or less.
 */
package com.alvovik.neighbourmother.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.ServiceCalculator;
import com.alvovik.neighbourmother.model.ChoiceServReObj;
import com.alvovik.neighbourmother.model.DowOrSerChildObj;
import com.alvovik.neighbourmother.model.DowOrSerObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.FixationHeightListView;

import java.util.ArrayList;

public class ChoiceServiceActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	
	private String[] phaseStrs;
	private ArrayAdapter<String> phaseAdapter;
	private TextView total_money, btn_choice_result;
	private LinearLayout ll_morning, ll_night, ll_nurse, ll_counselling, ll_weekend, ll_service_content;
	private FixationHeightListView list_morning, list_night, list_nurse, list_counselling_grade, 
			list_counselling_time, list_weekend;

	/**
	 * Holds the selected services and the running total; init() is called only after every view
	 * has been passed in through the setters.
	 */
	private ServiceCalculator mServiceCalculator;
	
	@Override
	public int getContentView() {
		return R.layout.activity_dayorservice;
	}

	@Override
	public void initView() {
		back = (ImageView)findViewById(R.id.myImage_left);
		ll_morning = (LinearLayout)findViewById(R.id.ll_morning);
		ll_night = (LinearLayout)findViewById(R.id.ll_night);
		ll_nurse = (LinearLayout)findViewById(R.id.ll_nurse);
		ll_counselling = (LinearLayout)findViewById(R.id.ll_counselling);
		ll_weekend = (LinearLayout)findViewById(R.id.ll_weekend);
		ll_service_content = (LinearLayout)findViewById(R.id.ll_service_content);
		
		phaseSpinner = (Spinner)findViewById(R.id.spin_phase);
		list_morning = (FixationHeightListView)findViewById(R.id.list_morning);
		list_night = (FixationHeightListView)findViewById(R.id.list_night);
		list_nurse = (FixationHeightListView)findViewById(R.id.list_nurse);
		list_counselling_grade = (FixationHeightListView)findViewById(R.id.list_counselling_grade);
		list_counselling_time = (FixationHeightListView)findViewById(R.id.list_counselling_time);
		list_weekend = (FixationHeightListView)findViewById(R.id.list_weekend);
		total_money = (TextView)findViewById(R.id.total_money);
		btn_choice_result = (TextView)findViewById(R.id.btn_choice_result);
	}

	@Override
	public void initData() {
		mServiceCalculator = new ServiceCalculator(this);
		phaseStrs = getResources().getStringArray(R.array.phase);
		phaseAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phaseStrs);
		// 为适配器设置下拉列表下拉时的菜单样式。
		phaseAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// The extra is an index into the R.array.phase entries shown by the spinner; when the
		// extra is missing, 0 selects the first entry.
		phase = getIntent().getIntExtra("INTENT_DOWN_ORDER_SERVICE_TYPE", 0);
		LogUtil.D("phase:" + phase);
		phaseSpinner.setAdapter(phaseAdapter);
		phaseSpinner.setSelection(phase, true);
		mServiceCalculator.setList_morning(list_morning);
		mServiceCalculator.setList_night(list_night);
		mServiceCalculator.setList_nurse(list_nurse);
		mServiceCalculator.setList_counselling_grade(list_counselling_grade);
		mServiceCalculator.setList_counselling_time(list_counselling_time);
		mServiceCalculator.setList_weekend(list_weekend);
		mServiceCalculator.setTotal_money(total_money);
		mServiceCalculator.setLl_morning(ll_morning);
		mServiceCalculator.setLl_night(ll_night);
		mServiceCalculator.setLl_service_content(ll_service_content);
		mServiceCalculator.setLl_counselling(ll_counselling);
		mServiceCalculator.setLl_nurse(ll_nurse);
		mServiceCalculator.setLl_weekend(ll_weekend);
		mServiceCalculator.init();
	}

	@Override
	public void initEvent() {
		btn_choice_result.setOnClickListener(this);
		back.setOnClickListener(this);
		phaseSpinner.setOnItemSelectedListener(new PhaseSelectListener(this));
	}

	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		// Message 1 carries the phase's service categories in obj, as DownOrderChoiceServiceHttp
		// posts them. The progress dialog is closed only after the data
		// has been handed over.
		case 1:
			@SuppressWarnings("unchecked")
			ArrayList<DowOrSerObj> categories = (ArrayList<DowOrSerObj>)msg.obj;
			mServiceCalculator.setData(categories);
			closeProgressDialog();
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myImage_left:
			finish();
			break;
		case R.id.btn_choice_result:
			// A total of zero or less means no service is picked, so a toast asks for at least one
			// and the screen stays open.
			if (mServiceCalculator.getCalcuMoney() <= 0) {
				ToastUtil.toastLong(this, R.string.choice_service_at_least_one);
				return;
			}
			Intent result = new Intent();
			result.putExtra("INTENT_CHOICE_SERVICE_RESULT_OBJ", buildChoiceResult());
			// Result code 3 and the extra INTENT_CHOICE_SERVICE_RESULT_OBJ are what the launching
			// activity receives in onActivityResult.
			setResult(3, result);
			finish();
			break;
		}
	}

	/**
	 * 根据已选服务生成选择结果
	 */
	private ChoiceServReObj buildChoiceResult() {
		ChoiceServReObj choiceServReObj = new ChoiceServReObj();
		StringBuilder id_array = new StringBuilder();
		StringBuilder name_array = new StringBuilder();
		DowOrSerChildObj dowOrSerChildObj = null;
		int size = mServiceCalculator.getList().size();
		// Each selected item sets category flags by its service_cate_id: 1 sets M, 2 sets N, and
		// 3, 5, or 4 with type 2 sets nurse. Because && binds tighter than ||, the type check
		// applies only to id 4. One item carries one id and so sets at most one flag, but several
		// items can set several.
		for (int i = 0; i < size; i++) {
			dowOrSerChildObj = mServiceCalculator.getList().get(i);
			LogUtil.D("dowOrSerChildObj.getService_cate_id():" + dowOrSerChildObj.getService_cate_id());
			if (dowOrSerChildObj.getService_cate_id() == 1) {
				choiceServReObj.setExistM(true);
			}
			if (dowOrSerChildObj.getService_cate_id() == 2) {
				choiceServReObj.setExistN(true);
			}
			if (dowOrSerChildObj.getService_cate_id() == 4 && dowOrSerChildObj.getType() == 2
					|| dowOrSerChildObj.getService_cate_id() == 3
					|| dowOrSerChildObj.getService_cate_id() == 5) {
				choiceServReObj.setExistNurse(true);
			}
			// Every id is followed by a comma and every name by a plus sign; the trailing
			// separator is cut off below.
			id_array.append(dowOrSerChildObj.getService_id() + ",");
			name_array.append(dowOrSerChildObj.getService_name() + "+");
		}
		
		LogUtil.D("choiceServReObj.isExistM():" + choiceServReObj.isExistM());
		LogUtil.D("choiceServReObj.isExistN():" + choiceServReObj.isExistN());
		LogUtil.D("choiceServReObj.isExistNurse():" + choiceServReObj.isExistNurse());
		
		String str_id_array = id_array.toString();
		String str_name_array = name_array.toString();
		// 如长度大于0表示有勾选项目
		if (str_id_array.contains(",")) {
			// For ids 7 and 9 the builder holds "7,9," and this leaves "7,9". With nothing
			// selected the string is empty, has no comma, and is left as it is.
			str_id_array = str_id_array.substring(0, str_id_array.length()-1);
		}
		if (str_name_array.contains("+")) {
			// Names "A" and "B" give "A+B+", which becomes "A+B".
			str_name_array = str_name_array.substring(0, str_name_array.length()-1);
		}
		choiceServReObj.setIdArray(str_id_array);
		choiceServReObj.setNameArray(str_name_array);
		choiceServReObj.setMoney(mServiceCalculator.getCalcuMoney());
		choiceServReObj.setPhase(phase);
		// Stores the list returned by getList() together with the phase read when the screen
		// started.
		choiceServReObj.setDowOrSerChildObjs(mServiceCalculator.getList());
		return choiceServReObj;
	}
	
	private Spinner phaseSpinner;
	/**
	 * Phase index taken from the launching intent. It is package-private, so other classes in this
	 * package can read or change it, and buildChoiceResult returns whatever value it holds at
	 * confirm time.
	 */
	int phase;
	
}
