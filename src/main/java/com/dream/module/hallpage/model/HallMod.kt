/*
 * Holds one hall-page module: its identity (modGroup, pageNo, modId), its display settings, and a
 * list of protobuf-nano items decoded from a raw byte payload according to dataType. Both
 * non-parcel constructors and updateFromInfo end in parseData, which fills dataList, records
 * lastDataIndex from the last item and then empties dataBytes. The list can later be replaced by
 * updateFrom, extended by appendData or reordered by shuffleData. isSameMod and isSameAs compare
 * modules, the latter item by item through their ids. Parceling writes each item back to bytes and
 * the parcel constructor decodes them one by one with parseMessage, so both sides must handle
 * fields in the same order.
 */
package com.dream.module.hallpage.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.group.proto.AppMessages
import app.group.proto.GroupTrendProtos
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import java.util.Random

class HallMod : Parcelable {
    var modGroup: Int = 0
    var pageNo: Int = 0
    private var navName: String = ""
    private var navTitle: String? = ""
    var topPic = ""
    var topString = ""
    var modId: Int = 0
    var title: String = ""
    var isShowTitle: Boolean = false
    var ctrlBtnImgUrl: String = ""
        private set
    var isShowCtrlBtn: Boolean = false
        private set
    var ctrlBtnRule: Int = 0
    var dataType: Int = 0
        private set
    /**
     * The raw payload is kept only until parseData runs and is an empty array afterwards, so a
     * parcel written later carries an empty array here and the items travel in the list section
     * instead.
     */
    private var dataBytes: ByteArray = ByteArray(0)
    var isEnd: Boolean = false
        private set
    var style: Int = 0
    var classifies: Array<AppMessages.ModuleClassify>? = null
    var route: String = ""
        private set
    var routeType: Int = 0
        private set
    var isInsertMod: Boolean = false
        private set
    var showNum: Int = 0
        private set
    var emptyImg = ""
        private set
    private var exposureNum = 0
    var followMsg = ""
        private set
    private var isNew = false
    var fiterClassify = 0
        private set
    var subPageStyle = 0
        private set
    private var rightTopRoute: String = ""
    private var emptyImgRoute: String = ""
    var nowIndex = -1
    /**
     * The index field of the last list item as computed by computeLastIndex, or -1 when the list
     * is empty or the last item has no index.
     */
    var lastDataIndex = -1
    /**
     * Must be assigned by a constructor before any access; both constructors do this, through
     * parseData or through the parcel loop.
     */
    lateinit var dataList: MutableList<Any>

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any new field must be added
     * at the same position in both. dataType is read before the list so that parseMessage can pick
     * the item type.
     */
    constructor(parcel: Parcel) {
        modGroup = parcel.readInt()
        pageNo = parcel.readInt()
        navName = parcel.readString()
        navTitle = parcel.readString()
        modId = parcel.readInt()
        title = parcel.readString()
        isShowTitle = parcel.readByte() != 0.toByte()
        ctrlBtnImgUrl = parcel.readString()
        isShowCtrlBtn = parcel.readByte() != 0.toByte()
        ctrlBtnRule = parcel.readInt()
        dataType = parcel.readInt()
        // writeToParcel writes the non-null dataBytes at this position, so the array read here is
        // never null.
        dataBytes = parcel.createByteArray()!!
        isEnd = parcel.readByte() != 0.toByte()
        style = parcel.readInt()
        route = parcel.readString()
        routeType = parcel.readInt()
        isInsertMod = parcel.readByte() != 0.toByte()
        showNum = parcel.readInt()
        emptyImg = parcel.readString()
        exposureNum = parcel.readInt()
        followMsg = parcel.readString()
        isNew = parcel.readByte() != 0.toByte()
        nowIndex = parcel.readInt()
        lastDataIndex = parcel.readInt()
        fiterClassify = parcel.readInt()
        subPageStyle = parcel.readInt()
        rightTopRoute = parcel.readString()
        emptyImgRoute = parcel.readString()
        topPic = parcel.readString()
        topString = parcel.readString()
        val listSize = parcel.readInt()
        dataList = ArrayList(listSize)
        for (j in 0 until listSize) {
            val itemByteArray = parcel.createByteArray()
            // Items whose dataType has no case in parseMessage are skipped, so the restored list
            // can be shorter than listSize.
            parseMessage(itemByteArray)?.let {
                dataList.add(it)
            }
        }
    }

