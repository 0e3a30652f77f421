package com.dream.toffee.room.home.draw

import android.content.Context
import android.view.View
import com.dream.toffee.modules.room.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.f_2
import com.opensource.svgaplayer.h_2

/**
 * Popup showing one repeating SVGA view for as long as it is open.
 */
class DrawingDialog(context:Context):BaseRoomPopup(context){
    private var svgaView:SVGAImageView?=null

    override fun onInitView(context:Context){
        svgaView=rootView.findViewById(R.id.svga_drawing_bg)
        f_2(this.context).b("room_draw_animation.svga",object:f_2.c_2{
            override fun a(videoItem:h_2){
                svgaView?.visibility=View.VISIBLE
                svgaView?.setVideoItem(videoItem)
                // Integer.MAX_VALUE keeps it repeating until dismiss.
                svgaView?.loops=Integer.MAX_VALUE
                if(!svgaView!!.b()){
                    svgaView?.c()
                }
            }

            override fun a(){
            }
        })
    }

    override fun dismiss(){
        super.dismiss()
        // The reference is nulled only when b() returns true.
        svgaView?.run{
            if(b()){
                e()
                svgaView=null
            }
        }
    }

    override fun onDismissed(){
    }

    override fun getLayoutId():Int{
        return R.layout.room_drawing_layout
    }

}
