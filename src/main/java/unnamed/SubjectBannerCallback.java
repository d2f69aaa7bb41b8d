/*
 * Fills the banner gallery and its index dots from a banner list result, and moves any banners
 * past the seventh into the three subject tabs. onIdle replays a cached successful result through
 * onSuccess before the network answer arrives. While refreshing, the callbacks report the banner
 * section through owner.bannerLoadState and checkRefreshDone, using the same 0/1/2 scheme as the
 * other sections. Each successful non-empty load schedules auto-scroll by sending message 1 to the
 * owner's handler after three seconds.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SubjectBanner;
import cn.com.wo.http.result.SubjectBannerListResult;

final class SubjectBannerCallback implements RequestCallback
{
	private RecommendPage owner;
	private BaseResult lastResult;
	SubjectBannerCallback(RecommendPage page)
	{
		this.owner = page;
		this.lastResult = null;
	}
	@Override
	public final void onFailure(String message)
	{
		if (owner.refreshing)
		{
			owner.bannerLoadState = 1;
			owner.checkRefreshDone();
		}
	}
	@Override
	public final void onFinished()
	{
		if (owner.refreshing)
		{
			owner.bannerLoadState = 1;
			owner.checkRefreshDone();
		}
	}
	@Override
	public final void onIdle()
	{
		// The cached result is replayed only when it exists and requestSuccess is true.
		lastResult = DataCache.getInstance().loadCache(
				owner.bannerRequest, owner.bannerRequest.buildParams());
		if (lastResult != null)
		{
			if (lastResult.requestSuccess())
			{
				onSuccess(lastResult);
			}
		}
		// This runs after the cache replay. A cached onSuccess first sets the state to 0 and
		// checks it; this line then puts it back to 2, so unless that check already ended the
		// refresh, the refresh keeps waiting for the network result.
		if (owner.refreshing)
		{
			owner.bannerLoadState = 2;
		}
	}
	@Override
	public final void onSuccess(BaseResult result)
	{
		final SubjectBannerListResult subjectBannerListResult = (SubjectBannerListResult) result;
		owner.banners = subjectBannerListResult.getList();
		// A null or empty list hides every dot and leaves the gallery, bannerCount and the tabs
		// unchanged; no auto-scroll message is sent.
		if ((owner.banners == null) || (owner.banners.size() <= 0))
		{
			for (int i = 0; i < 7; i++)
			{
				owner.subjectIndexViews[i].setVisibility(View.GONE);
			}
		}
		else
		{
			final int bannerSize = owner.banners.size();
			// With 10 banners, extraBanners holds items 8 to 10 for the tabs and the gallery keeps
			// the first seven; with 9 banners only tabs 1 and 2 are revealed. extraBanners must be
			// taken from the full list before banners is trimmed to subList(0, 7). Both lists are
			// views of the result's list.
			if (bannerSize > 7)
			{
				owner.extraBanners = owner.banners.subList(7, bannerSize);
				if (owner.extraBanners != null)
				{
					final int extraBannerSize = owner.extraBanners.size();
					if (extraBannerSize > 0)
					{
						owner.subjectTab1.setVisibility(View.VISIBLE);
						RecommendPage.loadImage(
							owner.subjectTab1Image, owner.extraBanners.get(0).getThumbnail());
						final SubjectBanner bannerItem1 = owner.extraBanners.get(0);
						String title = bannerItem1.getSubjectname();
						// A blank subject name falls back to the banner name.
						if (CommonUtils.isBlank(title))
						{
							title = bannerItem1.getBannername();
						}
						owner.subjectTab1Title.setText(title);
						owner.subjectTab1.setOnClickListener(owner.clickListener);
						owner.subjectTab1Image.setOnClickListener(owner.clickListener);
						owner.subjectTab1Title.setOnClickListener(owner.clickListener);
					}
					if (extraBannerSize > 1)
					{
						owner.subjectTab2.setVisibility(View.VISIBLE);
						RecommendPage.loadImage(
							owner.subjectTab2Image, owner.extraBanners.get(1).getThumbnail());
						final SubjectBanner bannerItem2 = owner.extraBanners.get(1);
						String title = bannerItem2.getSubjectname();
						if (CommonUtils.isBlank(title))
						{
							title = bannerItem2.getBannername();
						}
						owner.subjectTab2Title.setText(title);
						owner.subjectTab2.setOnClickListener(owner.clickListener);
						owner.subjectTab2Image.setOnClickListener(owner.clickListener);
						owner.subjectTab2Title.setOnClickListener(owner.clickListener);
					}
					if (extraBannerSize > 2)
					{
						owner.subjectTab3.setVisibility(View.VISIBLE);
						RecommendPage.loadImage(
								owner.subjectTab3Image, owner.extraBanners.get(2).getThumbnail());
						final SubjectBanner bannerItem3 = owner.extraBanners.get(2);
						String title = bannerItem3.getSubjectname();
						if (CommonUtils.isBlank(title))
						{
							title = bannerItem3.getBannername();
						}
						owner.subjectTab3Title.setText(title);
						owner.subjectTab3.setOnClickListener(owner.clickListener);
						owner.subjectTab3Image.setOnClickListener(owner.clickListener);
						owner.subjectTab3Title.setOnClickListener(owner.clickListener);
					}
				}
				owner.banners = owner.banners.subList(0, 7);
			}
			owner.subjectAdapter.setBanners(owner.banners);
			owner.subjectAdapter.notifyDataSetChanged();
			// bannerCount must be set before updateSubjectIndex, which loops over it.
			owner.bannerCount = owner.banners.size();
			owner.updateSubjectIndex(0);
			owner.autoScrollHandler.sendEmptyMessageDelayed(1, 3000L);
		}
		if (owner.refreshing)
		{
			owner.bannerLoadState = 0;
			owner.checkRefreshDone();
		}
	}
}
