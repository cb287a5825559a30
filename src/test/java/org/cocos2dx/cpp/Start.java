/*
 * Test-run driver that launches AppActivity, then runs each whitespace-separated token of the
 * calls system property as a call to a static method of IAPHelper4MM or PopingStarsManiaHelper.
 * After launch and after each call it prints the new log lines, toasts and started intents, plus
 * any return value. At the end it prints the purchase counters. logsSeen and toastsSeen carry over
 * between reports, so each item is printed once.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

//启动：打开 AppActivity，再像游戏的原生层那样按名字依次调用 -Dcalls 里的静态方法
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * Count of log lines and toasts already printed; report moves them forward.
	 */
	private int logsSeen = 0;
	private int toastsSeen = 0;

	@Test
	public void run() throws Exception
	{
		AppActivity activity = AppActivityTest.launch();
		// Prints what launch itself produced, such as the billing init log.
		report(activity, null);
		// An unset or blank property gives a single empty token, which is skipped below.
		for (String call : System.getProperty("calls", "").trim().split("\\s+"))
		{
			if (call.isEmpty())
			{
				continue;
			}
			int eq = call.indexOf('=');
			Method method = find(eq < 0 ? call : call.substring(0, eq));
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++)
			{
				// Context parameters get the activity. Any other parameter gets the text after
				// '=', or null when there is none, so that parameter must accept a String.
				args[i] = Context.class.isAssignableFrom(types[i]) ? activity : (eq < 0 ? null : call.substring(eq + 1));
			}
			System.out.println("> " + call);
			// invoke with a null target works only for static methods. Void methods return null,
			// so report prints no returned line for them.
			report(activity, method.invoke(null, args));
		}
		SharedPreferences prefs = activity.getSharedPreferences(AppActivity.PREFS, Context.MODE_PRIVATE);
		// These are the keys the AppActivity credit methods write.
		for (String key : new String[] {"golds", "giftgolds", "gifttools", "giftphysical", "allgift"})
		{
			System.out.println(key + ": " + prefs.getInt(key, 0));
		}
	}

	private static Method find(String name)
	{
		// IAPHelper4MM is searched first, and the first method with a matching name wins.
		// Overloads are not told apart, and getDeclaredMethods gives no fixed order.
		for (Class<?> cls : new Class<?>[] {IAPHelper4MM.class, PopingStarsManiaHelper.class})
		{
			for (Method method : cls.getDeclaredMethods())
			{
				if (method.getName().equals(name))
				{
					// Lets private helper methods be called too.
					method.setAccessible(true);
					return method;
				}
			}
		}
		throw new IllegalArgumentException("no such call: " + name);
	}

	private void report(AppActivity activity, Object returned)
	{
		// Idling first lets work posted by the call finish before logs, toasts and intents are
		// collected.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++)
		{
			System.out.println("log " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
		}
		for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++)
		{
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Drains the queue of started intents, so each one is printed only once.
		for (Intent it = shadowOf(activity).getNextStartedActivity(); it != null; it = shadowOf(activity).getNextStartedActivity())
		{
			System.out.println("intent: " + it.getAction() + " " + it.getData());
		}
		if (returned != null)
		{
			System.out.println("returned: " + returned);
		}
	}
}
