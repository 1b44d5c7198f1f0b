/*
 * Handles a district choice by writing it into the application-wide currLocInfo and then asking
 * the activity to show the neighbourhood dialog.
 */
package com.alvovik.neighbourmother.ui.home;

import com.alvovik.neighbourmother.NeighbourMotherApplication;
import com.alvovik.neighbourmother.model.LocInfoObj;
import com.alvovik.neighbourmother.model.PDistrictObj;
import com.alvovik.neighbourmother.widget.picker.DistrictPicker;

/**
 * 选中区县：记入当前位置，再填写小区
 */
class DistrictPickListener implements DistrictPicker.OnOptionPickListener {
	final CityListActivity activity;

	DistrictPickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionPicked(int index, String item) {
		// currLocInfo is shared through the application object, so every screen that reads it sees
		// this change; its city id must already be set for the district lookup.
		LocInfoObj currLocInfo = ((NeighbourMotherApplication) activity.getApplication()).currLocInfo;
		// The picker lists the districts of the city in the order of findDistrictByCityId.
		PDistrictObj district = activity.cityOperation.findDistrictByCityId(currLocInfo.getCity_id()).get(index);
		currLocInfo.setDistrict_id(district.getAreaId());
		currLocInfo.setDistrict_name(item);
		activity.showNeighbourhoodDialog();
	}
}
