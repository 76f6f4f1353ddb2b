/*
 * Connects the screens to MoneyScratchRepository. Each hit method starts one RxJava Single on the
 * io scheduler, moves its result to the main thread, and writes a loading, data or error value
 * into a MutableLiveData. Screens read that LiveData through a paired getter. Every subscription
 * goes into one CompositeDisposable, which onCleared empties. Several LiveData are shared by more
 * than one call: scratch, ad status, settings and payment replies. An observer of a shared
 * LiveData sees whichever call finished last. Calls that return retrofit Response objects check
 * the HTTP status themselves, and ad request logs keep only the reply of the latest request of
 * each kind.
 */
package com.app.moneyscratch.ViewModel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.moneyscratch.Ads.BannerResponse.AdBannerResponse
import com.app.moneyscratch.Ads.Response.AdReqLogResponse
import com.app.moneyscratch.Ads.Response.AdsResponse
import com.app.moneyscratch.Ads.Response.AppSettingResponse
import com.app.moneyscratch.Ads.Response.updateAdStatusResponse
import com.app.moneyscratch.Cashout.Response.AddPaymentEmailResponse
import com.app.moneyscratch.HomeScreenModule.Response.OfferWallRewardResponse
import com.app.moneyscratch.HomeScreenModule.Response.Userdetails
import com.app.moneyscratch.IntroFunnel.Response.IntroResponse
import com.app.moneyscratch.PlayCardModule.Response.FreeCardCategoryResponse
import com.app.moneyscratch.ScratchModule.ExtraWin.Response.ScratchExtraWinResponse
import com.app.moneyscratch.ScratchModule.ExtraWin.Response.ScratchExtraWinUpdate
import com.app.moneyscratch.ScratchModule.VIP.VIPScratchResponse
import com.app.moneyscratch.ScratchModule.VIP.VIPUpdateScratchResponse
import com.app.moneyscratch.ScratchModule.response.ScratchResponse
import com.app.moneyscratch.ScratchModule.response.ScratchUpdateDiamondCardResponse
import com.app.moneyscratch.ScratchModule.response.ScratchUpdateResponse
import com.app.moneyscratch.Setting.Response.UpdateSettingsResponse
import com.app.moneyscratch.SharedPrefs.Session
import com.app.moneyscratch.VIPCards.Prchased.PurchasedListResponse
import com.app.moneyscratch.VIPCards.Response.VIPPurchaseResponse
import com.app.moneyscratch.VIPCards.Response.VIPResponse
import com.app.moneyscratch.Watch_Earn.Response.WatchEarnResponse
import com.app.moneyscratch.loginModule.response.LoginResponse
import com.app.moneyscratch.loginModule.response.LogoutResponse
import com.app.moneyscratch.loginModule.response.ReferResonse
import com.app.moneyscratch.repository.MoneyScratchRepository
import com.app.moneyscratch.utils.Loader
import com.google.gson.Gson

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

import java.util.UUID

/**
 * Creates one MutableLiveData per reply type along with the ViewModel. Each is a val and is never
 * replaced, so an observer attached once keeps receiving every later result for that type. Each
 * getter returns the same mutable instance that the hit methods write to.
 */
