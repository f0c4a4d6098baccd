package com.qf.pojo.sdk;

/**
 * Payment notification reply: code and message only.
 */
public class NotifyResp extends QfRespBase {
}
