// Stand-in for the Vungle SDK (not served): the error passed to callbacks; the stand-in only raises no fill.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("No ad available (code " + exceptionCode + ")");
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
