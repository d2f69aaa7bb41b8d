package unnamed;

import cn.com.wo.v4.activity.AwardActivity;

import com.iflytek.womusicclient.R;

/**
 * 抽奖活动结束视图
 * 
 */
public class AwardEndedView
{
	public final AwardActivity activity;

	public AwardEndedView(AwardActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 显示抽奖已经结束
	 */
	public void showEnded()
	{
		// Keeps the click view clickable and enabled while showing the ended image as its
		// background.
		AwardActivity.getClickView(this.activity)
				.setClickable(true);
		AwardActivity.getClickView(this.activity)
				.setEnabled(true);
		AwardActivity.getClickView(this.activity)
				.setBackgroundResource(R.drawable.v41_award_end);
	}
}