class MoneyScratchViewModel(private val repository: MoneyScratchRepository) : ViewModel() {
    /**
     * Holds every subscription started here. The lambda-style calls add the Disposable returned by
     * subscribe(). The SingleObserver-style calls add it in onSubscribe, because
     * subscribe(observer) returns nothing.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives signup results, starting with LoginResponse.loading() and then either the server
     * reply or LoginResponse.error.
     */
    private val responseLiveData = MutableLiveData<LoginResponse>()
    fun loginResponse():MutableLiveData<LoginResponse> = responseLiveData
    /**
     * Must be called on the main thread. doOnSubscribe runs on the calling thread, and setting a
     * LiveData value from any other thread throws. The same holds for every hit method below that
     * publishes a loading state.
     */
    fun hitSignupApi(email:String,device_id:String,context:Context,fcm:String){
        // Each call creates its own Loader, so overlapping calls show and dismiss separate
        // instances.
        val loader=Loader()
        disposables.add(repository.executeSignup(email,device_id,fcm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{ loader.show(context)
                responseLiveData.value=LoginResponse.loading()}
            .subscribe({data->
                responseLiveData.value=data
                loader.dismiss()},{error->
                responseLiveData.value=LoginResponse.error(error)
                loader.dismiss()
            }))

    }
    /**
     * Shared by hitScratchApi and hitRequestDiamondScratchApi. Observers of scratchResponse()
     * cannot tell which request produced a value.
     */
    private val responseScratchLiveData = MutableLiveData<ScratchResponse>()
    fun scratchResponse():MutableLiveData<ScratchResponse> = responseScratchLiveData

    /**
     * The repository returns Single<Response<ScratchResponse>> here, not the bare body, so HTTP
     * status handling happens in onSuccess instead of arriving as an RxJava error.
     */
    fun hitScratchApi(header:String,cat:String,card_type:String,context: Context){
        val loader=Loader()

        repository.excuteRequestScratchCard(header, cat, card_type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loader.show(context)
                responseScratchLiveData.setValue(
                    ScratchResponse.loading()
                )
                   }
            .subscribe(object : SingleObserver<Response<ScratchResponse>> {
                override fun onSubscribe(d: Disposable) {
                    // Tracking the Disposable here lets onCleared cancel the request while it is
                    // still in flight.
                    disposables.add(d)
                }

                // The loader is dismissed before the status is checked. A non-2xx reply is
                // published as an error.
                override fun onSuccess(result: Response<ScratchResponse>) {
                    loader.dismiss()
                    if (result.isSuccessful) {
                        // A 2xx reply with an empty body makes body() null, which is then
                        // published as the LiveData value.
                        responseScratchLiveData.value = result.body()
                    }
                    else {
                        // HttpException is built from the Response, so it carries the status code
                        // and message into ScratchResponse.error.
                        responseScratchLiveData.value = ScratchResponse.error(HttpException(result))
                    }
                }

                // Reached for network, IO or conversion failures. The loader is dismissed before
                // the error is published, matching the order used in onSuccess.
                override fun onError(e: Throwable) {
                    loader.dismiss()
                    responseScratchLiveData.setValue(
                        ScratchResponse.error(
                            e
                        )
                    )
                }
            })

    }


    private val responseFreeCardLiveData = MutableLiveData<FreeCardCategoryResponse>()
    fun freeCardApiResponse():MutableLiveData<FreeCardCategoryResponse> = responseFreeCardLiveData
    /**
     * Unlike hitScratchApi, the loader is shown before the chain is built. It is visible even
     * before the subscription starts, and is dismissed on either outcome.
     */
    fun hitFreeCardApi(header:String,context: Context){
        val loader=Loader()

        loader.show(context)

        disposables.add(repository.executeFreeCard(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                // Observers see FreeCardCategoryResponse.loading() first, then the data or the
                // error.
                responseFreeCardLiveData.value=FreeCardCategoryResponse.loading()}
            .subscribe({data->
                responseFreeCardLiveData.value=data
                loader.dismiss()
           },{error->

                responseFreeCardLiveData.value=FreeCardCategoryResponse.error(error)
                loader.dismiss()
           }))
    }
       private val responseUserDetailLiveData = MutableLiveData<Userdetails>()
       fun userDetailResponse():MutableLiveData<Userdetails> = responseUserDetailLiveData
      /**
       * Shows no loader and takes no Context. Progress is reported only through the loading, data
       * and error values of userDetailResponse().
       */
      fun hitUserDetailApi(header:String){
        disposables.add(repository.executeUserDetail(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseUserDetailLiveData.value=Userdetails.loading()}
            .subscribe({data->
                responseUserDetailLiveData.value=data},{error->
                responseUserDetailLiveData.value=Userdetails.error(error)
            }))
    }

    private val responseScratchUpdateLiveData = MutableLiveData<ScratchUpdateResponse>()
    fun scratchUpdateResponse():MutableLiveData<ScratchUpdateResponse> = responseScratchUpdateLiveData
    /**
     * Passes the coin win, cash win, category, card type and card category straight to the
     * repository. The reply is published to scratchUpdateResponse().
     */
    fun hitScratchUpdateApi(header:String,coin_win:Int,cash_win:Double,category:Int,card_type:Int,card_cat:String,context: Context){
        disposables.add(repository.executeScratchUpdate(header, coin_win, cash_win, category, card_type, card_cat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseScratchUpdateLiveData.value=ScratchUpdateResponse.loading()}
            .subscribe({data->
                responseScratchUpdateLiveData.value=data},{error->
                responseScratchUpdateLiveData.value=ScratchUpdateResponse.error(error)
            }))
    }

    /**
     * Disposes every tracked subscription, so no callback writes to a LiveData after the ViewModel
     * is cleared. clear() leaves the container usable for later adds.
     */
    override fun onCleared() {
        disposables.clear()
    }



////////////////////Diamond
    fun hitRequestDiamondScratchApi(header:String){
        // Publishes into responseScratchLiveData, the same LiveData as hitScratchApi. Here the
        // repository returns the body directly, so non-2xx replies arrive through the error
        // callback, and no loader is shown.
        disposables.add(repository.excuteRequestDiamondCard(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{ responseScratchLiveData.value=ScratchResponse.loading()}
            .subscribe({data->
                responseScratchLiveData.value=data},{error->
                responseScratchLiveData.value=ScratchResponse.error(error)
            }))
    }

    /**
     * Diamond card updates get their own LiveData, separate from the regular scratch update
     * results.
     */
    private val responseDiamondScratchUpdateLiveData = MutableLiveData<ScratchUpdateDiamondCardResponse>()
    fun scratchDiamondUpdateResponse():MutableLiveData<ScratchUpdateDiamondCardResponse> = responseDiamondScratchUpdateLiveData
    fun hitDiamondScratchUpdateApi(header:String, coin_win:Int, category:Int){
        // Sends only the coin win and category; there is no cash amount in this update, unlike
        // hitScratchUpdateApi.
        disposables.add(repository.executeDiamondScratchUpdate(header, coin_win, category)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseDiamondScratchUpdateLiveData.value=ScratchUpdateDiamondCardResponse.loading()}
            .subscribe({data->
                responseDiamondScratchUpdateLiveData.value=data},{error->
                responseDiamondScratchUpdateLiveData.value=ScratchUpdateDiamondCardResponse.error(error)
            }))
    }

    //////Available Networks
    private val responseAvailableAdsLiveData = MutableLiveData<AdsResponse>()
    /**
     * Returns the LiveData filled by hitAvailableAdsNetworkApi with loading, data or error.
     */
    fun executeAvailableAdsNetworkResponse():MutableLiveData<AdsResponse> = responseAvailableAdsLiveData
    fun hitAvailableAdsNetworkApi(header:String){
        // No loader is shown. Any failure becomes AdsResponse.error(error).
        disposables.add(repository.executeAvailableAdsNetwork(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseAvailableAdsLiveData.value=AdsResponse.loading()}
            .subscribe({data->
                responseAvailableAdsLiveData.value=data},{error->
                responseAvailableAdsLiveData.value=AdsResponse.error(error)
            }))
    }

    //////Banner Available Networks
    private val reponseAdBannerResponse = MutableLiveData<AdBannerResponse>()
    /**
     * Returns the LiveData filled by hitAvailableBannerAdsApi.
     */
    fun executeAvailableBannerAdsNetworkResponse():MutableLiveData<AdBannerResponse> = reponseAdBannerResponse
    fun hitAvailableBannerAdsApi(header:String){
        // This chain has no doOnSubscribe step. Observers never receive a loading state, only the
        // final data or AdBannerResponse.error.
        disposables.add(repository.executeAvailableBannerAdsNetwork(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({data->
                reponseAdBannerResponse.value=data},{error->
                reponseAdBannerResponse.value=AdBannerResponse.error(error)
            }))
    }


    ////////UPDATE STATUS
    private val responseUpdateAdLiveData = MutableLiveData<updateAdStatusResponse>()
    /**
     * Returns responseUpdateAdLiveData. hitAdFilled and hitAdServed write to it as well, and
     * executeAdFilledLogResponse returns the same instance.
     */
    fun executeUserUpdateAdResponse():MutableLiveData<updateAdStatusResponse> = responseUpdateAdLiveData
    fun hitUpdateAdStatusNetworkApi(header:String,network_id:Int,ad_type:String,watched:String,ad_reference:String){
        // Forwards network_id, ad_type, watched and ad_reference unchanged to
        // executeUserWatchedAds.
        disposables.add(repository.executeUserWatchedAds(header, network_id, ad_type, watched, ad_reference)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseUpdateAdLiveData.value=updateAdStatusResponse.loading()}
            .subscribe({data->
                responseUpdateAdLiveData.value=data},{error->
                responseUpdateAdLiveData.value=updateAdStatusResponse.error(error)
            }))
    }

   ///////////////APP SETTINGS
   private val responseAppSettingsLiveData = MutableLiveData<AppSettingResponse>()
    fun executeAppSettingsResponse():MutableLiveData<AppSettingResponse> = responseAppSettingsLiveData
    fun hitAppSettingsApi(header: String){
        // Publishes AppSettingResponse.loading() on subscribe, then the settings reply or the
        // error.
        disposables.add(repository.executeAppSettings(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseAppSettingsLiveData.value=AppSettingResponse.loading()}
            .subscribe({data->
                responseAppSettingsLiveData.value=data},{error->
                responseAppSettingsLiveData.value=AppSettingResponse.error(error)
            }))
    }


    //////////////////INTRO SCREEEN
    private val responseIntroLiveData = MutableLiveData<IntroResponse>()
    fun executeIntroResponse():MutableLiveData<IntroResponse> = responseIntroLiveData
    fun hitIntroScreensApi(header: String){
        // No loader. The intro reply or IntroResponse.error goes to executeIntroResponse().
        disposables.add(repository.executeIntroScreen(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseIntroLiveData.value=IntroResponse.loading()}
            .subscribe({data->
                responseIntroLiveData.value=data},{error->
                responseIntroLiveData.value=IntroResponse.error(error)
            }))
    }

    ////////////////Referred By
    private val responseReferredBy = MutableLiveData<ReferResonse>()
    fun executeReferResponse():MutableLiveData<ReferResonse> = responseReferredBy
    fun hitReferredByApi(header: String,code: String){
        // The repository returns Single<Response<ReferResonse>>, so non-2xx replies are handled in
        // onSuccess, not in onError.
        repository.executeReferredBy(header, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{ responseReferredBy.value=ReferResonse.loading()}
            .subscribe(object : SingleObserver<Response<ReferResonse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(result: Response<ReferResonse>) {
                    if (result.isSuccessful) {
                        responseReferredBy.setValue(result.body())
                    }

                    else{
                        // Non-2xx replies are decoded from the error body with Gson into
                        // ReferResonse, so server error payloads are published in the same shape
                        // as success replies. string() reads and consumes the body, so it is read
                        // only once.
                        val responseBody: ResponseBody? = result.errorBody()
                        // When the error body is null, nothing is published and the LiveData keeps
                        // the loading value set at subscription.
                        if(responseBody!=null) {
                            responseReferredBy.setValue(Gson().fromJson(responseBody.string(), ReferResonse::class.java))
                        }

                    }
                }

                override fun onError(e: Throwable) {

                    // Network or conversion failures are wrapped with ReferResonse.error. The
                    // HTTP-status path never reaches this callback.
                    responseReferredBy.setValue(ReferResonse.error(e))
                }
            })

    }

    //////////////////VIP
    private val responseVIPListLiveData = MutableLiveData<VIPResponse>()
    fun executeVIPResponse():MutableLiveData<VIPResponse> = responseVIPListLiveData
    fun hitVIPCardListAPI(header: String){
        // Publishes VIPResponse.loading(), then the list or the error, to executeVIPResponse().
        disposables.add(repository.executeVipCardList(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseVIPListLiveData.value=VIPResponse.loading()}
            .subscribe({data->
                responseVIPListLiveData.value=data},{error->
                responseVIPListLiveData.value=VIPResponse.error(error)
            }))
    }


    ////Watch And Earn
    private val reponseWatchEarnLiveData = MutableLiveData<WatchEarnResponse>()
    fun executeWatchAndEarnResponse():MutableLiveData<WatchEarnResponse> = reponseWatchEarnLiveData
    fun hitWatchEarnAPI(header:String,type:String){
        // The type argument is passed unchanged to executeWatchAndEarn. Every type shares one
        // LiveData, so only the latest result of any type remains.
        disposables.add(repository.executeWatchAndEarn(header, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                reponseWatchEarnLiveData.value=WatchEarnResponse.loading()}
            .subscribe({data->
                reponseWatchEarnLiveData.value=data},{error->
                reponseWatchEarnLiveData.value=WatchEarnResponse.error(error)
            }))
    }


    ///////////////VIP PURCHASED
    private val reponseVIPPurchaseLiveData = MutableLiveData<VIPPurchaseResponse>()
    fun executeVIPPurchaseResponse():MutableLiveData<VIPPurchaseResponse> = reponseVIPPurchaseLiveData
    fun hitVIPPurchaseAPI(header:String,id:Int){
        // Follows the same pattern as hitReferredByApi. A 2xx body is published directly, a
        // non-2xx error body is decoded with Gson, and a null error body leaves the loading value
        // in place.
        repository.executeVIPPurchase(header, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{ reponseVIPPurchaseLiveData.value=VIPPurchaseResponse.loading()}
            .subscribe(object : SingleObserver<Response<VIPPurchaseResponse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(result: Response<VIPPurchaseResponse>) {
                    if (result.isSuccessful) {
                        reponseVIPPurchaseLiveData.setValue(result.body())
                    }

                    else{
                        val responseBody: ResponseBody? = result.errorBody()
                        if(responseBody!=null) {
                            // Decoding the error body into VIPPurchaseResponse lets observers read
                            // the server's own failure payload instead of a generic error.
                            reponseVIPPurchaseLiveData.setValue(Gson().fromJson(responseBody.string(), VIPPurchaseResponse::class.java))
                        }

                    }
                }

                override fun onError(e: Throwable) {

                    reponseVIPPurchaseLiveData.setValue(VIPPurchaseResponse.error(e))
                }
            })

    }



    private val responseVIPPurchasedCardsListLiveData = MutableLiveData<PurchasedListResponse>()
    fun executeVIPPurchasedListResponse():MutableLiveData<PurchasedListResponse> = responseVIPPurchasedCardsListLiveData
    fun hitgetVIPPurchasedListAPI(header: String){
        // Publishes the purchased-card list, or the error, to executeVIPPurchasedListResponse().
        disposables.add(repository.executeVipPurchasedCardList(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseVIPPurchasedCardsListLiveData.value=PurchasedListResponse.loading()}
            .subscribe({data->
                responseVIPPurchasedCardsListLiveData.value=data},{error->
                responseVIPPurchasedCardsListLiveData.value=PurchasedListResponse.error(error)
            }))
    }

   private val responseVIPScratchLiveData = MutableLiveData<VIPScratchResponse>()
    fun executeVIPScratchResponse():MutableLiveData<VIPScratchResponse> = responseVIPScratchLiveData
    fun hitgetVIPScratchAPI(header:String,id: Int){
        // Requests a VIP scratch card by id. The result goes to executeVIPScratchResponse().
        disposables.add(repository.executeVIPScratchCard(header, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseVIPScratchLiveData.value= VIPScratchResponse.loading()}
            .subscribe({data->
                responseVIPScratchLiveData.value=data},{error->
                responseVIPScratchLiveData.value=VIPScratchResponse.error(error)
            }))
    }



    private val responseVIPUpdateScratchLiveData = MutableLiveData<VIPUpdateScratchResponse>()
     fun executeVIPUpdateScratchResponse():MutableLiveData<VIPUpdateScratchResponse> = responseVIPUpdateScratchLiveData
    fun hitgetVIPUpdateScratchAPI(header:String,id:Int ){
        // Reports the scratched VIP card by id, separately from the regular and diamond update
        // calls.
        disposables.add(repository.executeVIPUpdateScratchCard(header, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseVIPUpdateScratchLiveData.value= VIPUpdateScratchResponse.loading()}
            .subscribe({data->
                responseVIPUpdateScratchLiveData.value=data},{error->
                responseVIPUpdateScratchLiveData.value=VIPUpdateScratchResponse.error(error)
            }))
    }



    ///////Scratch Extra Win
    private val responseExtraScratchLiveData = MutableLiveData<ScratchExtraWinResponse>()
    fun executeScratchExtraResponse():MutableLiveData<ScratchExtraWinResponse> = responseExtraScratchLiveData
    fun hitgetScratchExtraWinAPI(header:String){
        // Requests an extra-win card with only the header. The result goes to
        // executeScratchExtraResponse().
        disposables.add(repository.executeScratchExtraWinCard(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseExtraScratchLiveData.value= ScratchExtraWinResponse.loading()}
            .subscribe({data->
                responseExtraScratchLiveData.value=data},{error->
                responseExtraScratchLiveData.value=ScratchExtraWinResponse.error(error)
            }))
    }

   private val responseUpdateExtraScratchLiveData = MutableLiveData<ScratchExtraWinUpdate>()
    fun executeScratchExtraUpdateResponse():MutableLiveData<ScratchExtraWinUpdate> = responseUpdateExtraScratchLiveData
    fun hitUpdateExtraWinScratchAPI(header:String, id:Int){
        // Updates the extra-win card with the given id. The reply has its own LiveData, separate
        // from the extra-win request.
        disposables.add(repository.executeUpdateExtraScratchCard(header, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseUpdateExtraScratchLiveData.value= ScratchExtraWinUpdate.loading()}
            .subscribe({data->
                responseUpdateExtraScratchLiveData.value=data},{error->
                responseUpdateExtraScratchLiveData.value=ScratchExtraWinUpdate.error(error)
            }))
    }



    /////////Settings update Name & Pic
    private val responseUpdateSettingLiveData = MutableLiveData<UpdateSettingsResponse>()
    fun executeSettingResponse():MutableLiveData<UpdateSettingsResponse> = responseUpdateSettingLiveData
    /**
     * Shares responseUpdateSettingLiveData with hitUpdatePic. An observer receives both kinds of
     * result and sees whichever finished last.
     */
    fun hitUpdateName(header:String,name:String,context: Context){
        val loader=Loader()
        loader.show(context)
        disposables.add(repository.executeUpdateName(header, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseUpdateSettingLiveData.value= UpdateSettingsResponse.loading()}
            .subscribe({data->
                responseUpdateSettingLiveData.value=data
                loader.dismiss()},{error->
                responseUpdateSettingLiveData.value=UpdateSettingsResponse.error(error)
                loader.dismiss()

            }))
    }
    /**
     * The image part is passed to executeUpdatePic as the caller built it. The loader is shown
     * before the chain starts, and both outcomes dismiss it.
     */
    fun hitUpdatePic(header:String,image:MultipartBody.Part,context: Context){
        val loader=Loader()
        loader.show(context)
        disposables.add(repository.executeUpdatePic(header, image)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseUpdateSettingLiveData.value= UpdateSettingsResponse.loading()}
            .subscribe({data->
                responseUpdateSettingLiveData.value=data
                loader.dismiss()},{error->
                responseUpdateSettingLiveData.value=UpdateSettingsResponse.error(error)
                loader.dismiss()

            }))
    }

