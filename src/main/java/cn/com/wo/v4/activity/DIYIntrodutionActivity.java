/*
 * Shows a help page whose ring DIY introduction text is parsed from an HTML string resource. On
 * create it calls RequestDispatcher and ReportManager with the value 125, then sets the title and
 * the text margins. onDestroy recycles the header, the listed views and the whole window view
 * tree.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.ReportManager;
import unnamed.RequestDispatcher;

public class DIYIntrodutionActivity extends WoBaseActivity
{
  private TextView introView;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.v3_setting_usehelp_layout);
    ActivityStack.pushActivity(this);
    RequestDispatcher.getInstance().request(125);
    ReportManager.getInstance().report(125, 0, 2);
    initTopBar();
    this.titleTextView.setText("铃声DIY介绍");
    this.introView = ((TextView)findViewById(R.id.setting_usehelp));
    new DisplayMetrics();
    // 边距为屏幕宽度的 2/45
    int margin = getResources().getDisplayMetrics().widthPixels * 2 / 45;
    // For example, a screen 1080 px wide gives 1080 * 2 / 45 = 48 px on each side. Multiplying
    // before dividing keeps the integer result from being truncated early.
    View textView = this.introView;
    // Margins are applied only when the layout params support them; otherwise the text keeps its
    // layout margins.
    if ((textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
    {
      ((ViewGroup.MarginLayoutParams)textView.getLayoutParams()).setMargins(margin, margin, margin, margin);
      textView.requestLayout();
    }
    this.introView.setText(Html.fromHtml(getResources().getString(R.string.v48_diy_introdution)));
  }

  protected void onDestroy()
  {
    super.onDestroy();
    recycleViewTree(this.topHeadView);
    recycleViews(this.viewsToRecycle);
    recycleViewTree(getWindow().getDecorView().getRootView());
  }

  /**
   * The back key finishes the page and consumes the event.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  protected void onResume()
  {
    super.onResume();
  }
}
