/*
 * Gives ListAdapter subclasses a ready getView that reuses row views. Each row keeps a holder
 * object in its view tag. Subclasses supply three things: a layout id, a way to build a holder
 * from a newly inflated row, and a convert step that fills that holder with one item.
 */
package com.drasalio.android.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T, H extends Object> extends ListAdapter<T> {

    public BaseListAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public BaseListAdapter(Context context, T[] data) {
        super(context, data);
    }

    public BaseListAdapter(Context context) {
        super(context);
    }

    /**
     * 该方法在此处已经被默认实现，所有子类无需再实现
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H viewHolder = null;
        // With no row to reuse, the layout is inflated and its holder is built once and stored in
        // the tag. When the view comes back for another position, the cast below returns that same
        // holder.
        if (convertView == null) {
            convertView = View.inflate(getContext(), getLayoutId(), null);
            viewHolder = newViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (H) convertView.getTag();
        }
        T data = getItem(position);
        // getItem returns null for an out-of-range position and for a stored null, and in both
        // cases convert is skipped.
        if (data != null) {
            convert(viewHolder, data, position);
        }

        return convertView;
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * ViewHolder 此处内容是需要子类去生成的
     *
     * @return
     */
    protected abstract H newViewHolder(View convertView);

    /**
     * 数据适配
     *
     * @param holder
     * @param data
     * @param position
     */
    protected abstract void convert(H holder, T data, int position);
}
