/*
 * Builds the about screen from an inflated view binding. The version label shows
 * AppConfig.versionName. A VersionInfo passed under the "extras_data" intent key decides whether
 * the update hint and the tap handler for checking updates are shown.
 */
package com.telmero.bwallet.ui.login

import android.view.View
import app.core.AppConfig
import app.navigation.Navigator
import app.update.AppUpdater
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityAboutBinding
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.ui.widget.TitleBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/app/about")
class AboutActivity : Hilt_AboutActivity()
{
    private lateinit var binding: ActivityAboutBinding

    /**
     * Counts taps on the version label for the lifetime of this activity. It is never reset, so
     * once it reaches 10, every later tap on a non-release build navigates again.
     */
    private var clickCount = 0

    override fun createContentView(): View
    {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getBackgroundColor(): Int = android.R.color.white

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun checkPermissions()
    {
        // A missing intent and a missing extra both give null, which selects the "latest version"
        // branch below.
        val info = intent?.getParcelableExtra<VersionInfo>("extras_data")
        binding.versionNameText.setText("Version release " + AppConfig.versionName)
        binding.versionNameText.setOnClickListener {
            // Ten taps on the version open the test page on non-release builds
            clickCount++
            if (!AppConfig.isRelease && clickCount >= 10)
            {
                Navigator.navigate(this@AboutActivity, "/app/test")
            }
        }

        if (info != null)
        {
            binding.redTipsImage.visibility = View.VISIBLE
            binding.versionTipsText.setText(R.string.tips_version_found)
            binding.checkLayout.setOnClickListener {
                AppUpdater.getInstance().checkUpdate(hostActivity, info)
            }
        }
        else
        {
            binding.redTipsImage.visibility = View.GONE
            binding.versionTipsText.setText(R.string.tips_version_latest)
            // With the listener cleared, tapping the check row does nothing when no VersionInfo
            // was passed in.
            binding.checkLayout.setOnClickListener(null)
        }
    }
}
