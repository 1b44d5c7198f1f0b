/*
 * Lists service records for one order from ORDER_IMAGE_URL, ten per page, with pull-to-refresh and
 * an empty-page fallback. initData reads the order id, starts the first load, and decides whether
 * the header with the upload button shows. Replies reach handleCustomMessage: what 1 replaces the
 * rows, 2 appends. Returning from the upload screen (request code 1) makes the list refresh
 * itself.
 */
package com.alvovik.neighbourmother.ui.order.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.LookOverServiceAdapter;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.LookOverServiceHttp;
import com.alvovik.neighbourmother.business.response.LookOverServiceResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.order.attache.UploadPicturesActivity;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.refreshview.XListView;

import java.util.List;

public class LookOverServiceActivity extends BaseActivity
  implements View.OnClickListener
{
  private LookOverServiceAdapter adapter;
  private ImageView backButton;
  private RelativeLayout emptyView;
  private RelativeLayout headerLayout;
  private XListView listView;
  /**
   * Taken from the INTENT_ATTACHE_ORDER_DETAILS_TO_SERVICE extra. It is used both in the request
   * URL and as the extra handed to UploadPicturesActivity.
   */
  private String orderId;
  private List<LookOverServiceResp> services;
  private TextView uploadButton;

  /**
   * Offset is 0 on refresh, else the current row count. For example, 10 rows held gives offset=10
   * for the next page. The reply arrives as a message whose what is requestType.
   */
  void loadServices(boolean refresh, boolean showProgress, int requestType)
  {
    int offset = 0;
    if (!refresh)
      offset = adapter.getDataList().size();
    new LookOverServiceHttp(this, handler, ApiUrls.ORDER_IMAGE_URL + "?order_id=" + orderId + "&count=10&offset=" + offset, requestType, showProgress);
  }

  private void showServices(List<LookOverServiceResp> list, boolean refresh)
  {
      if (refresh) {
          adapter.getDataList().clear();
      }
      if ((list != null) && (list.size() > 0)) {
          adapter.getDataList().addAll(list);
          // A page under 10 rows turns off pull-to-load. A full page of 10 leaves it on.
          if (list.size() < 10)
              listView.setPullLoadEnable(false);
          else
              listView.setPullLoadEnable(true);
      }
      else
      {
          // On an empty or null page, only a toast is shown: no_data after a refresh, no_more_data
          // after a load-more.
          ToastUtil.toastshort(this, refresh ? getString(R.string.no_data) : getString(R.string.no_more_data));
      }

      adapter.notifyDataSetChanged();
      listView.aotuRefreshComplete();
  }

  @Override
  public int getContentView()
  {
    return R.layout.activity_look_over_service;
  }

  @Override
  public void initData()
  {
    orderId = getIntent().getStringExtra("INTENT_ATTACHE_ORDER_DETAILS_TO_SERVICE");
    // The flag defaults to false, so the header with the upload button is hidden unless the caller
    // sets it true.
    if (getIntent().getBooleanExtra("INTENT_ATTACHE_OR_USER_ORDER_DETAILS_TO_SERVICE", false))
        headerLayout.setVisibility(View.VISIBLE);
    else
        headerLayout.setVisibility(View.GONE);
    this.adapter = new LookOverServiceAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setPullLoadEnable(false);
    // The adapter and list are set up before this call because a reply may fill the adapter.
    loadServices(true, true, 1);
  }

  @Override
  public void initEvent()
  {
    backButton.setOnClickListener(this);
    uploadButton.setOnClickListener(this);
    listView.setXListViewListener(new LookOverServiceRefreshListener(this));
  }

  @Override
  protected void handleCustomMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
    	//初次加载页面
        this.services = ((List)msg.obj);
        showServices(this.services, true);
        break;
    case 2:
    	//加载更多
        this.services = ((List)msg.obj);
        showServices(this.services, false);
        break;
    // Other message codes still fall through to the visibility update and the dialog close below.
    default:
        break;
    }
    // The empty view and the list are shown one at a time, depending on whether the adapter holds
    // any rows.
    if ((this.adapter.getDataList() != null) && (this.adapter.getDataList().size() > 0)) {
        this.emptyView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
    }
    else{
        this.emptyView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
    }
    closeProgressDialog();

  }

  @Override
  public void initView()
  {
    backButton = (ImageView)findViewById(R.id.back);
    listView = ((XListView)findViewById(R.id.xListView));
    headerLayout = ((RelativeLayout)findViewById(R.id.rl_add));
    uploadButton = ((TextView)findViewById(R.id.btn_add));
    emptyView = ((RelativeLayout)findViewById(R.id.rl_default_page));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Refreshes after the upload screen whatever its result code, so returning without uploading
    // also reloads.
    if (requestCode == 1)
      listView.aotuRefresh();
  }

  @Override
  public void onClick(View v)
  {
      switch (v.getId()) {
    case R.id.back:
        finish();
        break;
    case R.id.btn_add:
        Intent intent = new Intent(this, UploadPicturesActivity.class);
        intent.putExtra("INTENT_ATTACHE_LOOKOVER_SERVICE", orderId);
        // Request code 1 is the one onActivityResult checks to trigger the refresh.
        startActivityForResult(intent, 1);
        break;
    default:
        break;
    }
  }
}
