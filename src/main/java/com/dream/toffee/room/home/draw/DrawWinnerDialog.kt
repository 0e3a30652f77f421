package com.dream.toffee.room.home.draw

import android.content.Context
import android.view.View
import android.widget.TextView
import app.proto2.RoomProtos2
import com.bumptech.glide.Glide
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.widgets.view.CircleImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.EventBus
import com.galdador.xhx.serviceapi.app.ImageUrls

/**
 * Shows the draw winner: a one-shot animation hands over to a looping one, and tapping the avatar
 * posts a room-enter event for the winner's id.
 */
class DrawWinnerDialog(context:Context):BaseRoomPopup(context){
    private var singleAnimView:SVGAImageView?=null
    private var loopAnimView:SVGAImageView?=null
    private var nicknameView:TextView?=null
    private var idTextView:TextView?=null
    private var avatarView:CircleImageView?=null

    override fun onInitView(context:Context){
        singleAnimView=contentLayout.findViewById(R.id.svga_draw_bg_single)
        loopAnimView=contentLayout.findViewById(R.id.svga_draw_bg_loop)
        avatarView=contentLayout.findViewById(R.id.avatar)
        nicknameView=contentLayout.findViewById(R.id.nickname)
        idTextView=contentLayout.findViewById(R.id.id_text)
        // Animation setup runs once the views are found, so both parsers start when the dialog's
        // view is initialized.
        initTouchListener()
    }

    override val layoutId:Int get(){
        return R.layout.room_draw_gift_layout
    }

    override fun onDismissed(){
    }

    private fun initTouchListener(){
        // The loop view starts hidden and is only revealed by the single animation's onFinished
        // below.
        loopAnimView?.visibility=View.GONE
        // once the single-shot animation ends, switch to the looping one
        singleAnimView?.callback=object:SVGACallback{
            override fun onFinished(){
                singleAnimView?.visibility=View.GONE
                loopAnimView?.visibility=View.VISIBLE
            }

            override fun onPause(){
            }

            override fun onRepeat(){
            }

            override fun onStep(i:Int,v:Double){
            }

        }

        singleAnimView?.run{
            // The single animation plays with loops set to 1, so onFinished fires once and
            // triggers the swap. A parse error leaves the single view as it is and the loop view
            // hidden.
            SVGAParser(this@DrawWinnerDialog.context).parse("winning_animation.svga",object:SVGAParser.ParseCompletion{
                override fun onComplete(videoItem:SVGAVideoEntity){
                    this@run.setVideoItem(videoItem)
                    loops=1
                    if(!this@run.isAnimating){
                        this@run.startAnimation()
                    }
                }

                override fun onError(){

                }
            })
        }

        loopAnimView?.run{
            // The loop animation is parsed and started in parallel with the single one, while its
            // view is still GONE. It repeats Integer.MAX_VALUE times.
            SVGAParser(this@DrawWinnerDialog.context).parse("room_light_turn.svga",object:SVGAParser.ParseCompletion{
                override fun onComplete(videoItem:SVGAVideoEntity){
                    this@run.setVideoItem(videoItem)
                    loops=Integer.MAX_VALUE
                    if(!this@run.isAnimating){
                        this@run.startAnimation()
                    }
                }

                override fun onError(){

                }
            })
        }
    }

    /**
     * After the base dismiss, each animation that is still running is stopped and its reference
     * cleared. A view that is not animating keeps its reference.
     */
    override fun dismiss(){
        super.dismiss()
        singleAnimView?.run{
            if(isAnimating){
                stopAnimation()
                singleAnimView=null
            }
        }
        loopAnimView?.run{
            if(isAnimating){
                stopAnimation()
                loopAnimView=null
            }
        }
    }

    /**
     * Only winners[0] is shown; a null or empty list leaves the views unchanged.
     */
    fun showWinnerData(winnersMessage:RoomProtos2.WinnersMessage){
        if(winnersMessage.winners!=null&&winnersMessage.winners.isNotEmpty()){
            nicknameView!!.text=winnersMessage.winners[0].name
            // Uses id2 when it is positive, otherwise id. The same value goes into the label and
            // the avatar click.
            val id2=if(winnersMessage.winners[0].id2>0L)winnersMessage.winners[0].id2 else winnersMessage.winners[0].id
            idTextView!!.text=context.resources.getString(R.string.room_draw_id,id2)
            val url=ImageUrls.getCompressedImageUrl(winnersMessage.winners[0].icon,0)
            Glide.with(context).load(url).into(avatarView)
            // Each call replaces the avatar's click listener with one bound to the current winner.
            avatarView?.setOnClickListener(WinnerIdClickListener(id2))
        }
    }

    /**
     * Keeps the id captured at bind time and posts a RoomEnterEvent with true on every tap.
     */
    private class WinnerIdClickListener(private val roomId:Long):View.OnClickListener{
        override fun onClick(view:View){
            EventBus.post(RoomEnterTypes.RoomEnterEvent(roomId,true))
        }
    }
}
