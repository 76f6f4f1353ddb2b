/*
 * Holds a context, placement, type and time; it has no behavior.
 */
package com.app.moneyscratch.AdsSDK

import android.content.Context

class NewFyberSdk(var context: Context, var placement: String, var type:String, var time:Int) {

}
