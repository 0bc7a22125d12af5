/*
 * Binds a list of type names to text cells and reports which cell was tapped. The list is held by
 * reference, so its size and order decide the cell count and each cell's text, and a caller that
 * changes it must tell the adapter. Taps go to the listener given to setOnItemClickListener, with
 * the tapped view and the cell's position.
 */
package cn.prirotec.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.food.R;

import java.util.ArrayList;

/**
 * One cell per type of a group, in list order.
 */
public class FoodTypeChildAdapter extends RecyclerView.Adapter<FoodTypeChildAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> arrayList;

    public FoodTypeChildAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Called without a null check, so it must be set before any cell can be tapped.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int childPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_food_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.typeTv.setText(arrayList.get(position));
        // A new click listener is attached on every bind, so a recycled cell reports the position
        // it now shows.
        holder.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView typeTv;
        public ViewHolder(View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.tv_type);
        }
    }
}
