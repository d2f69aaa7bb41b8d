package com.iflytek.womusicclient.share;

/**
 * 分享结果
 */
public class ShareResult {
    /** 是否成功 */
    public boolean success;
    /** 提示消息 */
    public String msg = "";
}
