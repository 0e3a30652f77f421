/*
 * Configures a PK contest: a counting mode, a topic, seats from a nine-slot grid and a duration.
 * The presenter supplies seat avatars and the saved minute and second. When the picker reports a
 * new time, the fragment saves it through the presenter and shows it in the label. The start
 * button gathers the mode, topic, selected seat indexes and the picker's time, and passes them to
 * the presenter's startPk.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.set

import com.alibaba.android.arouter.facade.annotation.Route

import android.support.v7.widget.GridLayoutManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dream.toffee.widgets.check.CheckChildGroup
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.pk.view.PkTimeCallback
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import kotlinx.android.synthetic.main.plugin_pk_act_set.*

@Route(path = "/roomPlugins/PkSetFragment")
class PkSetFragment :MVPBaseFragment<PkSetView?,PkSetPresenter?>(),PkSetView ,PkTimeCallback {
   override //父布局ID
   fun getContainerViewId(): Int {
      return 0
   }

   override fun needCacheInMemory(): Boolean {
      return false
   }

   override fun onBackPressed(): Boolean {
      return false
   }

   protected override fun createPresenter(): PkSetPresenter? {
      return PkSetPresenter()
   }

   override fun getContentViewId(): Int {
      return R.layout.plugin_pk_act_set
   }

   override fun initBefore() {}
   override fun findView() {
      selector.addChild(btnTypeDiamondCount)
      selector.addChild(btnTypeSenderCount)
      // The diamond-count button is added first and preselected, so it is the default mode.
      selector.selectChild(btnTypeDiamondCount)
   }

   override fun setListener() {
      // The click dereferences the adapter with !!, so it relies on setView having created the
      // adapter first.
      btnStartPk.setOnClickListener {
         // Index 0 is btnTypeDiamondCount, the first child added in findView.
         val isDiamond : Boolean = selector.getSelectedIndex()==0
         val text = etPkTopic
         val topic : String = text.getText().toString()
         (mPresenter as PkSetPresenter).startPk(isDiamond,topic,adapter!!.getSelectedPositions(),timePicker.getTime())
      }
      tvPkTime.setOnClickListener {
         val pkTimePicker = timePicker
         pkTimePicker.setVisibility(View.VISIBLE)
      }
   }
   private val selector = CheckChildGroup()
   private var adapter : MicPositionAdapter? = null
   override fun setView() {
      adapter = MicPositionAdapter(context)
      val layoutManager = GridLayoutManager(context, 4)
      // With four spans, item 0 fills a whole row and every other item takes one span, so nine
      // seats lay out in rows of 1, 4 and 4.
      layoutManager.setSpanSizeLookup(MicSpanSizeLookup())
      rvMicPosition.setLayoutManager(layoutManager)
      rvMicPosition.setAdapter(adapter)
      tvPkTime.setMovementMethod(LinkMovementMethod.getInstance())
      timePicker.setPkTimeCallback(this@PkSetFragment)
      // Restores the last saved time into both the picker and the label, so the two start out
      // showing the same value.
      timePicker.setTime((mPresenter as PkSetPresenter).getSavedMinute(),(mPresenter as PkSetPresenter).getSavedSecond())
      this.showTime((mPresenter as PkSetPresenter).getSavedMinute(),(mPresenter as PkSetPresenter).getSavedSecond())
   }

   override fun finish() {
      getActivity()?.finish()
   }

   internal class MicSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
         return if (position == 0) 4 else 1
      }
   }

   override fun onResume() {
      super.onResume()
      // Builds nine fresh items on every resume, so the avatars reflect the current room and any
      // earlier selections are cleared.
      adapter?.setItems(listOf(
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(0)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(1)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(2)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(3)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(4)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(5)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(6)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(7)),
            MicPositionItem((mPresenter as PkSetPresenter).getMicIcon(8))
      ))
   }

   // Persists the picked minute and second before updating the label, so the next setView restores
   // them.
   override fun onTimeSelected(minute: Int, second: Int) {
       (mPresenter as PkSetPresenter).saveMinute(minute)
      (mPresenter as PkSetPresenter).saveSecond(second)
      showTime(minute, second)
   }

   private fun showTime(minute: Int, second: Int) {
      val builder = SpannableStringBuilder()
      builder.append("")
      val s1start: Int = builder.length
      val s2: String = minute.toString() + ""
      val s3: String = second.toString() + ""
      builder.append("$s2$s3")
      val s2end: Int = builder.length
      // The span runs from the length before the digits to the length after them. For minute 3 and
      // second 5 the appended text is 35, and all of it is coloured.
      builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.COLOR_G5_E)), s1start, s2end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      tvPkTime.setText(builder)
   }
}
