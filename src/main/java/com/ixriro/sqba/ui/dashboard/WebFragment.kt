/*
 * Shows an Artist's website in an embedded WebView. newInstance stores the Artist in the arguments
 * bundle under "item". onCreateView reads it back, inflates fragment_web and loads the artist's
 * webURL into the wv_DCMF view.
 */
package com.ixriro.sqba.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.ixriro.sqba.Artist
import com.ixriro.sqba.R

class WebFragment : Fragment() {
    lateinit var myContext: Context

    companion object {
        fun newInstance(currentItem: Artist): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putSerializable("item", currentItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_web, container, false)

        val currentItem = arguments?.getSerializable("item") as Artist
        // A fragment not built through newInstance has no arguments, and then the cast throws. The
        // webURL text is loaded exactly as stored.
        val webURL = currentItem.webURL

        //webview
        val myWebView: WebView = view.findViewById(R.id.wv_DCMF)
        myWebView.settings.javaScriptEnabled = true
        myWebView.settings.allowFileAccess = true
        myWebView.settings.loadsImagesAutomatically = true
        // Scripts can still run, but they cannot open new windows without a user gesture.
        myWebView.settings.javaScriptCanOpenWindowsAutomatically = false
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        myWebView.webViewClient = WebViewClient()
        myWebView.loadUrl(webURL)

        return view
    }

}
