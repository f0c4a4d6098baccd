package com.qf.pojo.sdk.inner;

/**
 * The pay codes of one amount, each "code" or "code:kw".
 */
public class PayCodeDetails {
	private String[] payCodes;

	public void setPayCodes(String[] payCodes) {
		this.payCodes = payCodes;
	}

	/**
	 * The code whose kw is payName; without one, the first entry's code.
	 */
	public String get(String payName) {
		// For example, ["A", "B:sms"] gives "B" for "sms" and "A" for "wap" or null. The code is
		// split at the first colon.
		for (String payCode : payCodes) {
			int colon = payCode.indexOf(':');
			if (colon >= 0 && payCode.substring(colon + 1).equals(payName))
				return payCode.substring(0, colon);
		}
		// payCodes must be set and non-empty, or this line throws.
		String first = payCodes[0];
		return first.indexOf(':') >= 0 ? first.substring(0, first.indexOf(':')) : first;
	}
}
