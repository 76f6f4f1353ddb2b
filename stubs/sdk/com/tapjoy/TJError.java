// Stand-in for the Tapjoy SDK (not served): a request error (the stand-in reports none).
package com.tapjoy;

public class TJError {
    public String message;
}
