// Stand-in for the Pushwoosh SDK (not served).
package com.pushwoosh.exception;

public class GetTagsException extends PushwooshException {
    public GetTagsException(String message) {
        super(message);
    }
}
