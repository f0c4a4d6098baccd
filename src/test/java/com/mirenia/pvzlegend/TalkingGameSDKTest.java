/*
 * Calls TalkingGameSDK's static methods and reads what reaches the analytics log under the
 * TalkingDataGA tag. Account, level, gender, charge request, charge success and failure events are
 * checked, and a charge success reports the order id most recently made by createOrderId. Each
 * test starts with a cleared log and ends by resetting the static account and order id, since this
 * class runs without AppHarness.
 */
package com.mirenia.pvzlegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** TalkingGameSDK's static calls reach the analytics stand-in; the order id and gender rules. */
@RunWith(RobolectricTestRunner.class)
public class TalkingGameSDKTest {
	static final String TAG = "TalkingDataGA";

	@Before
	public void clearLog() {
		ShadowLog.clear();
	}

	@After
	public void resetAccount() throws Exception {
		// Static state: the account goes back to "0" and the order id to null.
		AppHarness.setStatic(TalkingGameSDK.class, "talkingAcount", "0");
		AppHarness.setStatic(TalkingGameSDK.class, "orderID", null);
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	/**
	 * Returns the last matching message, or null when none matches.
	 */
	private static String lastLogged(String prefix) {
		String found = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG))
			if (item.msg.startsWith(prefix))
				found = item.msg;
		return found;
	}

	@Test
	public void staticCallsReachAnalyticsWithTheirValues() {
		TalkingGameSDK.setTalkingGameAccount("u42");
		TalkingGameSDK.setTalkingGameLevel(7);
		TalkingGameSDK.setTalkingGameGender(1);
		// The int 60 is logged as 60.0, and the charge success that follows reuses the order id
		// from this request.
		TalkingGameSDK.onTalkingGameChargeRequest("gems60", 6.0, "CNY", 60, "egame");
		TalkingGameSDK.onTalkingGameChargeSuccess();
		TalkingGameSDK.onFailed("LoginSDKMission", "wrong password");

		assertTrue(logged("account u42 accountType=REGISTERED"));
		assertTrue(logged("account u42 level=7"));
		assertTrue(logged("account u42 gender=MALE"));
		// The order id is the account followed by digits only.
		Matcher request = Pattern.compile("onChargeRequest orderId=(u42\\d+) iapId=gems60 currencyAmount=6.0 "
				+ "currencyType=CNY virtualCurrencyAmount=60.0 paymentType=egame").matcher(lastLogged("onChargeRequest"));
		assertTrue(request.matches());
		assertEquals("onChargeSuccess orderId=" + request.group(1), lastLogged("onChargeSuccess"));
		assertEquals("onEvent LoginSDKMission {cause=wrong password}", lastLogged("onEvent"));
	}

	/**
	 * An order id is the account, then the current second, then a random number from 0 to 999 with
	 * no leading zero; for account 12 at second 7 with random 345 it is 127345.
	 */
	@Test
	public void orderIdIsAccountSecondsRandomAndGenderIsMaleOnlyForOne() {
		TalkingGameSDK.setTalkingGameAccount("12");
		for (int i = 0; i < 200; i++) {
			// The second is read before and after the call, so a tick between the two reads (59
			// then 0) still passes.
			int before = Calendar.getInstance().get(Calendar.SECOND);
			String id = TalkingGameSDK.createOrderId();
			int after = Calendar.getInstance().get(Calendar.SECOND);
			assertTrue(id, id.startsWith("12"));
			String rest = id.substring(2);
			String seconds = rest.startsWith(String.valueOf(before)) ? String.valueOf(before) : String.valueOf(after);
			assertTrue(id, rest.startsWith(seconds));
			String random = rest.substring(seconds.length());
			assertTrue(id, random.matches("0|[1-9]\\d{0,2}"));
		}
		String first = TalkingGameSDK.createOrderId();
		String last;
		// Loops until a new id differs from the first, which shows that charge success uses the
		// latest id and not the first one.
		do {
			last = TalkingGameSDK.createOrderId();
		} while (last.equals(first));
		TalkingGameSDK.onTalkingGameChargeSuccess();
		assertEquals("onChargeSuccess orderId=" + last, lastLogged("onChargeSuccess"));

		// Only 1 gives MALE; 0 and 2 both give FEMALE.
		TalkingGameSDK.setTalkingGameGender(0);
		assertEquals("account 12 gender=FEMALE", lastLogged("account 12 gender"));
		TalkingGameSDK.setTalkingGameGender(2);
		assertEquals("account 12 gender=FEMALE", lastLogged("account 12 gender"));
		TalkingGameSDK.setTalkingGameGender(1);
		assertEquals("account 12 gender=MALE", lastLogged("account 12 gender"));
	}
}
