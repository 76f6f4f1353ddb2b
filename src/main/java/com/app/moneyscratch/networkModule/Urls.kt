package com.app.moneyscratch.networkModule

class Urls {
    companion object{

        /**
         * Must end with "/". Retrofit rejects a base URL without it, and relative endpoints
         * resolve under "api/".
         */
        const val BASE_URL = "https://api.rewards-service.example/api/"

        /**
         * Endpoints are relative, with no leading slash, so they append to BASE_URL's path.
         */
        const val REGISTER_API_ENDPOINT = "register"
        const val USER_DETAILS_API_ENDPOINT = "details"

        const val CASH_PAYMENT = "requestcashpayment"//Cash

        //counts
        const val REQUEST_AD_WATCHED_API_ENDPOINT = "userwatchad"
        const val AD_REQ_LOG = "adrequestlog"
        /**
         * Has no trailing slash, unlike the other id-based endpoints, so callers add "/" before
         * the id.
         */
        const val RQ_AD_FILLED = "adrequestfilledlog"                   //filled log

        //unlock special 1
        const val REQUEST_DIAMOND_CARD_API_ENDPOINT = "requestdiamondcard/" //to show card
        /**
         * Differs from REQUEST_CARD_API_ENDPOINT only by the trailing slash that the id is
         * appended after.
         */
        const val SCRATCH_UPDATE_API_ENDPOINT  = "requestcard/"              //to update card

        //Request scratch card
        const val REQUEST_CARD_API_ENDPOINT = "requestcard"

        //Ad available list
        const val REQUEST_AVAILABLE_AD_API_ENDPOINT = "adsnetwork/"
        /**
         * Several constants, such as "adsnetwork/", "appsettings/" and "introscreens/", keep a
         * trailing slash that is sent as is. Servers may treat "x" and "x/" as different routes.
         */
        const val BANNER = "banneradsnetwork"

        //Req Free Card category api
        const val FREE_CARD_API_ENDPOINT = "freecardcategories"

        //app settings
        const val REQUEST_APP_SETTING_API_ENDPOINT = "appsettings/"

        //VIP card list
        const val REQUEST_VIP_CARD_API_ENDPOINT = "vipcards"

        //get Purchased Card
        const val REQUEST_GET_PURCHASED_CARD = "purchasedcards"

         //Unlock Extra Win Card
        const val REQUEST_EXTRAWIN_CARD = "requestspecialcard/"

        //Offerwall Reward
        const val OFFERWALREWARD = "addofferwallreward"

        //Exchangcoins
        const val COIN_CONVERSION  = "convertcoinintocash"

        //Intro Screens
        const val REQUEST_INTROSCREENS = "introscreens/"

        //Purchase VIP
        const val REQUEST_PURCHASE_VIP = "purchasecard"

        //Get Purchased VIP Card
        const val REQUEST_PURCHASED_CARD = "requestvipcard/"

        //logout
        const val LOGOUT = "logout"

        //Watch&Earn Addtional Coins
        const val REQUEST_WATCH_EARN = "earnwatched"

        //update name
        const val UPDATE_NAME = "updatename"

        //Updte profilke pic
        const val UPDATE_PROFILE_PIC = "updateprofilepic"

        //Add Payment Email

        const val ADD_PAYMENT_EMAIL = "addpaymentdetails"

        //Coins Withdrawal
        const val COIN_PAYMENT = "requestcoincashpayment"

        /**
         * Used only by the referral call, with the Authorization header and a ReferParams body.
         */
        const val REFERREDBY = "referredby"
    }
}
