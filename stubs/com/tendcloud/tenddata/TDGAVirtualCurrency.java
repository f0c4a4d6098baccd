// Stand-in for the TalkingData game analytics charge events (not served by any registry): every
// call is written to the log with its values.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.i(TalkingDataGA.TAG, "onChargeRequest orderId=" + orderId + " iapId=" + iapId + " currencyAmount=" + currencyAmount
				+ " currencyType=" + currencyType + " virtualCurrencyAmount=" + virtualCurrencyAmount + " paymentType=" + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i(TalkingDataGA.TAG, "onChargeSuccess orderId=" + orderId);
	}
}