    //////////add Payment email
    private val responseAddEmailLiveData = MutableLiveData<AddPaymentEmailResponse>()
    fun executeAddPaymentEmailResponse():MutableLiveData<AddPaymentEmailResponse> = responseAddEmailLiveData
    /**
     * Publishes to responseAddEmailLiveData, which hitWithdrawCash, hitWithdrawCoin and
     * hitCoinConversion also write. Their replies are all typed as AddPaymentEmailResponse.
     */
    fun hitAddPaymentEmail(header:String, email:String,payment:String,context: Context){
        val loader=Loader()
        loader.show(context)
        disposables.add(repository.executeAddPaymentEmail(header, email, payment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseAddEmailLiveData.value= AddPaymentEmailResponse.loading()}
            .subscribe({data->
                responseAddEmailLiveData.value=data
                loader.dismiss()},{error->

                responseAddEmailLiveData.value=AddPaymentEmailResponse.error(error)
                loader.dismiss()

            }))
    }

    /////Payout request
    fun hitWithdrawCash(header:String, amount:Double,payment:String,context: Context){
        // The cash withdrawal reply arrives in executeAddPaymentEmailResponse(), not in a
        // dedicated LiveData. A screen observing it cannot tell this reply from an email or coin
        // reply.
        val loader=Loader()
        loader.show(context)
        disposables.add(repository.executeWithdrawCash(header, amount, payment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseAddEmailLiveData.value= AddPaymentEmailResponse.loading()}
            .subscribe({data->
                responseAddEmailLiveData.value=data
                loader.dismiss()},{error->

                responseAddEmailLiveData.value=AddPaymentEmailResponse.error(error)
                loader.dismiss()

            }))
    }

