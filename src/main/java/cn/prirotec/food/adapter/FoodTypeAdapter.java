/*
 * Shows groups of FoodTypeBean entries. Each row has a title from getKey() above a nested
 * three-column grid that FoodTypeChildAdapter fills from getValue(). Taps inside a grid are
 * relayed, with the outer row position added, to this adapter's single listener, so the receiver
 * learns both the group and the item within it.
 */
package cn.prirotec.food.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.food.R;
import cn.prirotec.food.bean.FoodTypeBean;

import java.util.ArrayList;

public class FoodTypeAdapter extends RecyclerView.Adapter<FoodTypeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FoodTypeBean> arrayList;

    public FoodTypeAdapter(Context context, ArrayList<FoodTypeBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int childPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_food_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FoodTypeBean bean = arrayList.get(position);
        holder.typeTv.setText(bean.getKey());

        // A new three-column grid layout manager and child adapter are created on every bind,
        // replacing those of a recycled holder.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        FoodTypeChildAdapter adapter = new FoodTypeChildAdapter(context,bean.getValue());
        holder.recyclerView.setAdapter(adapter);

        holder.recyclerView.setFocusable(false);
        adapter.setOnItemClickListener(new FoodTypeChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // Adds the outer position to the child's callback: a childPosition of 4 reported
                // from the row at position 2 reaches the outer listener as (view, 2, 4). The outer
                // listener must be set before any tap, since it is called without a null check.
                onItemClickListener.onItemClick(view,position,childPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        TextView typeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            typeTv = itemView.findViewById(R.id.tv_type);

        }
    }
}
