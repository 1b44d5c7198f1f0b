/*
 * Lists nearby service staff for the stored user's district and community, in pages of ten.
 * loadAttaches builds the query URL from an offset and starts AttacheListHttp with a what code.
 * handleCustomMessage then replaces the list for code 1 or appends for code 2. The listener
 * objects set in initEvent use this activity for item taps and pull refreshes, and result code 9
 * from a started screen is passed back to this activity's caller.
 */
package com.alvovik.neighbourmother.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.AttacheListAdapter;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.AttacheListHttp;
import com.alvovik.neighbourmother.business.response.AttacheListResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.refreshview.XListView;

import java.util.List;

/**
 * 附近阿姨列表
 */
public class AttacheListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;

    private XListView listView;

    AttacheListAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_attache_list;
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        listView = (XListView) findViewById(R.id.listview);
    }

    @Override
    public void initData() {
        adapter = new AttacheListAdapter(AttacheListActivity.this);
        listView.setAdapter(adapter);
        // Load-more starts off; showAttaches turns it on only after a full page of ten arrives.
        listView.setPullLoadEnable(false);
        // The first load refreshes from offset 0 with a progress dialog and code 1, so it replaces
        // the list.
        loadAttaches(true, true, 1);
    }

    /**
     * The offset is 0 on refresh; otherwise it is the number of items already shown, so with 20
     * loaded the next request asks for count 10 at offset 20. The what code must be 1 to replace
     * or 2 to append.
     */
    void loadAttaches(boolean isRefresh, boolean isShowDialog, int what) {
        UserInfoResp user = UserInfoStore.getUserInfo(this);
        String district = "";
        String community = "";
        int offset = 0;
        offset = isRefresh ? 0 : adapter.getDataList().size();
        // With no stored user, district and community are sent as empty values; the community name
        // is URI-encoded before it goes into the query.
        if (null != user) {
            district = user.getDistrict() + "";
            community = Uri.encode(user.getUser_community());
        }
        String urls = ApiUrls.ORDER_SERVANT_URL + "?district=" + district + "&community=" + community + "&count=10&offset=" + offset;
        new AttacheListHttp(AttacheListActivity.this, handler, urls, what, isShowDialog);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        listView.setOnItemClickListener(new AttacheItemClickListener(this));
        listView.setXListViewListener(new AttacheListRefreshListener(this));
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showAttaches((List<AttacheListResp>) msg.obj, true);
                break;
            case 2:
                showAttaches((List<AttacheListResp>) msg.obj, false);
                break;
            default:
                break;
        }
        // The dialog closes for any message, including codes not handled above.
        closeProgressDialog();
    }

    /**
     * On refresh the list is cleared even when the reply is empty. A page shorter than ten
     * disables further loading, and a full page enables it. An empty reply shows a no-result toast
     * on refresh and a no-more toast on load-more.
     */
    private void showAttaches(List<AttacheListResp> attaches, boolean isRefresh) {
        if (isRefresh) {
            adapter.getDataList().clear();
        }
        if (attaches != null && attaches.size() > 0) {
            adapter.getDataList().addAll(attaches);
            if (attaches.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            String content = isRefresh ? getString(R.string.fliter_no_result) : getString(R.string.no_more_fliter_result);
            ToastUtil.toastshort(AttacheListActivity.this, content);
        }
        adapter.notifyDataSetChanged();
        // The refresh or load indicator is stopped after every reply, whether or not it had data.
        listView.aotuRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onFailureExtra() {
        // The indicator is also stopped on failure, so it does not keep spinning when a request
        // fails.
        super.onFailureExtra();
        listView.aotuRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 is forwarded unchanged with the same data, and this screen closes so the
        // selection reaches the screen that opened the list.
        if (resultCode == 9) {
            setResult(9, data);
            this.finish();
        }
    }

}