    /**
     * amount is a Double here but a Long in hitCoinConversion; each is passed as received to its
     * repository method.
     */
    fun hitWithdrawCoin(header:String, amount:Double,payment:String,context: Context){
        val loader=Loader()
        loader.show(context)
        disposables.add(repository.executeWithdrawCoins(header, amount, payment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseAddEmailLiveData.value= AddPaymentEmailResponse.loading()}
            .subscribe({data->
                responseAddEmailLiveData.value=data
                loader.dismiss()},{error->
                responseAddEmailLiveData.value=AddPaymentEmailResponse.error(error)
                loader.dismiss()
            }))
    }


    fun hitCoinConversion(header:String, amount:Long,payment:String,context: Context){
        val loader=Loader()
        loader.show(context)
        // Only header and amount go to executeConvertCoins. The reply is published into the shared
        // payment LiveData like the withdrawals.
        disposables.add(repository.executeConvertCoins(header,amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseAddEmailLiveData.value= AddPaymentEmailResponse.loading()}
            .subscribe({data->
                responseAddEmailLiveData.value=data
                loader.dismiss()},{error->
                responseAddEmailLiveData.value=AddPaymentEmailResponse.error(error)
                loader.dismiss()
            }))
    }



    ///////offer wall Reward
    private val responseOfferWallRewardLiveData = MutableLiveData<OfferWallRewardResponse>()
     fun executeOfferRewardResponse():MutableLiveData<OfferWallRewardResponse> = responseOfferWallRewardLiveData
    fun hitOfferwalReward(header: String,offerwall:String,amount:Long){
        // Logs the reward amount at error level through android.util.Log before the request
        // starts.
        Log.e("hitOfferwalReward ", amount.toString() )
        // Non-2xx replies are decoded from the error body with Gson, and a null error body
        // publishes nothing. This is the same handling as the referral and VIP purchase calls.
        repository.executeOfferwalReward(header,offerwall,amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{ responseOfferWallRewardLiveData.value = OfferWallRewardResponse.loading() }
            .subscribe(object : SingleObserver<Response<OfferWallRewardResponse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(result: Response<OfferWallRewardResponse>) {
                    if (result.isSuccessful) {
                        responseOfferWallRewardLiveData.setValue(result.body())
                    }

                    else{
                        val responseBody: ResponseBody? = result.errorBody()
                        if(responseBody!=null) {
                            responseOfferWallRewardLiveData.setValue(Gson().fromJson(responseBody.string(), OfferWallRewardResponse::class.java))
                        }

                    }
                }

                override fun onError(e: Throwable) {

                    responseOfferWallRewardLiveData.setValue(OfferWallRewardResponse.error(e))
                }
            })
    }
    ///////AdReqLog
    private val responseAdReqLogLiveData = MutableLiveData<AdReqLogResponse>()
    /**
     * Banner request logs get their own LiveData, so a banner reply never overwrites a non-banner
     * one and vice versa.
     */
    private val responseBannerAdReqLogLiveData = MutableLiveData<AdReqLogResponse>()
    /**
     * Logs through Timber on every call, so each observer registration shows up in the debug log.
     */
    fun executeAdReqLogResponse(): MutableLiveData<AdReqLogResponse> {
        Timber.d("::=> requested to observe")
        return responseAdReqLogLiveData
    }

