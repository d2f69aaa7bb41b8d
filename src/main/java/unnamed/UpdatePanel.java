/*
 * Holds the context, update payload, confirm dialog and showing state for an update prompt, and
 * chooses an UpdateStrategy from the payload title read as an integer.
 */
package unnamed;

import android.content.Context;

public final class UpdatePanel
{
  public Context context = null;

  public PushPayload updateInfo = null;
  private UpdateStrategy strategy = null;
  public ConfirmDialog dialog = null;
  public boolean isShowing;

  public UpdatePanel(Context context)
  {
    this.context = context;
  }

  public static UpdateStrategy createStrategy(UpdatePanel panel)
  {
    // A null or non-numeric title throws NumberFormatException. 2 falls through to
    // MainUpdateStrategy; any other value gives DefaultUpdateStrategy.
    switch (Integer.valueOf(panel.updateInfo.title)) {
    default:
      return new DefaultUpdateStrategy(panel);
    case 1:
      return new DefaultUpdateStrategy(panel);
    case 2:
    }
    return new MainUpdateStrategy(panel);
  }
}
