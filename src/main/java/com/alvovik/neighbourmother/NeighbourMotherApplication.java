/*
 * Sets up the process-wide services at start-up: the map SDK, location updates, the app
 * directories, the image loader and the version code. Location results arrive through
 * AppLocationListener, which calls back into findLocInfo and writes the public locInfo and
 * currLocInfo fields. findLocInfo resolves names against the local city database and falls back to
 * the default province and city from resources.
 */
package com.alvovik.neighbourmother;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.alvovik.neighbourmother.helper.LocationHelper;
import com.alvovik.neighbourmother.model.CityObj;
import com.alvovik.neighbourmother.model.LocInfoObj;
import com.alvovik.neighbourmother.model.PProvinceObj;
import com.alvovik.neighbourmother.sqlite.CityOperation;
import com.alvovik.neighbourmother.util.AppPaths;
import com.alvovik.neighbourmother.util.LogUtil;

import java.io.File;

public class NeighbourMotherApplication extends Application {
	/**
	 * Holds the installed versionCode once onCreate has run, and stays 0 if the package lookup
	 * fails.
	 */
	public static int versionCode;

	/**
	 * locInfo follows the latest location fix, while currLocInfo keeps the first resolved fix
	 * until getAppCurrLoc resets it.
	 */
	public LocInfoObj locInfo, currLocInfo;
	/**
	 * Created on the first findLocInfo call, which initLocation triggers during onCreate.
	 */
	private CityOperation cityOperation;

	@Override
	public void onCreate() {
		super.onCreate();

		// The map SDK is initialised before initLocation registers for location updates.
		SDKInitializer.initialize(getApplicationContext());
		initLocation();

		// The directories are created before the image loader is configured, because its disk
		// cache points at IMAGE_CACHE_DIR.
		AppPaths.createAppDirectory();
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.init(getImgConfig());

		loadVersionCode();
	}

	private void loadVersionCode() {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public ImageLoaderConfiguration getImgConfig() {
		File cacheDir = new File(AppPaths.IMAGE_CACHE_DIR);

		// LIFO processing serves the most recent display requests first. The disk cache keeps
		// files under IMAGE_CACHE_DIR with hashed names, and memory caching is limited to one size
		// per image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).taskExecutor(null).taskExecutorForCachedImages(null)
				.threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024))
				.memoryCacheSize(10 * 1024).memoryCacheSizePercentage(5)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheSize(100 * 1024 * 1024).diskCacheFileCount(500).diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(this))
				.imageDecoder(new BaseImageDecoder(true))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs()
				.build();
		return config;
	}

	/**
	 * 初始化定位功能
	 */
	private void initLocation() {
		// Gives locInfo a default value so it is set before any location fix arrives.
		locInfo = findLocInfo(getString(R.string.default_province), getString(R.string.default_city));

		LocationHelper helper = LocationHelper.getInstance();
		helper.initLocation(this);
		helper.setOnLocation(new AppLocationListener(this));
	}

	/**
	 * Both names must match a stored province and city; if either lookup returns null, the lookup
	 * is repeated with the default province and city, and null comes back when those are missing too.
	 */
	final LocInfoObj findLocInfo(String cProvince, String cCity) {
		LogUtil.D("provinceName:" + cProvince);
		LogUtil.D("cityName:" + cCity);

		// Created lazily so it exists on whichever path calls first.
		if (cityOperation == null) {
			cityOperation = new CityOperation(getApplicationContext());
		}
		PProvinceObj provinceObj = cityOperation.getProvinceId(cProvince);
		CityObj cityObj = cityOperation.getCityId(cCity);
		if (null != provinceObj && null != cityObj) {
			LocInfoObj locInfo = new LocInfoObj();
			locInfo.setProvince_id(provinceObj.getAreaId());
			locInfo.setProvince_name(provinceObj.getAreaName());
			locInfo.setCity_id(cityObj.get_id());
			locInfo.setCity_name(cityObj.getName());

			return locInfo;
		} else if (!cProvince.equals(getString(R.string.default_province)) || !cCity.equals(getString(R.string.default_city))) {
			return findLocInfo(getString(R.string.default_province), getString(R.string.default_city));
		}
		return null;
	}

	/**
	 * Sets currLocInfo back to the default province and city and discards the located one.
	 */
	public void getAppCurrLoc() {
		currLocInfo = findLocInfo(getString(R.string.default_province), getString(R.string.default_city));
	}
}
