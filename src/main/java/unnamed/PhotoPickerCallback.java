/*
 * Receives the upload's parsed result or error message from PhotoUploadListener.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

public interface PhotoPickerCallback {
  void onResult(BaseResult result);

  void onError(String code);
}
