/*
 * Home tab. loadHome reads the stored user, shows their community or the current city name, and
 * requests home data for their district and community. The reply arrives as message 1, and
 * showHome fills the ad pager and the servant list. initData creates the adapter and loads once;
 * onResume reloads only when pendingTab has been set, so coming back from other screens does not
 * fetch again.
 */
package com.alvovik.neighbourmother.ui.home;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.neighbourmother.NeighbourMotherApplication;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.HomeAdPagerAdapter;
import com.alvovik.neighbourmother.adapter.ServantListAdapter;
import com.alvovik.neighbourmother.business.data.HomeHttp;
import com.alvovik.neighbourmother.business.request.HomeReq;
import com.alvovik.neighbourmother.business.response.HomeResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.model.HomeItemChildObj;
import com.alvovik.neighbourmother.model.HomeItemObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.BaseFragment;

import java.util.List;

/**
 * 首页：所在小区、广告和附近的服务人员（每行三个）
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by CityListActivity after the user changed the location; the next onResume reloads the
     * home data for the new district and community and clears it.
     */
    public static int pendingTab;

    /**
     * 首页一次取回的服务人员个数
     */
    private static final int PAGE_COUNT = 30;

    private View locationLayout;
    private TextView locationText;
    private ViewPager adPager;
    private ListView servantList;
    private ServantListAdapter servantAdapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        locationLayout = rootView.findViewById(R.id.ll_home_center_loc);
        locationText = (TextView) rootView.findViewById(R.id.home_center_loc);
        adPager = (ViewPager) rootView.findViewById(R.id.home_head_viewpager);
        servantList = (ListView) rootView.findViewById(R.id.lv_home_servant);
        // 广告高度为屏幕宽度的 2/5
        ((BaseActivity) getActivity()).calcuAdersHeight(adPager, 0.4f);
    }

    @Override
    public void initEvent() {
        locationLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        servantAdapter = new ServantListAdapter(getActivity());
        servantList.setAdapter(servantAdapter);
        loadHome();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingTab != 0) {
            // The flag is cleared before the reload, so one change causes one reload.
            pendingTab = 0;
            loadHome();
        }
    }

    /**
     * 按用户所在的区和小区加载首页数据
     */
    private void loadHome() {
        // The stored user supplies district and community; the application's locInfo is read only
        // for a fallback label when the community is empty.
        UserInfoResp user = UserInfoStore.getUserInfo(getActivity());
        locationText.setText(TextUtils.isEmpty(user.getUser_community())
                ? ((NeighbourMotherApplication) getActivity().getApplication()).locInfo.getCity_name()
                : user.getUser_community());
        // PAGE_COUNT (30) is the number of servants requested at once.
        new HomeHttp(getActivity(), handler, new HomeReq(user.getDistrict(), user.getUser_community(), PAGE_COUNT, 0), 1);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showHome((HomeResp) msg.obj);
                closeProgressDialog();
                break;
        }
    }

    private void showHome(HomeResp resp) {
        // A new pager adapter is set on every load, and the current item is then moved far from 0:
        // 4 ads give item 4000, and no ads give 0.
        adPager.setAdapter(new HomeAdPagerAdapter(getActivity(), resp.getAd()));
        // 从中间开始，向左向右都能循环翻页
        adPager.setCurrentItem(resp.getAd().size() * 1000);
        // ServantListAdapter shows three attaches a row.
        List<HomeItemChildObj> servants = resp.getList();
        // The old rows are cleared first, so each load replaces the list instead of appending to
        // it.
        servantAdapter.getDataList().clear();
        // Every three servants make one row, and the last row is padded with nulls: 7 servants
        // give rows (0,1,2), (3,4,5) and (6,null,null), and an empty list gives no rows.
        for (int i = 0; i < servants.size(); i += 3) {
            servantAdapter.getDataList().add(new HomeItemObj(servants.get(i),
                    i + 1 < servants.size() ? servants.get(i + 1) : null,
                    i + 2 < servants.size() ? servants.get(i + 2) : null));
        }
        // The ListView redraws the rebuilt rows only after notifyDataSetChanged.
        servantAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_center_loc:
                startActivity(new Intent(getActivity(), CityListActivity.class));
                break;
        }
    }
}
