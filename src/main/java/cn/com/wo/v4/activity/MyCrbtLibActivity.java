/*
 * Shows the user's ringback-tone library: a DIY section on top and a list of owned rings below.
 * requestRings sends two requests together, one for the user's rings through a controller that is
 * reused, and one for user records of type "2" through a new controller on every call. The two
 * mode fields and two result fields are written from outside through the static setters, and
 * showResults reads them to decide what to render. A new pair of requests is sent on create and
 * again each time the recording screen returns.
 */
package cn.com.wo.v4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.wo.activity.WoBaseActivity;
import cn.com.wo.control.PageScrollView;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyRingsResult;
import cn.com.wo.http.result.UserRecordResult;
import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.womusicclient.R;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.JsResultHandler;
import unnamed.UserSession;
import unnamed.ItemAdapter;
import unnamed.ActivityStack;
import unnamed.ActionListener;
import unnamed.ViewUtils;
import unnamed.FooterType;
import unnamed.FooterView;
import unnamed.MyRingsRequest;
import unnamed.UserRecordListRequest;
import unnamed.RequestController;
import unnamed.RequestCallback;
import unnamed.MusicListItem;
import unnamed.MyCrbtLibScrollListener;
import unnamed.MyCrbtLibRefreshClickListener;
import unnamed.MyCrbtLibCloseClickListener;
import unnamed.MyCrbtLibRefreshListener;
import unnamed.MyCrbtLibCallback;
import unnamed.MyCrbtLibLoadCallback;
import unnamed.DiyListAdapter;

/**
 * The public static helpers below take the activity as an argument so that other classes can reach
 * its private fields and methods.
 */
