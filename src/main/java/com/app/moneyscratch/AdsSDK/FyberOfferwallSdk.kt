/*
 * Declares an empty class that has no members or behavior.
 */
package com.app.moneyscratch.AdsSDK

class FyberOfferwallSdk {
}