    fun executeBannerAdReqLogResponse(): MutableLiveData<AdReqLogResponse> {
        Timber.d("::=> requested to observe")
        return responseBannerAdReqLogLiveData
    }

    /**
     * A value of 0 means hitAdReqLog has not run yet. After the first call it holds that call's
     * timestamp in milliseconds.
     */
    private var firstCallMillis = 0L
    /**
     * Ids of requests that a newer request of the same kind has replaced. The shown code only ever
     * adds to it, so it grows by one entry per hitAdReqLog call.
     */
    private var ignoredRequestLogs: MutableSet<String> = mutableSetOf()
    /**
     * The latest banner (true) and non-banner (false) request. Each starts as "-1" so the first
     * hitAdReqLog of a kind adds a placeholder id that no UUID can equal.
     */
    private val currentRequestLog = mutableMapOf(true to "-1", false to "-1")

    /**
     * Sends one ad request log and publishes the reply to the banner or the non-banner LiveData,
     * chosen by isBanner. A newer call of the same kind drops the reply of one still in flight, but
     * only on the success path; onError still publishes regardless of which request failed.
     */
    fun hitAdReqLog(header: String, network_id: Int, placement: String, context: Context, isBanner: Boolean) {

        // responses of earlier requests of the same kind are dropped once a newer one is made
        ignoredRequestLogs.add(currentRequestLog[isBanner]!!)

        // A fresh random id per call. The callbacks below capture it, so each reply can be matched
        // to the request that made it.
        val currentRequestId = UUID.randomUUID().toString()
        val time = System.currentTimeMillis()

        // Example: on the first call at time 1,000,000, totalTime is 1,000,000 because
        // firstCallMillis is 0, and firstCallMillis then becomes 1,000,000. A later call at
        // 1,000,250 gives totalTime 250. The value is used only in the log lines.
        val totalTime = time - firstCallMillis

        // This only holds on the first call. There, totalTime equals time because firstCallMillis
        // was 0.
        if (firstCallMillis == 0L) {
            firstCallMillis = totalTime
        }
        // Trace: banner call A stores id a after adding "-1" to the ignored set. Banner call B
        // then adds a to the set and stores b. A's reply is dropped, and B's reply is published.
        currentRequestLog[isBanner] = currentRequestId

        Timber.d("::=> hitAdReqLog($network_id)")
        Timber.d("=>=> called hitAdReqLog($network_id, $totalTime, ${currentRequestId})")

        // Stores the network id in Session before the request is sent, so it is recorded even if
        // the request later fails.
        Session(context).setNetId(network_id)

        Log.e("AdRequestLog hitAdReqLog", "network_id $network_id" + "placement $placement")
        // The empty doOnSubscribe means no loading state is published for ad request logs;
        // observers receive only results.
        repository.executeAdReqLog(header, network_id, placement)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .subscribe(object : SingleObserver<Response<AdReqLogResponse>> {
                override fun onSubscribe(d: Disposable) {
                    // Tracked so onCleared can cancel a pending log request. A cancelled request
                    // never reaches either callback.
                    disposables.add(d)
                }

                override fun onSuccess(result: Response<AdReqLogResponse>) {

                    // Any request that was superseded by a newer hitAdReqLog call of its kind is
                    // already in ignoredRequestLogs by the time its reply arrives, so only the
                    // latest request's reply reaches the LiveData. The check runs on the main thread,
                    // which is also where hitAdReqLog mutates the set, so both sides see the same
                    // state.
                    if (ignoredRequestLogs.contains(currentRequestId)) {
                        Timber.d("=>=> ignored response hitAdReqLog($network_id, $totalTime, ${currentRequestId})")
                        return
                    }

                    Timber.d("=>=> accepted response hitAdReqLog($network_id, $totalTime, ${currentRequestId})")

                    // isBanner, captured from the call, routes each result to the banner or
                    // non-banner LiveData. This keeps the two kinds independent.
                    if (result.isSuccessful) {
                        if (isBanner){
                            responseBannerAdReqLogLiveData.value = result.body()
                        }else{
                            responseAdReqLogLiveData.value = result.body()
                        }
                    } else if (isBanner) {
                        // Non-2xx replies become AdReqLogResponse.error wrapping an HttpException,
                        // instead of decoding the error body as the referral calls do.
                        responseBannerAdReqLogLiveData.value = AdReqLogResponse.error(HttpException(result))
                    } else {
                        responseAdReqLogLiveData.value = AdReqLogResponse.error(HttpException(result))
                    }
                }

                override fun onError(e: Throwable) {
                    if (isBanner) {
                        responseBannerAdReqLogLiveData.value = AdReqLogResponse.error(e)
                    } else {
                        responseAdReqLogLiveData.value = AdReqLogResponse.error(e)
                    }
                }
            })
    }


