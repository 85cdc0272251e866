// Stand-in for the MM billing SDK, which is not served here; billing is not rebuilt.
// init always succeeds and every order answers unpaid. It can be subclassed.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int BILLING_FAILED = 401;
	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}
	public void setAppInfo(String appId, String appKey) {
	}
	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}
	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(BILLING_FAILED, result);
	}
}
