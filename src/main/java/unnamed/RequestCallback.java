package unnamed;

import cn.com.wo.http.result.BaseResult;

/**
 * Receives RequestController and ResultListener notifications: idle, success with its result,
 * failure with a message, and finish.
 */
public interface RequestCallback
{
    void onIdle();
    void onSuccess(BaseResult result);
    void onFailure(String errMsg);
    void onFinished();
}
