/*
 * Shows a city list for choosing a location, with a letter sidebar and a floating letter overlay.
 * The list starts with the city from the application's locInfo, followed by every city loaded from
 * the local database one initial letter at a time, a to z. A hand scroll or a touch on a sidebar
 * letter shows the overlay and posts a HideHintTask for one second later; each new post replaces
 * the pending one. Handler message 1 opens a district picker for the current city. When the
 * neighbourhood dialog is confirmed, onSure writes the place into the stored user info, starts a
 * location sync and closes the screen.
 */
package com.alvovik.neighbourmother.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.neighbourmother.NeighbourMotherApplication;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.CityListAdapter;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.model.CityObj;
import com.alvovik.neighbourmother.model.LocInfoObj;
import com.alvovik.neighbourmother.service.SyncLocInfoService;
import com.alvovik.neighbourmother.sqlite.CityOperation;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.NeighbourhoodDialog;
import com.alvovik.neighbourmother.ui.dialog.NeighbourhoodSureListener;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.PinyinUtil;
import com.alvovik.neighbourmother.widget.LetterListView;
import com.alvovik.neighbourmother.widget.OnTouchingLetterChangedListener;
import com.alvovik.neighbourmother.widget.picker.DistrictPicker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CityListActivity extends BaseActivity implements View.OnClickListener, 
	AbsListView.OnScrollListener, NeighbourhoodSureListener, OnTouchingLetterChangedListener {

	private TextView currentCity;
	private ListView listView;
	private LetterListView letterListView;
	NeighbourhoodDialog neighbourhoodDialog;
	// 接收数据
	private List<CityObj> cities = new ArrayList<CityObj>();
	private List<CityObj> allCities;
	private List<CityObj> recentCities = new ArrayList<CityObj>();
	private List<String> sections = new ArrayList<String>();
	/**
	 * Both sections and alphaIndexer start empty and are handed to CityListAdapter.
	 * onTouchingLetterChanged jumps only for letters that have an entry in alphaIndexer and does
	 * nothing for any other letter.
	 */
	private Map<String, Integer> alphaIndexer = new HashMap<String, Integer>();

	private CityListAdapter adapter;

	// 悬浮
	private boolean isListScrolling;
	TextView overlay;
	private HideHintTask hideHintTask;
	/**
	 * Becomes true only once the adapter is attached; onScroll ignores every call before that.
	 */
	private boolean isListVisible;
	
	CityOperation cityOperation;
	
	private ImageView back;
	
	@Override
	public int getContentView() {
		return R.layout.activity_city_list;
	}

	@Override
	public void initView() {
		back = (ImageView)findViewById(R.id.myImage_left);
		currentCity = (TextView)findViewById(R.id.currentCity);
		overlay = (TextView)findViewById(R.id.overlay);
		listView = (ListView)findViewById(R.id.listview);
		letterListView = (LetterListView)findViewById(R.id.LetterListView01);
	}

	@Override
	public void initData() {
		// Before the first location fix the current place is the default province and city.
		if (((NeighbourMotherApplication) getApplication()).currLocInfo == null) ((NeighbourMotherApplication) getApplication()).getAppCurrLoc();
		LocInfoObj currLocInfo = ((NeighbourMotherApplication)getApplication()).currLocInfo;
		currentCity.setText(getString(R.string.prompt_currentCity) + currLocInfo.getCity_name());
		
		// Created before initCityData because loadAllCities queries it.
		cityOperation = new CityOperation(this);
		initCityData();
		initHotCity();
		bindCityList();
		hideHintTask = new HideHintTask(this);
	}

	@Override
	public void initEvent() {
		back.setOnClickListener(this);
	}

	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Message 1 shows the district picker for the city in currLocInfo; the picker's
			// district names come from the database by that city's id.
			showDistrictPicker(((NeighbourMotherApplication)getApplication()).currLocInfo);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myImage_left:
			finish();
			break;
		}

	}

	private void initCityData() {
		// The first list entry is built from locInfo, not from the currLocInfo shown in the
		// header.
		LocInfoObj locInfoObj = ((NeighbourMotherApplication) getApplication()).locInfo;
		LogUtil.D("initCity.locInfoObj:" + locInfoObj);
		CityObj cityObjCurr = new CityObj();
		cityObjCurr.setName(locInfoObj.getCity_name());
		cityObjCurr.set_id(locInfoObj.getCity_id());
		cities.add(cityObjCurr);

		allCities = loadAllCities();
		LogUtil.D("citiesData:" + allCities.size());
		cities.addAll(allCities);
		
		
	}
	
	private ArrayList<CityObj> loadAllCities(){
		ArrayList<CityObj> cities = new ArrayList<CityObj>();
		// One query per letter from a to z, so the cities come back grouped by initial in
		// alphabetical order.
		for (char a : letters.toCharArray()) {
			cities.addAll(cityOperation.getPinyAllCitys(String.valueOf(a)));
		}
		return cities;
	}
	String letters = "abcdefghijklmnopqrstuvwxyz";

	public void initHotCity() {
	}
	
	Comparator pinyinComparator = new PinyinComparator(this);

	private void bindCityList() {
		listView.setOnScrollListener(this);
		letterListView.setOnTouchingLetterChangedListener(this);
		adapter = new CityListAdapter(this, cityOperation, cities, recentCities, sections, alphaIndexer, handler);
		listView.setAdapter(adapter);
		isListVisible = true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A drag by hand lets onScroll show the letter again; the sidebar clears the flag.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			isListScrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (isListScrolling) {
			if (isListVisible) {
				// Positions below 4 show the city's name. From position 4 on, the overlay shows
				// the first character of converterToFirstSpell's result, upper-cased, so a result
				// of "bj" shows "B".
				String overlayText = cities.get(firstVisibleItem).getName();
				String pinyin = cities.get(firstVisibleItem).getPinyin();
				if (firstVisibleItem >= 4) {
					overlayText = PinyinUtil.converterToFirstSpell(pinyin).substring(0, 1).toUpperCase();
				}
				// Text made only of letters is shown at size 40; anything else, such as a Chinese
				// city name, at size 20.
				Pattern p = Pattern.compile("^[A-Za-z]+$");// 正则判断 如果是英文字母执行if else
				if (p.matcher(overlayText).matches()) {
					overlay.setTextSize(40);
				} else {
					overlay.setTextSize(20);
				}
				overlay.setText(overlayText);
				overlay.setVisibility(View.VISIBLE);
				// Removing the pending task before posting restarts the one-second delay on every
				// call, so only the latest post stays queued.
				handler.removeCallbacks(hideHintTask);
				handler.postDelayed(hideHintTask, 1000L);
			}
		}
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Clearing the flag stops the scroll callbacks that setSelection can trigger from
		// replacing the touched letter in the overlay. The next drag by hand sets the flag again.
		isListScrolling = false;
		if (alphaIndexer.get(letter) != null) {
			int position = alphaIndexer.get(letter);
			listView.setSelection(position);
			Pattern p = Pattern.compile("^[A-Za-z]+$");// 正则判断 如果是英文字母执行if else
			if (p.matcher(letter).matches()) {
				overlay.setTextSize(40);
			} else {
				overlay.setTextSize(20);
			}
			overlay.setText(letter);
			overlay.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideHintTask);
			handler.postDelayed(hideHintTask, 1000L);
		}
	}
	
	private void showDistrictPicker(LocInfoObj locInfoObj) {
		ArrayList<String> mDistrictList = cityOperation.findDistrictByCityIdWithArray(locInfoObj.getCity_id());
		DistrictPicker districtPicker = new DistrictPicker(this, mDistrictList);
		districtPicker.setOnOptionPickListener(new DistrictPickListener(this));
		districtPicker.show();
	}
	
	/**
	 * The dialog is created once and then reused; the sure listener is set again each time it is
	 * shown.
	 */
	final void showNeighbourhoodDialog() {
		if (neighbourhoodDialog == null) {
			neighbourhoodDialog = new NeighbourhoodDialog();
		}
		neighbourhoodDialog.setOnSureListener(this);
		neighbourhoodDialog.show(getSupportFragmentManager(), "neighbourhoodDialog");
	}

	@Override
	public void onSure(String text) {
		// The application's shared currLocInfo is changed in place, so the neighbourhood name
		// stays on that object after this screen closes.
		LocInfoObj newLocInfo = ((NeighbourMotherApplication) getApplication()).currLocInfo;
		newLocInfo.setNeighbourhoodName(text);
		UserInfoResp userInfoResp = UserInfoStore.getUserInfo(this);
		userInfoResp.setProvince(newLocInfo.getProvince_id());
		userInfoResp.setProvince_name(newLocInfo.getProvince_name());
		userInfoResp.setCity(newLocInfo.getCity_id());
		userInfoResp.setCity_name(newLocInfo.getCity_name());
		userInfoResp.setDistrict(newLocInfo.getDistrict_id());
		userInfoResp.setDistrict_name(newLocInfo.getDistrict_name());
		userInfoResp.setUser_community(newLocInfo.getNeighbourhoodName());
		// The stored user info receives the province, city and district ids and names plus the
		// community name. It is saved before the sync service is started.
		UserInfoStore.saveUserInfo(this, userInfoResp, false);
		SyncLocInfoService.startActionSync(this, "asynData", null);
		HomeFragment.pendingTab = 2;
		finish();
	}
}
