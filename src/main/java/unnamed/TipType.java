/*
 * Two ways to present a tip: as a dialog or as a toast.
 */
package unnamed;

public enum TipType
{
    TipDialog, TipToast;
}
