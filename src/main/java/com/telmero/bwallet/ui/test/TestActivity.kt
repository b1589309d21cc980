/*
 * A developer screen for switching the server base address, opening web pages, simulating an app
 * update and round-tripping an image through Base64 files. mBinding is set only in
 * inflateContentView, so every other member must run after it. The version test button shows a
 * loading dialog and asks AccountViewModel for version info. observeVersionInfo receives that
 * result, restores the button, merges in the form's entries and hands it to AppUpdater. Switching
 * servers stores the address under "base_url" and shows a dialog whose confirm ends the process
 * through ExitOnConfirmListener.
 */
package com.telmero.bwallet.ui.test

import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityTestBinding
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ImageUtils
import com.telmero.bwallet.utils.ToastUtils
import app.dialog.DialogUtils
import app.core.AppConfig
import app.update.AppUpdater
import app.util.Base64Utils
import app.util.ClipboardUtils
import app.util.NumberUtils
import app.util.SpUtils
import app.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flow.FlowObserver
import app.navigation.Navigator
import java.io.File
import java.io.FileOutputStream

@AndroidEntryPoint
@Route(path = "/app/test")
class TestActivity : Hilt_TestActivity() {

    private lateinit var mBinding: ActivityTestBinding
    private val viewModel by viewModels<AccountViewModel>()

