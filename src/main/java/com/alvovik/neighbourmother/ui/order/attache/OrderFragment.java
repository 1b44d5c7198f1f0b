/*
 * Hosts three order lists, for status 1, 2 and 3, and swaps one into content_frame when its tab is
 * tapped. showTab records the current tab, highlights its icon and label, and sets needRefresh,
 * which the child clears when it loads. The title button runs clickCancel, which reads the showing
 * child's deleteMode, flips editMode and calls that child's deleteItem through setItemDeleteMode.
 * The three children are made once in initData and reused on each switch.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseFragment;

/**************
 * 陪护端 订单管理
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab ids, shared by showTab, setItemDeleteMode and clickCancel.
     */
    private final static int TAB_WAIT_PAYMENT = 1;
    private final static int TAB_UNDERWAY_PAYMENT = 2;
    private final static int TAB_FINISH_PAYMENT = 3;

    private TextView     editButton;

    private RelativeLayout waitTab;
    private ImageView      waitIcon;
    private TextView       waitLabel;

    private RelativeLayout underwayTab;
    private ImageView      underwayIcon;
    private TextView       underwayLabel;

    private RelativeLayout finishTab;
    private ImageView      finishIcon;
    private TextView       finishLabel;

    private FrameLayout    contentFrame;

    private WaitPaymentFragment      waitFragment;
    private UnderwayPaymentFragment  underwayFragment;
    private FinishPaymentFragment    finishFragment;

    /**
     * Set by showTab before the switch; clickCancel and setItemDeleteMode route to the child it
     * names.
     */
    private int currentTab;
    /**
     * Shared with the three children: showTab sets it, and the child clears it in initData or
     * onResume and does one first-page load.
     */
    public boolean needRefresh = false;
    /**
     * true means not editing, so the first tap on the title button enters delete mode. clickCancel
     * sets it from the showing tab first.
     */
    public boolean editMode = true;

    @Override
    public int getContentView() {
        return R.layout.fragment_order_attache;
    }

    @Override
    public void initView(View view) {
        // title_submit acts as the toggle for delete mode.
        editButton = (TextView) view.findViewById(R.id.title_submit);

        waitTab = (RelativeLayout) view.findViewById(R.id.wait_tab);
        waitIcon = (ImageView) view.findViewById(R.id.wait_tab_icon);
        waitLabel = (TextView) view.findViewById(R.id.wait_tab_label);

        finishTab = (RelativeLayout) view.findViewById(R.id.finish_tab);
        finishIcon = (ImageView) view.findViewById(R.id.finish_tab_icon);
        finishLabel = (TextView) view.findViewById(R.id.finish_tab_label);

        underwayTab = (RelativeLayout) view.findViewById(R.id.underway_tab);
        underwayIcon = (ImageView) view.findViewById(R.id.underway_tab_icon);
        underwayLabel = (TextView) view.findViewById(R.id.underway_tab_label);

        contentFrame = (FrameLayout) view.findViewById(R.id.content_frame);
    }

    @Override
    public void initData() {
        waitFragment = new WaitPaymentFragment();
        underwayFragment = new UnderwayPaymentFragment();
        finishFragment = new FinishPaymentFragment();
        // The status-1 tab shows first.
        showTab(TAB_WAIT_PAYMENT);
    }

    private void showTab(int index) {
        // Child fragments go through the child manager, so they live inside this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        currentTab = index;
        switch (index) {
            case TAB_WAIT_PAYMENT:
                // replace removes whichever child was showing. commit runs later, so the
                // needRefresh set below is already true when the new child loads.
                transaction.replace(R.id.content_frame, waitFragment);
                transaction.commit();
                // Selected state marks this tab, and the other two are cleared.
                waitIcon.setSelected(true);
                waitLabel.setSelected(true);
                underwayIcon.setSelected(false);
                underwayLabel.setSelected(false);
                finishIcon.setSelected(false);
                finishLabel.setSelected(false);
                needRefresh = true;
                break;
            case TAB_UNDERWAY_PAYMENT:
                transaction.replace(R.id.content_frame, underwayFragment);
                transaction.commit();
                waitIcon.setSelected(false);
                waitLabel.setSelected(false);
                underwayIcon.setSelected(true);
                underwayLabel.setSelected(true);
                finishIcon.setSelected(false);
                finishLabel.setSelected(false);
                needRefresh = true;
                break;
            case TAB_FINISH_PAYMENT:
                transaction.replace(R.id.content_frame, finishFragment);
                transaction.commit();
                waitIcon.setSelected(false);
                waitLabel.setSelected(false);
                underwayIcon.setSelected(false);
                underwayLabel.setSelected(false);
                finishIcon.setSelected(true);
                finishLabel.setSelected(true);
                needRefresh = true;
                break;
        }
    }

    @Override
    public void initEvent() {
        // The three tabs and the title button all go to onClick, which branches on view id.
        editButton.setOnClickListener(this);
        waitTab.setOnClickListener(this);
        underwayTab.setOnClickListener(this);
        finishTab.setOnClickListener(this);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_submit:
                clickCancel();
                break;
            case R.id.wait_tab:
                showTab(TAB_WAIT_PAYMENT);
                break;
            case R.id.finish_tab:
                showTab(TAB_FINISH_PAYMENT);
                break;
            case R.id.underway_tab:
                showTab(TAB_UNDERWAY_PAYMENT);
                break;
        }
    }

    /**
     * Forwards the toggle to the child that index names; any other index does nothing.
     */
    private void setItemDeleteMode(int index, boolean flag) {
        switch (index) {
            case TAB_WAIT_PAYMENT:
                waitFragment.deleteItem(flag);
                break;
            case TAB_UNDERWAY_PAYMENT:
                underwayFragment.deleteItem(flag);
                break;
            case TAB_FINISH_PAYMENT:
                finishFragment.deleteItem(flag);
                break;
        }
    }

    /**
     * This takes editMode from the showing tab's own delete state, toggles it and passes the old
     * value as the flag. For example, editMode true becomes false, and deleteItem(false) enters
     * delete mode.
     */
    public void clickCancel() {
        // Only the wait and finish tabs resync editMode from the child; on the underway tab
        // editMode keeps its last value and is simply flipped.
        if (currentTab == TAB_WAIT_PAYMENT) {
            editMode = !waitFragment.deleteMode;
        } else if (currentTab == TAB_FINISH_PAYMENT) {
            editMode = !finishFragment.deleteMode;
        }
        if (editMode) {
            editMode = false;
            setItemDeleteMode(currentTab, false);
        } else {
            editMode = true;
            setItemDeleteMode(currentTab, true);
        }
    }
}
