/*
 * On confirm, starts MyCrbtLibActivity from the ring controller's context; cancel does nothing.
 * The ring controller's limit dialog uses this listener.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.v4.activity.MyCrbtLibActivity;

final class OpenCrbtLibListener implements ConfirmCallback {
    private RingOrderController owner;

    OpenCrbtLibListener(RingOrderController ringOrderController) {
        this.owner = ringOrderController;
    }

    public final void onConfirm() {
        this.owner.context.startActivity(new Intent(this.owner.context, MyCrbtLibActivity.class));
    }

    public final void onCancel() {
    }
}