    override fun inflateContentView(): View {
        mBinding = ActivityTestBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    override fun observeVersionInfo() {
        // Runs for each emitted value. The button and loading dialog are reset even when resp is
        // null, undoing what onLogoutClick set up.
        FlowObserver.observe(this, viewModel.versionInfo) { resp ->
            mBinding.layoutTestUpdate.btnVersionTest.isEnabled = true
            DialogUtils.dismissLoadingDialogs()
            resp?.run {
                // The label shows the response as received, because it is filled before
                // fillVersionInfo edits the object.
                mBinding.layoutTestUpdate.tvVersionResp.text = toString()
                //填充版本信息
                fillVersionInfo(resp)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        showVersionInfo()

        // A tap copies AppConfig.getBaseUrl(), while a long press copies the label text, which may
        // already show a newly switched address.
        mBinding.tvCache.setOnClickListener { copyTextToClipboard(it) }
        // Preset address for the web test; the user may edit it before tapping btnTestWeb.
        mBinding.edtTestWebUrl.setText("https://activity.checkout-hub.example/goods-management-app/#/")
        mBinding.btnTestWeb.setOnClickListener { onOpenUrlClick(it) }
        mBinding.btnTestCounter.setOnClickListener { onOpenWalletCodeClick(it) }
        mBinding.btnEdtConfirm.setOnClickListener { onSwitchCustomUrlClick(it) }
        mBinding.btnBeta.setOnClickListener { onSwitchTestServerClick(it) }
        mBinding.btnRelease.setOnClickListener { onSwitchProdServerClick(it) }
        mBinding.btnTestUpdate.setOnClickListener { onExportClick(it) }
        // The handler starts a version check, not a logout; the result arrives in
        // observeVersionInfo.
        mBinding.layoutTestUpdate.btnVersionTest.setOnClickListener { onLogoutClick(it) }
    }

    /**
     * 从输入中提取最新版本信息内容，并给resp填充赋值
     */
    private fun fillVersionInfo(resp: VersionInfo) {
        val vn = mBinding.layoutTestUpdate.edtVersionName.text.trim().toString() //版本名称
        val vc = mBinding.layoutTestUpdate.edtVersionCode.text.trim().toString() //版本号
        val url = mBinding.layoutTestUpdate.edtVersionUrl.text.trim().toString() //下载地址
        val content = mBinding.layoutTestUpdate.edtVersionContent.text.trim()
            .toString() //版本信息
        val id = mBinding.layoutTestUpdate.rgVersionForce.checkedRadioButtonId //是否强制升级
        val force = id == R.id.rbVersionForceYes
        val idAction = mBinding.layoutTestUpdate.rgVersionConfirm.checkedRadioButtonId
        // Only the market radio button sets "market"; any other choice, or none, clears the
        // action.
        val confirmAction = if (idAction == R.id.rbVersionConfirmMarket) {
            "market"
        } else {
            ""
        }

        // The typed code must be higher than the installed one. With AppConfig.versionCode 120,
        // entering 121 proceeds, while 120 shows the lower-version toast and returns before resp
        // is touched.
        val versionCode = NumberUtils.toInt(vc)
        if (versionCode <= AppConfig.versionCode) {
            DialogUtils.showCustomToast(R.drawable.icn_failed, R.string.tips_version_lower)
            return
        }

        // The name is always replaced, even by an empty entry. Code, URL and message keep the
        // server values when their fields are empty, and the force flag and confirm action are
        // always replaced.
        resp.versionName = vn
        if (vc.isNotEmpty()) resp.versionCode = versionCode
        if (url.isNotEmpty()) resp.url = url
        if (content.isNotEmpty()) resp.message = content
        resp.isForceUpdate = force
        resp.confirmAction = confirmAction
        // resp is changed in place, so the updater sees the server values merged with the form
        // values.
        AppUpdater.getInstance().checkUpdate(getActivity(), resp)
    }

    private fun switchServer(url: String) {
        // The address is stored without validation; custom input only has to be non-empty.
        SpUtils.getDefault().putString("base_url", url)
        mBinding.tvCache.text = "当前服务地址=${url}"
        // The dialog cannot be cancelled and has one button, so confirming is the only way out,
        // and the listener then ends the process.
        DialogBuilder(getActivity())
            .setTitle(R.string.warm_tips)
            .setCancelable(false)
            .setButtonCount(1)
            .setMessage("服务地址已切换为：${url}，应用将退出，请重新登录!")
            .setCallback(ExitOnConfirmListener(url))
            .show()
    }

    private fun showVersionInfo() {
        mBinding.layoutTestUpdate.tvVersionMessage.text =
            "当前版本：v${AppConfig.versionName} ${AppConfig.versionCode}"
        val cache = AppConfig.getBaseUrl()
        mBinding.tvCache.text = "当前服务地址=${cache}"
        // Returning true consumes the long press, so no click follows it.
        mBinding.tvCache.setOnLongClickListener { onCopyLongClick(it);true }
    }

    private fun copyTextToClipboard(view: View) {
        // 将内容复制到剪切板
        val text = AppConfig.getBaseUrl()
        ClipboardUtils.copyToClipboard(text)
        ToastUtils.showToast("内容已复制到粘贴板！")
    }

    private fun onOpenUrlClick(view: View) {
        val webUrl = mBinding.edtTestWebUrl.text.toString()
        // Text containing 加密 opens the encrypt test screen instead, whether or not it is a URL.
        if(webUrl.contains("加密")){
            Navigator.navigate(this, "/app/test/encrypt")
            return
        }
        // Anything StringUtils.isUrl rejects is ignored without feedback.
        if (StringUtils.isUrl(webUrl)) {
            Navigator.navigate(
                this, "/app/web",
                bundleOf("extras_data" to webUrl)
            )
        }
    }

    private fun onOpenWalletCodeClick(view: View) {
        // Opens the wallet code screen, passing a fixed cashier address as extras_data.
        Navigator.navigate(
            this, "/merchant/walletCode", bundleOf(
                "extras_data"
                        to "https://merchant.checkout-hub.example/cashier_desk/#/mobile/index?merchantId="
            )
        )
    }

    private fun onSwitchCustomUrlClick(view: View) {
        // Surrounding spaces are trimmed, so input of only spaces counts as empty.
        val url = mBinding.cieUrl.edit.text.trim().toString()
        if (url.isEmpty()) {
            ToastUtils.showToast("地址不能为空！")
            return
        }
        switchServer(url)
    }

    private fun onSwitchTestServerClick(view: View) {
        switchServer("https://newstage.service-node.example/merchantTest/")
    }

    private fun onSwitchProdServerClick(view: View) {
        switchServer("https://api.service-node.example/merchant/")
    }

    private fun onExportClick(view: View) {
        // Runs on the IO dispatcher in its own scope, keeping file work off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // 测试图片加密生成文本
            val imageUrl = File(
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "124.png"
            ).absolutePath
            // The source is 124.png in the app's external Pictures folder, and its Base64 text is
            // written to Downloads.
            val str = ImageUtils.toBase64(imageUrl)
            // 保存为txt文件
            val exportFile = File(
                getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                System.currentTimeMillis().toString() + ".txt"
            )
            // The millisecond timestamp in the name means each export creates a new text file.
            val fos = FileOutputStream(exportFile)
            fos.write(str.toByteArray(charset = Charsets.UTF_8))
            fos.flush()
            fos.close()

            // 保存为图片
            val srcBytes: ByteArray = Base64Utils.decode(str.toByteArray(charset = Charsets.UTF_8))
            // The same text is decoded back and written as test_124.png, so comparing it with the
            // source checks the round trip.
            val f = File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "test_124.png")
            Log.v("test_tag","f: " + f.absolutePath)
            val imageFos = FileOutputStream(f)
            imageFos.write(srcBytes, 0, srcBytes.size)
            imageFos.flush()
            imageFos.close()
        }
    }

    private fun onLogoutClick(view: View) {
        DialogUtils.showLoading(getActivity())
        viewModel.checkVersion()
        // The button stays disabled until observeVersionInfo gets an answer, which blocks repeat
        // requests.
        view.isEnabled = false
    }

    private fun onCopyLongClick(view: View): Boolean {
        // After switchServer, the label text holds the new address behind the label wording, and
        // that whole text is copied.
        val text = mBinding.tvCache.text.toString()
        ClipboardUtils.copyToClipboard(text)
        return true
    }

    companion object

}
