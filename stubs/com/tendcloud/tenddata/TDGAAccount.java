// Stand-in for the TalkingData game analytics account (not served by any registry): every call is
// written to the log with its values.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum AccountType { REGISTERED }

	public enum Gender { MALE, FEMALE }

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	private void log(String what, Object value) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " " + what + "=" + value);
	}

	public void setAccountType(AccountType type) {
		log("accountType", type);
	}

	public void setAccountName(String name) {
		log("accountName", name);
	}

	public void setLevel(int level) {
		log("level", level);
	}

	public void setGender(Gender gender) {
		log("gender", gender);
	}

	public void setAge(int age) {
		log("age", age);
	}

	public void setGameServer(String gameServer) {
		log("gameServer", gameServer);
	}
}
