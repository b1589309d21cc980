/*
 * Builds the welcome block of a privacy prompt in code: a bold title naming the app, a short
 * accent-colored bar, and body text in which two tag phrases become tappable links. The
 * companion's buildLinkedText finds the tags in the body and attaches spans that open the in-app
 * web route with a page address. LinkMovementMethod on the body view is what lets those spans
 * receive taps.
 */
package app.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ext.DensityUtils
import com.telmero.bwallet.R
import app.navigation.Navigator

class PrivacyView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.orientation = VERTICAL
        this.setPadding(DensityUtils.dpToPx(this, 26f), 0, DensityUtils.dpToPx(this, 23f), 0)

        val tvTitle = TextView(context)
        tvTitle.textSize = 19f
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        tvTitle.text = context.getString(R.string.welcome_to_use, context.getString(R.string.app_name))
        tvTitle.typeface = Typeface.DEFAULT_BOLD

        val viewLine = View(context)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.colorAccent))
        gradientDrawable.cornerRadius = 20f
        viewLine.background = gradientDrawable
        // The bar's size and top margin are raw pixels, unlike the dp-converted paddings around
        // it.
        val lineParams = LayoutParams(100, 10)
        lineParams.topMargin = 6
        viewLine.layoutParams = lineParams

        val tvContent = TextView(context)
        tvContent.setPadding(0, DensityUtils.dpToPx(this, 16f), 0, DensityUtils.dpToPx(this, 20f))
        tvContent.textSize = 13f
        tvContent.setTextColor(ContextCompat.getColor(context, R.color.textColorThird))
        // Without this movement method, a tap never reaches ClickableSpan.onClick.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = buildLinkedText(context, context.getString(R.string.tips_private_content))

        addView(tvTitle)
        addView(viewLine)
        addView(tvContent)
    }

    // 创建隐私政策文本和超链接
    companion object PolicyLinker {
        fun buildLinkedText(context: Context, content: String): CharSequence {
            val spanChunk1 = context.getString(R.string.privacy_policy_tag)
            val spanChunk2 = context.getString(R.string.user_policy2)

            // Each tag must occur in content, since indexOf returns -1 otherwise; only the first
            // occurrence is linked.
            val spanStart1 = content.indexOf(spanChunk1)
            val spanStart2 = content.indexOf(spanChunk2)

            val spanBuilder = SpannableStringBuilder(content)
            // Example: content "Read the Privacy Policy" with tag "Privacy Policy" gives start 9
            // and end 23, so exactly those 14 characters become clickable. EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the link.
            spanBuilder.setSpan(PrivacyLinkSpan(context), spanStart1, spanStart1 + spanChunk1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanBuilder.setSpan(UserAgreementSpan(context), spanStart2, spanStart2 + spanChunk2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanBuilder
        }

        class PrivacyLinkSpan(private val context: Context) : ClickableSpan() {
            override fun onClick(view: View) {
                // If the route resolves to no Intent, the tap does nothing.
                val intent = Navigator.intentFor(context, "/app/web") ?: return
                // The page address is passed in the "extras_data" extra.
                intent.putExtra("extras_data", "https://activity.wallet.example/privacy.html")
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the color is set and the base implementation is not called, so the default
                // link underline from ClickableSpan is not applied here.
                ds.color = ContextCompat.getColor(context, R.color.colorAccent)
            }
        }

        class UserAgreementSpan(private val context: Context) : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Navigator.intentFor(context, "/app/web") ?: return
                // Same flow as PrivacyLinkSpan; only the page address it passes differs.
                intent.putExtra("extras_data", "https://activity.wallet.example/service_agreement.html")
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.colorAccent)
            }
        }
    }
}
