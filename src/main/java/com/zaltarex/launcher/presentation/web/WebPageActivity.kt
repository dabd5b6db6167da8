package com.zaltarex.launcher.presentation.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.launcher.web.WebPageFragment
import app.navigation.NavigationActivity
import com.zaltarex.launcher.R

class WebPageActivity : NavigationActivity(R.layout.activity_web_page) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val fragment = WebPageFragment()
            // Without a url the fragment loads its own default page.
            intent.getStringExtra(URL_KEY)?.let { url ->
                fragment.arguments = Bundle().apply { putString("url", url) }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.web_page_container, fragment)
                .commit()
        }
    }

    companion object {
        /**
         * The extra that holds the page's url: push messages and their notifications carry it under
         * this key too.
         */
        const val URL_KEY = "url_key"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebPageActivity::class.java).putExtra(URL_KEY, url))
        }
    }
}
