package com.tencent.assistant.db.contentprovider;

/**
 * Thrown by the providers for an operation they do not offer.
 */
public class NotSupportOperationException extends Exception {

	public NotSupportOperationException(String message) {
		super(message);
	}
}