    /**
     * Example: if the last item is a RoomCard whose index is 24, the result is 24; an empty list,
     * or a last item of a type such as FeatureCard, gives -1.
     */
    fun computeLastIndex() = if (dataList.size > 0) getItemIndex(dataList[dataList.size - 1]) else -1

    val dataItems: List<Any> get() {
        return dataList
    }

    val isStyleThree: Boolean get() {
        return 3 == style
    }

    val isStyleOneOrTwo: Boolean get() {
        return 1 == style || 2 == style
    }

    val isStyleZero: Boolean get() {
        return style == 0
    }

    /**
     * 视图更新是否支持当前布局
     */
    val isValidStyle: Boolean get() {
        // Accepts styles 0, 1, 2, 3, 5, 7, 8, 9 and 10; 4, 6 and every other value are rejected.
        return style == 0 || 1 == style || 2 == style || 3 == style
                || 5 == style || 7 == style || 8 == style || 9 == style || 10 == style
    }

    /**
     * 将第6~11项随机打乱后放到最前，其后依次为前6项和剩余项
     */
    @Synchronized
    fun shuffleData() {
        // Needs at least 13 items so that a tail from index 12 exists; smaller lists are left
        // unchanged. Only this method takes the instance lock.
        if (dataList.size >= 13) {
            // subList(6, 12) covers indexes 6 through 11, which is six items; they are copied into
            // leftList so the removals below do not touch dataList.
            val subList = dataList.subList(6, 12)
            val leftList = ArrayList<Any>(subList)
            val shuffledList = ArrayList<Any>(6)
            for (i in 0 until 6) {
                val random = Random()
                val dataSize = leftList.size
                // Each pass picks from the items still left and removes the pick, so leftList
                // shrinks from 6 to 0 and all six end up in shuffledList in random order.
                val nex = random.nextInt(if (dataSize == 0) 1 else dataSize)
                Logger.info("HallModBean", "random = $nex")
                val remove = leftList.removeAt(nex)
                shuffledList.add(remove)
            }
            // Example with 13 items: the result is the six shuffled items from indexes 6 to 11,
            // then indexes 0 to 5, then index 12. These sublists are read before dataList is
            // replaced, so they still view the old list.
            shuffledList.addAll(dataList.subList(0, 6))
            shuffledList.addAll(dataList.subList(12, dataList.size))
            // The list is replaced rather than changed in place, so a list obtained earlier
            // through dataItems keeps the old order.
            dataList = shuffledList
        }
    }

    /**
     * 是否是同一模块
     */
    fun isSameMod(mod: HallMod): Boolean {
        return modGroup == mod.modGroup
                && pageNo == mod.pageNo
                && modId == mod.modId
    }

    /**
     * Replaces the route, filter, style and top settings together with the payload, then rebuilds
     * dataList from data.dataByte using the new dataType.
     */
    fun updateFromInfo(data: AppMessages.ModuleConfig) {
        dataBytes = data.dataByte
        this.routeType = data.routeType
        this.route = data.route
        this.fiterClassify = data.fiterClassify
        this.subPageStyle = data.subPageStyle
        this.dataType = data.dataType
        this.topPic = data.topPic
        this.topString = data.topString
        parseData()
    }

    /**
     * 数据类型是否相同
     */
    private fun hasSameDataType(mod: HallMod): Boolean {
        return dataType == mod.dataType
    }

    /**
     * 是否为新模块且数据不少于13条
     */
    fun hasFullNewData(): Boolean {
        return isNew && dataList.size >= 13
    }

    /**
     * 当前模块是否有效数据
     */
    fun hasContent(): Boolean {
        // When the title is shown, content means at least one item or a non-empty empty-state
        // image. When the title is hidden, the method returns false whatever the items.
        return if (isShowTitle) {
            dataList.size > 0 || !TextUtils.isEmpty(emptyImg)
        } else {
            isShowTitle
        }
    }

