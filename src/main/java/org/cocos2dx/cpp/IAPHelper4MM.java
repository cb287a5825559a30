/*
 * Starts the carrier billing SDK and places orders for nine in-game items through it. init stores
 * the activity, creates one IAPListener4MM and passes it to Purchase.init. Every buy method later
 * reuses that activity and listener, so init must run first. Each buy method posts a Runnable to
 * mHandler, which logs a click event with MobileAgent and then calls purchase.order with one pay
 * code. The result arrives later in IAPListener4MM.onBillingFinish, which matches the pay code
 * back to a reward.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;

import com.chinaMobile.MobileAgent;

import mm.purchasesdk.Purchase;

public class IAPHelper4MM 
{	
	/**
	 * Set only by init; every posted order and analytics event uses it as the context.
	 */
	private static Activity m_activity;
	/**
	 * One listener is shared by Purchase.init and every order call, so all billing results arrive
	 * in the same place.
	 */
	private static IAPListener4MM mListener;
	
	public static Purchase purchase;
	
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that initializes
	 * this class, so every posted order runs on that thread and not on the caller's.
	 */
	static Handler mHandler = new Handler();
	
	public static void init(Activity activity )
	{
		m_activity = activity;
		
		mListener = new IAPListener4MM();
		//获取计费管理实例
		purchase = Purchase.getInstance();
		//设置计费敏感信息
		try {
		
			// If setAppInfo throws, the catch below also skips purchase.init, and later orders go
			// to an SDK that was never initialized.
			purchase.setAppInfo(APPID,APPKEY,1);
			//调用初始化方法，初始化计费代码
			purchase.init(m_activity, mListener);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Each pay code is sent to purchase.order and is also matched as a substring in
	 * IAPListener4MM.onBillingFinish, so changing one changes which reward a result grants.
	 */
	public static final String LEASE_PAYCODE_Commodity1 = "30000920816601";
	public static final String LEASE_PAYCODE_Commodity2 = "30000920816602";
	public static final String LEASE_PAYCODE_Commodity3 = "30000920816603";
	public static final String LEASE_PAYCODE_Commodity4 = "30000920816604";
	public static final String LEASE_PAYCODE_Commodity5 = "30000920816605";
	public static final String LEASE_PAYCODE_Commodity6 = "30000920816606";
	public static final String LEASE_PAYCODE_Commodity7 = "30000920816607";
	public static final String LEASE_PAYCODE_Commodity8 = "30000920816608";
	public static final String LEASE_PAYCODE_Commodity9 = "30000920816609";
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	/**
	 * Set by buy500golds and buygiftgolds just before they post their order, and reset to false by
	 * IAPListener4MM after every billing result, whether it succeeds or fails.
	 */
	public static boolean mGet100Stars1 = false;
	public static boolean mGet100Stars2 = false;
	
	public static void buy50golds()
	{
		//购买1号道具
		mHandler.post(new Runnable() {
			public void run() {
				try{
					// The analytics event has its own try, so a failure to log never stops the
					// order below.
					MobileAgent.onEvent(m_activity, "Click_buy_1");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					// If init has not run, purchase is null; the NullPointerException is caught
					// and printed here, so no order is placed and the listener never hears of it.
					purchase.order(m_activity, LEASE_PAYCODE_Commodity1,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}
	
	public static void buy120golds()
	{
		//购买2号道具
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_2");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					purchase.order(m_activity, LEASE_PAYCODE_Commodity2,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	public static void buy200golds()
	{
		//购买3号道具
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_3");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					purchase.order(m_activity, LEASE_PAYCODE_Commodity3,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	public static void buy300golds()
	{
		//购买4号道具
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_4");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					purchase.order(m_activity, LEASE_PAYCODE_Commodity4,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	/**
	 * The flags are set on the caller's thread before the post, so they are already set when the
	 * order starts; this method and buygiftgolds each leave only one of the two true.
	 */
	public static void buy500golds()
	{
		//购买5号道具
		
		mGet100Stars1 = true; 
		mGet100Stars2 = false;
		
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_5");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					purchase.order(m_activity, LEASE_PAYCODE_Commodity5,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	public static void buygiftgolds()
	{
		//购买赠送6号道具
		
		mGet100Stars1 = false;
		mGet100Stars2 = true;
		
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_6");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					// Button 6 orders Commodity9, and the listener maps Commodity9 back to
					// AppActivity.getgiftgolds, so the pairing holds from order to reward.
					purchase.order(m_activity, LEASE_PAYCODE_Commodity9,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}
	public static void buygifttools()
	{
		//购买赠送7号道具
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_7");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					// Orders Commodity8, which the listener turns into getgifttools.
					purchase.order(m_activity, LEASE_PAYCODE_Commodity8,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	public static void buygiftphysical()
	{
		//购买赠送8号道具
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_8");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					// Orders Commodity7, which the listener turns into getgiftphysical.
					purchase.order(m_activity, LEASE_PAYCODE_Commodity7,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	public static void buyallgift()
	{
		//购买赠送9号道具
		mHandler.post(new Runnable() {
			public void run() {
				try{
					MobileAgent.onEvent(m_activity, "Click_buy_9");
				}catch (Exception e1) {
					e1.printStackTrace();
				}
				try{
					// Orders Commodity6, which the listener turns into getallgift.
					purchase.order(m_activity, LEASE_PAYCODE_Commodity6,mListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
}
