/*
 * Shows a merchant's payment QR code on a one-page ViewPager and lets the merchant save a styled
 * copy as a JPEG. On start it builds a default entry from an intent-supplied or built-in prefix
 * plus the merchant id, then replaces it with whatever wallet codes the view model emits.
 * setWalletList stores the list, picks the shown wallet through updateSelectedWallet, builds the
 * QR page and installs a page listener that recolors the title and status bar by channel code. For
 * channel codes "01" and "02" a bank row opens a bottom sheet listing every wallet, and picking
 * one swaps the chosen wallet and the QR view's URL. Saving inflates a hidden layout from a
 * ViewStub, styles it for the chosen wallet, renders it to a bitmap after layout and writes it off
 * the main thread.
 */
package com.telmero.bwallet.ui.wallet

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityWalletCodeBinding
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.WalletCodeEntity
import com.telmero.bwallet.network.response.WalletCodeResp
import com.telmero.bwallet.ui.adapter.PagerAdapterKtx
import com.telmero.bwallet.ui.adapter.WalletBankAdapter
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ImageUtils
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.Resource
import flow.FlowObserver
import app.session.UserSession
import app.statusbar.StatusBarManager
import app.ui.widget.QrCodeView

/**
 * 钱包收款码
 */
@AndroidEntryPoint
@Route(path = "/merchant/walletCode")
class WalletCodeActivity : Hilt_WalletCodeActivity(), OnItemClickListener {

    private lateinit var binding: ActivityWalletCodeBinding

    /**
     * Looked up in createContentView; inflated at most once by showSelectedWallet.
     */
    private var payerCodeStub: ViewStub? = null
    /**
     * The five views below stay null until the stub is inflated, and every use goes through a safe
     * call.
     */
    private var qrRootView: View? = null
    private var qrParentView: View? = null
    private var sloganView: TextView? = null
    private var qrCardView: CardView? = null
    private var payLogoView: ImageView? = null

    private var bankDialog: BottomSheetDialog? = null

    @Inject
    lateinit var bankAdapter: WalletBankAdapter

    private val merchantViewModel by viewModels<MerchantViewModel>()

    /**
     * Pages handed to the pager; setWalletList always leaves exactly one view here, so onItemClick
     * can use index 0.
     */
    private val qrViews = ArrayList<QrCodeView>()
    /**
     * Full wallet list from the latest setWalletList call; it is also the bank dialog's data, so a
     * click position indexes it directly.
     */
    private val walletList = ArrayList<WalletCodeEntity>()
    /**
     * Holds at most one entry, the wallet currently shown, kept that way by updateSelectedWallet.
     */
    private val walletChooseList = ArrayList<WalletCodeEntity>()
    /**
     * -1 means no list has been set yet, and saving is skipped; setWalletList resets it to 0 and
     * the page listener updates it.
     */
    private var selectedPosition = -1
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null


