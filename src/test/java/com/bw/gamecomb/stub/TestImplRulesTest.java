/*
 * Checks TestImpl's answers before SdkConfig init and before login, and that the named payment
 * form forwards its float amount. Also checks how SdkConfig picks the loading message from state
 * and language. Each test runs on a fresh SdkConfig singleton.
 */
package com.bw.gamecomb.stub;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bw.gamecomb.lite.SdkConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What TestImpl answers before init and before login, and SdkConfig's loading message. */
@RunWith(RobolectricTestRunner.class)
public class TestImplRulesTest {
	static final String ZH_CN = "处理中,请稍候...", EN = "Loading...", ZH_TW = "處理中,請稍候...";
	Object saved;

	static Field configInstance() throws Exception {
		Field f = SdkConfig.class.getDeclaredField("instance");
		f.setAccessible(true);
		return f;
	}

	/**
	 * Keeps the current singleton and clears the field, so getInstance builds a new one here.
	 * restoreConfig puts the kept one back for other tests.
	 */
	@Before
	public void freshConfig() throws Exception {
		saved = configInstance().get(null);
		configInstance().set(null, null);
	}

	@After
	public void restoreConfig() throws Exception {
		configInstance().set(null, saved);
	}

	@Test
	public void callsBeforeInitAnswerTwoAndBeforeLoginThree() {
		final List<Integer> status = new ArrayList<Integer>();
		Callback record = (s, message, data) -> status.add(s);
		TestImpl sdk = new TestImpl();
		sdk.startLogin(null, record);
		sdk.startActivation(null, record);
		sdk.startUpdate(null, "1.0", record);
		sdk.startPayment((Activity) null, 6f, "gems", "2", "x", record);
		sdk.startGameServerLogin(null, "2", record);
		// Before SdkConfig.init all five calls answer 2. After init, with nobody logged in, both
		// payment forms and the server login answer 3.
		assertEquals("[2, 2, 2, 2, 2]", status.toString());

		status.clear();
		SdkConfig.getInstance().init(RuntimeEnvironment.getApplication(), "127", "3", true);
		sdk.startPayment((Activity) null, 6f, "gems", "2", "x", record);
		sdk.startPayment("sms", null, 6f, "gems", "2", "x", record);
		sdk.startGameServerLogin(null, "2", record);
		assertEquals("[3, 3, 3]", status.toString());
	}

	@Test
	public void namedPaymentKeepsTheFractionOfItsAmount() {
		final float[] amount = { -1 };
		TestImpl sdk = new TestImpl() {
			@Override
			public void startPayment(Activity context, float payMoney, String productName, String gameServer, String extraData, Callback callback) {
				amount[0] = payMoney;
			}
		};
		// The override sees only the float overload, so amount reads 0.5 only if the named form
		// passed the value there whole. Otherwise it stays -1, and the 0 delta demands an exact
		// match.
		sdk.startPayment("sms", null, 0.5f, "gems", "2", "x", null);
		assertEquals(0.5f, amount[0], 0f);
	}

	@Test
	public void loadingMessageFollowsStateUnlessTheLanguageIsKnown() {
		SdkConfig config = SdkConfig.getInstance();
		// Each row is state, language, expected message. States 1 and 2 give EN, 3 gives ZH_TW,
		// and 0 or out-of-range states such as 7 and -2 give ZH_CN. A known language overrides the
		// state, so 3 with en-us gives EN, while fr-fr falls back to the state.
		String[][] cases = { { "0", null, ZH_CN }, { "1", null, EN }, { "2", null, EN }, { "3", null, ZH_TW },
				{ "7", null, ZH_CN }, { "-2", null, ZH_CN }, { "3", "en-us", EN }, { "1", "zh-tw", ZH_TW },
				{ "1", "zh-cn", ZH_CN }, { "3", "fr-fr", ZH_TW } };
		for (String[] c : cases) {
			config.setLoadingState(Integer.parseInt(c[0]), c[1]);
			// The label, for example "3/fr-fr", names a failing row.
			assertEquals(c[0] + "/" + c[1], c[2], config.getLoadingMessage());
		}
		config.setLoadingState(-2, null);
		// An out-of-range state is stored as 0, not kept as -2.
		assertEquals(0, config.getLoadingState());
	}
}
