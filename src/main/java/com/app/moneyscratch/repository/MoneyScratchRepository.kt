/*
 * Turns plain arguments into calls on ApiCallInterface, one method per server call. Most methods
 * either pass the header string and ids straight through, or first fill a params object field by
 * field and hand it to the matching interface method. No state is kept between calls. Each method
 * returns the RxJava Observable or Single that the interface gives back, and nothing is sent here.
 * The calls typed Single<Response<...>> wrap the result in retrofit2.Response, so the caller can
 * read the HTTP status and error body as well as the parsed reply.
 */
package com.app.moneyscratch.repository

import com.app.moneyscratch.Ads.AdReqLogsParams
import com.app.moneyscratch.Ads.AdsParams
import com.app.moneyscratch.Ads.BannerResponse.AdBannerResponse
import com.app.moneyscratch.Ads.Response.AdReqLogResponse
import com.app.moneyscratch.Ads.Response.AdsResponse
import com.app.moneyscratch.Ads.Response.AppSettingResponse
import com.app.moneyscratch.Ads.Response.updateAdStatusResponse
import com.app.moneyscratch.Cashout.Params.AddPaymentEmailParams
import com.app.moneyscratch.Cashout.Params.ConvertCoinsParams
import com.app.moneyscratch.Cashout.Params.WithdrawCashBalParams
import com.app.moneyscratch.Cashout.Params.WithdrawCoinCashParams
import com.app.moneyscratch.Cashout.Response.AddPaymentEmailResponse
import com.app.moneyscratch.HomeScreenModule.Response.OfferWallRewardResponse
import com.app.moneyscratch.HomeScreenModule.Response.Userdetails
import com.app.moneyscratch.HomeScreenModule.RewardCoinsParams
import com.app.moneyscratch.IntroFunnel.Response.IntroResponse
import com.app.moneyscratch.PlayCardModule.Response.FreeCardCategoryResponse
import com.app.moneyscratch.ScratchModule.ExtraWin.Response.ScratchExtraWinResponse
import com.app.moneyscratch.ScratchModule.ExtraWin.Response.ScratchExtraWinUpdate
import com.app.moneyscratch.ScratchModule.ScratchDiamondUpdateParams
import com.app.moneyscratch.ScratchModule.ScratchUpdateParams
import com.app.moneyscratch.ScratchModule.VIP.VIPScratchResponse
import com.app.moneyscratch.ScratchModule.VIP.VIPUpdateScratchResponse
import com.app.moneyscratch.ScratchModule.response.ScratchResponse
import com.app.moneyscratch.ScratchModule.response.ScratchUpdateDiamondCardResponse
import com.app.moneyscratch.ScratchModule.response.ScratchUpdateResponse
import com.app.moneyscratch.Setting.Response.UpdateNameParams
import com.app.moneyscratch.Setting.Response.UpdateProfilePicParams
import com.app.moneyscratch.Setting.Response.UpdateSettingsResponse
import com.app.moneyscratch.VIPCards.Prchased.PurchasedListResponse
import com.app.moneyscratch.VIPCards.Response.VIPPurchaseResponse
import com.app.moneyscratch.VIPCards.Response.VIPResponse
import com.app.moneyscratch.VIPCards.VIPPurchaseParams
import com.app.moneyscratch.Watch_Earn.Response.WatchEarnResponse
import com.app.moneyscratch.Watch_Earn.WatchEarnParams
import com.app.moneyscratch.loginModule.LoginParams
import com.app.moneyscratch.loginModule.response.LoginResponse
import com.app.moneyscratch.loginModule.response.LogoutResponse
import com.app.moneyscratch.loginModule.response.ReferParams
import com.app.moneyscratch.loginModule.response.ReferResonse
import com.app.moneyscratch.networkModule.ApiCallInterface
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response

/**
 * Holds only the injected ApiCallInterface and no mutable fields, so every method's result depends
 * on its arguments and the interface alone.
 */
