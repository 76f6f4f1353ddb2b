// Stand-in control for the ad-network and offer-wall stand-ins in stubs/sdk (not part of any SDK).
// Every network starts and fills by default; only a test's or a run's own call may make one fail to start, answer
// "no fill" or answer late.
// The Tapjoy virtual-currency balance is credited only here, as an offer completed outside the app would be.
package standin;

import java.util.HashSet;
import java.util.Set;

public final class AdNetworks {
    private static final Set<String> noFill = new HashSet<>();
    private static final Set<String> noStart = new HashSet<>();
    private static final Set<String> closedEarly = new HashSet<>();
    private static int tapjoyBalance;
    private static long loadMillis;

    private AdNetworks() {
    }

    /** Makes a network ("vungle", "adcolony", "applovin", "unity", "inmobi", "hyprmx", "fyber", "tapjoy", "tappx", "supersonic", "admob") answer no fill, or fill again. */
    public static synchronized void setNoFill(String network, boolean on) {
        if (on) noFill.add(network); else noFill.remove(network);
    }

    public static synchronized boolean fills(String network) {
        return !noFill.contains(network);
    }

    /** Makes a network's SDK ("vungle", "tapjoy") fail to initialize or connect, as with no connection, and count as not initialized; or start again. */
    public static synchronized void setNoStart(String network, boolean on) {
        if (on) noStart.add(network); else noStart.remove(network);
    }

    public static synchronized boolean starts(String network) {
        return !noStart.contains(network);
    }

    /** Makes a network's rewarded video ("fyber", "supersonic", "unity", "admob") be closed by the user before its end, or play to the end again. */
    public static synchronized void setClosedEarly(String network, boolean on) {
        if (on) closedEarly.add(network); else closedEarly.remove(network);
    }

    public static synchronized boolean closesEarly(String network) {
        return closedEarly.contains(network);
    }

    /** Makes an ad or banner load (AdMob, Fyber rewarded, Unity, InMobi banner, Tappx banner, Vungle) answer after this long on the main looper's clock; 0, the default, answers at once. */
    public static synchronized void setLoadMillis(long millis) {
        loadMillis = millis;
    }

    public static synchronized long loadMillis() {
        return loadMillis;
    }

    public static synchronized void creditTapjoy(int amount) {
        tapjoyBalance += amount;
    }

    public static synchronized int tapjoyBalance() {
        return tapjoyBalance;
    }

    /** Takes up to amount from the balance and returns what is left. */
    public static synchronized int spendTapjoy(int amount) {
        tapjoyBalance -= Math.min(amount, tapjoyBalance);
        return tapjoyBalance;
    }
}
