/*
 * Runs one report on its own thread: the constructor captures the reporter and three strings, and
 * run() passes them unchanged to reportInfo once start() is called.
 */
package com.alipay.apmobilesecuritysdk.task;

final class SecurityTask extends Thread {
    final String apiKey;
    final String deviceId;
    final String token;
    final InfoReporter reporter;

    SecurityTask(InfoReporter reporter, String apiKey, String deviceId, String token) {
        super();
        this.reporter = reporter;
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.token = token;
    }

    @Override
    public final void run() {
        reporter.reportInfo(apiKey, deviceId, token);
    }
}
