/*
 * Drives the footer block found under footer_root_layout, which switches between a loading row, a
 * reload row and a no-data panel filled from EmptyStateInfo. Each constructor finds the root
 * through an Activity or a View, picks the empty-state texts for a FooterType (Other when none is
 * given), then calls bindViews, which looks up the children, applies the texts and leaves the
 * footer hidden. showLoading, showReload and the no-data methods each make one of the three rows
 * visible and hide the other two, some also hiding or showing a caller's content view, and return
 * the matching FooterState.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class FooterView
{
    private LinearLayout loadingLayout;
    private LinearLayout reloadLayout;
    private LinearLayout noDataLayout;
    private TextView firstTipView;
    private TextView secondTipView;
    private TextView loadingTextView;
    private TextView reloadTextView;
    private Button actionButton;
    /**
     * Set only by the (View, Context, boolean) constructor; bindViews then makes the root
     * transparent and the loading and reload texts white.
     */
    private boolean transparentBackground;
    /**
     * Null after either View-only constructor, which also rules out the transparent styling in
     * bindViews.
     */
    private Context context;
    private EmptyStateInfo emptyInfo;
    private LinearLayout footerRoot;

    public FooterView(Activity activity)
    {
        transparentBackground = false;
        context = activity;
        emptyInfo = EmptyStateInfo.forType(FooterType.Other);
        // The activity's layout must contain footer_root_layout as a LinearLayout, or the cast or
        // the lookups in bindViews fail.
        footerRoot = (LinearLayout)activity.findViewById(R.id.footer_root_layout);
        bindViews();
    }

    public FooterView(Activity activity, FooterType type)
    {
        transparentBackground = false;
        context = activity;
        emptyInfo = EmptyStateInfo.forType(type);
        footerRoot = (LinearLayout)activity.findViewById(R.id.footer_root_layout);
        bindViews();
    }

    public FooterView(View view)
    {
        transparentBackground = false;
        emptyInfo = EmptyStateInfo.forType(FooterType.Other);
        footerRoot = (LinearLayout)view.findViewById(R.id.footer_root_layout);
        bindViews();
    }

    public FooterView(View view, Context context, boolean flag)
    {
        transparentBackground = false;
        this.context = context;
        // Transparent styling is switched on here whatever the flag holds; the context stored
        // above supplies the colour lookups.
        transparentBackground = true;
        emptyInfo = EmptyStateInfo.forType(FooterType.Other);
        footerRoot = (LinearLayout)view.findViewById(R.id.footer_root_layout);
        bindViews();
    }

    public FooterView(View view, FooterType type)
    {
        transparentBackground = false;
        emptyInfo = EmptyStateInfo.forType(type);
        footerRoot = (LinearLayout)view.findViewById(R.id.footer_root_layout);
        bindViews();
    }

    /**
     * Frees the bitmap behind a view's background; a null view, a null background or a non-bitmap
     * drawable is handled without recycling anything.
     */
    private void recycleDrawable(View view)
    {
        if(view != null)
        {
            Drawable drawable = view.getBackground();
            if(drawable != null)
            {
                if(drawable instanceof BitmapDrawable)
                {
                    BitmapDrawable bitmapdrawable = (BitmapDrawable)drawable;
                    bitmapdrawable.setCallback(null);
                    Bitmap bitmap = bitmapdrawable.getBitmap();
                    // A recycled bitmap can no longer be drawn, so use this only on views that
                    // will not be shown again; the isRecycled check makes a second call harmless.
                    if(bitmap != null && !bitmap.isRecycled())
                        bitmap.recycle();
                } else
                {
                    drawable.setCallback(null);
                }
            }
        }
    }

    /**
     * Needs footerRoot and emptyInfo set first, which every constructor does; each id must exist
     * under the root, or the setText and setVisibility calls fail on a null view.
     */
    private void bindViews()
    {
        loadingLayout = (LinearLayout)footerRoot.findViewById(R.id.footer_loading_layout);
        reloadLayout = (LinearLayout)footerRoot.findViewById(R.id.footer_reload_layout);
        noDataLayout = (LinearLayout)footerRoot.findViewById(R.id.footer_nodata_layout);
        firstTipView = (TextView)footerRoot.findViewById(R.id.footer_first_tip);
        secondTipView = (TextView)footerRoot.findViewById(R.id.footer_second_tip);
        loadingTextView = (TextView)footerRoot.findViewById(R.id.footer_loading_text);
        reloadTextView = (TextView)footerRoot.findViewById(R.id.footer_reload_text);
        actionButton = (Button)footerRoot.findViewById(R.id.action);
        firstTipView.setText(emptyInfo.title);
        // Only the three-argument View constructor sets both conditions, so only footers built
        // that way get the transparent root and white texts.
        if(transparentBackground && context != null)
        {
            footerRoot.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            loadingTextView.setTextColor(context.getResources().getColor(R.color.white));
            reloadTextView.setTextColor(context.getResources().getColor(R.color.white));
        }
        String message = emptyInfo.message;
        // Blank second messages collapse their view entirely instead of leaving an empty line.
        if(CommonUtils.isBlank(message))
        {
            secondTipView.setVisibility(View.GONE);
        } else
        {
            secondTipView.setVisibility(View.VISIBLE);
            secondTipView.setText(message);
        }
        actionButton.setText(emptyInfo.actionText);
        // The button is only ever hidden here, never shown, so it keeps the visibility its layout
        // gives it when showAction is true.
        if(!emptyInfo.showAction)
            actionButton.setVisibility(View.GONE);
        // Every new footer starts hidden until a show method is called.
        hideFooter();
    }

    public final void setActionClickListener(android.view.View.OnClickListener listener)
    {
        actionButton.setOnClickListener(listener);
    }

    public final void setAlignTop(boolean alignTop)
    {
        if(alignTop)
        {
            // MATCH_PARENT (-1) width, WRAP_CONTENT (-2) height, rule 10 is
            // RelativeLayout.ALIGN_PARENT_TOP and 12 below is ALIGN_PARENT_BOTTOM, with -1 marking
            // the rule true. This assumes the footer's parent is a RelativeLayout, and any margins
            // or rules set earlier on the root are replaced.
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -2);
            layoutparams.alignWithParent = true;
            layoutparams.addRule(10, -1);
            footerRoot.setLayoutParams(layoutparams);
        } else
        {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -2);
            layoutparams.alignWithParent = true;
            layoutparams.addRule(12, -1);
            footerRoot.setLayoutParams(layoutparams);
        }
    }

    public final void setReloadClickListener(android.view.View.OnClickListener listener)
    {
        // The whole reload row is the click target, not just its text.
        reloadLayout.setOnClickListener(listener);
    }

    public final FooterState hideFooter()
    {
        // Only the root changes; the child rows keep their own visibility.
        footerRoot.setVisibility(View.GONE);
        return FooterState.Hide;
    }

    /**
     * Shows the no-data panel at a fixed pixel height with full width and hides the given content
     * view in its place; view must not be null.
     */
    public final FooterState showNoDataWithHeight(int height, View view)
    {
        footerRoot.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, height);
        noDataLayout.setLayoutParams(layoutparams);
        noDataLayout.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        return FooterState.NoData;
    }

    public final FooterState showNoDataInstead(View view)
    {
        footerRoot.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        return FooterState.NoData;
    }

    /**
     * Reverse of showNoDataInstead: root hidden, content view shown, reported as Hide.
     */
    public final FooterState showContentInstead(View view)
    {
        footerRoot.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        return FooterState.Hide;
    }

    public final FooterState showLoading()
    {
        footerRoot.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        return FooterState.Loading;
    }

    public final FooterState showLoadingForAdapter(BaseAdapter adapter, View view)
    {
        // Hides the content view only when there are no items, so rows already shown stay visible
        // while more load; the footer is shown either way.
        if(adapter == null || adapter.getCount() == 0)
            view.setVisibility(View.GONE);
        footerRoot.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        return FooterState.Loading;
    }

    public final FooterState showReload()
    {
        footerRoot.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        return FooterState.Reload;
    }

    /**
     * Hides the panel's texts and button without changing which row is visible; nothing in this
     * class shows the first tip or the button again.
     */
    public final void hideTips()
    {
        firstTipView.setVisibility(View.GONE);
        secondTipView.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Makes the same visibility changes as showEmptyState; neither touches a content view.
     */
    public final FooterState showNoDataState()
    {
        footerRoot.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        return FooterState.NoData;
    }

    public final FooterState showEmptyState()
    {
        footerRoot.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        return FooterState.NoData;
    }

    /**
     * Children are recycled before the root; afterwards the footer should not be drawn again.
     */
    public final void recycleAllDrawables()
    {
        recycleDrawable(loadingLayout);
        recycleDrawable(noDataLayout);
        recycleDrawable(reloadLayout);
        recycleDrawable(footerRoot);
    }
}
