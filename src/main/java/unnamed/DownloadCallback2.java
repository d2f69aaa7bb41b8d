/*
 * Outcomes that a download controller reports to the party that started the download.
 */
package unnamed;

public interface DownloadCallback2 {
  void onSuccess();

  void onFailure();

  void onCancel();
}
