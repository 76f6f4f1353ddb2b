// Stand-in for the Tapjoy SDK (not served): a purchase/reward action request (the stand-in makes none).
package com.tapjoy;

public interface TJActionRequest {
}
