/*
 * Receives billing results from the SDK and turns each one into a reward call on AppActivity plus
 * a toast. onBillingFinish treats three status codes as success. For either outcome it reads the
 * Paycode from orderInfo, picks the matching item and calls that item's AppActivity method with a
 * success flag and the source tag CMMM. After every result it shows the message through
 * PopingStarsManiaHelper.alert and clears both IAPHelper4MM flags. The other callbacks only log or
 * do nothing.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener4MM implements OnPurchaseListener{

	private final String TAG ="IAPListener"; 
	public void onAfterApply() {
		
	}
	public void onAfterDownload() {
		
	}
	public void onBeforeApply() {
		
	}
	public void onBeforeDownload() {
		
	}
	/**
	 * orderInfo may be null; then no AppActivity method is called, but the toast and the flag
	 * reset still happen.
	 */
	public void onBillingFinish(String code, HashMap orderInfo)
	{
		
		// Only 1030000, 1020000 and 1090003 count as success below. Any other code, including null
		// (equalsIgnoreCase returns false), goes to the failure branch, which uses
		// Purchase.getReason(code) as the message.
		Log.d(TAG,"billing finish, status code = " + code);
		String result = "订购结果：订购成功";

		// payType is never changed, so orderID becomes "" whenever orderInfo is non-null, which
		// covers every reward call; it stays null only on paths that call nothing.
		int payType = 0;
		String orderID = null;
		
		//获取订单结果为成功时的信息
		if("1030000".equalsIgnoreCase(code) || "1020000".equalsIgnoreCase(code) || "1090003".equalsIgnoreCase(code))
		{
			if (null != orderInfo)
			{
				if(payType==0)
				{
					orderID = "";
				}
				
				String tradeID = (String)orderInfo.get("TradeID");//交易代码
			    
			    // A missing TradeID is passed on as "", so AppActivity never receives null in that
			    // slot on success.
			    if(tradeID==null)
			    {
			    	tradeID = "";
			    }
			   
				// Matching uses contains and tests the constants in order from 1 to 9, so the
				// first pay code found inside Paycode wins; a Paycode of 30000920816603 fails the
				// first two tests and calls get200golds.
				String payCode = (String)orderInfo.get("Paycode");//支付代码
			    
				// A null or blank Paycode skips the reward call entirely.
				if(payCode!=null && payCode.trim().length()!=0)
				{
					// 按计费点分发购买成功的响应
					if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity1))
					{
						//购买50金币
						AppActivity.get50golds(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity2))
					{
						AppActivity.get120golds(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity3))
					{
						AppActivity.get200golds(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity4))
					{
						AppActivity.get300golds(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity5))
					{
						AppActivity.get500golds(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity6))
					{
						AppActivity.getallgift(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity7))
					{
						AppActivity.getgiftphysical(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity8))
					{
						AppActivity.getgifttools(orderID, tradeID, true, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity9))
					{
						AppActivity.getgiftgolds(orderID, tradeID, true, "CMMM");
					}
				}
			}
		}
		else
		{ 
			// On failure the same reward methods are called with false, and the reason text takes
			// the slot that holds the trade ID on success.
			result = "订购结果：" + Purchase.getReason(code);
			//获取订单结果为失败时的信息
			if (null != orderInfo)
			{
				if(payType==0)
				{
					orderID = "";
				}
				 
				String payCode = (String)orderInfo.get("Paycode");//获取支付代码
				
				if(payCode!=null && payCode.trim().length()!=0)
				{
					if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity1))
					{
						//购买50金币
						AppActivity.get50golds(orderID, Purchase.getReason(code), false, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity2))
					{
						AppActivity.get120golds(orderID, Purchase.getReason(code), false, "CMMM");
					}
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity3))
					{
						AppActivity.get200golds(orderID, Purchase.getReason(code), false, "CMMM");
					}
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity4))
					{
						AppActivity.get300golds(orderID, Purchase.getReason(code), false, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity5))
					{
						AppActivity.get500golds(orderID, Purchase.getReason(code), false, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity6))
					{
						AppActivity.getallgift(orderID, Purchase.getReason(code), false, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity7))
					{
						AppActivity.getgiftphysical(orderID, Purchase.getReason(code), false, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity8))
					{
						AppActivity.getgifttools(orderID, Purchase.getReason(code), false, "CMMM");
					}  
					else if(payCode.contains(IAPHelper4MM.LEASE_PAYCODE_Commodity9))
					{
						AppActivity.getgiftgolds(orderID, Purchase.getReason(code), false, "CMMM");
					}
				}
			}
		}
		System.out.println(result);
		// The toast is posted through PopingStarsManiaHelper's handler instead of being shown
		// directly from this callback.
		PopingStarsManiaHelper.alert(result);
		
		// Both flags are cleared after every result, so they only describe the order in flight.
		IAPHelper4MM.mGet100Stars1 = false;
		IAPHelper4MM.mGet100Stars2 = false;
		
	}
	public void onInitFinish(int code) {
		Log.d(TAG,"Init finish, status code = " + code);

	}
	public void onQueryFinish(int code, HashMap orderInfo) {
		
	}
	public void onUnsubscribeFinish(int code) {
		
	}
	@Override
	public void onInitFinish(String code) {
		Log.d(TAG,"Init finish, status code = " + code);
	}
	@Override
	public void onQueryFinish(String code, HashMap<String, Object> orderInfo) {
		
	}
	@Override
	public void onUnsubscribeFinish(String code) {
		
	}
}
