/*
 * Screen for editing a room's welcome settings: the names used to address male and female players,
 * the welcome text, and the auto-welcome switch. setView asks the presenter for the current
 * settings. These come back through showWelcomeInfo, which fills the fields and three hint lines.
 * setView also adds a watcher that caps the welcome text at 200 by TextLengthUtil's measure. The
 * save button gathers the fields into a PresenterWelcomInfoBean and passes it to the presenter,
 * which checks it and sends it. The settings are requested again each time the fragment becomes
 * visible while its view exists.
 */
package com.dream.toffee.room.setting.settingpresident

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.proto2.RoomProtos2 as RoomProtos
import com.dream.toffee.common.util.TextLengthUtil
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.button.GradientButton
import com.dream.toffee.widgets.view.ClearEditText
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.galdador.xhx.serviceapi.room.bean.PresenterWelcomInfoBean

class RoomWelcomeSettingFragment : MVPBaseFragment<WelcomeView, WelcomeSettingPresenter>(), WelcomeView {
    override fun findView() {
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun createPresenter(): WelcomeSettingPresenter? {
        return newPresenter()
    }

    protected fun newPresenter(): WelcomeSettingPresenter {
        return WelcomeSettingPresenter()
    }

    override fun initBefore() {
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun getContentViewId(): Int {
        return R.layout.room_welcome_setting_fragment
    }

    override fun showWelcomeInfo(welcomeInfo: RoomProtos.WelcomeConfig) {
        // Each field is looked up again with requireView, which throws if the fragment has no view
        // at that moment.
        requireView().findViewById<ClearEditText>(R.id.edt_room_male_call).setText(welcomeInfo.male)
        requireView().findViewById<ClearEditText>(R.id.edt_room_female_call).setText(welcomeInfo.female)
        requireView().findViewById<EditText>(R.id.et_welcome).setText(welcomeInfo.welcomeText)
        requireView().findViewById<CheckBox>(R.id.cb_auto_welcome).isChecked = welcomeInfo.autoWelcome
        requireView().findViewById<TextView>(R.id.tv_hint1).text="欢迎语功能：" + welcomeInfo.welcomeFunction
        // The hints are built from server values. For example, wealthLevel 5 shows a player
        // condition of wealth level at most 5.
        requireView().findViewById<TextView>(R.id.tv_hint2).text="玩家条件：财富等级≤" + welcomeInfo.wealthLevel + "级"
        requireView().findViewById<TextView>(R.id.tv_hint3).text="欢迎间隔：" + welcomeInfo.intervalStr
    }

    override fun setView() {
        mPresenter.requestWelcomeInfo()
        requireView().findViewById<EditText>(R.id.et_welcome).addTextChangedListener(object : TextWatcher {
            // Kept across callbacks: the current count and the most recent text that was within
            // the limit.
            private var textCount = 0
            private var lastText = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text resets both values, so a later over-limit edit restores the field to
                // empty.
                if (TextUtils.isEmpty(s)) {
                    textCount = 0
                    lastText = ""
                } else {
                    // Over the 200 limit: restore the last accepted text
                    if (TextLengthUtil.getTextLength(s.toString()) > 200) {
                        // Calling setText re-enters this watcher with lastText, which is within
                        // the limit. The nested call therefore takes the other branch, and the
                        // recursion ends there. setSelection then puts the cursor back at the end.
                        requireView().findViewById<EditText>(R.id.et_welcome).setText(lastText)
                        requireView().findViewById<EditText>(R.id.et_welcome).setSelection(lastText.length)
                        // The nested callback has already set the count from lastText. This
                        // sets it again from the restored text, so the counter matches it.
                        textCount = TextLengthUtil.getTextLength(lastText).toInt()
                    } else {
                        lastText = s.toString()
                        textCount = TextLengthUtil.getTextLength(s.toString()).toInt()
                    }
                }
                // For example, a count of 35 shows "35/200字".
                requireView().findViewById<TextView>(R.id.tv_num).text = textCount.toString() + "/200" + "字"

            }
        })
    }

    override fun setListener() {
        // Fields are read exactly as typed. The check for empty fields happens in the presenter,
        // not here.
        requireView().findViewById<GradientButton>(R.id.btn_save).setOnClickListener {
            val presenterWelcomInfoBean = PresenterWelcomInfoBean()
            presenterWelcomInfoBean.malePetName = requireView().findViewById<ClearEditText>(R.id.edt_room_male_call).text.toString()
            presenterWelcomInfoBean.femalePetName = requireView().findViewById<ClearEditText>(R.id.edt_room_female_call).text.toString()
            presenterWelcomInfoBean.welcomeText = requireView().findViewById<EditText>(R.id.et_welcome).text.toString()
            presenterWelcomInfoBean.isAutoWelcome = requireView().findViewById<CheckBox>(R.id.cb_auto_welcome).isChecked

            mPresenter.saveWelcomeInfo(presenterWelcomInfoBean)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // view is null before the view is created and after it is destroyed, so this request runs
        // only while the screen has a view. setView makes the first request itself.
        if (view != null && isVisibleToUser) {
            mPresenter.requestWelcomeInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
