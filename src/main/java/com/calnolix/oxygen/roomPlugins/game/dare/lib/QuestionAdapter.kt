/*
 * Binds questions held in the base adapter's mDataList to rows that show the content, a delete
 * button and an edit button. Each bind attaches new DeleteClickListener and EditClickListener
 * instances that hold that row's question. removeQuestionById and replaceQuestion find an item by
 * id, change mDataList in place and call notifyDataSetChanged. DareLibActivity's observer relies
 * on that notification to switch between the list and the empty view.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter

import proto.game.nano.GameExt

class QuestionAdapter(context: Context) : BaseRecyclerAdapter<GameExt.Question, RecyclerView.ViewHolder>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindQuestion(holder as QuestionViewHolder, position)
    }

    override fun createItemViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(group, viewType)
    }

    fun bindQuestion(holder: QuestionViewHolder, position: Int) {
        val question = getItem(position)
        // A row is filled only when getItem returns a question for the position.
        if (question != null) {
            holder.itemView.findViewById<TextView>(R.id.tvQuestionContent).text = question.content
            holder.itemView.findViewById<ImageView>(R.id.ivDelQuestionContent).setOnClickListener(DeleteClickListener(question))
            holder.itemView.findViewById<ImageView>(R.id.ivEditQuestionContent).setOnClickListener(EditClickListener(question))
        }
    }

    fun inflateViewHolder(group: ViewGroup?, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(group?.context).inflate(R.layout.plugin_dare_item_lib_question, group, false)
        return QuestionViewHolder(view)
    }

    fun removeQuestionById(id: Int) {
        val iterator = mDataList.iterator()
        while (iterator.hasNext()) {
            // Only the first question with a matching id is removed; an unknown id changes nothing
            // and sends no notification.
            if (iterator.next().id == id) {
                iterator.remove()
                notifyDataSetChanged()
                break
            }
        }
    }

    fun replaceQuestion(question: GameExt.Question) {
        for (ques in mDataList) {
            if (ques.id == question.id) {
                // Only content is copied into the stored object; its qtype and other fields keep
                // their old values.
                ques.content = question.content
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * The holder keeps no view references, so each bind looks its views up with findViewById.
     */
    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
