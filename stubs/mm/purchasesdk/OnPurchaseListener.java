// 替身：中国移动 MM 计费 SDK 的回调接口，只有 IAPListener4MM 实现、替身 Purchase 调用的方法。
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener
{
	void onInitFinish(String code);

	void onBillingFinish(String code, HashMap orderInfo);

	void onQueryFinish(String code, HashMap<String, Object> orderInfo);

	void onUnsubscribeFinish(String code);
}
