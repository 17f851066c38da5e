/*
 * Generic single-layout adapter: setting data swaps the whole list and rebinds every row. Each
 * bind hands the item to onBindData and rewires the row's tap to onItemClicked.
 */
package com.dorronor.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CommonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** Rows of one layout; a subclass binds each item and may act on a row tap. */
abstract class CommonRecyclerAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<CommonHolder>() {
    var data: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun onBindData(holder: CommonHolder, item: T)

    open fun onItemClicked(itemView: View, position: Int, item: T) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder =
        CommonHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: CommonHolder, position: Int) {
        val item = data[position]
        onBindData(holder, item)
        // The item is the one bound, but the position is read at tap time and may be -1
        // (RecyclerView.NO_POSITION) once the row is removed.
        holder.itemView.setOnClickListener { onItemClicked(it, holder.adapterPosition, item) }
    }

    override fun getItemCount(): Int = data.size
}
