/*
 * Declares the Dagger graph for the app, built from AppModule and UtilsModule and scoped as a
 * singleton, so bindings marked @Singleton in those modules are shared by every screen injected
 * through it. Each method is a members-injection entry point: a screen passes itself in, and
 * Dagger fills that class's @Inject fields from the graph. A screen must call its own method
 * before it uses any injected field, or those fields stay unset. An activity or fragment that has
 * no method here cannot be injected by this component.
 */
package com.app.moneyscratch.di.component

import com.app.moneyscratch.Activities.MainActivity
import com.app.moneyscratch.Activities.SpecialOffersActivity
import com.app.moneyscratch.Cashout.CashCoinAvailableCashoutActivity
import com.app.moneyscratch.Cashout.CashoutLoginActivity
import com.app.moneyscratch.Cashout.CoinCashoutActivity
import com.app.moneyscratch.Cashout.CoinConversionActivity
import com.app.moneyscratch.Fragments.DrawerFragment
import com.app.moneyscratch.HomeScreenModule.HomeScreen
import com.app.moneyscratch.HomeScreenModule.OfferFunnelFreg
import com.app.moneyscratch.IntroFunnel.WelcomeActivity
import com.app.moneyscratch.PlayCardModule.FreeToPlayCardsFregment
import com.app.moneyscratch.PlayCardModule.VIPCardsFregment
import com.app.moneyscratch.ScratchModule.ExtraWin.ScratchNotiActivity
import com.app.moneyscratch.ScratchModule.ScratchActivity
import com.app.moneyscratch.ScratchModule.VIP.VIPScratchActivity
import com.app.moneyscratch.VIPCards.Prchased.VIPPurchasedFregment
import com.app.moneyscratch.Watch_Earn.WatchEarnFreg
import com.app.moneyscratch.di.module.AppModule
import com.app.moneyscratch.loginModule.LoginActivity
import com.app.moneyscratch.loginModule.ReferActivity
import com.app.moneyscratch.utils.UtilsModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, UtilsModule::class])
interface AppComponent {

    fun injectRegister(loginActivity: LoginActivity)
    fun injectReferActivity(referActivity: ReferActivity)

    fun injectHome(home: HomeScreen)

    /**
     * Parameter names differ from the class spellings, as in Fregment; only the parameter type
     * decides which class gets injected.
     */
    fun injectVIPCard(VIPCardsFragment: VIPCardsFregment)
    fun injectVIPPuchasedCard(VIPPurchasedFragment: VIPPurchasedFregment)

    fun injectPlayFreeCard(PlayFreeToCardsFragment: FreeToPlayCardsFregment)
    fun injectOffer(SpecialOfferFragment: OfferFunnelFreg)
    fun injectSpecialOffers(SpecialOfferActivity: SpecialOffersActivity)

    fun injectWatchEarn(WatchandEarnFreg: WatchEarnFreg)

    fun injectWelcome(Welcome: WelcomeActivity)

    fun injectDrawer(Drawer: DrawerFragment)

    fun injectCoinConversion(CoinConversion: CoinConversionActivity)
    fun injectMain(MainActivity: MainActivity)
    fun injectVIPScratch(VIPScratch: VIPScratchActivity)
    fun injectScratch(Scratch: ScratchActivity)
    fun injectScratchNoti(Scratch: ScratchNotiActivity)

    fun injectCashoutLogin(cashOutLogin:CashoutLoginActivity)

    /**
     * Each withdrawal screen has its own method because members injection works per declared
     * class, so passing a subclass would fill only the fields this type declares.
     */
    fun injectCoinWithdraw(CoinCashout:CoinCashoutActivity)
    fun injectCashWithdraw(CashCoinAvailableCashoutActivity:CashCoinAvailableCashoutActivity)
}
