/*
 * Loads CbrtGroupView's group list, sharing the owner's loading flag with the refresh view's
 * header. A plain load clears the list and shows the footer loading state. When loading is true,
 * that is left to the header, and every outcome resets the header and clears the flag. Success
 * fills the adapter and sets the list height, failure hides the list and offers reload, and each
 * handler first checks that the activity is alive.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingQryResult;

import com.iflytek.application.WoApplication;

import java.util.ArrayList;

final class NaturalRingCallback implements RequestCallback
{
    private CbrtGroupView owner;

    NaturalRingCallback(CbrtGroupView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onIdle()
    {
        // When owner.loading is already true, onIdle does nothing here and leaves the current list
        // in place.
        if (!WoApplication.isActivityDead(owner.activity) && !owner.loading)
        {
            if (owner.swipeMenu != null)
            {
                owner.swipeMenu.reset();
            }
            owner.adapter.clearItems();
            owner.activity.getWindow().getDecorView().postInvalidate();
            owner.footerView.showLoadingForAdapter(owner.adapter, owner.listView);
        }
    }

    @Override
    public final void onSuccess(BaseResult result)
    {
        if (!WoApplication.isActivityDead(owner.activity))
        {
            owner.listView.setVisibility(View.VISIBLE);
            // A null group list becomes an empty ArrayList, so an empty response reaches the
            // no-data branch below instead of passing null to the adapter.
            if (((NaturalRingQryResult)result).getTimering().getList() == null)
            {
                owner.groupList = new ArrayList();
            }
            else
            {
                owner.groupList = ((NaturalRingQryResult)result).getTimering().getList();
            }

            if (owner.swipeMenu != null)
            {
                owner.swipeMenu.reset();
            }
            owner.adapter.clearItems();
            CommonUtils.refreshAdapter(owner.footerView, owner.adapter, owner.groupList);
            int newHeight = ViewUtils.setListViewHeight(owner.listView);
            owner.adapter.setListHeight(newHeight);
            // Only one path runs: a plain load swaps the footer for the content, and a load with
            // the flag set clears the flag and resets the header.
            if (!owner.loading)
            {
                owner.footerView.showContentInstead(owner.listView);
            }
            else
            {
                owner.loading = false;
                owner.refreshView.resetHeader();
            }

            if (owner.adapter.getCount() == 0)
            {
                owner.footerView.showNoDataInstead(owner.listView);
            }

            // The add layout is shown and its button label set to a fixed string on every success,
            // including an empty one.
            owner.addContactLayout.setVisibility(View.VISIBLE);
            owner.addContactButton.setText("\u6dfb\u52a0\u65f6\u95f4\u6bb5\u70ab\u94c3");
            owner.activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFailure(String error)
    {
        if (!WoApplication.isActivityDead(owner.activity))
        {
            // The header is reset before the list is cleared, so the refresh state does not remain
            // on screen over the reload prompt.
            if (owner.loading)
            {
                owner.loading = false;
                owner.refreshView.resetHeader();
            }

            if (owner.swipeMenu != null) 
            {
                owner.swipeMenu.reset();
            }
            
            owner.adapter.clearItems();
            owner.listView.setVisibility(View.GONE);
            owner.footerView.showReload();
            owner.addContactLayout.setVisibility(View.GONE);
            owner.activity.getWindow().getDecorView().postInvalidate();
        }
    }

    @Override
    public final void onFinished()
    {
        if (!WoApplication.isActivityDead(owner.activity))
        {
            // onFinished hides the footer and the add layout, but when the flag is set it brings
            // the layout back after resetting the header.
            owner.footerView.hideFooter();
            owner.addContactLayout.setVisibility(View.GONE);
            ToastHelper.show(owner.context, "\u5df2\u53d6\u6d88\u66f4\u65b0");
            if (owner.loading)
            {
                owner.loading = false;
                owner.refreshView.resetHeader();
                owner.addContactLayout.setVisibility(View.VISIBLE);
            }
            owner.activity.getWindow().getDecorView().postInvalidate();
        }
    }
}
