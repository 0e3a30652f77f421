package com.dream.toffee.room.home.draw

import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import app.proto2.RoomProtos2.OptionItem
import com.dream.toffee.modules.room.R
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService
import com.dream.toffee.widgets.toast.ToastUtils

/**
 * Collects draw options from three toggle views and a text field, then asks LuckyDrawService to
 * start a draw of the kind chosen by one of two buttons.
 */
class DrawSettingDialog(context:Context):BaseRoomPopup(context){
    /**
     * Entries come from the three toggles. Type 1 comes from chairView, 2 from roomOwnerView and 3
     * from weatherView, and each entry carries the input text.
     */
    private val optionsList=ArrayList<OptionItem>()
    private lateinit var directDrawView:ImageView
    private lateinit var nameDrawView:ImageView
    private lateinit var chairView:ImageView
    private lateinit var roomOwnerView:ImageView
    private lateinit var weatherView:ImageView
    private lateinit var inputEdit:EditText
    /**
     * drawType is shared scratch: each toggle overwrites it before using it, and it keeps the last
     * toggle's type. drawId is 1 for the direct button and 2 for the name button.
     */
    private var drawType=0
    private var drawId=0

    override fun onInitView(context:Context){
        directDrawView=contentLayout.findViewById(R.id.room_direct_draw)
        nameDrawView=contentLayout.findViewById(R.id.room_name_draw)
        val downView=contentLayout.findViewById<ImageView>(R.id.room_draw_close)
        // The close view is handed to the base popup through closeButton rather than getting a
        // listener here.
        closeButton = downView
        chairView=contentLayout.findViewById(R.id.draw_chair)
        roomOwnerView=contentLayout.findViewById(R.id.draw_room_owner)
        // Selecting appends an item with the text typed at that moment. Deselecting removes every
        // item of this type, so repeated toggles leave at most one entry per type.
        chairView.setOnClickListener{
            chairView.isSelected=!chairView.isSelected
            drawType=1
            val otl=OptionItem()
            otl.type=drawType
            otl.value=inputEdit.text.toString()
            // Items of types 1 and 2 keep the text from their toggle time; doDrawStart refreshes
            // only type 3.
            if(chairView.isSelected){
                optionsList.add(otl)
            }else{
                val iterator=optionsList.iterator()
                while(iterator.hasNext()){
                    val option=iterator.next()
                    if(option.type==drawType){
                        iterator.remove()
                    }
                }
            }
        }
        roomOwnerView.setOnClickListener{
            roomOwnerView.isSelected=!roomOwnerView.isSelected
            drawType=2
            val otl=OptionItem()
            otl.type=drawType
            otl.value=inputEdit.text.toString()
            if(roomOwnerView.isSelected){
                optionsList.add(otl)
            }else{
                val iterator=optionsList.iterator()
                while(iterator.hasNext()){
                    val option=iterator.next()
                    if(option.type==drawType){
                        iterator.remove()
                    }
                }
            }
        }
        softInputMode=WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // inputEdit is assigned here, after the toggle listeners are set but before any click can
        // run them, so their reads of inputEdit.text find it initialized.
        inputEdit=contentLayout.findViewById(R.id.edittext)
        inputEdit.requestFocus()
        // The keyboard request is postponed 100 ms on the main handler, after the focus request
        // above, instead of being made at once.
        BaseApp.gMainHandle.postDelayed({
            val inputManager=inputEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE)as InputMethodManager
            inputManager.showSoftInput(inputEdit,0)
        },100)
        weatherView=contentLayout.findViewById(R.id.draw_room_weath)
        weatherView.setOnClickListener{
            weatherView.isSelected=!weatherView.isSelected
            drawType=3
            if(weatherView.isSelected){
                val otl=OptionItem()
                otl.type=drawType
                otl.value=inputEdit.text.toString()
                optionsList.add(otl)
            }else{
                val iterator=optionsList.iterator()
                while(iterator.hasNext()){
                    val option=iterator.next()
                    if(option.type==drawType){
                        iterator.remove()
                    }
                }
            }
        }

        // Both start buttons share doDrawStart and differ only in the drawId they set.
        nameDrawView.setOnClickListener{
            drawId=2
            doDrawStart(context)
        }

        directDrawView.setOnClickListener{
            drawId=1
            doDrawStart(context)
        }
    }

    /**
     * While the weath toggle is on, its entries first take the current text, so edits made after
     * toggling are sent.
     */
    private fun doDrawStart(context:Context){
        if(weatherView.isSelected){
            for(otl in optionsList){
                if(otl.type==3){
                    otl.value=inputEdit.text.toString()
                }
            }
        }
        // The array is built after that refresh, so it carries the updated type 3 values.
        val otls=optionsList.toTypedArray()
        if(weatherView.isSelected){
            // With the weath toggle on and the text empty, a toast is shown and no request goes
            // out. With the toggle off, empty text is allowed.
            if(inputEdit.text.toString().isEmpty()){
                ToastUtils.showToast(context.getString(R.string.room_draw_weath_failed))
                return
            }
        }
        if(checkNetwork()){
            // The request is only sent when checkNetwork() passes; the dialog stays open either
            // way.
            ServiceManager.getService(LuckyDrawService::class.java).luckyDrawStart(drawId,otls)
        }
    }

    override fun onDismissed(){
    }

    override val layoutId:Int get(){
        return R.layout.draw_setting_layout
    }
}
