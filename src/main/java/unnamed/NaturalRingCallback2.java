/*
 * Handles the reply to a ring query by storing a default ring name for the current user, saved
 * through the owning fragment's context. Only onSuccess acts; the failure, idle and finish
 * callbacks do nothing.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.NaturalRingQryResult;
import cn.com.wo.http.result.NaturalRingQryResult;

import java.util.List;

/**
 * 自然铃声请求回调：成功时取第一个铃声名保存为当前用户的默认铃声
 */
final class NaturalRingCallback2 implements RequestCallback {

    private MainFrameworkFragment owner;

    NaturalRingCallback2(MainFrameworkFragment fragment) {
        owner = fragment;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public final void onSuccess(BaseResult result) {
        NaturalRingQryResult ringResult = (NaturalRingQryResult) result;
        // A null list leaves the stored name unchanged, and an empty list stores an empty name.
        // Otherwise the first group's source ring name is stored.
        if (ringResult.getDefring().getList() != null) {
            List items = ringResult.getDefring().getList();
            if (items.size() > 0) {
                NaturalRingQryResult.NaturalRingGroup firstRing = (NaturalRingQryResult.NaturalRingGroup) items.get(0);
                UserSession.getCurrentUser().setDefaultRingName(firstRing.getSourceringname(), owner.context);
            } else {
                UserSession.getCurrentUser().setDefaultRingName("", owner.context);
            }
        }
    }

    @Override
    public final void onFailure(String error) {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onFinished() {
    }
}
