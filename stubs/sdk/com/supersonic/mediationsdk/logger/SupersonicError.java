// Stand-in for the Supersonic (old IronSource) SDK (not served): an error with a code.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
    private final int errorCode;

    public SupersonicError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
