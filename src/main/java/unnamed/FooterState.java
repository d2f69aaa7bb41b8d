/*
 * Display states that FooterView's show and hide methods return.
 */
package unnamed;

public enum FooterState
{
    Loading,
    Reload,
    Hide,
    NoData,
    None;
}
