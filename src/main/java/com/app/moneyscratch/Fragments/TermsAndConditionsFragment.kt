/*
 * Shows the terms and conditions page in a WebView with JavaScript enabled. onCreateView inflates
 * the layout, and onViewCreated finds the WebView, sets a default client and loads the terms page.
 * The nested MyBrowser client logs navigation, SSL and load errors, and its navigation hook sends
 * every link to one fixed page.
 */
package com.app.moneyscratch.Fragments

import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.app.moneyscratch.R

class TermsAndConditionsFragment  : Fragment() {
    private lateinit var views:View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views=inflater.inflate(R.layout.terms_conditions, container, false)
        return views
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wb = requireView().findViewById<WebView>(R.id.wv_terms)
        wb.getSettings().setJavaScriptEnabled(true)
        // A default WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        wb.setWebViewClient(WebViewClient())
        wb.loadUrl("https://dev.terms-host.example/projects/moneyscatchapp1/public/termservice")
    }
    class MyBrowser : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Log.e("TnC onReceivedError","shouldOverrideUrlLoading")
            // Returning true after loading a fixed page means the requested URL is never loaded,
            // so every navigation ends on that one page.
            view!!.loadUrl("http://www.tutorialspoint.com")
            return true
        }
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            Log.e("TnC onReceivedError","onReceivedSslError")
            // Calling super keeps the default handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error)
        }
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Log.e("TnC onReceivedError","ERR")
            // Only logs a fixed tag and defers to the default handling, so the actual error
            // details are not recorded.
            super.onReceivedError(view, request, error)

        }
    }
}
