/*
 * Adds nothing to BaseResult except its own serialization id.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

/* 
 * @Description：上传音乐流量信息		
 */ 
public class UploadTrafficInfoResult extends  BaseResult implements Serializable {
	private static final long serialVersionUID = 8506295552446851716L;
	
}
