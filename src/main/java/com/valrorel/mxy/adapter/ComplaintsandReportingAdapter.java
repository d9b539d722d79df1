/*
 * Shows a list of ComplaintsAndReportingBean entries as single text rows. Each row gets one of two
 * backgrounds depending on its selected flag. The caller owns the list and the selection state,
 * and the adapter only reads them while binding. Taps are reported back by position through
 * onItemClickListener, which leaves any change to selection and any redraw to the listener.
 */
package com.valrorel.mxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.mxy.R;
import com.valrorel.mxy.entity.ComplaintsAndReportingBean;

import java.util.List;

public class ComplaintsandReportingAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private onItemClickListener onItemClickListener;
    /**
     * Kept by reference, not copied, so changes the caller makes to the list show up only once the
     * adapter is notified of them.
     */
    private final List<ComplaintsAndReportingBean> data;

    public void setOnItemClickListener(ComplaintsandReportingAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ComplaintsandReportingAdapter(Context mContext, List<ComplaintsAndReportingBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_love_type_child, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder rvHolder = ((MyHolder) holder);
        // Both branches set a background because recycled holders keep the one from their last
        // row; setting it only when selected would leave stale highlights on reused rows.
        if (data.get(position).selected) {
            rvHolder.tv_title.setBackgroundResource(R.drawable.bg_7d6ff6_r30);
        } else {
            rvHolder.tv_title.setBackgroundResource(R.drawable.bg_111);
        }

        //添加自定义的属性
        rvHolder.tv_title.setText(data.get(position).data);
        //添加自定义的监听事件
        rvHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes setOnItemClickListener was called before any tap, and reports the
                // position captured when this row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    private class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final RecyclerView rv_list;

        public MyHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            rv_list = view.findViewById(R.id.rv_list);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int location);

        void onPShowVip();
    }
}
