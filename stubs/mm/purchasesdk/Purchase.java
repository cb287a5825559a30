// 替身：中国移动 MM 计费 SDK 的 Purchase，不连计费服务，订购一律回应未付款；
// 只有测试自己把 paidForTest 设为 true 时才回应订购成功。
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase
{
	static final String INIT_OK = "1000000";
	static final String UNPAID = "1210000";
	static final String PAID = "1030000";

	public static boolean paidForTest = false;

	private static Purchase instance;

	public static Purchase getInstance()
	{
		if (instance == null)
		{
			instance = new Purchase();
		}
		return instance;
	}

	/**
	 * This stub ignores the app id, key and type; the real SDK keeps them for init and order.
	 */
	public void setAppInfo(String appId, String appKey, int type)
	{
	}

	public void init(Context context, OnPurchaseListener listener)
	{
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener)
	{
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("Paycode", paycode);
		if (paidForTest)
		{
			result.put("TradeID", UUID.randomUUID().toString());
		}
		listener.onBillingFinish(paidForTest ? PAID : UNPAID, result);
	}

	public static String getReason(String code)
	{
		if (INIT_OK.equals(code))
		{
			return "初始化成功";
		}
		if (PAID.equals(code))
		{
			return "订购成功";
		}
		if (UNPAID.equals(code))
		{
			return "未付款：计费替身不收费";
		}
		return code;
	}
}