class MoneyScratchRepository (private val apiCallInterface: ApiCallInterface)
 {

    /**
     * Unlike the other calls, this one takes no header. device_type is always set to "android"
     * whatever the caller passes, and email, device_id and fcm are copied unchanged into
     * LoginParams.
     */
    fun executeSignup(email: String, device_id: String,fcm: String): Observable<LoginResponse>{
        val loginParams = LoginParams()
        loginParams.email = email
        loginParams.device_id = device_id
        loginParams.device_type = "android"
        loginParams.fcm_id = fcm

        return apiCallInterface.registerUser(loginParams)
    }

     /**
      * category and card_type are forwarded as separate string arguments, not wrapped in a body.
      * The caller gets the full Response, so a non-success status can be checked without relying
      * on an error signal.
      */
     fun excuteRequestScratchCard(header: String,category: String,card_type: String): Single<Response<ScratchResponse>>{
         return apiCallInterface.requestScratchCard(header, category,card_type)
     }

     fun executeFreeCard(header: String): Observable<FreeCardCategoryResponse>{
         return apiCallInterface.freeCardList(header)
     }

     fun executeUserDetail(header: String): Observable<Userdetails> {
         return apiCallInterface.userDetail(header)
     }

     /**
      * category goes to scratchUpdate as its own argument, while the other four values go in the
      * ScratchUpdateParams body. For example, coin_win 50, cash_win 0.0, category 3, card_type 1
      * and card_cat "free" send a body holding 50, 0.0, 1 and "free", with 3 passed beside it.
      */
     fun executeScratchUpdate(header: String, coin_win: Int, cash_win: Double, category: Int,card_type: Int, card_cat: String): Observable<ScratchUpdateResponse> {
         val scratchUpdateParams = ScratchUpdateParams()
         scratchUpdateParams.coin_win = coin_win
         scratchUpdateParams.cash_win = cash_win
         scratchUpdateParams.card_type = card_type
         scratchUpdateParams.card_cat = card_cat

         return apiCallInterface.scratchUpdate(header, category, scratchUpdateParams)
     }

     fun excuteRequestDiamondCard(header: String): Observable<ScratchResponse>{
         return apiCallInterface.requestDiamondCard(header)
     }

     /**
      * Only coin_win is placed in the body, and category is passed beside it, the same split as in
      * executeScratchUpdate.
      */
     fun executeDiamondScratchUpdate(header: String, coin_win: Int, category: Int): Observable<ScratchUpdateDiamondCardResponse>{
         val scratchDiamondUpdateParams = ScratchDiamondUpdateParams()
         scratchDiamondUpdateParams.coin_win = coin_win
         return apiCallInterface.scratchDiamondCardUpdate(header, category, scratchDiamondUpdateParams)
     }

     fun executeAvailableAdsNetwork(header: String)
             : Observable<AdsResponse>{
         return apiCallInterface.availableAds(header)
     }

     fun executeAvailableBannerAdsNetwork(header: String): Observable<AdBannerResponse>{
         return apiCallInterface.availableBannerAds(header)
     }

     /**
      * Every argument is copied into AdsParams as given. watched and ad_reference stay strings,
      * and no value is checked here, so empty strings reach the server unchanged.
      */
     fun executeUserWatchedAds(header: String,
                                              network_id: Int,
                                              ad_type: String,
                                              watched: String,
                                              ad_reference: String): Observable<updateAdStatusResponse>{
         val adsParams = AdsParams()
         adsParams.network_id = network_id
         adsParams.ad_type = ad_type
         adsParams.watched = watched
         adsParams.ad_reference = ad_reference
         return apiCallInterface.userWatchedAd(header, adsParams)
     }

     fun executeAppSettings(header: String): Observable<AppSettingResponse>{
         return apiCallInterface.appSettings(header)
     }

     fun executeIntroScreen(header: String): Observable<IntroResponse>{
         return apiCallInterface.introScreen(header)
     }

     /**
      * The referral code is the only field set on ReferParams. The result is a Single of the full
      * Response, so a rejected code can be told apart by its status.
      */
     fun executeReferredBy(header: String,referral_code: String) : Single<Response<ReferResonse>>{
         val referParams = ReferParams()
         referParams.referral_code = referral_code
         return apiCallInterface.referredBy(header,referParams)
     }

     fun executeVipCardList(header: String) : Observable<VIPResponse> {
         return apiCallInterface.vipCardList(header)
     }

     /**
      * type is the single field sent in WatchEarnParams. Its allowed values are not checked in
      * this method.
      */
     fun executeWatchAndEarn(header: String,type :String):Observable<WatchEarnResponse>{
         val watchEarnParams = WatchEarnParams()
         watchEarnParams.type = type
         return apiCallInterface.watchAndEarn(header,watchEarnParams)
     }

     /**
      * The caller's id is stored under the name card_id. The Response wrapper lets the caller
      * inspect a failed purchase's status and body.
      */
     fun executeVIPPurchase(header: String, id: Int): Single<Response<VIPPurchaseResponse>>{
         val vipPurchaseParams = VIPPurchaseParams()
         vipPurchaseParams.card_id = id
         return apiCallInterface.purchaseVIP(header, vipPurchaseParams)
     }

     fun executeVipPurchasedCardList(header: String): Observable<PurchasedListResponse>{
         return apiCallInterface.getVipPurchasedCardList(header)
     }

     /**
      * id is passed directly as an argument rather than in a params object, as in the other VIP
      * and extra-win card calls below.
      */
     fun executeVIPScratchCard(header: String, id: Int): Observable<VIPScratchResponse>{
         return apiCallInterface.requestVipScratchCard(header, id)
     }

     fun executeVIPUpdateScratchCard(header: String, id: Int): Observable<VIPUpdateScratchResponse>{
         return apiCallInterface.updateVipScratchCard(header, id)
     }

     fun executeScratchExtraWinCard(header: String): Observable<ScratchExtraWinResponse>{
         return apiCallInterface.getExtraWinCard(header)
     }

     fun executeUpdateExtraScratchCard(header: String, id: Int): Observable<ScratchExtraWinUpdate>{
         return apiCallInterface.updateExtraWinCard(header, id)
     }

     fun executeUpdateName(header: String, name: String): Observable<UpdateSettingsResponse>{
         val updateNameParams = UpdateNameParams()
         updateNameParams.name = name
         return apiCallInterface.updateName(header, updateNameParams)
     }

     /**
      * Only the MultipartBody.Part itself is handed to updatePic, so the part must already carry
      * its form name and content type when it arrives here.
      */
     fun executeUpdatePic(header: String, image: MultipartBody.Part): Observable<UpdateSettingsResponse>{
         var updateProfilePicParams = UpdateProfilePicParams()
         updateProfilePicParams.image = image
         return apiCallInterface.updatePic(header, image)
     }

     /**
      * email and payment_method are sent together in one body, with both copied without checks.
      */
     fun executeAddPaymentEmail(header: String, email: String, payment_method: String): Observable<AddPaymentEmailResponse>{
         val addPaymentEmailParams = AddPaymentEmailParams()
         addPaymentEmailParams.email = email
         addPaymentEmailParams.payment_method = payment_method

         return apiCallInterface.addPaymentEmail(header, addPaymentEmailParams)
     }

     /**
      * The withdrawal and conversion calls below all reuse AddPaymentEmailResponse as their reply
      * type. amount is a Double, and no range check is made here, so zero or negative values pass
      * through.
      */
     fun executeWithdrawCash(header: String, amount: Double, payment_method: String): Observable<AddPaymentEmailResponse>{
         val withdrawCashBalParams = WithdrawCashBalParams()
         withdrawCashBalParams.amount = amount
         withdrawCashBalParams.payment_method = payment_method

         return apiCallInterface.withdrawCash(header, withdrawCashBalParams)
     }


     /**
      * Builds the same two fields as executeWithdrawCash but in a WithdrawCoinCashParams, sent
      * through withdrawCoinCash.
      */
     fun executeWithdrawCoins(header: String, amount: Double, payment_method: String): Observable<AddPaymentEmailResponse>{
         val withdrawCoinCashParams = WithdrawCoinCashParams()
         withdrawCoinCashParams.amount = amount
         withdrawCoinCashParams.payment_method = payment_method

         return apiCallInterface.withdrawCoinCash(header, withdrawCoinCashParams)
     }

     /**
      * The Long amount is stored in the coins field. A coin count is converted here, not a cash
      * sum, and the value is not range checked.
      */
     fun executeConvertCoins(header: String,amount:Long): Observable<AddPaymentEmailResponse>{
         val convertCoins = ConvertCoinsParams()
         convertCoins.coins=amount
         return apiCallInterface.convertCoins(header, convertCoins)
     }

     /**
      * offerwall and the Long coin amount are sent together. The full Response is returned, so the
      * caller can see whether the reward was accepted.
      */
     fun executeOfferwalReward(header: String,offerwall:String,amount:Long): Single<Response<OfferWallRewardResponse>>{
         var rewardcoins = RewardCoinsParams()
         rewardcoins.coins=amount
         rewardcoins.offerwall=offerwall
         return apiCallInterface.offerWallReward(header, rewardcoins)
     }

     /**
      * Records an ad request for a network_id and placement. The result carries the full Response.
      */
     fun executeAdReqLog(header: String,network_id:Int,placement:String): Single<Response<AdReqLogResponse>>{
         var adReqLogsParams = AdReqLogsParams()
         adReqLogsParams.network_id=network_id
         adReqLogsParams.placement=placement
         return apiCallInterface.adReqLog(header, adReqLogsParams)
     }

     /**
      * Takes only a log_id, so the caller must already hold the id of the request being marked as
      * filled.
      */
     fun executeAdReqFilled(header:String,log_id:Int):Observable<updateAdStatusResponse>{
         return apiCallInterface.reqAdsFilled(header,log_id)
     }

     /**
      * Marks a logged request as served by its log_id, with the same reply type as
      * executeAdReqFilled.
      */
     fun executeAdServed(header:String,log_id:Int):Observable<updateAdStatusResponse>{
         return apiCallInterface.reqAdServed(header,log_id)
     }

     /**
      * Only the header is sent. The Response wrapper exposes the status of the logout.
      */
     fun executeLogout(header: String): Single<Response<LogoutResponse>>{
         return apiCallInterface.logout(header)
     }
 }
