/*
 * Wraps the mm.purchasesdk Purchase singleton. start builds one shared listener, registers the app
 * credentials and initialises the SDK against MelonParams.mContext; buy later places orders that
 * report back through that same listener. Every outcome reaches native code through
 * buyStatusByCode, with an empty string for failure and the paycode for success.
 */
package com.lorvidor;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MelonIAPInterface {
	//应用ID CP需要将下面两个值替换为自己APP的Id和密钥
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	//IAP SDK对象
	public static Purchase purchase ;
	//Listener用来接收请求的结果
	private static OnPurchaseListener mListener = null;
	public static void start() {
		
		// The listener must exist before init, which receives it.
		initListener();
		purchase = Purchase.getInstance() ;
	    try {	        
	        purchase.setAppInfo(APPID, APPKEY) ;
	    } catch (Exception e1) {
	        e1.printStackTrace();
	        // If the credentials are rejected, init is skipped.
	        return ;
	    }
        try{
            purchase.init(MelonParams.mContext, mListener);
        }catch(Exception e){
            e.printStackTrace();
        }
	}
	private static void initListener() {
		mListener = new OnPurchaseListener() {

			@Override
			public void onAfterApply() {
				
			}

			@Override
			public void onAfterDownload() {
				
			}

			@Override
			public void onBeforeApply() {
				
			}

			@Override
			public void onBeforeDownload() {
				
			}

			@Override
			public void onBillingFinish(int code, HashMap arg1) {
				// any code other than 102 or 104 is a failed purchase
				if (code != 102 && code != 104) {
					buyStatusByCode("");
					return;
				}
				String paycode = (String) arg1.get("Paycode");
	            // The paid flag is persisted before native code is told, so isPayed already
	            // returns true when the callback runs.
	            MelonInterface.setPayed();
                buyStatusByCode(paycode);
			}

			@Override
			public void onInitFinish(int code) {
			}

			@Override
			public void onQueryFinish(int code, HashMap arg1) {
				
			}

			@Override
			public void onUnsubscribeFinish(int arg0) {
				
			}
		};
	}
	
	public static int getMusicEnabled() {
		return -1;
	}

	public static void moreGame() {
	}

	public static void exitGame() {
		
	}
	
	public static void buy(final String code, final int flag){
		MelonParams.mContext.runOnUiThread(new Runnable(){
			@Override
			public void run() {					
				try {
					// Runs on the UI thread, and flag is not used. If order throws, failure is
					// reported at once; otherwise the result arrives through onBillingFinish.
					purchase.order(MelonParams.mContext, code, mListener) ;
				} catch (Exception e){
					e.printStackTrace();
					buyStatusByCode("");
				}
			}
		});

	}
	
	private static native void buyStatusByCode(String code);
}