    override fun createContentView(): View {
        binding = ActivityWalletCodeBinding.inflate(layoutInflater)
        binding.apply {
            payerCodeStub = root.findViewById(R.id.vsPayerCode)
        }
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun getBarColor(): Int {
        return R.color.orange_100
    }

    /**
     * Storage permissions, since the screen writes a rendered image to storage.
     */
    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun loadWalletCodes() {
        // Each emission closes any loading dialog first. An API error is dropped and the current
        // codes stay on screen; otherwise non-null data replaces the list starting at position 0.
        FlowObserver.observe(this, merchantViewModel.walletCodeData) { resource ->
            DialogUtils.dismissLoadingDialogs()
            if (resource is Resource.ApiResultError) {
                return@observe
            }
            resource.data?.let { setWalletList(resp = it) }
        }
    }

    override fun initView() {
        StatusBarManager.forActivity(this).setBarColor(
            ContextCompat.getColor(getActivity(), R.color.orange_100)
        ).setDarkIcons(true).apply()

        binding.viewPagerFixed.setScrollable(true)
        // The button stays disabled until the save coroutine re-enables it, so rapid taps cannot
        // start overlapping renders.
        binding.tvSavePic.setOnClickListener {
            it.isEnabled = false
            showSelectedWallet()
        }

        // Shows a usable code at once, before the view model delivers remote codes.
        loadDefaultQrCode()
    }

    /**
     * 加载默认收款码
     */
    private fun loadDefaultQrCode() {
        // The caller may pass the prefix as the "extras_data" extra; otherwise a built-in prefix
        // is used.
        val qrCodePrefix =
            intent?.getStringExtra("extras_data")
                ?: "https://cashier.example/cashier_desk/#/mobile/index?merchantId="
        val defaultQrCode = qrCodePrefix + UserSession.getMerchantId()
        // Wraps the code as a single "JHPAY" entry so it goes through the same setWalletList path
        // as remote data.
        val data = WalletCodeResp(
            arrayListOf(
                WalletCodeEntity(
                    "JHPAY",
                    defaultQrCode
                )
            )
        )
        setWalletList(0, data)
    }


    private fun showSelectedWallet() {
        if (selectedPosition == -1) {
            return
        }

        // A ViewStub can only be inflated once, so the inflated views are cached and this branch
        // runs only on the first save.
        if (qrRootView == null) {
            val inflatedView = payerCodeStub?.inflate()
            qrRootView = inflatedView?.findViewById(R.id.llRoot)
            qrParentView = inflatedView?.findViewById(R.id.llParent)
            sloganView = inflatedView?.findViewById(R.id.tvPaySlogan)
            qrCardView = inflatedView?.findViewById(R.id.cvQrCode)
            payLogoView = inflatedView?.findViewById(R.id.ivPayLogo)
        }

        // INVISIBLE rather than GONE keeps the layout measured and laid out, so it has a real
        // width and height to draw without being shown.
        qrRootView?.visibility = View.INVISIBLE
        // The pager has one page and this list has one entry, so selectedPosition is 0 here.
        val wallet = walletChooseList[selectedPosition] //钱包
        // Each branch sets a channel colour, slogan and logo, then replaces the card content with
        // a fresh QR view for the wallet's code; unknown channel codes fall to the red styling.
        when (wallet.channelCode) {
            "ALIPAY" -> {
                qrParentView?.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ali_blue))
                sloganView?.text = "推荐使用支付宝支付"
                payLogoView?.setImageResource(R.drawable.ic_ali_pay)
                qrCardView?.removeAllViews()
                qrCardView?.addView(QrCodeView(getActivity(), wallet.qrCode ?: "", wallet.channelCode ?: ""))
            }

            "WCPAY" -> {
                qrParentView?.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.wc_green))
                sloganView?.text = "推荐使用微信支付"
                payLogoView?.setImageResource(R.drawable.ic_wechat_pay)
                qrCardView?.removeAllViews()
                qrCardView?.addView(QrCodeView(getActivity(), wallet.qrCode ?: "", wallet.channelCode ?: ""))
            }

            "JHPAY" -> {
                qrParentView?.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent))
                sloganView?.text = "推荐使用数达支付"
                payLogoView?.setImageResource(R.drawable.ic_ecny_pay)
                qrCardView?.removeAllViews()
                qrCardView?.addView(QrCodeView(getActivity(), wallet.qrCode ?: "", wallet.channelCode ?: ""))
            }

            else -> {
                qrParentView?.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_dark))
                sloganView?.text = "推荐使用数字人民币"
                payLogoView?.setImageResource(R.drawable.icn_ecny_logo)
                qrCardView?.removeAllViews()
                qrCardView?.addView(QrCodeView(getActivity(), wallet.qrCode ?: "", wallet.channelCode ?: ""))
            }
        }
        // Posting defers the capture until after the pending layout pass has sized the views
        // changed above.
        qrRootView?.post(Runnable {
            val bmp = Bitmap.createBitmap(
                qrRootView!!.width, qrRootView!!.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmp)
            qrRootView!!.draw(canvas)
            // Compressing and writing the JPEG at quality 100 runs on a background dispatcher; the
            // button, toast and view visibility are touched back on Main.
            lifecycleScope.launch(Dispatchers.Default) {
                ImageUtils.saveImage(bmp, null, Bitmap.CompressFormat.JPEG, 100, true)
                withContext(Dispatchers.Main) {
                    binding.tvSavePic.isEnabled = true
                    ToastUtils.show(R.string.save_success)
                    // Hides the render layout again once the file is written.
                    qrRootView?.visibility = View.GONE
                }
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        bankDialog?.dismiss()
        // Position indexes walletList because showBankChooseDialog gave the adapter that same
        // list.
        val wallet = walletList[position]
        updateSelectedWallet(wallet)
        val qrView = qrViews[0]
        // Updates the existing page's QR view in place instead of rebuilding the pager.
        qrView.setQrUrl(wallet.qrCode ?: "")
    }

    private fun setWalletList(selectedPosition: Int = 0, resp: WalletCodeResp) {
        // This local shadows the field; a null or empty response leaves the current list and pager
        // untouched.
        val walletList = resp.data
        if (walletList.isNullOrEmpty()) {
            return
        }

        this.walletList.clear()
        this.walletList.addAll(walletList)

        // The argument only picks which entry is shown; the selectedPosition field is still set to
        // 0 below, matching the single page.
        val selectedWallet = walletList[selectedPosition]
        updateSelectedWallet(selectedWallet)

        // The page view always gets the "ECNYPAY" code and tag, whichever channel the chosen
        // wallet has.
        val qrView = QrCodeView(getActivity(), selectedWallet.qrCode ?: "", "ECNYPAY")
        qrView.tag = "ECNYPAY"
        qrViews.clear()
        qrViews.add(qrView)

        this.selectedPosition = 0
        // Removes the previous listener, because this method runs for the default code and again
        // for each emission, and stale listeners would otherwise pile up.
        pageChangeListener?.let { binding.viewPagerFixed.removeOnPageChangeListener(it) }
        pageChangeListener = object :
            ViewPager.SimpleOnPageChangeListener() {
            // Hides the bank row first so only the fallback branch shows it; each branch sets the
            // title text and colour, the root background and a matching status-bar colour.
            override fun onPageSelected(position: Int) {
                this@WalletCodeActivity.selectedPosition = position
                binding.clBank.visibility = View.GONE
                when (walletChooseList[position].channelCode) {
                    "ALIPAY" -> {
                        binding.tvPayName.text = "支付宝收款"
                        binding.tvPayName.setBackgroundColor(
                            ContextCompat.getColor(getActivity(), R.color.ali_blue)
                        )
                        getRootLayout()?.setBackgroundColor(
                            ContextCompat.getColor(
                                getActivity(),
                                R.color.ali_blue_light
                            )
                        )
                        StatusBarManager.forActivity(this@WalletCodeActivity)
                            .setBarColor(ContextCompat.getColor(getActivity(), R.color.ali_blue_light))
                            .setDarkIcons(true).apply()
                    }

                    "WCPAY" -> {
                        binding.tvPayName.text = "微信收款"
                        binding.tvPayName.setBackgroundColor(
                            ContextCompat.getColor(getActivity(), R.color.wc_green)
                        )
                        getRootLayout()?.setBackgroundColor(
                            ContextCompat.getColor(
                                getActivity(),
                                R.color.wc_green_light
                            )
                        )
                        StatusBarManager.forActivity(this@WalletCodeActivity)
                            .setBarColor(ContextCompat.getColor(getActivity(), R.color.wc_green_light))
                            .setDarkIcons(true).apply()
                    }

                    "JHPAY" -> {
                        binding.tvPayName.text = "收款码"
                        binding.tvPayName.setBackgroundColor(
                            ContextCompat.getColor(getActivity(), R.color.colorAccent)
                        )
                        getRootLayout()?.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange_100))
                        StatusBarManager.forActivity(this@WalletCodeActivity)
                            .setBarColor(ContextCompat.getColor(getActivity(), R.color.orange_100))
                            .setDarkIcons(true).apply()
                    }

                    else -> {
                        binding.clBank.visibility = View.VISIBLE
                        binding.tvPayName.text = "数字人民币收款"
                        binding.tvPayName.setBackgroundColor(
                            ContextCompat.getColor(getActivity(), R.color.red_dark)
                        )
                        getRootLayout()?.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_light))
                        StatusBarManager.forActivity(this@WalletCodeActivity)
                            .setBarColor(ContextCompat.getColor(getActivity(), R.color.red_light))
                            .setDarkIcons(true).apply()
                    }
                }
            }
        }
        binding.viewPagerFixed.addOnPageChangeListener(pageChangeListener!!)
        // The adapter is set after the listener is attached, so the new single-page list replaces
        // any earlier pages.
        binding.viewPagerFixed.adapter = PagerAdapterKtx(qrViews)
    }

    private fun updateSelectedWallet(wallet: WalletCodeEntity) {
        // Keeps walletChooseList at one element: the first call adds, later calls overwrite index
        // 0.
        if (walletChooseList.isEmpty()) {
            walletChooseList.add(wallet)
        } else {
            walletChooseList[0] = wallet
        }

        // Only channel codes "01" and "02" show the bank row and make it open the chooser; other
        // codes leave the row's visibility as it was.
        if (wallet.channelCode == "01" || wallet.channelCode == "02") {
            wallet.channelAccountNumber?.let {
                // Needs at least four characters; for example "6222001234" gives "1234" in the
                // wallet label.
                val panText = it.substring(it.length - 4)
                binding.tvWalletName.text = "数字人民币钱包（$panText）"
            }
            binding.clBank.visibility = View.VISIBLE
            binding.ivBank.setImageResource(
                when (wallet.channelCode) {
                    "01" -> R.drawable.ic_ccb_logo
                    "02" -> R.drawable.ic_bcm_logo
                    else -> 0
                }
            )
            // setOnClickListener replaces any earlier listener, so repeated calls do not stack
            // handlers.
            binding.clBank.setOnClickListener {
                showBankChooseDialog()
            }
        }
    }

    private fun showBankChooseDialog() {
        // A new dialog is built on each open; bankDialog keeps the latest so the close button and
        // onItemClick can dismiss it.
        val bottomSheetDialog = BottomSheetDialog(getActivity(), R.style.BottomSheetDialogStyle)
        val view = View.inflate(getActivity(), R.layout.layout_wallet_bank_choose, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        view.findViewById<View>(R.id.igbtDialogClose).setOnClickListener {
            bankDialog?.dismiss()
        }
        recyclerView.setHasFixedSize(true)
        // Adapter and click listener are re-bound every time so the sheet reflects the current
        // walletList.
        bankAdapter.setList(walletList)
        bankAdapter.setOnItemClickListener(this)
        recyclerView.adapter = bankAdapter
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.window?.apply {
            // Clears the bottom-sheet container's default background so only the inflated layout's
            // own background shows.
            val bottomSheet = bottomSheetDialog.window?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        bottomSheetDialog.show()
        bankDialog = bottomSheetDialog
    }
}
