/*
 * Screen shown when no radio is playing: a fixed title, a back button and a link to the radio.
 * initActivity casts the host to PlayerActivity, so it must run before the link is clicked. Back
 * finishes the host activity, and the link calls finishWithResult on it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.v4.activity.PlayerActivity;

import com.iflytek.womusicclient.R;

/**
 * 没有电台播放时显示的界面
 */
public final class NoRadioPlayFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * 顶部返回按钮
	 */
	private LinearLayout backButton;
	private TextView titleView,toRadioView;
	private View rootView;
	private PlayerActivity playerActivity;
	
	public NoRadioPlayFragment()
	{
	}

	@Override
	public final View createView(LayoutInflater inflater)
	{
		rootView = inflater.inflate(R.layout.v41_player_no_radioplay_layout, null);
		backButton = (LinearLayout) rootView.findViewById(R.id.top_btn_back);
		titleView = (TextView) rootView.findViewById(R.id.head_common_tv);
		toRadioView = (TextView) rootView.findViewById(R.id.to_radio);
		titleView.setText("电台");
		backButton.setOnClickListener(this);
		toRadioView.setOnClickListener(this);
		return rootView;
	}

	@Override
	public final void initActivity(Bundle savedInstanceState)
	{
		super.initActivity(savedInstanceState);
		// setRetainInstance keeps this fragment instance when the host activity is re-created.
		this.setRetainInstance(true);
		playerActivity = (PlayerActivity) activity;

	}

	@Override
	public final void loadData(Bundle savedInstanceState)
	{
		super.loadData(savedInstanceState);
	}

	@Override
	public final void onClick(View v)
	{
		// Clicks are matched by identity against the views found in createView.
		if (v == backButton)
		{
			activity.finish();
		}
		else if(v==toRadioView){
			playerActivity.finishWithResult();
		}
	}

}
