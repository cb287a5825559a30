/*
 * Android activity that forwards its create, pause, resume and activity-result events to
 * PopingStarsManiaHelper and starts IAPHelper4MM billing when created. The static get... methods
 * add a fixed amount to a counter in the "player" preferences, but only when success is true. They
 * reach preferences through m_activity, so onCreate must have run before any of them is called.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class AppActivity extends Activity
{
	/**
	 * Name of the preferences file holding every purchased counter; the tests read counters under
	 * the same name.
	 */
	static final String PREFS = "player";

	/**
	 * Holds the latest created instance; credit uses it as the Context for preferences and would
	 * throw NullPointerException if onCreate had not yet run.
	 */
	private static Activity m_activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Stored before the helpers are initialised, so static callbacks reached after this point
		// can find the activity.
		m_activity = this;
		PopingStarsManiaHelper.init(this);
		IAPHelper4MM.init(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		PopingStarsManiaHelper.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		PopingStarsManiaHelper.resume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The platform's default handling runs only when the helper returns false.
		if (!PopingStarsManiaHelper.activityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	//购买成功时把道具记入存档，失败时不记
	private static void credit(String key, int amount, boolean success)
	{
		if (!success)
		{
			return;
		}
		SharedPreferences prefs = m_activity.getSharedPreferences(PREFS, MODE_PRIVATE);
		// A missing key counts as 0, so buying 50 and then 120 golds leaves 170; apply updates the
		// in-memory value at once.
		prefs.edit().putInt(key, prefs.getInt(key, 0) + amount).apply();
	}

	public static void get50golds(String orderID, String tradeID, boolean success, String channel)
	{
		// Every golds pack adds to the shared "golds" key, while each gift method adds 1 to its
		// own key.
		credit("golds", 50, success);
	}

	public static void get120golds(String orderID, String tradeID, boolean success, String channel)
	{
		credit("golds", 120, success);
	}

	public static void get200golds(String orderID, String tradeID, boolean success, String channel)
	{
		credit("golds", 200, success);
	}

	public static void get300golds(String orderID, String tradeID, boolean success, String channel)
	{
		credit("golds", 300, success);
	}

	public static void get500golds(String orderID, String tradeID, boolean success, String channel)
	{
		credit("golds", 500, success);
	}

	public static void getgiftgolds(String orderID, String tradeID, boolean success, String channel)
	{
		credit("giftgolds", 1, success);
	}

	public static void getgifttools(String orderID, String tradeID, boolean success, String channel)
	{
		credit("gifttools", 1, success);
	}

	public static void getgiftphysical(String orderID, String tradeID, boolean success, String channel)
	{
		credit("giftphysical", 1, success);
	}

	public static void getallgift(String orderID, String tradeID, boolean success, String channel)
	{
		credit("allgift", 1, success);
	}
}
