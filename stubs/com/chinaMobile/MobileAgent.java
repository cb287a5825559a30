// 替身：中国移动统计 SDK 的 MobileAgent，只把事件写进日志。
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent
{
	public static void onEvent(Context context, String event)
	{
		Log.d("MobileAgent", "onEvent " + event);
	}
}
