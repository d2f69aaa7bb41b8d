/*
 * Handles taps on the banner gallery by looking up the tapped banner and opening it, and ignores a
 * tap that counts as a double click. A banner of type "0" is a link: open type 0 opens it in an
 * in-app web screen, and any other open type hands it, with user parameters appended, to an
 * ACTION_VIEW intent. Any other banner type logs request 40020, reports the event and opens the
 * subject detail screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cn.com.wo.activity.BaseViewActivity;
import cn.com.wo.activity.SubjectDetailActivity;
import cn.com.wo.http.result.SubjectBanner;

import java.util.List;

final class BannerClickListener implements
		AdapterView.OnItemClickListener {
	private BoardDetailFragment2 fragment;

	BannerClickListener(BoardDetailFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!ViewUtils.isDoubleClick()) {
			List subjectBanners = BoardDetailFragment2
					.getSubjectBanners(this.fragment);

			if (subjectBanners != null) {
				int size = subjectBanners.size();
				// The row id, not the position, indexes the banner list, and an id at or past the
				// list size is ignored.
				int index = (int) id;

				if (index <= size - 1 && subjectBanners != null
						&& size != 0) {
					SubjectBanner banner = (SubjectBanner) subjectBanners
							.get(index);

					if (banner.getBannertype().equals("0")) {
						int opType = banner.getOpentype();

						String url;
						Intent intent;

						if (opType == 0) {
							url = banner.getLinkurl();
							// Only a non-blank URL that starts with "http" is opened; anything
							// else shows a fixed error toast instead.
							if (!CommonUtils.isBlank(url)
									&& url.startsWith("http")) {
								intent = new Intent(
										this.fragment.context,
										BaseViewActivity.class);
								CommonUtils.putSubjectBannerExtras(intent,
										banner);
								this.fragment.context.startActivity(intent);
							} else {
								ToastHelper.show(this.fragment.context,
										"Url格式错误。");
							}
						} else {
							url = banner.getLinkurl();
							if (!CommonUtils.isBlank(url)
									&& url.startsWith("http")) {
								Uri uri = Uri.parse(CommonUtils
										.appendUserParams(url));
								Intent commonIntent = new Intent(
										"android.intent.action.VIEW", uri);
								this.fragment.context.startActivity(commonIntent);
							} else {
								ToastHelper.show(this.fragment.context,
										"Url格式错误。");
							}
						}
					} else {
						// The request string is the code 40020, a space and the banner's subject
						// id.
						RequestDispatcher.getInstance().request(
								"40020 " + banner.getSubjectid());
						ReportManager.getInstance().report(40020, 0, 2);
						Intent intent = new Intent(this.fragment.context,
								SubjectDetailActivity.class);
						CommonUtils.putSubjectBannerExtras(intent, banner);
						this.fragment.context.startActivity(intent);
					}
				}
			}
		}
	}
}
