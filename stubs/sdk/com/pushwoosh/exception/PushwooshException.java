// Stand-in for the Pushwoosh SDK (not served): base of its callback errors.
package com.pushwoosh.exception;

public class PushwooshException extends Exception {
    public PushwooshException(String message) {
        super(message);
    }
}