public class MyCrbtLibActivity extends WoBaseActivity implements
        View.OnClickListener {
    private View baseView;
    // 上部分
    private Button diyButton;
    private RelativeLayout diyLayout;
    private Button diyEmptyButton;
    private LinearLayout diyNavLayout;
    private TextView titleText;
    private ListView diyListView;

    // 彩铃列表
    private ListView ringListView;
    public ItemAdapter crbtAdapter;
    private DiyListAdapter diyAdapter;

    // 请求
    private MyRingsRequest ringRequest;
    private RequestController ringRequester;

    private BaseResult ringsResult;
    private BaseResult userRecordResult;
    private Context context;
    private FooterView loadingController;
    private PageScrollView pageScrollView;
    /**
     * Together with ringMode, this picks the branch in showResults: both 0 renders the lists, a 1
     * in either shows the reload footer, and any other pair leaves the view unchanged.
     */
    private int userRecordMode = 0;
    private int ringMode = 0;
    private ActionListener cacheHelper = null;
    private boolean loading = false;

    public MyCrbtLibActivity() {
        new MyCrbtLibLoadCallback(this);
    }

    public static int setRingMode(MyCrbtLibActivity activity, int mode) {
        activity.ringMode = mode;
        return mode;
    }

    public static PageScrollView getPageScrollView(MyCrbtLibActivity activity) {
        return activity.pageScrollView;
    }

    public static BaseResult setRingsResult(MyCrbtLibActivity activity, BaseResult result) {
        activity.ringsResult = result;
        return result;
    }

    public static int setUserRecordMode(MyCrbtLibActivity activity, int mode) {
        activity.userRecordMode = mode;
        return mode;
    }

    public static BaseResult setUserRecordResult(MyCrbtLibActivity activity, BaseResult result) {
        activity.userRecordResult = result;
        return result;
    }

    public static void reloadRings(MyCrbtLibActivity activity) {
        activity.requestRings();
    }

    public static ActionListener getCacheHelper(MyCrbtLibActivity activity) {
        return null;
    }

    public static boolean isLoading(MyCrbtLibActivity activity) {
        return false;
    }

    public static FooterView getLoadingController(MyCrbtLibActivity activity) {
        return activity.loadingController;
    }

    // 两个请求都成功时刷新DIY列表和彩铃列表，任一失败时显示错误状态
    public static void showResults(MyCrbtLibActivity activity) {
        // Both modes must be 0 to render. For example, ringMode 0 with userRecordMode 1 falls to
        // the else branch and shows reload, while 0 with 2 matches neither branch and does
        // nothing.
        if (activity.userRecordMode == 0 && activity.ringMode == 0) {
            if (activity.userRecordResult != null) {
                // The cast requires userRecordResult to hold a UserRecordResult; any other
                // BaseResult subtype throws ClassCastException here.
                List<UserRecordResult.UserRecord> list = ((UserRecordResult) activity.userRecordResult).getList();
                activity.diyAdapter.setItems(list);
                if (activity.diyAdapter.getCount() > 0) {
                    // The list height is measured only when there are rows. With rows, the list and the
                    // DIY button are shown and the empty button is hidden; with none, the reverse.
                    int width = ViewUtils.setListViewHeight(activity.diyListView);
                    activity.diyAdapter.setListHeight(width);
                    activity.diyListView.setVisibility(View.VISIBLE);
                    activity.diyEmptyButton.setVisibility(View.GONE);
                    activity.diyButton.setVisibility(View.VISIBLE);
                } else {
                    activity.diyListView.setVisibility(View.GONE);
                    activity.diyEmptyButton.setVisibility(View.VISIBLE);
                    activity.diyButton.setVisibility(View.GONE);
                }
            }
            if (activity.ringsResult != null) {
                // The same holds for ringsResult, which must hold a MyRingsResult.
                List<MusicListItem> ringList = ((MyRingsResult) activity.ringsResult).getRingList();
                // The footer, the adapter and the new ring list all go to refreshAdapter, which
                // fills the adapter used by the count checks below.
                CommonUtils.refreshAdapter(activity.loadingController, activity.crbtAdapter, ringList);
                if (activity.crbtAdapter.getCount() > 0) {
                    // The list is sized only when it has rows, and the value returned from sizing
                    // is handed to the adapter.
                    int width = ViewUtils.setListViewHeight(activity.ringListView);
                    activity.crbtAdapter.setListHeight(width);
                }
            }
            // This check runs even when ringsResult is null, so the adapter's current count alone
            // chooses between the no-data and content states.
            if (activity.crbtAdapter.getCount() == 0) {
                activity.loadingController.showNoDataInstead(activity.ringListView);
            } else {
                activity.loadingController.showContentInstead(activity.ringListView);
            }
        } else if (activity.ringMode == 1 || activity.userRecordMode == 1) {
            activity.loadingController.showReload();
        }
    }

    public static Context getActivityContext(MyCrbtLibActivity activity) {
        return activity.context;
    }

    public static ListView getRingListView(MyCrbtLibActivity activity) {
        return activity.ringListView;
    }

    /**
     * The ring request and its controller are built together and then reused. onActivityResult
     * nulls ringRequester, so the next call rebuilds both using the current user's msisdn.
     */
    private void requestRings() {
        // 请求对象为空时重新创建
        if (ringRequester == null) {
            ringRequester = new RequestController(requestListener);
            ringRequest = new MyRingsRequest(UserSession.getCurrentUser().getMsisdn());
        }
        ringRequester.execute(ringRequest);
        new RequestController(new MyCrbtLibLoadCallback(this)).execute(new UserRecordListRequest("2")); // my audited DIY rings, listed on top
    }

    @Override
    public void onClick(View v) {
        if (v == diyButton || v == diyEmptyButton) {
            // The code 10021 is the one onActivityResult matches to reload the screen after
            // recording.
            startActivityForResult(new Intent(this, MusicRecordActivity.class), 10021);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code matches, so leaving the recording screen by cancelling also reloads.
        // Both adapters are given null items before the requests are sent again.
        if (requestCode == 10021) {
            ringRequester = null; // 清除对象重新加载
            if (crbtAdapter != null)
                crbtAdapter.setItems((List) null);
            if (diyAdapter != null)
                diyAdapter.setItems(null);
            requestRings();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters and loadingController must exist before requestRings runs below, because
        // showResults dereferences all three.
        setContentView(R.layout.v4_my_cbrtlib_layout);
        context = MyCrbtLibActivity.this;
        ActivityStack.pushActivity(this);
        initTopBar();
        if (UserSession.isCucc()) {
            titleTextView.setText(getResources().getString(R.string.my_colorring));
        } else {
            // In onCreate the title comes from a resource in one branch and from a literal in the
            // other. onResume runs afterwards and overwrites both titles either way.
            titleTextView.setText("我的彩铃库");
        }
        baseView = findViewById(R.id.base_view);
        ringListView = (ListView) findViewById(R.id.my_viewpage_list);
        pageScrollView = (PageScrollView) findViewById(R.id.page_scrollview);
        titleText = (TextView) findViewById(R.id.tv_title_existed_cbrt);
        if (!UserSession.isCucc()) {
            titleText.setText("已有彩铃");
        }
        crbtAdapter = new ItemAdapter(MyCrbtLibActivity.this, ringListView, baseView);
        crbtAdapter.setRadioInfo("000001", "我的炫铃库", "listcbrt");
        diyAdapter = new DiyListAdapter(MyCrbtLibActivity.this);

        diyButton = (Button) findViewById(R.id.diy);
        diyLayout = (RelativeLayout) findViewById(R.id.diy_layout);
        diyEmptyButton = (Button) findViewById(R.id.diy_empty);
        diyNavLayout = (LinearLayout) findViewById(R.id.diy_nav);
        diyListView = (ListView) findViewById(R.id.my_diy_list);
        diyListView.setAdapter(diyAdapter);
        crbtAdapter.setHeightListener(new MyCrbtLibScrollListener(MyCrbtLibActivity.this));
        ringListView.setAdapter(crbtAdapter);
        // This call is repeated in onResume, so the DIY section's visibility is re-evaluated each
        // time the screen returns.
        JsResultHandler.setVisibleIfNetworkAvailable(diyLayout);
        // 状态控制
        loadingController = new FooterView(baseView, FooterType.MyCbrt);

        // 事件分发
        diyButton.setOnClickListener(this);
        diyEmptyButton.setOnClickListener(this);

        loadingController.setReloadClickListener(new MyCrbtLibRefreshClickListener(MyCrbtLibActivity.this));
        loadingController.setActionClickListener(new MyCrbtLibCloseClickListener(MyCrbtLibActivity.this));

        crbtAdapter.setRefreshListener(new MyCrbtLibRefreshListener(MyCrbtLibActivity.this));
        requestRings();

        // The DIY list, its nav and the empty button start hidden. showResults later makes either
        // the list or the empty button visible.
        diyListView.setVisibility(View.GONE);
        diyNavLayout.setVisibility(View.GONE);
        diyEmptyButton.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * As a field initializer, this runs at construction, before onCreate, so the callback exists
     * when requestRings first builds ringRequester.
     */
    private RequestCallback requestListener = new MyCrbtLibCallback(MyCrbtLibActivity.this);

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused through pauseIfNotRadio whenever this screen pauses.
        PlayerController.getInstance(MyCrbtLibActivity.this).pauseIfNotRadio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sets both titles from literals chosen by isCucc, replacing whatever onCreate
        // set.
        if (UserSession.isCucc()) {
            titleTextView.setText("我的炫铃库");
            titleText.setText("已有炫铃");
        } else {
            titleTextView.setText("我的彩铃库");
            titleText.setText("已有彩铃");
        }
        JsResultHandler.setVisibleIfNetworkAvailable(diyLayout);
    }

}
