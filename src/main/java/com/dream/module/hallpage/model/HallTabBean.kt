/*
 * Holds one hall tab's state and its ordered list of HallMod entries, and moves it across a
 * Parcel. A tab is built from a NavItem by fromNav. updateMods can then replace its mods and
 * record the paging state of the last non-insert mod: defaultIndex, subIndex, canRefresh and
 * validMod. mergeTab appends a later page onto the tab and joins the two mods at the boundary when
 * they share a modId. findNavItems and selectSubNav read the recommend sub-tabs from the first
 * style-three mod, and collectVisibleMods trims the list for display.
 */
package com.dream.module.hallpage.model

import android.os.Parcel
import android.os.Parcelable
import app.group.proto.AppMessages.ModuleEntry
import app.group.proto.AppMessages.NavItem
import app.group.proto.AppMessages.RecommendTab
import com.dalvenix.core.log.Logger

/**
 * 各Tab的数据
 */
class HallTabBean : Parcelable {
    var name: String = ""
    /**
     * Passed into every HallMod that buildMods creates; fromNav passes 0 in that slot instead.
     */
    var selectedIndex: Int = 0

    /**
     * fromNav never assigns this, so mods built there receive the field's initial value.
     */
    var key: String = ""

    /**
     * fromNav fills this from NavItem.isDefault.
     */
    var hasNew: Boolean = false

    /**
     * fromNav sets this true when any module of the NavItem has dataType 4; otherwise it stays
     * false.
     */
    var isVisible = false

    var navStyle = 0

    /**
     * Together with subIndex and canRefresh, this is copied from the last non-insert mod in
     * buildMods. mergeTab takes it from a later page only when that page's validMod is true.
     */
    var defaultIndex: Int = 0
    /**
     * Stays -1 until buildMods or mergeTab supplies a lastDataIndex.
     */
    var subIndex: Int = -1
    var canRefresh: Boolean = true

    /**
     * 是否是有效的mod 根据有效的mod生成defaultIndex
     */
    var validMod: Boolean = false

    /**
     * The three subNav fields are written only by selectSubNav.
     */
    var subNavIndex = 0
    var subNavId = 0
    var subNavPos = 0


    var id: Int = 0
    /**
     * Order matters: mergeTab joins onto the last entry, and findNavItems and collectVisibleMods
     * scan from the front.
     */
    var mods: MutableList<HallMod> = ArrayList()

    /**
     * The name CREATOR lets Android's Parcelable machinery find this object; it also holds the
     * fromNav factory.
     */
    companion object CREATOR : Parcelable.Creator<HallTabBean> {
        override fun newArray(size: Int): Array<HallTabBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): HallTabBean {
            return HallTabBean(source)
        }

