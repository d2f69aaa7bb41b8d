/*
 * Handles the result of the periodic push poll for the background service. On a successful
 * response each pushed object is built into a message and handled in list order, then the poll
 * time is saved, a new push request is made and the timing task is stopped.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.PushResult;
import cn.com.wo.http.result.PushResult.PushObject;

import com.iflytek.pushmessage.BackGroundService;

import java.util.List;

/**
 * 消息推送定时向服务端去取推送消息的回发类
 */
public final class PushResultCallback implements RequestCallback
{
	private BackGroundService service = null;
	public PushResultCallback(BackGroundService owner)
	{
		this.service = owner;
	}
	@Override
	public final void onIdle(){}
	@Override
	public final void onFinished(){}
	
	@Override
	public final void onFailure(String errorMessage){}
	
	@Override
	public final void onSuccess(BaseResult baseResult)
	{
		if(baseResult != null
		&& baseResult.requestSuccess())
		{
			// A successful result must be a PushResult, or this cast throws.
			List<PushObject> list = ((PushResult)baseResult).getList();
			if (list != null)
			{
				for (int i=0; i<list.size(); i++)
				{
					PushObject po = list.get(i);
					//推送消息处理
					BackGroundService.handlePushMessage(service, BackGroundService.buildPushMessage(service, po));
				}
			}
			
			// 保存最后一次定时请求时间
			BackGroundService.savePreference(service, "last_TIMING_time", System.currentTimeMillis());
			// Only a successful poll reaches these calls; idle, finish, failure and unsuccessful
			// results change nothing here.
			BackGroundService.requestPushMessages(service);
			BackGroundService.stopTimingTask(service);
		}
	}

}
