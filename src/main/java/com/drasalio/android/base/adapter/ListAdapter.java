/*
 * Keeps an adapter's items in one internal list. Each add, replace, remove or clear ends with
 * notifyDataSetChanged so the attached view redraws, except clearNotNotify. checkPosition sets the
 * valid index range, and getItem and the single-position set and remove use it to ignore bad
 * positions. Subclasses supply only getView.
 */
package com.drasalio.android.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 当使用，desc:只需要继承该类，并实现getView即可
 * 若使用ViewHolder加载布局，应采用BaseListAdapter
 */
public abstract class ListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Created once and never replaced: setData copies items into it rather than keeping the
     * caller's list. getData hands out this same live list, so edits made through it appear only
     * after a notify call.
     */
    private final List<T> mData = new ArrayList<>();

    public ListAdapter(Context context) {
        mContext = context;
    }

    public ListAdapter(Context context, List<T> data) {
        mContext = context;
        setData(data);
    }

    public ListAdapter(Context context, T[] data) {
        mContext = context;
        setData(data);
    }

    /**
     * 直接设置数据集合
     *
     * @param data
     */
    public void setData(List<T> data) {
        // A null list is ignored and the current items stay. An empty list clears them and still
        // notifies.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            //刷新随后调用notifyDataSetChange（）
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数组数据源集合
     *
     * @param data
     */
    public void setData(T[] data) {

        // Null or empty arrays are ignored, so unlike the list overload an empty array does not
        // clear the items.
        if (data != null && data.length > 0) {

            // Arrays.asList is only a fixed-size view, but it is only read here because setData
            // copies it.
            List<T> ts = Arrays.asList(data);
            setData(ts);
        }

    }

    /**
     * 设置指定某个数据源
     *
     * @param position
     * @param data
     */
    public void setData(int position, T data) {
        // An out-of-range position is ignored without an error or a notify.
        if (checkPosition(position)) {
            mData.set(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数组数据源集合
     *
     * @param data
     */
    public void addData(T[] data) {


        if (data.length > 0) {
            List<T> ts = Arrays.asList(data);
            addData(ts);
        }


    }

    /**
     * 添加数据源
     *
     * @param data
     */
    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * 在指定位置添加数据
     *
     * @param position 添加的位置
     * @param data     数据位置
     */
    public void addData(int position, T data) {
        // Only negative positions are rejected. Position equal to the size appends, and one beyond
        // it makes ArrayList.add throw IndexOutOfBoundsException.
        if (position >= 0) {
            mData.add(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据源
     *
     * @param data
     */
    public void addData(Collection<? extends T> data) {
        if (!data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在指定位置添加数据源
     *
     * @param position
     * @param data
     */
    public void addData(int position, Collection<? extends T> data) {
        if (!data.isEmpty()) {
            mData.addAll(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除某个数据
     *
     * @param datas
     */
    public void removeDate(T datas) {
        // Checking first means nothing is notified when the item is absent. remove(Object) drops
        // only the first equal element.
        if (mData.contains(datas)) {

            mData.remove(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * //移除某个pos的数据源
     *
     * @param pos
     */
    public void removeData(int pos) {
        if (checkPosition(pos)) {
            // pos is an int, so this picks the index overload of List.remove, not remove(Object).
            mData.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * 批量移除某集合数据源
     *
     * @param beRemoved
     */
    public void removeData(Collection<? extends T> beRemoved) {
        if (beRemoved.size() > 0) {

            // removeAll drops every occurrence of each given element. Notify runs even if nothing
            // matched.
            mData.removeAll(beRemoved);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除源数组的数据源
     *
     * @param ds
     */
    public void removeData(T[] ds) {

        if (ds.length > 0) {
            Collection<T> reMove = Arrays.asList(ds);
            removeData(reMove);
        }
    }

    /**
     * 清空所有的别人数据源集合
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 清空数据源集合，不刷新
     */
    public void clearNotNotify() {
        mData.clear();
    }

    /**
     * 检测position位置是否合法
     *
     * @param positon
     * @return
     */
    public boolean checkPosition(int positon) {
        // The valid range is 0 to size-1, so with 3 items 0, 1 and 2 pass. With no items the upper
        // bound is -1 and every position fails.
        return positon >= 0 && positon <= (mData.size() - 1);
    }

    /**
     * 获取ListAdapter上下文对象
     *
     * @return
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 查找某个数据评定的位置
     *
     * @param data
     * @return
     */
    public int getPosition(T data) {
        return mData.indexOf(data);
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public List<T> getData() {
        return mData;
    }

    @Override
    public T getItem(int position) {
        return checkPosition(position) ? mData.get(position) : null;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int id) {
        // The id is just the position, so ids shift when items before it are inserted or removed.
        return id;
    }

    @Override
    public abstract View getView(int position, View view, ViewGroup parent);
}
