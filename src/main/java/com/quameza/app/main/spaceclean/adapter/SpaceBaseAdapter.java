/*
 * Empty abstract RecyclerView adapter base that the detail adapters extend.
 */
package com.quameza.app.main.spaceclean.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpaceBaseAdapter<V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

}
