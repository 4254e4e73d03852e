/*
 * A screen with a back button and two rows. Each row opens WebPageActivity with a page URL built
 * from the backend's page.php and a page name, plus a title resolved here from its string
 * resource.
 */
package com.app.onlyvpn

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Lists the pages that the backend serves; each opens in WebPageActivity.
 */
class MoreActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.relPrivacyPolicy).setOnClickListener { openPage("privacy_policy", R.string.privacy_policy) }
        findViewById<RelativeLayout>(R.id.relTerms).setOnClickListener { openPage("terms", R.string.terms) }
    }

    /**
     * The name goes into the query without escaping, so only plain names like the two above are
     * safe to pass. The title is sent as text, not as a resource id.
     */
    private fun openPage(name: String, title: Int) {
        startActivity(Intent(this, WebPageActivity::class.java)
            .putExtra("url", "https://admin.service.example/api/page.php?name=$name")
            .putExtra("title", getString(title)))
    }
}
