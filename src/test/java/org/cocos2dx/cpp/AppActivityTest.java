/*
 * Robolectric tests that start the app through its manifest launch intent, then buy items by
 * calling IAPHelper4MM's buy methods by reflection and check the toast shown and the counters in
 * preferences. They also check the channel id read by PopingStarsManiaHelper and that openUrl
 * starts a view intent. Purchases go to the stub Purchase, which answers unpaid unless paidForTest
 * is set. After each buy the main looper is idled, so callbacks and toasts posted to it have run
 * before the assertions.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	/**
	 * Each test gets a fresh activity from setUp.
	 */
	private AppActivity activity;

	//像 Android 那样按清单的启动 intent 打开应用
	static AppActivity launch() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// Finding the activity by the launcher intent makes the cast below fail if the launch
		// entry is not an AppActivity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> cls = Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start and resume, so helper and billing init are done on return.
		return (AppActivity) Robolectric.buildActivity(cls.asSubclass(AppActivity.class), intent).setup().get();
	}

	@Before
	public void setUp() throws Exception
	{
		activity = launch();
	}

	private void buy(String name) throws Exception
	{
		// Calls the static no-argument buy method with a null target; a name that does not exist
		// throws NoSuchMethodException and fails the test.
		IAPHelper4MM.class.getMethod(name).invoke(null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int count(String key)
	{
		return activity.getSharedPreferences(AppActivity.PREFS, Context.MODE_PRIVATE).getInt(key, 0);
	}

	@Test
	public void launchSetsBillingUp()
	{
		boolean logged = false;
		// Passes if any message under this tag has the prefix; the stub reports init success
		// during launch.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IAPListener"))
		{
			logged |= item.msg.startsWith("Init finish, status code = ");
		}
		assertTrue(logged);
	}

	@Test
	public void unpaidBuyShowsReasonAndCreditsNothing() throws Exception
	{
		buy("buy50golds");
		// The stub answers unpaid by default, and the expected toast ends with its getReason text
		// for that code.
		assertEquals("订购结果：未付款：计费替身不收费", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("golds"));
	}

	@Test
	public void paidBuysCreditTheirOwnItems() throws Exception
	{
		// Each row is a buy method, the key it should raise and the amount. For golds the rows add
		// up, and each row compares against the count before that buy: 0, then 50, then 170.
		String[][] buys = {
			{"buy50golds", "golds", "50"}, {"buy120golds", "golds", "120"}, {"buy200golds", "golds", "200"},
			{"buy300golds", "golds", "300"}, {"buy500golds", "golds", "500"}, {"buygiftgolds", "giftgolds", "1"},
			{"buygifttools", "gifttools", "1"}, {"buygiftphysical", "giftphysical", "1"}, {"buyallgift", "allgift", "1"}};
		// This is a static flag, so it is reset in finally; a failed assertion still leaves later
		// tests seeing unpaid orders.
		Purchase.paidForTest = true;
		try
		{
			for (String[] item : buys)
			{
				int before = count(item[1]);
				buy(item[0]);
				// The buy method name is the assertion message, so a failure shows which row
				// broke.
				assertEquals(item[0], before + Integer.parseInt(item[2]), count(item[1]));
				assertEquals("订购结果：订购成功", ShadowToast.getTextOfLatestToast());
			}
		}
		finally
		{
			Purchase.paidForTest = false;
		}
	}

	@Test
	public void loadChannelIdReadsTheFile()
	{
		assertEquals("1000000001", PopingStarsManiaHelper.LoadChannelID(activity));
	}

	@Test
	public void openUrlStartsAViewIntent()
	{
		PopingStarsManiaHelper.openUrl("http://example.org/a");
		// Only intents started through this activity are recorded here, so openUrl must start its
		// intent through the activity given to the helper at init.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.org/a"), started.getData());
	}
}
