/*
 * Shows a bottom-anchored, four-column grid of room tools and sends each tap to the presenter, a
 * routed screen or an event. The grid comes from a fixed eleven-entry list, filtered by the
 * presenter's role and room state. setView prunes and relabels the shared functions list, builds
 * the adapter and click handler, then passes the list to the adapter. refreshRoomState and
 * setRedBubbleVisible later edit the same list and push it again through setItems. Entries are
 * matched by numeric id, so list order only decides where each tile appears.
 */
package com.dream.toffee.room.home.toolboxpopup

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.data.beans.RoomFunctionBean
import com.dream.toffee.room.home.operation.rankmic.OperateMicDialogFragment
import com.dream.toffee.room.plugin.vote.StartVoteFragment
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalsarel.ScreenInfo
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.baseview.SupportActivity
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import app.proto2.RoomProtos2

class RoomToolsDialogFragment : MVPBaseDialogFragment(), RoomToolsView {
   
    /**
     * Created in setView and null before that, so the ?. pushes in refreshRoomState and
     * setRedBubbleVisible do nothing until the view is set.
     */
    private var adapter: ToolsAdapter? = null

    /**
     * Starting tiles in display order. Entries are removed, inserted or relabelled in place. The
     * SETTING_PASSWORD entry is not here at first and is inserted later at index 5.
     */
    private val functions=arrayListOf(
        RoomFunctionBean(FUNC_TYPE_PUB,R.drawable.icom_room_make_friend, R.string.make_friend_brocast, false),
        RoomFunctionBean(FUNC_TYPE_BUBBLE,R.drawable.icon_red_bubble, R.string.red_bubble, false),
        RoomFunctionBean(FUNC_TYPE_MUSIC,R.drawable.room_player, R.string.player_console, false),
        RoomFunctionBean(FUNC_TYPE_SCORE,R.drawable.room_score_close, R.string.room_score, false),
        RoomFunctionBean(FUNC_TYPE_SECTRE,R.drawable.room_lock, R.string.room_lock, false),
        RoomFunctionBean(FUNC_TYPE_SET,R.drawable.room_setting, R.string.room_set, false),
        RoomFunctionBean(FUNC_TYPE_GATE,R.drawable.room_game_gate, R.string.room_game_gate, false),
        RoomFunctionBean(FUNC_TYPE_VOTE,R.drawable.placeholder_vote, R.string.vote_button, false),
        RoomFunctionBean(FUNC_TYPE_DRAW,R.drawable.placeholder_gift, R.string.room_lucky_draw, false),
        RoomFunctionBean(FUNC_TYPE_MUTE,R.drawable.room_ic_unmute, R.string.room_mute, false),
        RoomFunctionBean(FUNC_TYPE_CHAIR,R.drawable.room_ic_chair_set, R.string.room_chair_set, false)
    )

    /**
     * Ids are compared against RoomFunctionBean.id in lookups and in the click dispatch; their
     * numeric order differs from the tile order in functions.
     */
    companion object {
        private const val FUNC_TYPE_PUB = 0
        private const val FUNC_TYPE_MUSIC = 1
        private const val FUNC_TYPE_SCORE = 2
        private const val FUNC_TYPE_SECTRE = 3
        private const val FUNC_TYPE_SET = 4
        private const val FUNC_TYPE_BUBBLE = 5
        private const val FUNC_TYPE_SETTING_PASSWORD = 6
        private const val FUNC_TYPE_GATE = 7
        private const val FUNC_TYPE_MUTE = 8
        private const val FUNC_TYPE_CHAIR = 9
        private const val FUNC_TYPE_VOTE = 10
        private const val FUNC_TYPE_DRAW = 11
    }

    override fun createPresenter(): ToolboxPopupPresenter {
        return newPresenter()
    }

