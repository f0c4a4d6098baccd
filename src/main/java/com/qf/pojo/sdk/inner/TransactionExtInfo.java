/*
 * Declares an empty type with no fields and a no-argument constructor.
 */
package com.qf.pojo.sdk.inner;

public class TransactionExtInfo {

	public TransactionExtInfo() {
	}
}
