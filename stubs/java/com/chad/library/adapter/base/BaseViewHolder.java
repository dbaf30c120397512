// Stands in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.BaseViewHolder (obfuscated build,
// not served by any registry): the two one-letter members the app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 列表行
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * setText
     */
    public BaseViewHolder a(int viewId, String text) {
        TextView view = d(viewId);
        view.setText(text);
        return this;
    }

    /**
     * getView
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V d(int viewId) {
        return (V) itemView.findViewById(viewId);
    }
}
