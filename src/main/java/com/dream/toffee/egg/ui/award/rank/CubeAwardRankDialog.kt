/*
 * Shows the egg award rank list in a full-width window, 460dp tall and pinned to the bottom of the
 * screen, that holds a RecyclerView. createPresenter supplies the AwardRankPresenter, which sends
 * the query. Results come back through showAwardRanks and replace the adapter's items. Any list
 * that arrives while adapter is still null, before setView has run, is dropped by the ?. call.
 */
package com.dream.toffee.egg.ui.award.rank

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.WindowManager
import app.proto2.ActivityProtos2.LevelInfo
import com.dream.toffee.egg.R
import com.dream.toffee.hall.DividerItemDecoration
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import kotlinx.android.synthetic.main.cube_dialog_award_rank.*

class CubeAwardRankDialog : MVPBaseDialogFragment(), AwardRankView {

    private var adapter: AwardRankAdapter? = null

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): AwardRankPresenter {
        return AwardRankPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, so it goes in onCreate; it removes
        // the title bar and applies Widget_Dialog.
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    // The dialog's window can be sized only once it exists, so it is done here. For example, at
    // density 3 the height works out to 1380px.
    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = DensityUtil.dp2px(context, 460f)
            window.attributes = params
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.cube_dialog_award_rank
    }

    override fun findView() {

    }

    override fun setView() {
        adapter = AwardRankAdapter(context!!)
        val layoutManager = LinearLayoutManager(context)
        rvAwardRank.layoutManager = layoutManager
        rvAwardRank.adapter = adapter
        // The 10dp gap between rows, converted to pixels.
        val space = DensityUtil.dp2px(BaseApp.gContext, 10f)
        val divider = DividerItemDecoration(context, 1, space, 0)
        rvAwardRank.addItemDecoration(divider)
    }

    override fun setListener() {
        // Tapping the top strip closes the dialog; dismissAllowingStateLoss avoids an
        // IllegalStateException if the state has already been saved.
        vTopTab.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initBefore() {

    }

    override fun showAwardRanks(list: Array<LevelInfo>) {
        // toList copies the array into a List, which becomes the adapter's whole content.
        adapter?.setItems(list.toList())
    }

}
