/*
 * Declares the Retrofit endpoints the app calls, each path built from a Urls const val because
 * annotation arguments must be compile-time constants. Every method except registerUser sends its
 * token string unchanged as the Authorization header, so callers pass the complete header value.
 * Methods returning Observable emit one decoded body and signal an error on a non-2xx status.
 * Those returning Single<Response<...>> succeed on any status, which leaves callers to check
 * isSuccessful and a possibly null body.
 */
package com.app.moneyscratch.networkModule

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

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiCallInterface {


    /**
     * This is the only call without an Authorization header; it posts LoginParams as JSON to
     * register.
     */
    @POST (Urls.REGISTER_API_ENDPOINT)
    /**
     * Retrofit uses this value as the body's media type, replacing the one the JSON converter
     * would set.
     */
    @Headers("Content-Type: application/json")
    fun registerUser (@Body loginParams: LoginParams):Observable<LoginResponse>

    @GET (Urls.USER_DETAILS_API_ENDPOINT)
    fun userDetail(@Header("Authorization")token: String): Observable<Userdetails>

    @POST (Urls.REQUEST_AD_WATCHED_API_ENDPOINT)
    /**
     * Posts AdsParams; this reply type is shared with reqAdsFilled and reqAdServed.
     */
    fun userWatchedAd(@Header("Authorization") token: String, @Body adsParams: AdsParams): Observable<updateAdStatusResponse>


    //For Cash Out
    @POST (Urls.CASH_PAYMENT)
    fun withdrawCash(@Header("Authorization") token: String, @Body withdrawCashBalParams: WithdrawCashBalParams):Observable<AddPaymentEmailResponse>


    @PUT (Urls.RQ_AD_FILLED+"/{id}")
    fun reqAdsFilled(@Header("Authorization")token:String,@Path("id")id:Int):Observable<updateAdStatusResponse>

    @PUT ("adrequestservedlog/{id}")
    /**
     * The path is a literal here rather than a Urls constant, so changes in Urls do not reach it.
     */
    fun reqAdServed(@Header("Authorization")token:String,@Path("id")id:Int):Observable<updateAdStatusResponse>

    //for unlock card
    @GET (Urls.REQUEST_DIAMOND_CARD_API_ENDPOINT)
    /**
     * GET on requestdiamondcard/, keeping the constant's trailing slash, decoded into the same
     * ScratchResponse type as requestScratchCard.
     */
    fun requestDiamondCard(@Header("Authorization") token: String): Observable<ScratchResponse>

    /**
     * The constant ends in a slash, so id 12 yields PUT requestdiamondcard/12 with
     * ScratchDiamondUpdateParams as the JSON body.
     */
    @PUT(Urls.REQUEST_DIAMOND_CARD_API_ENDPOINT+ "{id}")
    @Headers("Content-Type: application/json")
    fun scratchDiamondCardUpdate(@Header("Authorization")token:String,
                          @Path("id")id:Int,
                          @Body updateParams: ScratchDiamondUpdateParams): Observable<ScratchUpdateDiamondCardResponse>


    //for scratch card
    @GET (Urls.REQUEST_CARD_API_ENDPOINT)
    /**
     * Both filters go in the query string, e.g. category a and card_type b give
     * requestcard?category=a&card_type=b; a non-2xx reply still reaches onSuccess.
     */
    fun requestScratchCard(@Header("Authorization")token: String, @Query("category")category:String, @Query("card_type") card_type:String):Single<Response<ScratchResponse>>


    /**
     * Targets requestcard/{id}; the slash comes from SCRATCH_UPDATE_API_ENDPOINT, not from
     * REQUEST_CARD_API_ENDPOINT.
     */
    @PUT (Urls.SCRATCH_UPDATE_API_ENDPOINT+"{id}")
    @Headers("Content-Type: application/json")
    fun scratchUpdate (@Header("Authorization")token:String,
                       @Path("id")id: Int,
                       @Body scratchUpdateParams: ScratchUpdateParams):Observable<ScratchUpdateResponse>

    //Additional Console Log
    @POST(Urls.AD_REQ_LOG)
    fun adReqLog(@Header("Authorization")token:String, @Body params: AdReqLogsParams) : Single<Response<AdReqLogResponse>>

    //for scratch special card
    @GET(Urls.REQUEST_EXTRAWIN_CARD)
    fun getExtraWinCard(@Header("Authorization")token:String): Observable<ScratchExtraWinResponse>

    /**
     * Shares requestspecialcard/ with getExtraWinCard; this PUT adds the id, e.g.
     * requestspecialcard/3, and sends an empty body.
     */
    @PUT (Urls.REQUEST_EXTRAWIN_CARD + "{id}")
    fun updateExtraWinCard(@Header("Authorization")token:String,
                           @Path("id")id:Int): Observable<ScratchExtraWinUpdate>

    //Fetch Available Ads
    @GET (Urls.REQUEST_AVAILABLE_AD_API_ENDPOINT)
    /**
     * The trailing slash in adsnetwork/ stays in the request path when Retrofit resolves it
     * against the base URL.
     */
    fun availableAds(@Header("Authorization")token: String):Observable<AdsResponse>

    //Fetch Available Banner
    @GET (Urls.BANNER)
    fun availableBannerAds(@Header("Authorization") token: String):Observable<AdBannerResponse>

    //for Free Card Category
    @GET(Urls.FREE_CARD_API_ENDPOINT)
    fun freeCardList(@Header("Authorization")token: String):Observable<FreeCardCategoryResponse>

    //for App setting
    @GET(Urls.REQUEST_APP_SETTING_API_ENDPOINT)
    fun appSettings(@Header("Authorization")token: String):Observable<AppSettingResponse>

    //for VIP card list
    @GET(Urls.REQUEST_VIP_CARD_API_ENDPOINT)
    fun vipCardList(@Header("Authorization")token: String):Observable<VIPResponse>

    //for offerwall Reward
    @POST(Urls.OFFERWALREWARD)
    fun offerWallReward(@Header("Authorization")token:String,@Body rewardCoinsParams: RewardCoinsParams):Single<Response<OfferWallRewardResponse>>

    //Convert coins into cash
    @POST(Urls.COIN_CONVERSION)
    fun convertCoins(@Header("Authorization")token: String,@Body convertCoinsParams: ConvertCoinsParams):Observable<AddPaymentEmailResponse>

    //Intro Screens
    @GET(Urls.REQUEST_INTROSCREENS)
    fun introScreen(@Header("Authorization")token: String):Observable<IntroResponse>

    //Purchase VIP
    @POST(Urls.REQUEST_PURCHASE_VIP)
    fun purchaseVIP(@Header("Authorization")token: String, @Body params: VIPPurchaseParams): Single<Response<VIPPurchaseResponse>>

    //get Purchased Card
    @GET(Urls.REQUEST_GET_PURCHASED_CARD)
    fun getVipPurchasedCardList(@Header("Authorization")token: String):Observable<PurchasedListResponse>

    /**
     * This GET and the PUT below share requestvipcard/{id} and differ only in HTTP method and
     * reply type.
     */
    @GET (Urls.REQUEST_PURCHASED_CARD + "{id}")
    @Headers("Content-Type: application/json")
    fun requestVipScratchCard(@Header("Authorization") token: String,
                               @Path("id") id:Int): Observable<VIPScratchResponse>

    /**
     * There is no body parameter, so Retrofit sends an empty PUT body.
     */
    @PUT (Urls.REQUEST_PURCHASED_CARD + "{id}")
    @Headers("Content-Type: application/json")
    fun updateVipScratchCard(@Header("Authorization") token: String,
                              @Path("id") id:Int): Observable<VIPUpdateScratchResponse>

    //Watch & Earn Additional Coins
    @POST(Urls.REQUEST_WATCH_EARN)
    fun watchAndEarn(@Header("Authorization")token: String, @Body watchEarnParams: WatchEarnParams):Observable<WatchEarnResponse>

    //Updating Settings Details
    @PUT(Urls.UPDATE_NAME)
    fun updateName(@Header("Authorization")token: String,@Body updateParams: UpdateNameParams):Observable<UpdateSettingsResponse>

    @Multipart
    @POST(Urls.UPDATE_PROFILE_PIC)
    fun updatePic(@Header("Authorization")token: String,@Part image:MultipartBody.Part):Observable<UpdateSettingsResponse>

    //ADD PAYMENT EMAIL
    @POST (Urls.ADD_PAYMENT_EMAIL)
    /**
     * This call, withdrawCash, convertCoins and withdrawCoinCash all decode into
     * AddPaymentEmailResponse, so changing that type affects all four.
     */
    fun addPaymentEmail(@Header("Authorization")token: String,@Body addPaymentEmailParams: AddPaymentEmailParams):Observable<AddPaymentEmailResponse>

    //WITHDRAW REQUEST COINS PAYMENT
    @POST(Urls.COIN_PAYMENT)
    fun withdrawCoinCash(@Header("Authorization")token: String, @Body withdrawCoinCashParams: WithdrawCoinCashParams):Observable<AddPaymentEmailResponse>

    /**
     * Posts an empty body; a rejected logout still reaches onSuccess, so check isSuccessful before
     * reading the LogoutResponse.
     */
    @POST(Urls.LOGOUT)
    fun logout(@Header("Authorization")token: String): Single<Response<LogoutResponse>>

    /**
     * Sends ReferParams as a JSON object with one referral_code field; the ReferResonse reply
     * carries success and an error string.
     */
    @POST(Urls.REFERREDBY)
    fun referredBy(@Header("Authorization")token: String,@Body referParams: ReferParams): Single<Response<ReferResonse>>
}
