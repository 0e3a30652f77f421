/*
 * Shows the hall's new-user gift entry image and the dialogs behind it, as the view half of an MVP
 * pair with NewUserGiftPresenter. A click on the image asks the presenter for a forced check. The
 * presenter answers through the HallActivitiesViewApi callbacks: it toggles the image, opens the
 * newcomer dialog, passes later counts to it, or shows the reward dialog. The view keeps the
 * newcomer dialog so that count updates reach it, and caches the reward dialog until it is closed.
 */
package com.dream.toffee.hall.activities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dream.toffee.activitys.award.AwardNewcomerDialog
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.dialog.ContentDialog
import com.dream.toffee.widgets.dialog.ViewHolder
import com.dalsarel.http.HttpClient
import com.dalsarel.util.CircleBorderTransform
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MvpBaseView
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.gift.data.NewUserGiftBean

class HallActivitiesView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : MvpBaseView(context, attrs, defStyleAttr), HallActivitiesViewApi {
  /**
   * Goes through createNewUserGiftPresenter, and setListener casts the presenter to
   * NewUserGiftPresenter, so an override that returns another type fails with ClassCastException
   * on the first click.
   */
  override fun createPresenter(): MvpPresenter<*>? {
    return createNewUserGiftPresenter()
  }

  constructor(context: Context) : this(context, null, 0)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * Assigned in findView; setListener and showNewUserGiftView both use it, so findView must run
   * before either of them.
   */
  private lateinit var newUserGiftImage: ImageView
  /**
   * Holds the latest newcomer dialog and is replaced on every showNewUserGiftDialog; before the
   * first call it is null and updateActionButtonStatus does nothing.
   */
  private var newUserGiftDialog: AwardNewcomerDialog? = null
  private var rewardDialog: ContentDialog? = null

  override fun updateActionButtonStatus(todayNum: Int) {
    Logger.debug("NewUserGift", "updateActionButtonStatus type %d", todayNum)
    newUserGiftDialog?.updateActionButtonStatus(todayNum)
  }

  override fun setListener() {
    // Passing true makes the presenter skip its already-received and shown-today checks.
    newUserGiftImage.setOnClickListener(View.OnClickListener { (presenter as NewUserGiftPresenter).checkNewUserGift(true) })
  }

  protected fun createNewUserGiftPresenter(): NewUserGiftPresenter {
    return NewUserGiftPresenter()
  }

  override fun getContentViewId(): Int {
    return R.layout.hall_activities_view
  }

  override fun setView() {}

  override fun findView() {
    newUserGiftImage = findViewById<ImageView>(R.id.img_new_user) as ImageView
  }

  override fun showNewUserGiftView(visible: Boolean) {
    Logger.info("hall_log", "showNewUserGiftView $visible")
    if (visible) {
      newUserGiftImage.setVisibility(View.VISIBLE)
    } else {
      newUserGiftImage.setVisibility(View.GONE)
    }
  }

  override fun showNewUserGiftDialog(time: Long, todayNum: java.util.ArrayList<Int>?) {
    Logger.info("hall_log", "showNewUserGiftDialog ")
    // A new dialog is created on each call, and the field keeps only the newest one.
    newUserGiftDialog = AwardNewcomerDialog.newInstance(time, todayNum)
    // Throws NullPointerException when the view has no activity.
    val manager = activity!!.supportFragmentManager
    val transaction = manager.beginTransaction()
    transaction.add(newUserGiftDialog!!, "AwardNewcomerDialog")
    // Commits even after the activity has saved its state, so the dialog may be lost on restore
    // instead of the commit throwing.
    transaction.commitAllowingStateLoss()
  }

