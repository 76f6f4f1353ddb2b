// Stand-in for the app's server (not served): the state (in memory) and the rules of every /api/ call of
// networkModule/ApiCallInterface.kt. Replies have the JSON names of the client's Gson classes; business
// failures are HTTP 200 with "success": false, an unknown or revoked token is 401.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Api {
    static final int UNLOCK_AFTER = 5;          // free scratches that unlock the other categories (adapter 911-931, 168)
    static final int DIAMOND_EVERY = 100;       // free scratches that unlock the Diamond card (adapter 162, 907)
    static final int VIP_AFTER = 20;            // free scratches that open the VIP cards (VIPCardsFregment 118)
    static final int WATCH_CAP = 10;            // watch-and-earn per day (WatchEarnFreg 92, 97)
    static final long COINS_PER_DOLLAR = 10_000_000L; // CoinConversionActivity 49-59

    static final class Reply {
        final int status;
        final Map<String, Object> body;

        Reply(int status, Map<String, Object> body) {
            this.status = status;
            this.body = body;
        }
    }

    record Media(String type, byte[] data) {
    }

    static final class User {
        int id, totalScratched, todayScratches, todayWatched, diamondLeft = DIAMOND_EVERY;
        String email, deviceId, fcmId, name = "", profilePic = "", code, paypal, amazon;
        Integer referredBy;
        long coins, cashCents, coinDollars;
        boolean videoBonusGiven;
        LocalDate day = LocalDate.now();
    }

    static final class Card {
        int id, userId, catId, cardType, coins;
        long cashCents;
        boolean diamond, scratched;
        List<String> images;
        String created = now(), updated = created;
    }

    record Category(int id, String name, int cardType, boolean initiallyUnlocked) {
    }

    static final class Vip {
        final int id, perSet, winFrequency, winAmount;
        final long risk, winCoins;
        final String odds;
        int entryLeft;

        Vip(int id, int perSet, int winFrequency, int winAmount, long risk, long winCoins, String odds) {
            this.id = id;
            this.perSet = this.entryLeft = perSet;
            this.winFrequency = winFrequency;
            this.winAmount = winAmount;
            this.risk = risk;
            this.winCoins = winCoins;
            this.odds = odds;
        }
    }

    static final class Purchase {
        int id, userId;
        Vip vip;
        long risked, win;
        boolean scratched;
        String created = now(), updated = created;
    }

    static final class Special {
        int id, userId;
        long cashCents;
        boolean claimed;
    }

    record Network(int id, String name, String appId, int bannerTime, int reqCap, int reqTime, int impCap, int impTime) {
    }

    record Placement(int id, Network net, String placement, String type, int priority, boolean banner, boolean active) {
    }

    static final class AdLog {
        int id, userId, networkId;
        String placement;
        long at = System.currentTimeMillis();
        boolean filled, served;
    }

    static final class Payout {
        int userId;
        String source, method, email, created = now();
        double amount;
    }

    static final List<Category> CATEGORIES = List.of(new Category(1, "Diamond", 2, false),
            new Category(2, "Soccer", 1, true), new Category(3, "London", 1, false), new Category(4, "Ice Cream", 1, false),
            new Category(5, "Hockey", 1, false), new Category(6, "Poker Look", 1, false), new Category(7, "Cats", 1, false),
            new Category(8, "Burger", 1, false), new Category(9, "Sunny", 1, false));
    static final String[] INTRO = {"Scratch free cards every day", "Match 3 symbols to win cash",
            "Play VIP cards with your coins", "Cash out to PayPal or Amazon"};
    static final int[] CARD_COINS = {500, 1000, 2500, 5000, 10000, 15000, 25000};
    static final int[] DIAMOND_COINS = {50000, 100000, 250000, 500000};
    static final long[] CASH_CENTS = {10, 25, 50, 100};
    static final Set<String> ROUTES = Set.of("GET details", "POST userwatchad", "POST requestcashpayment",
            "PUT adrequestfilledlog/{id}", "PUT adrequestservedlog/{id}", "GET requestdiamondcard", "PUT requestdiamondcard/{id}",
            "GET requestcard", "PUT requestcard/{id}", "POST adrequestlog", "GET requestspecialcard", "PUT requestspecialcard/{id}",
            "GET adsnetwork", "GET banneradsnetwork", "GET freecardcategories", "GET appsettings", "GET vipcards",
            "POST addofferwallreward", "POST convertcoinintocash", "GET introscreens", "POST purchasecard", "GET purchasedcards",
            "GET requestvipcard/{id}", "PUT requestvipcard/{id}", "POST earnwatched", "PUT updatename", "POST updateprofilepic",
            "POST addpaymentdetails", "POST requestcoincashpayment", "POST logout", "POST referredby");

    final String base;
    private final Random rnd = new Random();
    private final SecureRandom secure = new SecureRandom();
    private final Map<String, User> byEmail = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, Card> cards = new HashMap<>();
    private final Map<Integer, Purchase> purchases = new LinkedHashMap<>();
    private final Map<Integer, Special> specials = new HashMap<>();
    private final Map<Integer, AdLog> adLogs = new HashMap<>();
    private final Map<String, Media> media = new HashMap<>();
    private final List<Payout> payouts = new ArrayList<>();
    private final List<String> watchedAds = new ArrayList<>();
    private final List<Vip> vips = new ArrayList<>(List.of(new Vip(1, 100, 5, 1, 500_000, 10_000_000, "1:20"),
            new Vip(2, 50, 2, 5, 2_000_000, 50_000_000, "1:25"), new Vip(3, 20, 1, 10, 5_000_000, 100_000_000, "1:20"),
            new Vip(4, 10, 1, 25, 10_000_000, 250_000_000, "1:10")));
    private final List<Placement> placements;
    private int seq;
    private Integer nextCoins;
    private boolean expireNext;
    private Long nextCashCents;

    Api(String base) {
        this.base = base;
        Network admob = new Network(1, "AdMob", "admob-app-1", 30, 20, 3600, 10, 3600);
        Network inmobi = new Network(2, "InMobi", "inmobi-app-1", 30, 30, 3600, 20, 3600);
        Network tappx = new Network(3, "TappX", "tappx-app-1", 30, 30, 3600, 20, 3600);
        placements = new ArrayList<>(List.of(new Placement(1, admob, "admob-rewarded-1", "video", 1, false, true),
                new Placement(2, admob, "admob-interstitial-1", "interstitial", 2, false, true),
                new Placement(3, inmobi, "1000001", "banner", 1, true, true),
                new Placement(4, tappx, "tappx-banner-1", "banner", 2, true, true)));
    }

    /** Test and run hook: lists a placement of this network (as "Vungle") first, ahead of any listed first before: in the banner list for "banner", else in the ad list. */
    synchronized void firstPlacement(String network, String placement, String type) {
        Network n = new Network(10 + placements.size(), network, network.toLowerCase(Locale.ROOT) + "-app-1", 30, 30, 3600, 20, 3600);
        placements.add(new Placement(placements.size() + 1, n, placement, type, -placements.size(), type.equals("banner"), true));
    }

    synchronized Map<String, Object> walletOf(String email) {
        User u = email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        return u == null ? null : wallet(u);
    }

    /** Test and run hook: adds to a user's coins, cash balance and converted-coin balance, as earnings made elsewhere. */
    synchronized void credit(String email, long coins, long cashCents, long coinDollars) {
        User u = byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        addCoins(u, coins);
        u.cashCents += cashCents;
        u.coinDollars += coinDollars;
    }

    /** Test and run hook: the next free card drawn (for any user) wins exactly these coins and cash. */
    synchronized void nextWin(int coins, long cashCents) {
        nextCoins = coins;
        nextCashCents = cashCents;
    }

    /** Test and run hook: the next free card request (for any user) finds the cards expired and asks for a restart. */
    synchronized void expireNextCard() {
        expireNext = true;
    }

    /** Test and run hook: switches an ad placement on or off; the ad lists leave out one that is off. */
    synchronized void setPlacementActive(String placement, boolean active) {
        placements.replaceAll(p -> !p.placement().equals(placement) ? p
                : new Placement(p.id(), p.net(), p.placement(), p.type(), p.priority(), p.banner(), active));
    }

    /** Test and run hook: takes every VIP set off sale, so the VIP card list is empty. */
    synchronized void closeVipSets() {
        vips.clear();
    }

    /** Test and run hook: a user's ad requests in order, each as "placement filled served" (filled/served: true/false). */
    synchronized List<String> adLogsOf(String email) {
        User u = byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        List<String> out = new ArrayList<>();
        adLogs.values().stream().filter(l -> l.userId == u.id).sorted((a, c) -> a.id - c.id)
                .forEach(l -> out.add(l.placement + " " + l.filled + " " + l.served));
        return out;
    }

    synchronized Media media(String name) {
        return media.get(name);
    }

    synchronized Reply handle(String method, List<String> seg, Map<String, String> query, String auth, String ctype, byte[] body) {
        if (seg.isEmpty() || seg.size() > 2) return notFound();
        Integer id = seg.size() == 2 ? intOf(seg.get(1)) : null;
        if (seg.size() == 2 && id == null) return notFound();
        String key = method + " " + seg.get(0) + (id != null ? "/{id}" : "");
        if (key.equals("POST register")) return ok(register(json(body)));
        if (!ROUTES.contains(key)) return notFound();
        User u = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (u == null) return new Reply(401, map("success", false, "error", "Unauthorized"));
        LocalDate today = LocalDate.now();
        if (!today.equals(u.day)) {
            u.day = today;
            u.todayScratches = 0;
            u.todayWatched = 0;
        }
        JsonObject b = json(body);
        return ok(switch (key) {
            case "GET details" -> map("success", true, "data", user(u));
            case "PUT updatename" -> updateName(u, b);
            case "POST updateprofilepic" -> updatePic(u, ctype, body);
            case "POST logout" -> {
                tokens.remove(auth.substring(7).trim());
                yield map("success", true);
            }
            case "POST referredby" -> referredBy(u, b);
            case "GET freecardcategories" -> categories(u);
            case "GET requestcard" -> requestCard(u, query);
            case "PUT requestcard/{id}" -> updateCard(u, id, b);
            case "GET requestdiamondcard" -> requestDiamond(u);
            case "PUT requestdiamondcard/{id}" -> updateDiamond(u, id, b);
            case "GET requestspecialcard" -> requestSpecial(u);
            case "PUT requestspecialcard/{id}" -> updateSpecial(u, id);
            case "GET vipcards" -> vipCards(u);
            case "POST purchasecard" -> purchase(u, b);
            case "GET purchasedcards" -> purchased(u);
            case "GET requestvipcard/{id}" -> vipScratch(u, id);
            case "PUT requestvipcard/{id}" -> vipUpdate(u, id);
            case "POST earnwatched" -> watchEarn(u, b);
            case "POST addofferwallreward" -> offerWall(u, b);
            case "POST convertcoinintocash" -> convert(u, b);
            case "POST addpaymentdetails" -> paymentDetails(u, b);
            case "POST requestcashpayment" -> withdraw(u, b, false);
            case "POST requestcoincashpayment" -> withdraw(u, b, true);
            case "GET introscreens" -> intro();
            case "GET appsettings" -> map("success", true, "data", map("AD_AFTER_EVERY_N_GAMES", "3"));
            case "GET adsnetwork" -> ads(u, false);
            case "GET banneradsnetwork" -> ads(u, true);
            case "POST adrequestlog" -> adRequest(u, b);
            case "PUT adrequestfilledlog/{id}", "PUT adrequestservedlog/{id}" -> adStatus(u, id, key.contains("served"));
            case "POST userwatchad" -> userWatchedAd(u, b);
            default -> throw new IllegalStateException(key);
        });
    }

    // ---- account ----

    private Map<String, Object> register(JsonObject b) {
        String email = str(b, "email");
        if (email == null || email.trim().isEmpty()) return fail();
        String key = email.trim().toLowerCase(Locale.ROOT);
        User u = byEmail.get(key);
        boolean existing = u != null;
        if (u == null) {
            u = new User();
            u.id = ++seq;
            u.email = email.trim();
            u.code = newCode();
            byEmail.put(key, u);
        }
        u.deviceId = str(b, "device_id");
        u.fcmId = str(b, "fcm_id");
        byte[] t = new byte[20];
        secure.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte x : t) token.append(String.format("%02x", x));
        tokens.put(token.toString(), u);
        return map("success", true, "data", map("token", token.toString(), "is_existing", existing)); // LoginActivity.kt:126
    }

    private String newCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) s.append(abc.charAt(secure.nextInt(abc.length())));
            if (byCode(s.toString()) == null) return s.toString();
        }
    }

    private User byCode(String code) {
        for (User u : byEmail.values()) if (u.code.equalsIgnoreCase(code)) return u;
        return null;
    }

    private Map<String, Object> user(User u) {
        return map("id", u.id, "name", u.name, "email", u.email, "profile_pic", u.profilePic, "referral_code", u.code,
                "total_card_scratched", u.totalScratched, "watch_earn_today_total_watched", u.todayWatched, "wallet", wallet(u));
    }

    private Map<String, Object> wallet(User u) {
        return map("id", u.id, "user_id", u.id, "coins", (int) u.coins, "coin_balance", (int) u.coinDollars,
                "cash_balance", u.cashCents / 100.0, "paypal_email", u.paypal, "amazon_email", u.amazon);
    }

    private Map<String, Object> updateName(User u, JsonObject b) {
        String name = str(b, "name");
        if (name == null || name.trim().isEmpty()) return fail();
        u.name = name.trim();
        return map("success", true);
    }

    private Map<String, Object> updatePic(User u, String ctype, byte[] body) {
        int at = ctype == null ? -1 : ctype.indexOf("boundary=");
        if (at < 0) return fail();
        String boundary = ctype.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1); // one byte per char, so parts map back to bytes
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end).toLowerCase(Locale.ROOT);
            if (!head.contains("name=\"image\"")) continue;
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            if (data.isEmpty()) return fail();
            String type = "image/png";
            for (String line : head.split("\r\n"))
                if (line.startsWith("content-type:") && !line.contains("*")) type = line.substring(13).trim();
            String file = "pic-" + u.id + "-" + (++seq);
            media.put(file, new Media(type, data.getBytes(StandardCharsets.ISO_8859_1)));
            u.profilePic = base + "/media/" + file;
            return map("success", true);
        }
        return fail();
    }

    private Map<String, Object> referredBy(User u, JsonObject b) {
        String code = str(b, "referral_code");
        User by = code == null ? null : byCode(code.trim());
        if (by == null || by == u) return map("success", false, "error", "Invalid referral code."); // ReferActivity.kt:67
        if (u.referredBy != null) return map("success", false, "error", "Referral code already added.");
        u.referredBy = by.id;
        return map("success", true);
    }

    // ---- free cards ----

    private boolean locked(User u, Category c) {
        return c.id() == 1 ? u.diamondLeft > 0 : !c.initiallyUnlocked() && u.totalScratched < UNLOCK_AFTER;
    }

    private Map<String, Object> categories(User u) {
        List<Object> rows = new ArrayList<>();
        for (Category c : CATEGORIES) {
            int left = c.id() == 1 ? u.diamondLeft : c.initiallyUnlocked() ? 0 : Math.max(0, UNLOCK_AFTER - u.totalScratched);
            rows.add(map("id", c.id(), "name", c.name(), "image_path", base + "/media/card-" + c.id() + ".png",
                    "locked", locked(u, c), "scratches_left", left, "card_type_id", c.cardType()));
        }
        return map("success", true, "data", rows);
    }

    private Map<String, Object> requestCard(User u, Map<String, String> query) {
        Integer cat = intOf(query.get("category"));
        Category c = cat == null ? null : CATEGORIES.stream().filter(x -> x.id() == cat).findFirst().orElse(null);
        if (expireNext) {
            expireNext = false;
            return map("success", false, "restart_app", true);
        }
        if (c == null || c.id() == 1 || locked(u, c)) return map("success", false, "restart_app", false);
        Card k = newCard(u, false);
        k.catId = c.id();
        Integer type = intOf(query.get("card_type"));
        k.cardType = type != null ? type : c.cardType();
        k.cashCents = rnd.nextInt(100) < 10 ? CASH_CENTS[rnd.nextInt(CASH_CENTS.length)] : 0;
        k.coins = rnd.nextInt(100) < 80 ? CARD_COINS[rnd.nextInt(CARD_COINS.length)] : 0;
        if (nextCoins != null) {
            k.coins = nextCoins;
            k.cashCents = nextCashCents;
            nextCoins = null;
        }
        return map("success", true, "restart_app", false, "data", card(u, k));
    }

    private Card newCard(User u, boolean diamond) {
        Card k = new Card();
        k.id = ++seq;
        k.userId = u.id;
        k.diamond = diamond;
        List<String> pool = new ArrayList<>(List.of("cherry", "bell", "seven", "star", "clover", "crown", "gem", "coin"));
        java.util.Collections.shuffle(pool, rnd);
        k.images = new ArrayList<>();
        for (String s : pool.subList(0, 4)) k.images.add(base + "/media/symbol-" + s + ".png");
        cards.put(k.id, k);
        return k;
    }

    private Map<String, Object> card(User u, Card k) {
        int pending = k.scratched || k.diamond ? 0 : 1; // counts include the card being played (ScratchActivity.kt:925-928)
        List<Object> images = new ArrayList<>();
        for (String s : k.images) images.add(map("image_path", s));
        return map("id", k.id, "user_id", u.id, "card_cat_id", k.catId, "card_type_id", k.cardType,
                "cash_win", k.cashCents / 100.0, "coin_win", k.coins, "is_scratched", k.scratched ? "Y" : "N",
                "today_scratches", u.todayScratches + pending, "total_scratches", u.totalScratched + pending,
                "background_images", images, "created_at", k.created, "updated_at", k.updated);
    }

    private Card own(User u, Integer id, boolean diamond) {
        Card k = cards.get(id);
        return k != null && k.userId == u.id && k.diamond == diamond ? k : null;
    }

    private Map<String, Object> updateCard(User u, int id, JsonObject b) {
        Card k = own(u, id, false);
        if (k == null) return fail();
        if (!k.scratched) {
            // The client doubles coin_win after a rewarded ad (ScratchActivity.kt:1330-1342): credit what it
            // sends, never more than twice the drawn amount. Cash is the drawn amount.
            Double sent = num(b, "coin_win");
            long coins = sent == null ? k.coins : Math.max(0, Math.min(sent.longValue(), 2L * k.coins));
            addCoins(u, coins);
            u.cashCents += k.cashCents;
            k.scratched = true;
            k.updated = now();
            u.totalScratched++;
            u.todayScratches++;
            u.diamondLeft = Math.max(0, u.diamondLeft - 1);
        }
        return map("success", true, "data", true);
    }

    private Map<String, Object> requestDiamond(User u) {
        if (u.diamondLeft > 0) return map("success", false, "restart_app", false);
        Card k = cards.values().stream().filter(c -> c.userId == u.id && c.diamond && !c.scratched).findFirst().orElse(null);
        if (k == null) {
            k = newCard(u, true);
            k.catId = 1;
            k.cardType = CATEGORIES.get(0).cardType();
            k.coins = DIAMOND_COINS[rnd.nextInt(DIAMOND_COINS.length)]; // coins only (ScratchActivity.kt:830)
        }
        return map("success", true, "restart_app", false, "data", card(u, k));
    }

    private Map<String, Object> updateDiamond(User u, int id, JsonObject b) {
        Card k = own(u, id, true);
        if (k == null) return fail();
        if (!k.scratched) {
            Double sent = num(b, "coin_win");
            addCoins(u, sent == null ? k.coins : Math.max(0, Math.min(sent.longValue(), k.coins)));
            k.scratched = true;
            k.updated = now();
            u.diamondLeft = DIAMOND_EVERY;
        }
        return map("success", true, "data", true);
    }

    private Map<String, Object> requestSpecial(User u) {
        Special s = specials.values().stream().filter(x -> x.userId == u.id && !x.claimed).findFirst().orElse(null);
        if (s == null) {
            s = new Special();
            s.id = ++seq;
            s.userId = u.id;
            s.cashCents = CASH_CENTS[rnd.nextInt(CASH_CENTS.length)];
            specials.put(s.id, s);
        }
        return map("success", true, "data", map("id", s.id, "cash_win", s.cashCents / 100.0));
    }

    private Map<String, Object> updateSpecial(User u, int id) {
        Special s = specials.get(id);
        if (s == null || s.userId != u.id) return fail();
        if (!s.claimed) {
            s.claimed = true;
            u.cashCents += s.cashCents;
        }
        return map("success", true);
    }

    // ---- VIP cards ----

    private Map<String, Object> vipCards(User u) {
        List<Object> list = new ArrayList<>();
        for (Vip v : vips)
            list.add(map("id", v.id, "cards_per_set", v.perSet, "entry_left", v.entryLeft, "image_path", vipImage(v),
                    "win_frequency", v.winFrequency, "win_in_amount", v.winAmount, "risk_coins", v.risk,
                    "win_in_coins", v.winCoins, "winning_ods", v.odds));
        return map("success", true, "data", map("is_locked", u.totalScratched < VIP_AFTER, "cards", list));
    }

    private String vipImage(Vip v) {
        return base + "/media/vip-" + v.id + ".png";
    }

    private Map<String, Object> purchase(User u, JsonObject b) {
        Double cardId = num(b, "card_id");
        Vip v = cardId == null ? null : vips.stream().filter(x -> x.id == cardId.intValue()).findFirst().orElse(null);
        if (v == null) return map("success", false, "error", "Card not found");
        if (u.totalScratched < VIP_AFTER) return map("success", false, "error", "VIP cards are locked");
        if (v.entryLeft <= 0) return map("success", false, "error", "No cards left in this set");
        if (u.coins < v.risk) return map("success", false, "error", "Insufficient coin balance"); // VIPCardsFregment.kt:161-162
        u.coins -= v.risk;
        v.entryLeft--;
        Purchase p = new Purchase();
        p.id = ++seq;
        p.userId = u.id;
        p.vip = v;
        p.risked = v.risk;
        p.win = rnd.nextInt(v.perSet) < v.winFrequency ? v.winCoins : 0;
        purchases.put(p.id, p);
        return map("success", true);
    }

    private Map<String, Object> purchased(User u) {
        List<Object> list = new ArrayList<>();
        for (Purchase p : purchases.values())
            if (p.userId == u.id && !p.scratched)
                list.add(map("id", p.id, "user_id", u.id, "vcard_id", p.vip.id, "coin_risked", p.risked, "scratched", "N",
                        "locked", "N", "entry_left", p.vip.entryLeft, "vipcard", map("id", p.vip.id, "image_path", vipImage(p.vip),
                                "risk_coins", p.vip.risk, "win_in_amount", p.vip.winAmount)));
        return map("success", true, "data", list);
    }

    private Map<String, Object> vipScratch(User u, int id) {
        Purchase p = purchases.get(id);
        if (p == null || p.userId != u.id) return map("success", false, "restart_app", false);
        return map("success", true, "restart_app", false, "data", map("id", p.id, "user_id", u.id, "vcard_id", p.vip.id,
                "coin_risked", p.risked, "win_coins", p.win, "scratched", p.scratched ? "Y" : "N", "locked", "N",
                "created_at", p.created, "updated_at", p.updated));
    }

    private Map<String, Object> vipUpdate(User u, int id) {
        Purchase p = purchases.get(id);
        if (p == null || p.userId != u.id) return fail();
        if (!p.scratched) {
            p.scratched = true;
            p.updated = now();
            addCoins(u, p.win);
        }
        return map("success", true, "data", true);
    }

    // ---- rewards and cash-out ----

    private Map<String, Object> watchEarn(User u, JsonObject b) {
        String type = str(b, "type");
        int coins = "video".equals(type) ? 15000 : "interstitial".equals(type) ? 5000 : 0; // WatchEarnFreg.kt:122,130
        if (coins == 0 || u.todayWatched >= WATCH_CAP) return fail();
        u.todayWatched++;
        addCoins(u, coins);
        if (coins == 15000 && !u.videoBonusGiven) { // "first Watch and Earn Video! ... $0.25 Cash Bonus" (WatchEarnFreg.kt:155)
            u.videoBonusGiven = true;
            u.cashCents += 25;
        }
        return map("success", true);
    }

    private Map<String, Object> offerWall(User u, JsonObject b) {
        String wall = str(b, "offerwall");
        Double coins = num(b, "coins");
        if (wall == null || wall.isEmpty() || coins == null || coins <= 0) return fail();
        addCoins(u, coins.longValue());
        return map("success", true);
    }

    private Map<String, Object> convert(User u, JsonObject b) {
        Double coins = num(b, "coins");
        if (coins == null || !(coins >= COINS_PER_DOLLAR && coins <= u.coins)) return fail(); // CoinConversionActivity.kt:49-59
        long dollars = coins.longValue() / COINS_PER_DOLLAR;
        u.coins -= dollars * COINS_PER_DOLLAR;
        u.coinDollars = Math.min(Integer.MAX_VALUE, u.coinDollars + dollars);
        return map("success", true);
    }

    private Map<String, Object> paymentDetails(User u, JsonObject b) {
        String email = str(b, "email"), method = str(b, "payment_method");
        if (email == null || email.trim().isEmpty()) return fail();
        if ("paypal".equals(method)) u.paypal = email.trim();
        else if ("amazon".equals(method)) u.amazon = email.trim();
        else return fail();
        return map("success", true);
    }

    private Map<String, Object> withdraw(User u, JsonObject b, boolean coinCash) {
        Double amount = num(b, "amount");
        String method = str(b, "payment_method");
        String email = "paypal".equals(method) ? u.paypal : "amazon".equals(method) ? u.amazon : null;
        if (amount == null || email == null) return fail();
        if (coinCash) { // CoinCashoutActivity.kt:52-73: at least $1, at most coin_balance (whole dollars: coin_balance is an Int)
            if (!(amount >= 1 && amount <= u.coinDollars) || amount != Math.floor(amount)) return fail();
            u.coinDollars -= amount.longValue();
        } else { // CashCoinAvailableCashoutActivity.kt:79-98: at least $50, at most cash_balance
            long cents = Math.round(amount * 100);
            if (cents < 5000 || cents > u.cashCents) return fail();
            u.cashCents -= cents;
        }
        Payout p = new Payout();
        p.userId = u.id;
        p.source = coinCash ? "coin_cash" : "cash";
        p.method = method;
        p.email = email;
        p.amount = amount;
        payouts.add(p);
        return map("success", true);
    }

    private Map<String, Object> intro() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < INTRO.length; i++) list.add(map("name", INTRO[i], "image", base + "/media/intro-" + (i + 1) + ".png"));
        return map("success", true, "data", list);
    }

    // ---- ads ----

    private Map<String, Object> ads(User u, boolean banner) {
        List<Placement> ps = new ArrayList<>(placements);
        ps.removeIf(p -> p.banner() != banner || !p.active());
        ps.sort((a, c) -> a.priority() - c.priority()); // the client walks the list in the order sent (ScratchActivity.kt:1121-1165)
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (Placement p : ps) {
            Network n = p.net();
            int reqs = 0, shown = 0;
            for (AdLog l : adLogs.values()) {
                if (l.userId != u.id || l.networkId != n.id() || !l.placement.equals(p.placement())) continue;
                if (now - l.at < n.reqTime() * 1000L) reqs++;
                if (l.served && now - l.at < n.impTime() * 1000L) shown++;
            }
            list.add(map("id", p.id(), "ads_network_id", n.id(), "cap_limit_available", reqs < n.reqCap() && shown < n.impCap(),
                    "placement", p.placement(), "placement_type", p.type(), "priority", String.valueOf(p.priority()), "active", "Y",
                    "network", map("id", n.id(), "network_name", n.name(), "android_app_id", n.appId(),
                            "banner_impression_time", n.bannerTime(), "impression_frequency_cap", n.impCap(),
                            "impression_time_cap", n.impTime(), "request_frequency_cap", n.reqCap(), "request_time_cap", n.reqTime(),
                            "priority", String.valueOf(n.id()), "priority_number", n.id())));
        }
        return map("success", true, "data", list);
    }

    private Map<String, Object> adRequest(User u, JsonObject b) {
        Double net = num(b, "network_id");
        String placement = str(b, "placement");
        if (net == null || placement == null) return fail();
        AdLog l = new AdLog();
        l.id = ++seq;
        l.userId = u.id;
        l.networkId = net.intValue();
        l.placement = placement;
        adLogs.put(l.id, l);
        return map("success", true, "data", map("request_id", l.id));
    }

    private Map<String, Object> adStatus(User u, int id, boolean served) {
        AdLog l = adLogs.get(id);
        if (l == null || l.userId != u.id) return fail();
        if (served) l.served = true;
        else l.filled = true;
        return map("success", true);
    }

    private Map<String, Object> userWatchedAd(User u, JsonObject b) {
        Double net = num(b, "network_id");
        if (net == null || !"Y".equals(str(b, "watched"))) return fail();
        watchedAds.add(u.id + " " + net.intValue() + " " + str(b, "ad_type") + " " + str(b, "ad_reference") + " " + now());
        return map("success", true);
    }

    // ---- helpers ----

    private static void addCoins(User u, long coins) {
        u.coins = Math.min(Integer.MAX_VALUE, u.coins + coins); // wallet.coins is an Int on the client
    }

    static Reply notFound() {
        return new Reply(404, map("success", false, "error", "Not found"));
    }

    private static Reply ok(Map<String, Object> body) {
        return new Reply(200, body);
    }

    private static Map<String, Object> fail() {
        return map("success", false);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Double num(JsonObject b, String key) {
        try {
            String s = str(b, key);
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer intOf(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