    //////////UPDATE AD Filled
    fun executeAdFilledLogResponse():MutableLiveData<updateAdStatusResponse> = responseUpdateAdLiveData
    /**
     * Writes to responseUpdateAdLiveData, the same LiveData used by hitUpdateAdStatusNetworkApi
     * and hitAdServed. The latest of the three wins.
     */
    fun hitAdFilled(header:String,id:Int,context: Context){
        Timber.d("::=> hitAdFilled()")
        Timber.d("=>=> called hitAdFilled()")

        Log.e("AD AdRequestLog hitAdFilled","success AdRequestLog"+id)
        // The id is passed to executeAdReqFilled as given. A failure becomes
        // updateAdStatusResponse.error.
        disposables.add(repository.executeAdReqFilled(header,id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseUpdateAdLiveData.value=updateAdStatusResponse.loading()}
            .subscribe({data->
                Timber.d("=>=> response hitAdFilled()")
                responseUpdateAdLiveData.value=data},{error->
                responseUpdateAdLiveData.value=updateAdStatusResponse.error(error)
            }))
    }

    //////////UPDATE AD Served
    fun hitAdServed(header:String,id:Int,context: Context){
        // Same flow as hitAdFilled, but calls executeAdServed. It publishes loading, then the
        // reply or the error, into the shared ad status LiveData.
        Log.e("AD AdRequestLog hitAdServed","success AdRequestLog"+id)
        disposables.add(repository.executeAdServed(header,id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                responseUpdateAdLiveData.value=updateAdStatusResponse.loading()}
            .subscribe({data->
                responseUpdateAdLiveData.value=data},{error->
                responseUpdateAdLiveData.value=updateAdStatusResponse.error(error)
            }))
    }


