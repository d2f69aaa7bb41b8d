/*
 * Opens a function-list entry when its view is clicked, choosing the action by the entry's type
 * code and reading the targets from its JSON bizdata. Type "1002" opens an in-app web page, "1003"
 * opens a subject detail screen, and "1009" hands the URL to any app that accepts a VIEW intent.
 * "1008" and all other types do nothing beyond the request and report made on every click. A URL
 * must be non-blank and start with "http"; otherwise a toast is shown and nothing opens.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.wo.activity.BaseViewActivity;
import cn.com.wo.activity.SubjectDetailActivity;
import cn.com.wo.http.result.FuncListResult;
import cn.com.wo.http.result.SubjectBanner;

public final class FuncClickListener
  implements View.OnClickListener
{
    private FuncListAdapter adapter;
    private FuncListResult.FuncList func;

    public FuncClickListener(FuncListAdapter adapter, FuncListResult.FuncList func)
    {
        this.adapter = adapter;
        this.func = func;
    }

    @Override
    public final void onClick(View v)
    {
    	// Every click is counted with code 183 before the type is checked, so clicks on ignored
    	// types are recorded too.
    	RequestDispatcher.getInstance().request(183);
    	ReportManager.getInstance().report(183, 0, 2);
        String type = this.func.getType();
        if ("1002".equals(type))
        {
        	String  bizdata = this.func.getBizdata();
        	String  url = FuncListAdapter.getJsonString("wapurl", bizdata);
            // A missing key or unparsable bizdata gives "" from getJsonString, which fails the
            // "http" prefix test and shows the toast.
            if ((CommonUtils.isBlank(url)) || (!url.startsWith("http")))
            {
                ToastHelper.show(this.adapter.context, "Url格式错误。");
                return;
            }
            Intent intent = new Intent(this.adapter.context, BaseViewActivity.class);
            // The banner is all the web activity receives: subject id 0, the entry's name, and the
            // URL with user parameters appended by CommonUtils.
            SubjectBanner banner = new SubjectBanner();
            banner.setSubjectid(0);
            banner.setSubjectname(this.func.getName());
            banner.setWapoutsideurl(CommonUtils.appendUserParams(url));
            CommonUtils.putSubjectBannerExtras(intent, banner);
            this.adapter.context.startActivity(intent);
            // The request string is 40020, a space and the subject id, giving "40020 0" in this
            // branch.
            RequestDispatcher.getInstance().request("40020 " + banner.getSubjectid());
            ReportManager.getInstance().report(40020, 0, 2);
        }
        else if ("1003".equals(type))
        {
        	String bizdata = this.func.getBizdata();
        	Intent intent = new Intent(this.adapter.context, SubjectDetailActivity.class);
            SubjectBanner banner = new SubjectBanner();
            
            // A missing or non-numeric id makes parseInt throw NumberFormatException, and the click
            // is then ignored before any activity starts.
            try {
                banner.setSubjectid(Integer.parseInt(FuncListAdapter.getJsonString("id", bizdata )));
            } catch (NumberFormatException e) {
                return;
            }
            // A missing title or picture URL is stored as "" rather than null.
            banner.setSubjectname(FuncListAdapter.getJsonString("title", bizdata));
            banner.setWapimgurl(FuncListAdapter.getJsonString("picurl", bizdata));
            
            CommonUtils.putSubjectBannerExtras(intent, banner);
            this.adapter.context.startActivity(intent);
            RequestDispatcher.getInstance().request("40020 " + banner.getSubjectid());
            ReportManager.getInstance().report(40020, 0, 2);
        }
        else if ("1008".equals(type))
        {
            // nothing to do for this type
        }
        else if ("1009".equals(type))
        {
        	// Unlike the "1002" branch, this one reports before checking the URL, so a rejected
        	// URL is still counted.
        	RequestDispatcher.getInstance().request(40020);//链接外部软件
        	ReportManager.getInstance().report(40020, 0, 2);
        	String bizdata = this.func.getBizdata();
        	String url = FuncListAdapter.getJsonString("wapurl", bizdata);
            if ((CommonUtils.isBlank(url)) || (!url.startsWith("http")))
            {
                ToastHelper.show(this.adapter.context, "Url格式错误。");
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(CommonUtils.appendUserParams(url)));
            this.adapter.context.startActivity(intent);
        }
    }
}