        // Builds a tab from a navigation entry without touching validMod or the paging fields,
        // which keep their initial values (defaultIndex 0, subIndex -1, canRefresh true).
        fun fromNav(nav: NavItem): HallTabBean {
            return HallTabBean().apply {
                this.id = nav.id
                this.name = nav.name
                this.hasNew = nav.isDefault
                this.navStyle = nav.navStyle
                nav.modList.forEach { mod ->
                    if (mod.dataType == 4) {
                        this.isVisible = true
                    }
                    // The first argument here is the module id, whereas buildMods passes the tab
                    // id in that slot. isVisible is set before the isValidStyle check, so a module
                    // that is dropped can still mark the tab visible.
                    val modBean = HallMod(mod.id, 0, this@apply.name, this@apply.key, mod)
                    if (!modBean.isValidStyle) {
                        // Skips only this module; the forEach goes on with the next one.
                        return@forEach
                    }
                    this.mods.add(modBean)
                }
            }
        }
    }

    constructor() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean comes back
     * from a single byte, where any non-zero value means true.
     */
    constructor(source: Parcel) : this() {
        id = source.readInt()
        name = source.readString()
        selectedIndex = source.readInt()
        key = source.readString()
        hasNew = source.readByte() != 0.toByte()
        isVisible = source.readByte() != 0.toByte()
        navStyle = source.readInt()
        defaultIndex = source.readInt()
        subIndex = source.readInt()
        canRefresh = source.readByte() != 0.toByte()
        validMod = source.readByte() != 0.toByte()
        subNavIndex = source.readInt()
        subNavId = source.readInt()
        subNavPos = source.readInt()
        // The mod count comes before the mods, and each HallMod is read back through its own
        // CREATOR.
        val size = source.readInt()
        mods = ArrayList(size)
        for (i in 0 until size) {
            val mod = HallMod.CREATOR.createFromParcel(source)
            mods.add(mod)
        }
    }

    /**
     * Replaces the whole mod list; buildMods decides how the paging fields change.
     */
    fun updateMods(list: Array<ModuleEntry>) {
        buildMods(list)
    }

    /**
     * 数据解析为model
     * @param mds Array<ModuleEntry>
     */
    private fun buildMods(mds: Array<ModuleEntry>) {
        // Reset first so that a list with no usable mod leaves validMod false. defaultIndex,
        // subIndex and canRefresh keep whatever values they had before.
        validMod = false
        val result = ArrayList<HallMod>()
        for (mod in mds) {
            val modBean = HallMod(id, selectedIndex, name, key, mod)
            // Style-zero modules are dropped entirely.
            if (modBean.isStyleZero) {
                continue
            }
            result.add(modBean)
            // Insert mods stay in the list but never become the paging reference. Example: modules
            // A (modId 5), insert B and C (modId 9) give mods [A, B, C], with defaultIndex 9 and
            // subIndex and canRefresh taken from C.
            if (modBean.isInsertMod) {
                continue
            }
            // 取最后一个有效的mod，为其他tab刷新时使用
            defaultIndex = modBean.modId
            subIndex = modBean.lastDataIndex
            canRefresh = modBean.isEnd
            // dataIndex 有效才是有效的mod
            validMod = true
        }
        // A new list replaces the old one, so holders of the previous list do not see the change.
        mods = result
    }

    /**
     * 有新数据时，与已有的同一个mod比较，必要时打乱其数据
     * @param modBean HallMod
     */
    fun reorderMod(modBean: HallMod) {
        // 没有新的数据 不处理
        if (!modBean.hasFullNewData()) {
            return
        }
        // Only the first stored mod for which isSameMod holds is compared. When isSameAs also
        // holds, the incoming modBean is shuffled, not the stored one. The log line is written
        // even when no stored mod matches.
        Logger.info("HallTabBean", "mod is new order!")
        for (mod in mods) {
            if (modBean.isSameMod(mod)) {
                if (modBean.isSameAs(mod)) {
                    modBean.shuffleData()
                }
                break
            }
        }

    }

    /**
     * 获取推荐Tab
     * @return List<Any?>?
     */
    fun findNavItems(): List<Any?>? {
        // Returns the dataItems of the first style-three mod, or null when there is none;
        // selectSubNav treats null as nothing to select.
        for (mod in mods) {
            if (mod.isStyleThree) {
                return mod.dataItems
            }
        }
        return null
    }

    /**
     * 数据裁剪，只取第一个第三类样式mod及之前的第一、二类样式mod
     * @return List<HallMod>
     */
    fun collectVisibleMods(): List<HallMod> {
        // Keeps style-one and style-two mods in order and stops at the first style-three mod.
        // Example: mods styled one, two, three, one yield only the first two.
        val truckMods = ArrayList<HallMod>()
        for (mod in mods) {
            if (mod.isStyleOneOrTwo) {
                truckMods.add(mod)
            }
            if (mod.isStyleThree) {
                break
            }
        }

        return truckMods
    }

    /**
     * 两个Tab的合并
     *
     * @param newTabBean
     * @return Boolean 新Tab的首个mod是否并入了当前最后一个mod
     */
    fun mergeTab(newTabBean: HallTabBean): Boolean {
        // 先合并tab
        if (newTabBean.validMod) {
            // Paging state follows the newer page only when that page had a usable mod, so a page
            // of insert-only mods keeps this tab's cursor.
            subIndex = newTabBean.subIndex
            defaultIndex = newTabBean.defaultIndex
            canRefresh = newTabBean.canRefresh
        }

        // 再合并mod
        val modeCount = mods.size
        val newModCount = newTabBean.mods.size
        // Example: current mods [A(modId 7)] and new mods [A'(7), B], with A' having content. A'
        // data is appended into A, mods becomes [A, B], and the method returns true. An empty
        // side, different ids, or an A' without content instead append every new mod and return
        // false.
        if (modeCount > 0 && newModCount > 0) {
            val prevLastHallMode = mods[modeCount - 1]
            val pageLastHallMode = newTabBean.mods[0]
            if (prevLastHallMode.modId == pageLastHallMode.modId && pageLastHallMode.hasContent()) {
                prevLastHallMode.appendData(pageLastHallMode)
                if (newModCount > 1) {
                    // The new tab's HallMod objects are added as the same instances, so later
                    // changes to them show in both tabs.
                    mods.addAll(newTabBean.mods.subList(1, newModCount))
                }
                return true
            }
        }
        mods.addAll(newTabBean.mods)
        return false
    }

    fun isEmpty(): Boolean {
        return mods.size == 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match the Parcel constructor; if one changes without the other, every
     * field after that point is read wrongly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeInt(this.selectedIndex)
        dest.writeString(this.key)
        dest.writeByte(if (this.hasNew) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.isVisible) 1.toByte() else 0.toByte())
        dest.writeInt(this.navStyle)
        dest.writeInt(this.defaultIndex)
        dest.writeInt(this.subIndex)
        dest.writeByte(if (this.canRefresh) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.validMod) 1.toByte() else 0.toByte())
        dest.writeInt(this.subNavIndex)
        dest.writeInt(this.subNavId)
        dest.writeInt(this.subNavPos)
        dest.writeInt(this.mods.size)
        // Each mod is written with flags 0, whatever flags were passed in.
        for (i in 0 until mods.size) {
            this.mods[i].writeToParcel(dest, 0)
        }
    }

    /**
     * Tab 内推荐页卡选中之后，自动切换到对应的推荐页卡
     */
    fun selectSubNav(btSubNavId: Int, fromTabChangeToNavThree: Boolean) {
        // Without a style-three mod, no field changes.
        val subNavs = findNavItems() ?: return
        // A tab change that arrives with a negative id resets index, position and id to 0.
        if (fromTabChangeToNavThree && btSubNavId < 0) {
            this.subNavIndex = 0
            this.subNavPos = 0
            this.subNavId = 0
            return
        }
        for (i in subNavs.indices) {
            // Every item in that mod's dataItems must be a RecommendTab, or this cast throws
            // ClassCastException.
            val subNav = subNavs[i] as RecommendTab
            if (fromTabChangeToNavThree) {
                // A match by id updates subNavIndex and subNavId but leaves subNavPos as it was;
                // if nothing matches, all three stay unchanged.
                if (btSubNavId == subNav.id) {
                    this.subNavIndex = i
                    this.subNavId = btSubNavId
                    break
                }
            } else {
                // 默认显示位置的
                if (subNav.isDefault) {
                    // The first sub-tab flagged isDefault sets index, position and id; if none is
                    // flagged, nothing changes.
                    this.subNavIndex = i
                    this.subNavId = subNav.id
                    this.subNavPos = i
                    break
                }
            }
        }
    }
}