    /**
     * Dismisses only while the host activity is not finishing and the fragment is not hidden;
     * dismissAllowingStateLoss lets the call go through even after the state has been saved.
     */
    override fun dismissDialog() {
        activity?.run {
            if (!isFinishing && !isHidden) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, so the lucky draw stage is requested again each time the popup
        // returns to the foreground.
        super.onResume()
        (mPresenter as ToolboxPopupPresenter).requestLuckyDrawStage()
    }

    override fun onResultReceived(result: RoomProtos2.AuthMessage) {
        
    }

    override fun setRedBubbleVisible(visible: Boolean){
        // True adds the entry when it is missing and keeps it when shown; false removes it.
        if(visible){
            // The null check keeps a single bubble entry. A new one goes to the front of the grid,
            // and only when isRoomLocked() is true.
            if(findFunctionById(FUNC_TYPE_BUBBLE)==null){
                if((mPresenter as ToolboxPopupPresenter).isRoomLocked()){
                    functions.add(0, RoomFunctionBean(FUNC_TYPE_BUBBLE,R.drawable.icon_red_bubble, R.string.red_bubble, false))
                    adapter?.setItems(functions)
                }
            }
        }else{
            findFunctionById(FUNC_TYPE_BUBBLE)?.let {
                functions.remove(it)
                adapter?.setItems(functions)
            }
        }
    }

    override fun refreshRoomState(event: RoomEvents.RoomStateChanged) {
        // Recomputes the lock title, the password tile and the score icon that setView derives,
        // then pushes the whole list once at the end.
        val lockFuc= findFunctionById(FUNC_TYPE_SECTRE)
        if((mPresenter as ToolboxPopupPresenter).hasRoomPassword()){
            lockFuc?.title=R.string.room_unlock
        }else{
            lockFuc?.title=R.string.room_lock
        }
        if ((mPresenter as ToolboxPopupPresenter).hasRoomPassword()) {
            if(findFunctionById(FUNC_TYPE_SETTING_PASSWORD)==null){
                if((mPresenter as ToolboxPopupPresenter).isSelfMuted()||(mPresenter as ToolboxPopupPresenter).isManager()){
                    // Added only when a password is set, the entry is missing and the user is
                    // self-muted or a manager; it lands at index 5 and shifts later tiles right.
                    functions.add(5, RoomFunctionBean(FUNC_TYPE_SETTING_PASSWORD,R.drawable.icon_room_lock_modify, R.string.room_lock_modify, false))
                }
            }
        }else{
            // Clearing the password drops the modify-password tile, if present.
            findFunctionById(FUNC_TYPE_SETTING_PASSWORD)?.run {
                functions.remove(this)
            }
        }
        val scoreFuc = findFunctionById(FUNC_TYPE_SCORE)
        // The score icon follows the room's isOpen flag: open shows room_score_open, otherwise
        // room_score_close.
        val roomSession = SC.get(IRoomService::class.java).roomSession
        if(roomSession.roomBaseInfo.isOpen){
            scoreFuc?.drawableRes=R.drawable.room_score_open
        }else{
            scoreFuc?.drawableRes=R.drawable.room_score_close
        }
        adapter?.setItems(functions)
    }

    private fun findFunctionById(id: Int): RoomFunctionBean? {
        // Returns the first entry with that id, or null when it was filtered out, so callers use
        // ?. on the result.
        return functions.find { item -> item.id == id }
    }

    override fun setListener() {
    }


    protected fun newPresenter(): ToolboxPopupPresenter {
        return ToolboxPopupPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.room_tools_dialog
    }

    /**
     * Each block below either drops a tile or relabels it for the current state. Removals take
     * effect on the live list, so the index-based insertion further down sees the shortened list.
     */
    override fun setView() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        var item=findFunctionById(FUNC_TYPE_PUB)
        // PUB and MUSIC tiles stay only when isMicLocked() returns true.
        if(!(mPresenter as ToolboxPopupPresenter).isMicLocked()){
            item?.run {
                functions.remove(this)
            }
        }
        item=findFunctionById(FUNC_TYPE_MUSIC)
        if(!(mPresenter as ToolboxPopupPresenter).isMicLocked()){
            item?.run {
                functions.remove(this)
            }
        }
        item=findFunctionById(FUNC_TYPE_SECTRE)
        if((mPresenter as ToolboxPopupPresenter).hasRoomPassword()){
            item?.title=R.string.room_unlock
        }else{
            item?.title=R.string.room_lock
        }
        if ((mPresenter as ToolboxPopupPresenter).hasRoomPassword()) {
            item=findFunctionById(FUNC_TYPE_SECTRE)
            if((mPresenter as ToolboxPopupPresenter).isSelfMuted()||(mPresenter as ToolboxPopupPresenter).isManager()){
                // Example: with isMicLocked() false the list starts BUBBLE, SCORE, SECTRE, SET,
                // GATE, VOTE, so index 5 puts the modify-password tile before VOTE. With it true,
                // PUB and MUSIC remain, and index 5 places the tile right after SECTRE.
                functions.add(5, RoomFunctionBean(FUNC_TYPE_SETTING_PASSWORD,R.drawable.icon_room_lock_modify, R.string.room_lock_modify, false))
            }
        }
        item= findFunctionById(FUNC_TYPE_SCORE)
        // Self-muted users and managers keep the score tile with an icon matching isOpen; everyone
        // else loses it.
        if((mPresenter as ToolboxPopupPresenter).isSelfMuted()||(mPresenter as ToolboxPopupPresenter).isManager()){
            val roomSession = SC.get(IRoomService::class.java).roomSession
            if(roomSession.roomBaseInfo.isOpen){
                item?.drawableRes=R.drawable.room_score_open
            }else{
                item?.drawableRes=R.drawable.room_score_close
            }
        }else{
            item?.run {
                functions.remove(this)
            }
        }
        item= findFunctionById(FUNC_TYPE_SET)
        // SET, CHAIR and SECTRE tiles are each removed when the user is neither self-muted nor a
        // manager.
        if(!(mPresenter as ToolboxPopupPresenter).isSelfMuted()&&!(mPresenter as ToolboxPopupPresenter).isManager()){
            item?.run {
                functions.remove(this)
            }
        }
        item= findFunctionById(FUNC_TYPE_GATE)
        // The game gate tile survives only if the user is self-muted or a manager and dare or PK
        // is on.
        if(!((mPresenter as ToolboxPopupPresenter).isSelfMuted()||(mPresenter as ToolboxPopupPresenter).isManager())||!(
                (mPresenter as ToolboxPopupPresenter).isDareOn()||(mPresenter as ToolboxPopupPresenter).isPkOn())){
            item?.run {
                functions.remove(this)
            }
        }
        if(!(mPresenter as ToolboxPopupPresenter).isManager()){
            // Vote and lucky draw tiles are kept for managers only.
            functions.removeAll { it.id == FUNC_TYPE_VOTE || it.id == FUNC_TYPE_DRAW }
        }
        item= findFunctionById(FUNC_TYPE_CHAIR)
        if(!(mPresenter as ToolboxPopupPresenter).isSelfMuted()&&!(mPresenter as ToolboxPopupPresenter).isManager()){
            item?.run {
                functions.remove(this)
            }
        }
        item= findFunctionById(FUNC_TYPE_SECTRE)
        if(!(mPresenter as ToolboxPopupPresenter).isSelfMuted()&&!(mPresenter as ToolboxPopupPresenter).isManager()){
            item?.run {
                functions.remove(this)
            }
        }
        item=findFunctionById(FUNC_TYPE_BUBBLE)

        // The bubble tile needs both hasFlag(4) on the room info and isRoomLocked(); missing
        // either removes it.
        if(!SC.get(IRoomService::class.java).roomSession.roomBaseInfo.hasFlag(4)){
            item?.run {
                functions.remove(this)
            }
        }else{
                if(!(mPresenter as ToolboxPopupPresenter).isRoomLocked()){
                    item?.run {
                        functions.remove(this)
                    }
                }
        }
        item= findFunctionById(FUNC_TYPE_MUTE)
        // Label and icon show what a tap will do: when everyone is muted, the tile offers unmute.
        if((mPresenter as ToolboxPopupPresenter).isAllMuted()){
            item?.title=R.string.room_unmute
            item?.drawableRes=R.drawable.room_ic_mute
        }else{
            item?.title=R.string.room_mute
            item?.drawableRes=R.drawable.room_ic_unmute
        }
        // Example: a user who is neither self-muted nor a manager, with the mic not locked and no
        // bubble flag, ends with only the MUTE tile. A manager with every condition met sees
        // twelve tiles in three rows of four.
        requireView().findViewById<RecyclerView>(R.id.tools_list).layoutManager=
            GridLayoutManager(context,4)
        adapter=ToolsAdapter(context)
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<RoomFunctionBean> {
            override fun onItemClick(item: RoomFunctionBean?, position: Int, view: View?) {
                val bean = item as RoomFunctionBean
                // Dispatch is by id rather than position, so filtering or inserting tiles does not
                // change which action a tap runs.
                when(bean.id){
                    FUNC_TYPE_PUB->(mPresenter as ToolboxPopupPresenter).enterRoom()
                    FUNC_TYPE_MUSIC->(mPresenter as ToolboxPopupPresenter).openMusicSong()
                    // A SCORE tap calls toggleRoomLock and keeps the popup open.
                    FUNC_TYPE_SCORE->(mPresenter as ToolboxPopupPresenter).toggleRoomLock()
                    FUNC_TYPE_SECTRE->{
                        (mPresenter as ToolboxPopupPresenter).showSecretDialog(activity as SupportActivity)
                        dismissAllowingStateLoss()
                    }
                    FUNC_TYPE_SET->{
                        (mPresenter as ToolboxPopupPresenter).showRoomSettingDialog(activity as SupportActivity)
                        // Actions that open another screen or dialog close this popup; the others
                        // leave it open for further taps.
                        dismissAllowingStateLoss()
                    }
                    FUNC_TYPE_BUBBLE->{
                        (mPresenter as ToolboxPopupPresenter).showSendRedEnvelopeDialog()
                    }
                    FUNC_TYPE_SETTING_PASSWORD->{
                        (mPresenter as ToolboxPopupPresenter).showSetPasswordDialog(activity as SupportActivity)
                        dismissAllowingStateLoss()
                    }
                    FUNC_TYPE_GATE->{
                        // greenChannel() sends the route past ARouter's interceptors.
                        ARouter.getInstance().build("/roomPlugins/GameSetActivity").greenChannel().navigation()
                        dismissAllowingStateLoss()
                    }
                    FUNC_TYPE_VOTE->{
                        StartVoteFragment().show(requireFragmentManager(), StartVoteFragment::class.java.simpleName)
                        dismissAllowingStateLoss()
                    }
                    FUNC_TYPE_DRAW->{
                        // LuckyDrawManager opens the draw's settings
                        EventBus.post(RoomEvents.StageEvent())
                        dismissAllowingStateLoss()
                    }
                    FUNC_TYPE_MUTE->{
                        (mPresenter as ToolboxPopupPresenter).toggleMicMute()
                        dismissAllowingStateLoss()
                    }
                    FUNC_TYPE_CHAIR->{
                        (BaseApp.gStack.currentActivity as? FragmentActivity)?.let {
                            val fragment = ARouter.getInstance().build("/room/OperateMicDialogFragment").navigation() as OperateMicDialogFragment
                            if (!fragment.isAdded) {
                                fragment.show(it.supportFragmentManager, OperateMicDialogFragment::class.java.simpleName)
                            }
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
         })
        adapter?.setItems(functions)
        requireView().findViewById<RecyclerView>(R.id.tools_list).adapter=adapter
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart(), when the dialog window exists, and again on each restart.
        applyWindowLayout()
    }

    /** 弹窗贴底显示、宽度铺满屏幕，并取消背景变暗 */
    private fun applyWindowLayout() {
        dialog.window?.run {
            val layoutParams = attributes
            layoutParams.gravity=Gravity.BOTTOM
            layoutParams.width=ScreenInfo.SCREEN_WIDTH
            layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Writing attributes back makes the window apply the changed gravity, width and
            // height.
            attributes = layoutParams
            setBackgroundDrawableResource(R.drawable.room_tools_bg)
        }
    }

    override fun initBefore() {
        
    }

    override fun findView() {
        
    }
}