    ////////logout
    private val responseLogoutLiveData = MutableLiveData<LogoutResponse>()
    fun executeLogoutResponse():MutableLiveData<LogoutResponse> = responseLogoutLiveData
    fun hitLogout(header: String, context: Context){
        // The loader is shown before subscribing. The empty doOnSubscribe below means no loading
        // value is published for logout.
        val loader=Loader()
        loader.show(context)
        repository.executeLogout(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{ }
            .subscribe(object : SingleObserver<Response<LogoutResponse>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(result: Response<LogoutResponse>) {
                    // The retrofit Response is checked here. A 2xx body is published as is, even
                    // when it is null.
                    if (result.isSuccessful) {

                        responseLogoutLiveData.setValue(result.body())
                    }

                    else{
                        // A non-2xx reply is decoded from the error body with Gson into
                        // LogoutResponse. A null error body publishes nothing.
                        val responseBody: ResponseBody? = result.errorBody()
                        if(responseBody!=null) {
                            responseLogoutLiveData.setValue(Gson().fromJson(responseBody.string(), LogoutResponse::class.java))
                        }

                    }
                    // Runs after both branches, so the loader is dismissed for any HTTP status,
                    // including when nothing was published.
                    loader.dismiss()
                }

                override fun onError(e: Throwable) {

                    // Network or conversion failures publish LogoutResponse.error, then dismiss
                    // the loader as onSuccess does.
                    responseLogoutLiveData.setValue(LogoutResponse.error(e))
                    loader.dismiss()
                }
            })

    }
}
