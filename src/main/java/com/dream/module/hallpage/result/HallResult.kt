/*
 * Defines the result objects that a hall operation hands back. HallResult carries isSuccess and
 * errMsg: the no-argument constructor means success, and the errMsg constructor marks failure.
 * Each subclass pairs a success constructor that holds its payload (a page, tab, more-data or mod)
 * with an error constructor. The error constructor records the same indices but no payload.
 */
package com.dream.module.hallpage.result

import app.group.proto.AppMessages.Distance
import app.group.proto.AppMessages.PushMessage
import com.dream.module.hallpage.hallapi.api.bean.HallModParam
import com.dream.module.hallpage.model.HallMod
import com.dream.module.hallpage.model.HallPage
import com.dream.module.hallpage.model.HallTabBean
import com.dream.module.hallpage.model.MoreData

/**
 * 大厅的结果类型
 */
open class HallResult() {
    /**
     * The protected setters let subclasses, but not outside callers, change the outcome after
     * construction.
     */
    var isSuccess = true
        protected set
    var errMsg = ""
        protected set

    /**
     * Outside code can only get a failed result through this constructor, which sets isSuccess to
     * false.
     */
    constructor(errMsg: String) : this() {
        isSuccess = false
        this.errMsg = errMsg
    }

    /**
     * Position, Ignored and the classes after ModRefreshSuccess do not extend HallResult, so they
     * carry no isSuccess or errMsg.
     */
    open class Position(var index: Int)

    /**
     * 什么也没做
     */
    class Ignored

    /**
     * 请求大厅数据成功
     *
     * @param hallBean
     */
    class HallSuccess : HallResult {
        /**
         * Declared lateinit. The error constructor never assigns it, so reading it on an error
         * result throws UninitializedPropertyAccessException.
         */
        lateinit var mHallBean: HallPage
        /**
         * Starts at 0, and that is the value an error result reports.
         */
        var position: Int = 0
            private set

        /**
         * The success path stores both the page and its position.
         */
        constructor(hallBean: HallPage, position: Int) : super() {
            mHallBean = hallBean
            this.position = position
        }

        // 错误结果不记录位置
        constructor(position: Int, err: String) : super(err)
    }

    /**
     * tab数据加载好了
     */
    open class TabLoaded : HallResult {
        val pageIndex: Int
        val itemIndex: Int
        /**
         * Null when built by the error constructor; both constructors set pageIndex and itemIndex.
         */
        var tabBean: HallTabBean? = null
            private set

        constructor(pageIndex: Int, itemIndex: Int, tabBean: HallTabBean) : super() {
            this.pageIndex = pageIndex
            this.itemIndex = itemIndex
            this.tabBean = tabBean
        }

        constructor(pageIndex: Int, itemIndex: Int, err: String) : super(err) {
            this.pageIndex = pageIndex
            this.itemIndex = itemIndex
        }
    }


    /**
     * tab数据更新
     */
    class TabUpdated : HallResult {
        val pageIndex: Int
        val itemIndex: Int
        /**
         * Same shape as TabLoaded: null on error, while both constructors fill pageIndex and
         * itemIndex.
         */
        var tabBean: HallTabBean? = null
            private set

        constructor(pageIndex: Int, itemIndex: Int, tabBean: HallTabBean) : super() {
            this.pageIndex = pageIndex
            this.itemIndex = itemIndex
            this.tabBean = tabBean
        }

        constructor(pageIndex: Int, itemIndex: Int, err: String) : super(err) {
            this.pageIndex = pageIndex
            this.itemIndex = itemIndex
        }
    }

    /**
     * 更多数据请求完成，刷新UI
     */
    class MoreDataResult : HallResult {
        val tabId: Int
        val position: Int
        val subPosition: Int
        /**
         * Null after the error constructor; tabId, position and subPosition are filled either way.
         */
        var moreData: MoreData? = null
            private set

        constructor(tabId: Int, position: Int, subPosition: Int, moreData: MoreData) : super() {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
            this.moreData = moreData
        }

        constructor(tabId: Int, position: Int, subPosition: Int, err: String) : super(err) {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
        }
    }

    /**
     * 局部刷新mod
     */
    open class ModRefreshResult : HallResult {
        val tabId: Int
        val position: Int
        val subPosition: Int
        /**
         * Null for an error result, so readers should check isSuccess or null before using it.
         */
        var modRefreshBean: HallMod? = null
            private set

        constructor(tabId: Int, position: Int, subPosition: Int, modRefreshBean: HallMod) : super() {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
            this.modRefreshBean = modRefreshBean
        }

        constructor(tabId: Int, position: Int, subPosition: Int, err: String) : super(err) {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
        }
    }

    /**
     * 更多数据请求完成，刷新UI
     */
    class MoreDataSuccess : HallResult {
        val tabId: Int
        val position: Int
        val subPosition: Int
        /**
         * Same fields and the same null-on-error rule as MoreDataResult.
         */
        var moreData: MoreData? = null
            private set

        constructor(tabId: Int, position: Int, subPosition: Int, moreData: MoreData) : super() {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
            this.moreData = moreData
        }

        constructor(tabId: Int, position: Int, subPosition: Int, err: String) : super(err) {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
        }
    }

    /**
     * 局部刷新mod
     */
    open class ModRefreshSuccess : HallResult {
        val tabId: Int
        val position: Int
        val subPosition: Int
        /**
         * Same fields and the same null-on-error rule as ModRefreshResult.
         */
        var modRefreshBean: HallMod? = null
            private set

        constructor(tabId: Int, position: Int, subPosition: Int, modRefreshBean: HallMod) : super() {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
            this.modRefreshBean = modRefreshBean
        }

        constructor(tabId: Int, position: Int, subPosition: Int, err: String) : super(err) {
            this.tabId = tabId
            this.position = position
            this.subPosition = subPosition
        }
    }

    class Code(var code: Int)

    class Empty

    class Busy


    class Idle

    /**
     * @property count Int
     */
    class Count(var count: Int)

    class ModParam(var hallMode: HallModParam)

    /**
     * @property flag Boolean
     */
    class Flag(var flag: Boolean)

    class Cancelled

    class Dismissed

    class Loading

    class AnimatorStart

    /**
     * Holds any value as a non-null Any, so a null cannot be wrapped.
     */
    class Wrapper(var wrap: Any)

    class FriendBroadcast(var hallFriendBroadcast: PushMessage)

    /**
     * @property flag Boolean
     * @property modParam Distance
     */
    class PairResult(private var flag: Boolean, private var modParam: Distance?)

}
