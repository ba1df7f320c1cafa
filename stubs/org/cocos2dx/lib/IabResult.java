// Part of the billing helper's stand-in (see IabHelper): the result of a billing operation.
package org.cocos2dx.lib;

public class IabResult {
	static final int OK = 0;
	static final int ERROR = 6;

	private final int mResponse;
	private final String mMessage;

	IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		return mResponse == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