    /**
     * Does not check that data belongs to the same module or data type; its items are appended as
     * they are, and lastDataIndex then reflects the new last item.
     */
    fun appendData(data: HallMod) {
        val moreData = data.dataItems
        this.dataList.addAll(moreData)
        lastDataIndex = computeLastIndex()
    }

    /**
     * Builds the module from a nav entry. subPageStyle starts out as the entry's style, and
     * fiterClassify stays 0 until updateFromInfo sets it.
     */
    constructor(modGroup: Int, pageNo: Int, navName: String, navTitle: String?, mod: AppMessages.ModuleEntry) {
        this.modGroup = modGroup
        this.pageNo = pageNo
        this.navName = navName
        this.navTitle = navTitle
        this.modId = mod.id
        this.title = mod.title
        this.isShowTitle = mod.isShowTitle
        this.ctrlBtnImgUrl = mod.ctrlBtnImgUrl
        this.isShowCtrlBtn = mod.isShowCtrlBtn
        this.ctrlBtnRule = mod.ctrlBtnRule
        this.dataType = mod.dataType
        this.dataBytes = mod.dataByte
        this.isEnd = mod.isEnd
        this.style = mod.style
        this.classifies = mod.classifys
        route = mod.route
        routeType = mod.routeType
        this.isInsertMod = mod.isInsterMod
        this.showNum = mod.showNum
        this.emptyImg = mod.emptyImg
        this.exposureNum = mod.exposureNum
        this.followMsg = mod.followMsg
        this.isNew = mod.isNew
        this.subPageStyle = mod.style
        this.rightTopRoute = mod.rightTopRoute
        this.emptyImgRoute = mod.emptyImgRoute
        parseData()
    }

    /**
     * The order matters: computeLastIndex must read the new dataList, and dataBytes is cleared
     * only after it has been decoded.
     */
    private fun parseData() {
        dataList = parseEntries(dataType, dataBytes)
        lastDataIndex = computeLastIndex()
        dataBytes = ByteArray(0)
    }

    /**
     * 更多列表更新数据
     */
    fun updateFrom(data: MoreData) {
        // Applies only when the MoreData's index, page and count equal this module's modGroup,
        // pageNo and modId.
        if (this.modGroup == data.index && this.pageNo == data.page && this.modId == data.count) {
            this.route = data.route
            this.routeType = data.routeType
            // When the data types differ, the route is still updated but the old list is kept.
            if (this.dataType == data.dataType) {
                this.dataList = parseEntries(data.dataType, data.dataBytes)
            }
            lastDataIndex = computeLastIndex()
        }
    }

