package com.solberen.android.easyapp.base.exceptions;

/**
 * Thrown when a Solberen server URL can't be resolved from the app's settings.
 */
public class FailedToResolveSolberenUrlException extends Exception {

	public FailedToResolveSolberenUrlException(String message) {
		super(message);
	}
}
