/*
 * Maps each FooterType to the texts of an empty-list panel: a title, an optional second message,
 * whether an action button shows, and that button's label. forType tests the type against twelve
 * constants in turn and builds a new instance for the first match, and FooterView reads the
 * package-private fields directly when it binds its views. For MyCbrt the message also depends on
 * UserSession.isCucc(). Any other input, Other and null included, falls through to a generic title
 * with no message and no action.
 */
package unnamed;

public final class EmptyStateInfo
{
    /**
     * Set as the text of FooterView's first tip view.
     */
    String title;
    /**
     * Optional second line; FooterView hides its view when this is blank, as it is for Board,
     * Download, MusicRecordRing and MusicRecordLocal.
     */
    String message;
    /**
     * When false, FooterView hides the action button; the label is applied either way.
     */
    boolean showAction;
    /**
     * Non-empty exactly where showAction is true, and the empty string everywhere else.
     */
    String actionText;

    /**
     * Private, so instances come only from forType; the type argument is accepted but not stored
     * in any field.
     */
    private EmptyStateInfo(String title, String message, boolean showAction, String actionText, 
            FooterType type)
    {
        this.title = title;
        this.message = message;
        this.showAction = showAction;
        this.actionText = actionText;
    }


    /**
     * Returns a new instance on every call and never returns null; == comparison is sound here
     * because enum constants are singletons.
     */
    public static EmptyStateInfo forType(FooterType type)
    {
        EmptyStateInfo info;
        // The MyCbrt branch chooses between two messages on UserSession.isCucc(), read at call
        // time, so two calls for the same type can give different texts.
        if(type == FooterType.Board)
            info = new EmptyStateInfo("\u8BFB\u53D6\u5185\u5BB9\u5931\u8D25\uFF0C\u8BF7\u4E0B\u62C9\u5237\u65B0", "", false, "", type);
        else
        if(type == FooterType.MyCbrt)
            if(UserSession.isCucc())
                info = new EmptyStateInfo("\u5217\u8868\u4E3A\u7A7A\uFF01", "\u8BF7\u524D\u5F80\u63A8\u8350\u9875\u8BBE\u7F6E\u70AB\u94C3\u3002", true, "\u8FD4\u56DE\u63A8\u8350\u9875", type);
            else
                info = new EmptyStateInfo("\u5217\u8868\u4E3A\u7A7A\uFF01", "\u8BF7\u524D\u5F80\u63A8\u8350\u9875\u8BBE\u7F6E\u5F69\u94C3\u3002", true, "\u8FD4\u56DE\u63A8\u8350\u9875", type);
        else
        if(type == FooterType.MyRingBox)
            info = new EmptyStateInfo("\u5217\u8868\u4E3A\u7A7A\uFF01", "\u8BF7\u524D\u5F80\u63A8\u8350\u9875\u8BBE\u7F6E\u94C3\u97F3\u76D2\u3002", true, "\u8FD4\u56DE\u63A8\u8350\u9875", type);
        else
        if(type == FooterType.MyFav)
            info = new EmptyStateInfo("\u5217\u8868\u4E3A\u7A7A\uFF01", "\u8BF7\u524D\u5F80\u63A8\u8350\u9875\u8BBE\u7F6E\u559C\u6B22\u7684\u6B4C\u66F2\u3002", true, "\u8FD4\u56DE\u63A8\u8350\u9875", type);
        else
        if(type == FooterType.LocalMusic)
            info = new EmptyStateInfo("\u5217\u8868\u4E3A\u7A7A\uFF01", "\u626B\u63CF\u672C\u5730\u6B4C\u66F2\uFF0C\u6216\u524D\u5F80\u63A8\u8350\u9875\u4E0B\u8F7D\u6B4C\u66F2\u3002", true, "\u626B\u63CF\u672C\u5730\u6B4C\u66F2", type);
        else
        if(type == FooterType.Download)
            info = new EmptyStateInfo("\u5F53\u524D\u6CA1\u6709\u4E0B\u8F7D\u4EFB\u52A1\u3002", "", false, "", type);
        else
        if(type == FooterType.MvDownload)
            info = new EmptyStateInfo("\u5217\u8868\u4E3A\u7A7A\uFF01", "\u5FEB\u53BB\u9996\u9875\u8FDB\u884C\u6311\u9009\u3002", true, "\u8FD4\u56DE\u9996\u9875", type);
        else
        if(type == FooterType.Dynamic)
            info = new EmptyStateInfo("\u6700\u8FD1\u597D\u53CB\u90FD\u6BD4\u8F83\u5B89\u9759", "\u8D76\u5FEB\u53BB\u9080\u8BF7\u597D\u53CB\uFF0C\u5206\u4EAB\u6B4C\u66F2\u5427\u3002", false, "", type);
        else
        if(type == FooterType.MusicRecordRing)
            info = new EmptyStateInfo("\u60A8\u7684\u672C\u5730\u94C3\u97F3\u5E93\u7A7A\u7A7A\uFF0C\u731B\u6233\u641C\u4F60\u6240\u7231\u3002", "", true, "\u731B\u6233\u641C\u4F60\u6240\u7231", type);
        else
        if(type == FooterType.MusicRecordLocal)
            info = new EmptyStateInfo("\u60A8\u7684\u672C\u5730\u6B4C\u66F2\u5E93\u7A7A\u7A7A\uFF0C\u70B9\u6B64\u626B\u63CF\u672C\u5730\u3002", "", true, "\u626B\u63CF\u672C\u5730", type);
        else
        if(type == FooterType.Songlist)
            info = new EmptyStateInfo("\u5B9E\u5728\u62B1\u6B49\uFF0C\u8BE5\u6B4C\u5355\u5DF2\u7ECF\u5931\u6548\u4E86\u3002", "\u53BB\u522B\u5904\u770B\u770B\u5427\u3002", false, "", type);
        else
        if(type == FooterType.LikeSonglist)
            info = new EmptyStateInfo("\u5217\u8868\u4E3A\u7A7A\uFF01", "\u8BF7\u524D\u5F80\u63A8\u8350\u9875\u8BBE\u7F6E\u559C\u6B22\u7684\u6B4C\u5355\u3002", true, "\u8FD4\u56DE\u63A8\u8350\u9875", type);
        else
            info = new EmptyStateInfo("\u6682\u65E0\u6570\u636E", "", false, "", type);
        // Every branch, including the final fallback, assigns info, so the result is never null.
        return info;
    }
}
