/*
 * Renders a gift description as a horizontal row with three parts: a title with an optional
 * trailing icon, a link image, and a link caption. Both link views open one url in a web view.
 * showGiftDesc sets visibility and links at once. When the title has an icon, the title text is
 * written later by IconLoadListener once the bitmap arrives. It uses the builder and placeholder
 * range that showGiftDesc computed.
 */
package com.dream.toffee.gift.ui.desc

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.Glide
import com.dream.toffee.gift.R
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.widgets.span.CenteredImageSpan
import com.dalsarel.util.BitmapUtil
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.mvp.MvpLinearLayout
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.gift.data.GiftDescBean
import kotlinx.android.synthetic.main.gift_v_descript.view.*

class GiftDescView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MvpLinearLayout(context, attrs, defStyleAttr), GiftDescDisplay {


    // Each call builds a fresh presenter through createPresenter.
    override fun getPresenter(): MvpPresenter<*> {
        return createPresenter()
    }
    protected fun createPresenter(): GiftDescPresenter {
        return GiftDescPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.gift_v_descript
    }

    override fun setupLayout() {
        this.orientation = LinearLayout.HORIZONTAL
    }

    override fun onReady() {
    }

    override fun initView() {
    }

    // The whole row hides when the title is null or empty, which includes a null bean. The link
    // and title views are only touched when bean is non-null.
    override fun showGiftDesc(bean: GiftDescBean?) {
        visibility = if (StringUtil.isEmpty(bean?.title)) View.GONE else View.VISIBLE

        if (bean != null) {
            if (StringUtil.isNotEmpty(bean.urlimg)) {
                ivGiftDetail.visibility = View.VISIBLE
                ImageLoader2.loadLightAvatar(context,bean.urlimg,ivGiftDetail,false)
            } else {
                ivGiftDetail.visibility = View.GONE
            }
            // The caption shows only when there is no link image, so the image wins when both are
            // given.
            if (StringUtil.isNotEmpty(bean.urltitle) && StringUtil.isEmpty(bean.urlimg)) {
                tvGiftDetail.visibility = View.VISIBLE
                tvGiftDetail.setText(bean.urltitle)
            } else {
                tvGiftDetail.visibility = View.GONE
            }

            // Both link views open the same url. When the url is empty, both listeners are cleared.
            if (StringUtil.isNotEmpty(bean.url)) {
                ivGiftDetail.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ARouter.getInstance().build("/common/webview/XWebViewActivity")
                            .withString("url", bean.url)
                            .navigation()
                    }
                })
                tvGiftDetail.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ARouter.getInstance().build("/common/webview/XWebViewActivity")
                            .withString("url", bean.url)
                            .navigation()
                    }
                })
            } else {
                ivGiftDetail.setOnClickListener(null)
                tvGiftDetail.setOnClickListener(null)
            }

            // Example: title "Rose" becomes "Rose [icon]" with start 5 and end 11, so the image
            // span later covers exactly the "[icon]" characters.
            var builder = SpannableStringBuilder(bean.title)
            var start: Int
            var end: Int
            // Without a title icon the text is set at once. With one, tvGiftDesc keeps its earlier
            // text until onResourceReady runs.
            if (StringUtil.isEmpty(bean.titleimg)) {
                tvGiftDesc.setText(builder)

            } else {
                builder.append(" ");
                start = builder.length;
                builder.append("[icon]");
                end = builder.length;
                // preload fetches the bitmap without a display target, so only the listener puts
                // it into the text.
                Glide.with(BaseApp.gContext).load(ImageUrls.getSizedImageUrl(bean.titleimg, 3)).asBitmap()
                    .listener(IconLoadListener(builder, start, end, this, bean)).preload()
            }
        }
    }

    // Glide callback that covers the captured placeholder range with a centered icon span, then
    // writes the builder into tvGiftDesc.
    internal class IconLoadListener(
        private var builder: SpannableStringBuilder, private var start: Int,
        private var end: Int, private var view: GiftDescView, private var bean: GiftDescBean) :
        RequestListener<String, Bitmap> {
        /**
         * Returning false leaves failure handling to Glide, and the title text is not set on this
         * path.
         */
        override fun onException(e: Exception, model: String?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            return false
        }

        /**
         * Returning true marks the resource as handled, so Glide does not hand it on to the
         * preload target.
         */
        override fun onResourceReady(resource: Bitmap, model: String?, target: Target<Bitmap>, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
            val faceSize2 = DensityUtil.dp2px(16f)
            // The icon is scaled to a square, both sides DensityUtil.dp2px(16f).
            val fadeBitmap1 = BitmapUtil.scaleBitmap(resource, DensityUtil.dp2px(16f), faceSize2)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge of the range out of the
            // image span.
            builder.setSpan(CenteredImageSpan(view.context, fadeBitmap1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.tvGiftDesc.setText(builder)
            view.tvGiftDesc.movementMethod= LinkMovementMethod.getInstance()
            return true
        }

    }
}
