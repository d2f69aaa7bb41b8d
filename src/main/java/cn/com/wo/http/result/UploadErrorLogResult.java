/*
 * Adds no fields or methods beyond those BaseResult provides.
 */
package cn.com.wo.http.result;

/* 功能：上传错误异常日志
 */ 
public class UploadErrorLogResult extends  BaseResult{
	private static final long serialVersionUID = -7079938496203327392L;

}
