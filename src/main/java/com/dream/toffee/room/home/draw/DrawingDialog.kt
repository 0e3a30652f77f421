package com.dream.toffee.room.home.draw

import android.content.Context
import android.view.View
import com.dream.toffee.modules.room.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays a looping animation while a draw runs and stops it when dismissed.
 */
class DrawingDialog(context:Context):BaseRoomPopup(context){
    private var svgaView:SVGAImageView?=null

    override fun onInitView(context:Context){
        svgaView=contentLayout.findViewById(R.id.svga_drawing_bg)
        // The view becomes visible only once parsing completes, then loops Integer.MAX_VALUE
        // times. On a parse error nothing is shown.
        SVGAParser(this.context).parse("room_draw_animation.svga",object:SVGAParser.ParseCompletion{
            override fun onComplete(videoItem:SVGAVideoEntity){
                svgaView?.visibility=View.VISIBLE
                svgaView?.setVideoItem(videoItem)
                svgaView?.loops=Integer.MAX_VALUE
                if(!svgaView!!.isAnimating){
                    svgaView?.startAnimation()
                }
            }

            override fun onError(){
            }
        })
    }

    /**
     * The animation is stopped and the reference cleared only if it is still animating at
     * dismissal.
     */
    override fun dismiss(){
        super.dismiss()
        svgaView?.run{
            if(isAnimating){
                stopAnimation()
                svgaView=null
            }
        }
    }

    override fun onDismissed(){
    }

    override val layoutId:Int get(){
        return R.layout.room_drawing_layout
    }

}
