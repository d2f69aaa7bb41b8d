package unnamed;

/**
 * 布尔结果回调接口
 */
public interface BooleanResultCallback {
    /**
     * 回调结果
     * 
     * @param result
     *            结果
     */
    public abstract void onResult(boolean result);
}
