/*
 * Single-method contract that receives an API key, a device id and a token.
 */
package com.alipay.apmobilesecuritysdk.task;

public interface InfoReporter {
    void reportInfo(String apiKey, String deviceId, String token);
}
