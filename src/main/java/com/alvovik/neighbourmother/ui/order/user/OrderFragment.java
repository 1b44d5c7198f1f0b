/*
 * Hosts the three order tabs (wait, underway, finish) and the cancel button for the user's orders.
 * initData creates the three child fragments once and shows tab 1. showTab swaps the chosen child
 * into order_content, marks only that tab as selected, and sets the child's refresh flag so it
 * reloads on resume. clickCancel toggles delete mode on the showing child through the static
 * normalMode, which every instance shares.
 */
package com.alvovik.neighbourmother.ui.order.user;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseFragment;

public class OrderFragment extends BaseFragment
  implements View.OnClickListener
{
  /**
   * Static, so it holds its value across fragment instances. It is recomputed from the showing
   * child only on tabs 1 and 3.
   */
  public static boolean normalMode = true;
  private TextView cancelButton;
  /**
   * 1, 2 or 3 as last passed to showTab. clickCancel and setDeleteMode use it.
   */
  private int currentTab;
  private FrameLayout container;
  private RelativeLayout finishTab;
  private FinishPaymentFragment finishFragment;
  private TextView finishLabel;
  private ImageView finishIcon;
  private RelativeLayout underwayTab;
  private UnderwayPaymentFragment underwayFragment;
  private TextView underwayLabel;
  private ImageView underwayIcon;  
  private RelativeLayout waitTab;
  private WaitPaymentFragment waitFragment;
  private TextView waitLabel;
  private ImageView waitIcon;
  
  /**
   * The result code of the order screen after a change; the three lists reload on it.
   */
  public static final int RESULT_REFRESH = 10;
  public static final int REQUEST_CANCEL = 11;
  
  /**
   * Type 1, 2 or 3 picks the child, and any other value does nothing. delete is passed on
   * unchanged; FinishPaymentFragment.deleteItem treats true as leaving delete mode.
   */
  private void setDeleteMode(int type, boolean delete)
  {
      switch (type) {
      case 1:
          waitFragment.deleteItem(delete);
          break;
      case 2:
          underwayFragment.deleteItem(delete);
          break;
      case 3:
          finishFragment.deleteItem(delete);
          break;
      default:
          break;
      }
  }

  private void showTab(int index)
  {
	  
    // replace drops whichever child was in order_content. setRefresh(true) is set before commit,
    // so the child's onResume reloads its list each time its tab is chosen.
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    currentTab = index;
    switch (index)
    {
        case 1:
            //待付款
            waitFragment.setRefresh(true);
            transaction.replace(R.id.order_content, waitFragment);
            transaction.commit();
            // Each branch selects its own icon and label and clears the other four, so exactly one
            // tab looks selected.
            waitIcon.setSelected(true);
            waitLabel.setSelected(true);
            underwayIcon.setSelected(false);
            underwayLabel.setSelected(false);
            finishIcon.setSelected(false);
            finishLabel.setSelected(false);
            break;
        case 2:
            //待执行
            underwayFragment.setRefresh(true);
            transaction.replace(R.id.order_content, underwayFragment);
            transaction.commit();
            waitIcon.setSelected(false);
            waitLabel.setSelected(false);
            underwayIcon.setSelected(true);
            underwayLabel.setSelected(true);
            finishIcon.setSelected(false);
            finishLabel.setSelected(false);
            break;
        case 3:
            //已完成
            finishFragment.setRefresh(true);
            transaction.replace(R.id.order_content, finishFragment);
            transaction.commit();
            waitIcon.setSelected(false);
            waitLabel.setSelected(false);
            underwayIcon.setSelected(false);
            underwayLabel.setSelected(false);
            finishIcon.setSelected(true);
            finishLabel.setSelected(true);
            break;
        default:
            break;
    }

  }

  @Override
  public int getContentView()
  {
    return R.layout.fragment_order;
  }

  @Override
  public void initData()
  {
    waitFragment = new WaitPaymentFragment();
    underwayFragment = new UnderwayPaymentFragment();
    finishFragment = new FinishPaymentFragment();
    // Needs the child fragments created just above and the icons and labels found in initView,
    // since showTab uses both.
    showTab(1);
  }

  @Override
  public void initEvent()
  {
    cancelButton.setOnClickListener(this);
    waitTab.setOnClickListener(this);
    underwayTab.setOnClickListener(this);
    finishTab.setOnClickListener(this);
  }

  @Override
  public void initView(View view)
  {
    cancelButton = ((TextView)view.findViewById(R.id.order_delete));
    waitTab = ((RelativeLayout)view.findViewById(R.id.ll_wait_payment));
    waitIcon = ((ImageView)view.findViewById(R.id.wait_payment_icon));
    waitLabel = ((TextView)view.findViewById(R.id.wait_payment));
    finishTab = ((RelativeLayout)view.findViewById(R.id.rl_finish_payment));
    finishIcon = ((ImageView)view.findViewById(R.id.finish_payment_icon));
    finishLabel = ((TextView)view.findViewById(R.id.finish_payment));
    underwayTab = ((RelativeLayout)view.findViewById(R.id.rl_underway));
    underwayIcon = ((ImageView)view.findViewById(R.id.underway_icon));
    underwayLabel = ((TextView)view.findViewById(R.id.underway));
    container = ((FrameLayout)view.findViewById(R.id.order_content));
  }

  @Override
  protected void handleCustomMessage(Message msg)
  {
  }

  @Override
  public void onClick(View v)
  {
      switch (v.getId()) {
      case R.id.ll_wait_payment:
          showTab(1);
          break;
      case R.id.rl_underway:
          //待执行页面
          showTab(2);
          break;
      case R.id.rl_finish_payment:
          //已完成页面
          showTab(3);
          break;
      case R.id.order_delete:
          //取消按钮点击
          clickCancel();
          break;
      default:
          break;
      }
  }

  /**
   * Each press takes the shared mode from the showing tab's own delete state, flips it and applies
   * it only to that tab; the other tabs keep their own delete state.
   */
  public void clickCancel()
  {
      // Tab 2's state is not read, so on that tab the toggle follows whatever normalMode was last
      // left as.
      if (currentTab == 1) {
          normalMode = !waitFragment.deleteMode;
      } else if (currentTab == 3) {
          normalMode = !finishFragment.deleteMode;
      }
      // Example on tab 1: deleteMode false gives normalMode true, so deleteItem(false) turns
      // delete mode on. The next press reads true, gives false, and deleteItem(true) turns it off.
      if (normalMode) {
          normalMode = false;
          setDeleteMode(this.currentTab, false);
      } else {
          normalMode = true;
          setDeleteMode(this.currentTab, true);
      }
  }
}
