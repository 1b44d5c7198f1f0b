/*
 * Pages through several images with a row of indicator dots under the pager. The URLs arrive as
 * one JSON array string and Gson parses them into imageUrls. The start page comes from an int
 * extra or, after recreation, from the index that onSaveInstanceState stored. PhotoPagerAdapter
 * supplies the pages and PageIndicatorListener receives page changes, while updateIndicator
 * redraws one dot per image with the current one highlighted.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.widget.HackyViewPager;

public class PhotoViewPagerActivity extends BaseActivity {
    /**
     * Bundle key under which the current page index survives recreation of the activity.
     */
    private static final String positionKey = "STATE_POSITION";
    private HackyViewPager viewPager;
    LinearLayout indicatorLayout;
    private String[] imageUrls;
    private Bundle savedState;
    /**
     * Package-private, so other classes in this package can read or change it.
     */
    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept so initView can restore the page index saved by onSaveInstanceState; set first,
        // because BaseActivity.onCreate runs initView.
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_photo_pager;
    }

    @Override
    public void initView() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
        String imageUrls = getIntent().getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
        Gson gson = new Gson();
        // StringArrayTypeToken supplies the target type that Gson parses the JSON array into.
        this.imageUrls = gson.fromJson(imageUrls, new StringArrayTypeToken(this).getType());
        currentIndex = getIntent().getIntExtra("INTENT_IMGURL_INDEX_PHOTOVIEWACTIVITY", 0);
        PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(PhotoViewPagerActivity.this, getSupportFragmentManager(), this.imageUrls);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new PageIndicatorListener(PhotoViewPagerActivity.this));
        // A saved index overrides the intent's start page, so recreation keeps the page the user
        // was on.
        if (savedState != null) {
            currentIndex = savedState.getInt(positionKey);
        }
        // The dots are drawn for the chosen index before setCurrentItem moves the pager to it.
        updateIndicator(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void handleCustomMessage(Message msg) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's own current item, which initView reads back through savedState.
        outState.putInt(positionKey, viewPager.getCurrentItem());
    }

    /**
     * Rebuilds every dot on each call. It removes the old views, then adds imageUrls.length
     * squares of 8dp with 5dp side and 3dp top and bottom margins; only the dot at currentIndex
     * gets the pressed background. An index outside that range leaves every dot plain.
     */
    private void updateIndicator(int currentIndex) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < imageUrls.length; i++) {
            TextView indicatorTextView = new TextView(PhotoViewPagerActivity.this);
            // Every dot starts with the plain background, and the current one is switched just
            // below.
            indicatorTextView.setBackgroundResource(R.drawable.pagenum_hid);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPxInt(PhotoViewPagerActivity.this, 8), DensityUtil.dpToPxInt(PhotoViewPagerActivity.this, 8));
            layoutParams.setMargins(DensityUtil.dpToPxInt(PhotoViewPagerActivity.this, 5), DensityUtil.dpToPxInt(PhotoViewPagerActivity.this, 3), DensityUtil.dpToPxInt(PhotoViewPagerActivity.this, 5), DensityUtil.dpToPxInt(PhotoViewPagerActivity.this, 3));
            indicatorTextView.setLayoutParams(layoutParams);
            if (i == currentIndex) {
                indicatorTextView.setBackgroundResource(R.drawable.pagenum_pres);
            }
            indicatorLayout.addView(indicatorTextView);
        }
    }
}