    /**
     * Decodes a single item for the parcel constructor. dataType 5 and any value outside 1–4 and
     * 6–9 give null.
     */
    private fun parseMessage(bytes: ByteArray?): Any? {
        return when (dataType) {
            1 -> {
                MessageNano.mergeFrom(AppMessages.RoomCard(), bytes)
            }
            2 -> {
                MessageNano.mergeFrom(AppMessages.UserInfo(), bytes)
            }
            3 -> {
                MessageNano.mergeFrom(AppMessages.Banner2(), bytes)
            }
            4 -> {
                MessageNano.mergeFrom(AppMessages.RecommendTab(), bytes)
            }
            6 -> {
                MessageNano.mergeFrom(AppMessages.PushMessage(), bytes)
            }
            7 -> {
                MessageNano.mergeFrom(AppMessages.FeatureCard(), bytes)
            }
            8 -> {
                MessageNano.mergeFrom(AppMessages.RankBoard(), bytes)
            }
            9 -> {
                MessageNano.mergeFrom(AppMessages.ActivityEntry(), bytes)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Decodes a whole list message of the given type and copies its entries into a new list. A
     * type with no case yields an empty list. On a parse failure the message is reported through
     * EventBus and the list returned holds whatever was added before the exception.
     */
    fun parseEntries(type: Int, bytes: ByteArray): MutableList<Any> {
        val list = ArrayList<Any>()
        try {
            when (type) {
                1 -> {
                    val mod = AppMessages.RoomCardList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
                2 -> {
                    val mod = AppMessages.UserList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
                3 -> {
                    val mod = AppMessages.BannerList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
                4 -> {
                    val mod = AppMessages.RecommendTabList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
                6 -> {
                    val mod = AppMessages.PushMessageList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
                7 -> {
                    val mod = AppMessages.FeatureCardList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
                8 -> {
                    val mod = AppMessages.RankBoardList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
                9 -> {
                    val mod = AppMessages.ActivityList.parseFrom(bytes)
                    mod.list.forEach {
                        list.add(it)
                    }
                }
            }
        } catch (e: Exception) {
            EventBus.reportError(e.message)
        }
        return list
    }

    /**
     * 获取数据项的index
     */
    private fun getItemIndex(item: Any?): Int {
        // Types without a case here, including FeatureCard, RankBoard and ActivityEntry, map to
        // -1.
        return when (item) {
            is AppMessages.RoomCard -> item.index
            is AppMessages.Banner2 -> item.index
            is AppMessages.UserInfo -> item.index
            is AppMessages.RecommendTab -> item.index
            is AppMessages.PushMessage -> item.index
            is GroupTrendProtos.GroupFeed -> item.index
            is GroupTrendProtos.Trend -> item.index
            else -> -1
        }
    }

    /**
     * Supplies the item id for isSameAs. A RecommendTab id is widened to Long, a GroupFeed uses
     * its group's id, and any other type gives -1.
     */
    private fun getItemId(item: Any?): Long {
        return when (item) {
            is AppMessages.RoomCard -> item.id
            is AppMessages.Banner2 -> item.id
            is AppMessages.UserInfo -> item.id
            is AppMessages.RecommendTab -> item.id.toLong()
            is AppMessages.PushMessage -> item.id
            is GroupTrendProtos.GroupFeed -> item.groupInfo.id
            is GroupTrendProtos.Trend -> item.id
            else -> -1L
        }
    }

    /**
     * True only when identity and dataType match, both lists have the same size and the ids agree
     * position by position. Example: ids [5, 7] and [7, 5] differ. Two equally long lists of types
     * with no id case compare equal, since each id is -1.
     */
    fun isSameAs(hallMod: HallMod): Boolean {
        if (isSameMod(hallMod) && hasSameDataType(hallMod)) {
            if (this.dataList.size == hallMod.dataList.size) {
                for (i in this.dataList.indices) {
                    val item = this.dataList[i]
                    val itemId = getItemId(item)
                    val itemId1 = getItemId(hallMod.dataList[i])
                    if (itemId != itemId1) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    companion object CREATOR : Parcelable.Creator<HallMod> {
        override fun createFromParcel(parcel: Parcel): HallMod {
            return HallMod(parcel)
        }

        override fun newArray(size: Int): Array<HallMod?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The field order must mirror the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modGroup)
        parcel.writeInt(pageNo)
        parcel.writeString(navName)
        parcel.writeString(navTitle)
        parcel.writeInt(modId)
        parcel.writeString(title)
        parcel.writeByte(if (isShowTitle) 1 else 0.toByte())
        parcel.writeString(ctrlBtnImgUrl)
        parcel.writeByte(if (isShowCtrlBtn) 1 else 0.toByte())
        parcel.writeInt(ctrlBtnRule)
        parcel.writeInt(dataType)
        parcel.writeByteArray(dataBytes)
        parcel.writeByte(if (isEnd) 1 else 0.toByte())
        parcel.writeInt(style)
        parcel.writeString(route)
        parcel.writeInt(routeType)
        parcel.writeByte(if (isInsertMod) 1 else 0.toByte())
        parcel.writeInt(showNum)
        parcel.writeString(emptyImg)
        parcel.writeInt(exposureNum)
        parcel.writeString(followMsg)
        parcel.writeByte(if (isNew) 1 else 0.toByte())
        parcel.writeInt(nowIndex)
        parcel.writeInt(lastDataIndex)
        parcel.writeInt(fiterClassify)
        parcel.writeInt(subPageStyle)
        parcel.writeString(rightTopRoute)
        parcel.writeString(emptyImgRoute)
        parcel.writeString(topPic)
        parcel.writeString(topString)
        parcel.writeInt(dataList.size)
        for (item in dataList) {
            // Each item must be a MessageNano or the cast throws; the reader decodes these bytes
            // according to dataType.
            parcel.writeByteArray(MessageNano.toByteArray(item as MessageNano))
        }
    }

    override fun describeContents(): Int {
        return 0
    }


}
