package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment that reads its argument bundle on creation and gives subclasses an onRecycle hook.
 */
@SuppressLint("ValidFragment")
public class BaseFragment extends Fragment{
	
	protected List dataList;
	/**
	 * The activity the fragment is attached to, and the view createView built.
	 */
	protected Activity activity;
	protected View containerView;
	private boolean needRecycle = false;
	private void releaseBackground(final View view) {
        if (view != null) {
            final Drawable background = view.getBackground();
            if (background != null) {
                // Clearing the callback detaches the drawable from the view it was set on.
                background.setCallback(null);
            }
        }
    }
	/**
	 * The key "neadRecycle" must keep this spelling; onCreate(Bundle) reads it back under the same name.
	 */
	public BaseFragment() {
		Bundle args = new Bundle();
		args.putBoolean("neadRecycle", false);
		this.setArguments(args);
	}
	public BaseFragment(String ss){
		
		Bundle args = new Bundle();
		args.putString("text", ss);
		this.setArguments(args);
		
	}
	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		Bundle bd = this.getArguments();
		if(bd!=null)
		{
			needRecycle = bd.getBoolean("neadRecycle");
			bd.getString("text");
		}
	}
	/**
	 * Only touchable descendants and the root lose their background callbacks; other views keep
	 * theirs. A null root is ignored.
	 */
	final public void recycleViews(final View rootView) {
		if (rootView != null) {
            final ArrayList<View> views = rootView.getTouchables();
                if ((views != null) && !views.isEmpty()) {
                    for (final View v : views) {
                        releaseBackground(v);
                    }
                }
            //只是背景释放，调用方应该做好正常显示内容的准备
            releaseBackground(rootView);
        }
    }
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initActivity(savedInstanceState);
		containerView = createView(inflater);
		return containerView;
	}
	/**
	 * Builds the fragment's view; subclasses override it.
	 */
	public View createView(LayoutInflater inflater) {
		return null;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData(savedInstanceState);
	}
	/**
	 * Runs before createView, so the views it builds can use the activity; loadData follows once
	 * the activity is created.
	 */
	public void initActivity(Bundle savedInstanceState) {
	}
	public void loadData(Bundle savedInstanceState) {
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshPlayState();
	}
	public void refreshPlayState() {
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		releaseResources();
	}
	public void releaseResources() {
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		boolean needRecycle = this.needRecycle;
		onRecycle();
	}
	/**
	 * Does nothing by default; onDestroy() calls it for subclasses.
	 */
	public void onRecycle() {
	}
	
}
