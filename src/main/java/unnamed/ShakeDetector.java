/*
 * Detects phone shakes from the accelerometer to control playback. The single instance registers
 * itself for setting changes and starts a timer that runs ShakeCheckTask every 600 ms; sensor
 * events only update the last two readings, which that task compares before signalling
 * ShakeHandler. start must run before onChanged can register anything, because only start sets the
 * sensor manager and sensor, and the shake setting decides whether the listener is registered.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ShakeDetector.java
 * 摇一摇手机工具类
 */
public final class ShakeDetector implements SensorEventListener, SettingsListener
{
	private TimerTask checkTask;
	private Timer timer;

	private static ShakeDetector instance = null;
	/**
	 * The first call's context is kept; contexts passed later are ignored.
	 */
	public static ShakeDetector getInstance(Context context)
	{
		if(instance ==null){
			instance = new ShakeDetector(context);
		}
		return instance;
	}

	// 检测相关成员
	private SensorManager sensorManager = null;
	/**
	 * Last two readings of the accelerometer's first axis, truncated to int.
	 */
	int currentValue = 0;
	int previousValue = 0;
	Context context = null;
	private Sensor accelerometer = null;
	private boolean registered = false;

	// 其它
	ShakeHandler handler; // 刷新处理

	private ShakeDetector(Context context)
	{
		this.context = context;

		checkTask = new ShakeCheckTask(this);
		timer = new Timer();
		// Setting changes call back into onChanged.
		AppSettings.getInstance().shakeListener = this;
		handler = new ShakeHandler(this);
		// The timer runs from creation whether or not the listener is registered; while no events
		// arrive the two readings stay equal, so no message is sent.
		timer.schedule(checkTask, 0, 600);
	}

	/***************** 接口方法 */
	@Override
	public void onChanged()
	{
		if(AppSettings.getInstance().shakeSwitch)
		{
			// 如果没有注册且存在Sensor，注册之
			if(!registered && (sensorManager != null) && (accelerometer != null))
			{
				if(!registered)
				{
					sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
					registered = true;
				}
			}
		}
		else
		{
			// 注册了就注销掉
			if(registered)
			{
				sensorManager.unregisterListener(this);
				registered = false;
				// Zeroing both readings keeps the timer from acting on a stale difference after
				// unregistering.
				previousValue = 0;
				currentValue = 0;
			}
		}
	}
	/***************** sensor接口方法 */
	public final void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	
	public final void onSensorChanged(SensorEvent event)
	{
		// Only the first axis is used, truncated toward zero, so 9.8 becomes 9.
		int value = (int) event.values[0];
		previousValue = currentValue;
		currentValue = value;
	}
	
	/***************** 成员方法 */
	public final void start()
	{
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(AppSettings.getInstance().shakeSwitch)
		{
			if(!registered)
			{
				sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
				registered = true;
			}
		}
	}

	public final void stop()
	{
		if(registered)
		{
			sensorManager.unregisterListener(this);
			registered = false;
		}
	}
}
