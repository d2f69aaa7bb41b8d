/*
 * Click handler that ignores which view was clicked and asks the ManageCallGroupActivity given at
 * construction to request its group list.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCallGroupActivity;

/** 分组管理页面点击监听 */
public final class ManageCallGroupClickListener implements View.OnClickListener
{
    /** 分组管理页面上下文 */
    private ManageCallGroupActivity activity;

    /**
     * 构造方法
     * @param activity 分组管理页面上下文
     */
    public ManageCallGroupClickListener(ManageCallGroupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.requestGroupList();
    }
}
