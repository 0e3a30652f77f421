/*
 * Shows the activity_broadcast layout with a back button that finishes the screen and a fixed
 * title; with no screen logic of its own, it supplies an EmptyPresenter through createPresenter.
 */
package com.dream.toffee.hall.broadcast

import com.alibaba.android.arouter.facade.annotation.Route
import android.widget.ImageView
import android.widget.TextView

import com.dream.toffee.LightActivity
import com.dream.toffee.modules.hall.R
import com.dalvenix.core.ui.mvp.MvpPresenter

/**
 * Registered with ARouter under this path, so navigating by this path opens this class even though
 * the names differ.
 */
@Route(path = "/hall/MakeFriendActivity")
class BroadcastActivity : LightActivity<Any, EmptyPresenter>() {

    override fun getContentViewId(): Int {
        return R.layout.activity_broadcast
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txtTitle).text = "交个朋友"
    }

    override fun findView() {
    }

    override fun setView() {
    }

    override fun createPresenter(): MvpPresenter<*> {
        return buildPresenter()
    }

    protected fun buildPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }
}
