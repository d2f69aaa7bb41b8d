/*
 * Wraps the Weibo and WeChat SDKs: each share call builds a message, sends it to the installed
 * client app and reports the outcome as a ShareResult with a success flag and a message. Every
 * call creates and registers a fresh API object. A failed WeChat registration or a client too old
 * for the timeline makes the call return early with success false. Of the two shareWxMsg
 * overloads, one always shares a web page and the other shares music when a music data URL is
 * given. shareToMessage opens the SMS composer with the text filled in.
 */
package com.iflytek.womusicclient.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享帮助类。分享到多个社交平台到分享，图片的分享等
 */
public class ShareUtil {
	/**新浪微博的appkey*/
	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Registers first, then checks for the Weibo app; without it, the result is false and no
     * request is sent. The message carries only the encoded text and the icon.
     */
    public static ShareResult shareSinaMsg(Context context,String title,String encoded,String pagerUrl,Bitmap icon) {
    	
    	ShareResult sr = new ShareResult();
    	
    	IWeiboShareAPI iWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, SINA_APP_KEY);

        iWeiboShareAPI.registerApp();
        
        if(!iWeiboShareAPI.isWeiboAppInstalled()){
        	sr.success = false;
        	sr.msg = "未安装新浪微博客户端";
        }else{
        	WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        	TextObject textObject = new TextObject();
        	textObject.text = encoded;
        	ImageObject imageObject = new ImageObject();
        	imageObject.setImageObject(icon);
        	weiboMessage.textObject = textObject;
        	weiboMessage.imageObject = imageObject;
        	SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        	// The current time in milliseconds, as a string, tags this request.
        	request.transaction = String.valueOf(System.currentTimeMillis());
        	request.multiMessage = weiboMessage;
        	sr.success = iWeiboShareAPI.sendRequest(request);
        	if(sr.success){
        		sr.msg = "微博分享成功";
        	}else{
        		sr.msg = "微博分享不成功";
        	}
        }
        
        
        return sr;
    }
    
    
    public static void shareToMessage(Context context,String content){
    	Intent it = new Intent(Intent.ACTION_VIEW);
		it.putExtra("sms_body", content);
		it.setType("vnd.android-dir/mms-sms");		
		context.startActivity(it);
    }
    
    
    
    public static ShareResult shareWxMsg(Context mContext ,String url,String title ,Bitmap thumb,boolean isTimelineCb){

		ShareResult sr = new ShareResult();
    	
    	// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
		//注册APP到微信
		boolean appRegistered = api.registerApp(WX_APP_ID);

		// Registration gates everything; on false no message is built and the result carries
		// success false.
		if(appRegistered == false)
		{
			sr.success = appRegistered;
			sr.msg = "注册到微信失败";
			return sr;
		}
		
		// 用WXWebpageObject对象设置WXMediaMessage的内容
		WXMediaMessage msg = new WXMediaMessage();
		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		// 填写网页的url
		webpage.webpageUrl = url;
		msg.mediaObject = webpage;
		if(isTimelineCb){		
		msg.title = title;
		}
		msg.description = title;
		
		msg.setThumbImage(thumb);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();

		 //transaction字段用于唯一标识一个请求
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		
		if(isTimelineCb){				
		// getWXAppSupportAPI reports the API level of the installed client, and the timeline scene
		// is set only at or above the 0x21020001 threshold; below it the call returns without
		// sending.
		int wxSdkVersion = api.getWXAppSupportAPI();
		if(wxSdkVersion >= 0x21020001){
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}else{
			sr.success = false;
			sr.msg = "当前微信版本不支持分享到微信圈";
			return sr;
		}
		}
		//调用api接口，发送数据到微信
		sr.success = api.sendReq(req);
		
		if(sr.success){
    		sr.msg = "微信分享成功";
    	}else{
    		sr.msg = "微信分享不成功";
    	}
		return sr;
	}
	
	
    /**
     * musicdateurl picks the media type: null gives a web page at url, otherwise a music object
     * with musicdateurl as its data URL and url as its page URL. Title and description are set in
     * both cases.
     */
    public static ShareResult shareWxMsg(Context mContext,String musicdateurl,String url,String title,String description,Bitmap thumb,boolean isTimelineCb){
        ShareResult sr = new ShareResult();

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
        //注册APP到微信
        boolean appRegistered = api.registerApp(WX_APP_ID);

        if(appRegistered == false)
        {
            sr.success = appRegistered;
            sr.msg = "注册到微信失败";
            return sr;
        }

        // 没有音乐数据地址时分享网页，否则分享音乐
        WXMediaMessage msg = new WXMediaMessage();
        if(musicdateurl == null){	
        	WXWebpageObject webpage = new WXWebpageObject();
        	webpage.webpageUrl = url;
        	msg.mediaObject = webpage;
        }else{
        	WXMusicObject webpage = new WXMusicObject();        
        	webpage.musicDataUrl = musicdateurl;
        	webpage.musicUrl = url;
        	msg.mediaObject = webpage;
        }
        
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        if(isTimelineCb){
            int wxSdkVersion = api.getWXAppSupportAPI();
            // The same threshold check as the five-argument overload. Without isTimelineCb the
            // scene keeps its default value.
            if(wxSdkVersion >= 0x21020001){
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }else{
                sr.success = false;
                sr.msg = "当前微信版本不支持分享到微信圈";
                return sr;
            }
        }
        //调用api接口，发送数据到微信
        sr.success = api.sendReq(req);

        // success mirrors sendReq, which only reports whether the request was handed to the
        // client.
        if(sr.success){
            sr.msg = "微信分享成功";
        }else{
            sr.msg = "微信分享不成功";
        }
        return sr;
    }





}
