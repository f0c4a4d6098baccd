/*
 * Wraps the TalkingData game-analytics library behind static methods, so the rest of the program
 * can report account details, purchases and fixed-named events. The constructor initialises the
 * library with a channel id. The account setters all look the account up again from the shared
 * talkingAcount, so setTalkingGameAccount should come first or the default "0" is used. A charge
 * request stores its generated id in orderID, which the later success call reports, so those two
 * calls must come in that order. Each event method packs its string arguments into a map under
 * fixed keys and sends it under a fixed event name.
 */
package com.mirenia.pvzlegend;

import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TalkingGameSDK {
	/**
	 * Account id shared by every account setter and prefixed to generated order ids; it stays "0"
	 * until setTalkingGameAccount runs.
	 */
	private static String talkingAcount = "0";
	/**
	 * Written by createOrderId and read by onTalkingGameChargeSuccess; it is null until the first
	 * order id is generated.
	 */
	private static String orderID = null;
	
	public TalkingGameSDK(Context context,String channelID)
	{
		TalkingDataGA.sPlatformType = 1;
		// init is called only here and by none of the static methods below.
		TalkingDataGA.init(context, "YOUR_TALKINGDATA_APP_ID", channelID);
	}
	
	/*
	 *设置游戏账号的id 
	 *
	 *@param accountId 账号id
	 * 
	 */
	public static void setTalkingGameAccount(String accountId)
	{
		// Stored before reporting, so later setters and order ids use the same account.
		talkingAcount = accountId;
		TDGAAccount.setAccount(talkingAcount);
		// The second lookup of the same account marks it as registered; setTalkingGameAccountType
		// can change that afterwards.
		TDGAAccount.setAccount(talkingAcount).setAccountType(TDGAAccount.AccountType.REGISTERED);//账号类型：匿名，注册用户，游客
	}
	
	public static void setTalkingGameAccountType(TDGAAccount.AccountType accountType){
		TDGAAccount.setAccount(talkingAcount).setAccountType(accountType);
	}
	
	/*
	 * 设置游戏账号名称
	 * 
	 * @param accountname	游戏名称
	 */
	public static void setTalkingGameAccountName(String accountName)
	{
		TDGAAccount.setAccount(talkingAcount).setAccountName(accountName);
	}
	
	/*
	 * 设置游戏等级
	 * 
	 * @param level	等级
	 */
	public static void setTalkingGameLevel(int level)
	{
		System.out.print("TalkGameAndroid::setLevel(OK): xxxx");
		TDGAAccount.setAccount(talkingAcount).setLevel(level);
	}
	
	/*
	 * 设置游戏性别
	 * 
	 * @param gender 性别
	 */
	public static void setTalkingGameGender(int gender)
	{
		// Only 1 maps to MALE; any other value, including 0 or 2, reports FEMALE.
		if (gender == 1)
		{
			TDGAAccount.setAccount(talkingAcount).setGender(TDGAAccount.Gender.MALE);
		}
		else{
			TDGAAccount.setAccount(talkingAcount).setGender(TDGAAccount.Gender.FEMALE);
		}
	}
	
	/*
	 * 设置游戏年龄
	 * 
	 * @param age 年龄
	 */
	public static void setTalkingGameAge(int age)
	{
		TDGAAccount.setAccount(talkingAcount).setAge(age);
	}
	
	/*
	 * 设置游戏分区方式
	 * 
	 * @param gameServer 游戏分区
	 */
	public static void setTalkingGameServer(String gameServer)
	{
		TDGAAccount.setAccount(talkingAcount).setGameServer(gameServer);
	}
	
	/*
	 * onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType)
	  	1.orderId --订单号
	  	2.iapId --物品名字
		3.currencyAmount --支付的人民币金额
		4.currencyType --人民币类型
		5.virtualCurrencyAmount --游戏币金额
		6.paymentType --支付类型
    */
	public static void onTalkingGameChargeRequest(String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType)
	{
		/* 添加订单生成 */
		String orderid = createOrderId();
		System.out.print("talkingGame orderid:"+orderid);
		// The generated id is also kept in orderID, so onTalkingGameChargeSuccess can report the
		// same order without being passed it.
		TDGAVirtualCurrency.onChargeRequest(orderid, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
	
	/*
	 * onChargeSuccess(String orderId)
		1.orderId
	 */
	public static void onTalkingGameChargeSuccess()
	{
		System.out.print("talkingGame ChargeSuccess:"+orderID);
		// Reports whatever id the latest createOrderId produced; a second request before this call
		// replaces the first id.
		TDGAVirtualCurrency.onChargeSuccess(orderID);
	}
	
	/* 生成订单id
	 * 
	 * return id
	 */
	public static String createOrderId()
	{
		Date curDate = new Date(System.currentTimeMillis());
		// Concatenates the account id, the seconds field of the current minute (0 to 59) and a
		// random number from 0 to 999, with no separators. Example: account "42", second 7 and
		// random 315 give "427315".
		orderID = talkingAcount + String.valueOf(curDate.getSeconds()) + String.valueOf((int)(Math.random()*1000));
		return orderID;
	}
	
	
	/*1 闪屏display 
	 * */
	
	public static void setTalkingCombLogo(String appId, String versionId, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("deviceId", deviceId);
		// The Login001 to Login008 methods differ only in event name and, for 005 and 006, in
		// extra channel and user fields; every value is sent as given.
		TalkingDataGA.onEvent("Login001", map);
	}
	
	/*
	 *2 EA logo
	 * */
	public static void setTalkingEALogo(String appId, String versionId, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("deviceId", deviceId);
		TalkingDataGA.onEvent("Login002", map);
	}
	
	/*
	 * 3 loading
	 * */
	public static void setTalkingLoginLoading(String appId, String versionId, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("deviceId", deviceId);
		TalkingDataGA.onEvent("Login003", map);
	}
	
	/*
	 * 4 公告
	 * */
	public static void setTalkingGameCloseNotice(String appId, String versionId, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("deviceId", deviceId);
		TalkingDataGA.onEvent("Login004", map);
	}
	
	/*
	 * 5 登陆平台
	 * */
	public static void setTalkingGameUserLoginPlatform(String appId, String versionId, String channelId, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("channelId", channelId);
		map.put("deviceId", deviceId);
		TalkingDataGA.onEvent("Login005", map);
	}
	
	/*
	 * 6 登陆游戏
	 * */
	public static void setTalkingGameUserLoginGame(String appId, String versionId, String channelId, String usrId, String usrLevel, String usrGold, String usrDiamond, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("channelId", channelId);
		map.put("usrId", usrId);
		map.put("usrLevel", usrLevel);
		map.put("usrGold", usrGold);
		map.put("usrDiamond", usrDiamond);
		map.put("deviceId", deviceId);
		TalkingDataGA.onEvent("Login006", map);
	}
	
	/*
	 * 7 观看战斗
	 * */
	public static void setTalkingWatchSimulateBattle(String appId, String versionId, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("deviceId", deviceId);
		TalkingDataGA.onEvent("Login007", map);
	}
	
	/*
	 *  8 跳过战斗
	 * */
	public static void setTalkingPassSimulateBattle(String appId, String versionId, String deviceId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("versionId", versionId);
		map.put("deviceId", deviceId);
		TalkingDataGA.onEvent("Login008", map);
	}
	
	
	public static void setTalkingStartUpdate(String appId, String versionId)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("Original_Version_No", versionId);
		// For update events deviceId is always the literal "0", and versionId goes under the key
		// Original_Version_No.
		map.put("deviceId","0");
		TalkingDataGA.onEvent("StartUpdate", map);
	}
	
	public static void setTalkingEndUpdate(String appId, String originalVersionId, String targetVersionId, String second)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", appId);
		map.put("Original_Version_No", originalVersionId);
		map.put("Target_Version_No", targetVersionId);
		// second is sent unchanged as a string under Time, with no unit conversion.
		map.put("Time", second);
		map.put("deviceId","0");
		TalkingDataGA.onEvent("EndUpdate", map);
	}
	
	
	/*
	 * onEvent(String missionId, String cause) 
	 */
	public static void onFailed(String missionId,String cause)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cause", cause);
		// Unlike the other event methods, here the caller supplies the event name, and cause is
		// the only field sent.
		TalkingDataGA.onEvent(missionId, map);
	}
}