  override fun showNewUserGiftRewardDialog(rewards: List<NewUserGiftBean>?) {
    Logger.info("hall_log", "showNewUserGiftRewardDialog ")
    // The dialog is built once and reused; its bindContent reads the rewards list from the call
    // that built it, until a close handler clears the field.
    if (rewardDialog == null) {
      rewardDialog = object : ContentDialog(getContext()) {
        override fun getLayoutId(): Int {
          return R.layout.dialog_nweuser_success
        }

        override fun bindContent(helper: ViewHolder) {
          var gift1: NewUserGiftBean
          var gift2: NewUserGiftBean? = null
          var gift3: NewUserGiftBean? = null
          val giftImage1 = findViewById<ImageView>(R.id.giftImage1)
          val gifTv1 = findViewById<TextView>(R.id.gifTv1)
          val numTv1 = findViewById<TextView>(R.id.numTv1)
          val layout2 = findViewById<LinearLayout>(R.id.layout2)
          val giftImage2 = findViewById<ImageView>(R.id.giftImage2)
          val gifTv2 = findViewById<TextView>(R.id.gifTv2)
          val numTv2 = findViewById<TextView>(R.id.numTv2)
          val layout3 = findViewById<LinearLayout>(R.id.layout3)
          val giftImage3 = findViewById<ImageView>(R.id.giftImage3)
          val gifTv3 = findViewById<TextView>(R.id.gifTv3)
          val numTv3 = findViewById<TextView>(R.id.numTv3)
          // Only sizes two and three fill the extra rows. One reward hides rows two and three, two
          // rewards show row two, and three show both. Four or more leave gift2 and gift3 null, so
          // only the first row is shown.
          if (rewards != null && !rewards.isEmpty()) {
            gift1 = rewards[0]
            if (rewards.size == 2) {
              gift2 = rewards[1]
            } else if (rewards.size == 3) {
              gift2 = rewards[1]
              gift3 = rewards[2]
            }
            HttpClient.getGlide().load(gift1.giftImage).transform(CircleBorderTransform()).into(giftImage1)
            gifTv1.text = gift1.description
            // A reward named Rose with giftNum 5 reads Rosex5.
            numTv1.text = gift1.giftName + "x" + gift1.giftNum
            if (gift2 == null && gift3 == null) {
              layout2.visibility = View.GONE
              layout3.visibility = View.GONE
            } else if (gift2 != null && gift3 == null) {
              layout2.visibility = View.VISIBLE
              layout3.visibility = View.GONE
              HttpClient.getGlide().load(gift2!!.giftImage).transform(CircleBorderTransform()).into(giftImage2)
              gifTv2.text = gift2!!.description
              numTv2.text = gift2!!.giftName + "x" + gift2!!.giftNum
            } else {
              layout2.visibility = View.VISIBLE
              layout3.visibility = View.VISIBLE
              HttpClient.getGlide().load(gift2!!.giftImage).transform(CircleBorderTransform()).into(giftImage2)
              gifTv2.text = gift2!!.description
              numTv2.text = gift2!!.giftName + "x" + gift2!!.giftNum
              HttpClient.getGlide().load(gift3!!.giftImage).transform(CircleBorderTransform()).into(giftImage3)
              gifTv3.text = gift3!!.description
              numTv3.text = gift3!!.giftName + "x" + gift3!!.giftNum
            }
            // Cancel and the action button both dismiss the dialog and clear the field, so the
            // next call builds a dialog bound to the new rewards.
            if (rewardDialog != null) {
              rewardDialog!!.setOnCancelListener {
                dismiss()
                if (rewardDialog != null) {
                  rewardDialog = null
                }
              }
            }
            val actionBtn = findViewById<ImageButton>(R.id.actionBtn)
            actionBtn.setOnClickListener {
              dismiss()
              if (rewardDialog != null) {
                rewardDialog = null
              }
            }
          }
        }
      }
    }
    // Show also runs for an empty list; no row is filled in that case, and the layout's own
    // content stays as it is.
    rewardDialog?.setWidthRatio(1f)
    rewardDialog?.show()
    // An empty dialog gets no close handlers, so it is not kept for reuse.
    if (rewards == null || rewards.isEmpty()) {
      rewardDialog = null
    }
  }
}
