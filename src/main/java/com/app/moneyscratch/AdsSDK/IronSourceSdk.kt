/*
 * Declares an empty class with no members or behavior.
 */
package com.app.moneyscratch.AdsSDK

class IronSourceSdk() {


}
