/*
 * Handles a tap on a city row by setting the application's current location and then signalling
 * the list's handler.
 */
package com.alvovik.neighbourmother.adapter;

import android.view.View;

import com.alvovik.neighbourmother.NeighbourMotherApplication;
import com.alvovik.neighbourmother.model.CityObj;
import com.alvovik.neighbourmother.model.LocInfoObj;

/**
 * 城市ClickListener
 */
class CityClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	private int position;
	private CityObj city;

	/**
	 * Each bind makes a new listener that holds that row's position and city.
	 */
	CityClickListener(CityListAdapter adapter,int position,CityObj city)
	{
		this.adapter=adapter;
		this.position=position;
		this.city=city;
	}

	@Override
	public void onClick(View v) {
		   // Row 0, or any row whose city id equals that of the first city, points currLocInfo
		   // back at the application's locInfo. Any other row builds a location from the city's
		   // province and city.
		   if (this.position == 0)
		      {
			  ((NeighbourMotherApplication)adapter.activity.getApplication()).currLocInfo=((NeighbourMotherApplication)adapter.activity.getApplication()).locInfo;
		      }
		      else if (this.city.get_id() == adapter.firstCity.get_id())
		      {
		    	  ((NeighbourMotherApplication)adapter.activity.getApplication()).currLocInfo=((NeighbourMotherApplication)adapter.activity.getApplication()).locInfo;
		      }
		      else
		      {
		        // A new object, since after such a reset currLocInfo is locInfo itself.
		        LocInfoObj locInfo = new LocInfoObj();
		       locInfo.setProvince_id(this.city.getProvice_id());
		        locInfo.setProvince_name(adapter.cityOperation.findProvinceById(city.getProvice_id()).getAreaName());
		        
		        locInfo.setCity_id(this.city.get_id());
		        locInfo.setCity_name(this.city.getName());
		        ((NeighbourMotherApplication)adapter.activity.getApplication()).currLocInfo=locInfo;
		      }
		      // Sent after every branch, so the handler gets one message with what 1 per tap.
		      adapter.handler.sendEmptyMessage(1);
}
}
