// Stand-in for an exception class of the Ogury (Presage) SDK (not served) that io/presage/TrouduCru.kt throws.
package io.presage;

public class dn extends RuntimeException {
    public dn(String message) {
        super(message);
    }
}
