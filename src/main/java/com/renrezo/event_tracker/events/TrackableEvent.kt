/*
 * Defines events to be tracked, where each event turns its fields into a flat map of strings and
 * names itself through eventId. Every nested data class implements TrackableEvent. Its toMap
 * builds a new HashMap holding an "event" label and an "event_author" taken from fromUserId, and
 * some classes add one more field. An id either defaults to a private constant in the companion
 * object or must be passed in by the caller. Instances share no state, so toMap can be called any
 * number of times in any order.
 */
package com.renrezo.event_tracker.events

/**
 * Each implementation carries its id in eventId and leaves it out of the map that toMap returns,
 * so a consumer needs both to record an event.
 */
interface TrackableEvent {
    val eventId: String

    /**
     * Values are nullable Strings, so a missing user or amount can pass through as a null entry
     * rather than being dropped.
     */
    fun toMap(): Map<String, String?>

    /**
     * With no id argument the event takes SPLASH from the companion. Its map holds exactly two
     * entries, and event_author may be null.
     */
    data class Splash(val fromUserId: String?, override val eventId: String = SPLASH): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            // A fresh map is built on every call, so a caller can change it without affecting the
            // event. HashMap gives no key order.
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "Splash"
            eventValues["event_author"] = fromUserId
            return eventValues
        }
    }

    /**
     * Adds post_id to the two common keys, giving three entries. postId is stored as given,
     * including null.
     */
    data class PostSaved(val fromUserId: String?, val postId: String?, override val eventId: String = POST_SAVED): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User saved a post."
            eventValues["event_author"] = fromUserId
            eventValues["post_id"] = postId
            return eventValues
        }
    }
    data class UnlockEvent(val fromUserId: String?, override val eventId: String = UNLOCK): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "Unlock event"
            eventValues["event_author"] = fromUserId

            return eventValues
        }
    }
    /**
     * There is no default id and eventId is a var, so the caller must pick the id at construction
     * and may reassign it later. Because it is a constructor property, equals and copy see the new
     * value.
     */
    data class GamePlay(val fromUserId: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "Game Play cards after 1st 5th 10th 15th  25th"
            eventValues["event_author"] = fromUserId

            return eventValues
        }
    }
    /**
     * Defaults its id to NOADS and labels itself No Ads.
     */
    data class GamePlay30(val fromUserId: String?, override val eventId: String = NOADS): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "No Ads"
            eventValues["event_author"] = fromUserId
            return eventValues
        }
    }
    /**
     * no_of_cards is carried as text, so 3 cards arrives as "3". Nothing here checks that it is
     * numeric.
     */
    data class DailyCard(val fromUserId: String?, val no_of_cards: String?, override val eventId: String = DAILY): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "Daily scratch card"
            eventValues["event_author"] = fromUserId
            eventValues["no_of_cards"] = no_of_cards
            return eventValues
        }
    }

    /**
     * Like TotalAdCounts, this takes its id only from the caller. The two classes differ only in
     * their event label.
     */
    data class AdView(val fromUserId: String?, override val eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "Ad view"
            eventValues["event_author"] = fromUserId
            return eventValues
        }
    }

    data class TotalAdCounts(val fromUserId: String?, override val eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "Total ads."
            eventValues["event_author"] = fromUserId
            return eventValues


        }
    }

    /**
     * Defaults to CASHWIN and adds the amount under the cash key, keeping null as null.
     */
    data class Cashwin(val fromUserId: String?, val cash: String?, override val eventId: String = CASHWIN): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Cashwin"
            eventValues["event_author"] = fromUserId
            eventValues["cash"] = cash
            return eventValues
        }
    }

    data class Lifetime(val fromUserId: String?, val cash: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            // Calling toString on a nullable value turns null into the text "null". A missing user
            // or cash is therefore stored here as the string "null" rather than as a null entry,
            // unlike Cashwin.
            eventValues["event_author"] = fromUserId.toString()
            eventValues["cash"] = cash.toString()
            return eventValues
        }
    }

    /**
     * Uses the User Lifetime label and stores coins under the cash key. Its map therefore has the
     * same keys as Lifetime's, and only eventId tells the two apart.
     */
    data class OfferwallCoins(val fromUserId: String?, val coins: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            eventValues["event_author"] = fromUserId.toString()
            eventValues["cash"] = coins.toString()
            return eventValues
        }
    }

    /**
     * Has the same map shape as OfferwallCoins, again with coins stored under cash.
     */
    data class AdditionalCoins(val fromUserId: String?, val coins: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            eventValues["event_author"] = fromUserId.toString()
            eventValues["cash"] = coins.toString()
            return eventValues
        }
    }

    /**
     * This class and each one after it up to TotalCoins produce only the User Lifetime label and
     * the author. Two such events for the same user therefore give equal maps and differ only by
     * eventId.
     */
    data class DollarPlusCoinWIns(val fromUserId: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            eventValues["event_author"] = fromUserId.toString()
            return eventValues
        }
    }

    data class DollarPlusCashWins(val fromUserId: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            eventValues["event_author"] = fromUserId.toString()
            return eventValues
        }
    }

    data class CashBalanceIncrement(val fromUserId: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            eventValues["event_author"] = fromUserId.toString()
            return eventValues
        }
    }

    data class CoinBalanceIncrement(val fromUserId: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            eventValues["event_author"] = fromUserId.toString()
            return eventValues
        }
    }

    data class TotalCoins(val fromUserId: String?, override var eventId: String): TrackableEvent {
        override fun toMap(): Map<String, String?> {
            val eventValues = HashMap<String, String?>()
            eventValues["event"] = "User Lifetime"
            eventValues["event_author"] = fromUserId.toString()
            return eventValues
        }
    }


    /**
     * These are private, so code outside the interface cannot read them. The ids reach callers
     * only through the default arguments above, or when a caller passes the same text as an
     * explicit eventId.
     */
    companion object {
        private const val NOADS = "af_no_ads"
        private const val GAMEPLAY = "af_game_play"
        private const val SPLASH = "af_splash_screen"
        private const val POST_SAVED =  "postsaves"
        private const val UNLOCK =  "af_unlock_event"
        private const val LIFETIME =  "af_lifetime"
        private const val ADVIEW =  "af_ad_view"
        private const val CASHWIN =  "af_cash_win"
        private const val DAILY =  "af_daily_scratch"
    }
}
