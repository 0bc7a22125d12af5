/*
 * Shows a list of FoodBean recipes as tappable rows, each with a small image, name, description
 * and a numbered summary of the names from getYl(). A tap is forwarded, with the row's position,
 * to the listener registered through setOnItemClickListener.
 */
package cn.prirotec.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prirotec.food.R;
import cn.prirotec.food.bean.FoodBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FoodBean> arrayList;

    public FoodListAdapter(Context context, ArrayList<FoodBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_food_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FoodBean bean = arrayList.get(position);
        Glide.with(context).load(bean.getSmallImg()).into(holder.img);

        holder.nameTv.setText(bean.getCpName());
        holder.descTv.setText(bean.getDes());

        // Builds the summary by appending "index.name；" for each entry with one-based numbering.
        // Two entries named A and B give "1.A；2.B；", and an empty list leaves the text empty.
        String yl = "";
        for (int i =0;i<bean.getYl().size();i++){
            yl = yl + (i+1) + "." + bean.getYl().get(i).getYlName() +"；";
        }
        holder.yongliaoTv.setText(yl);

        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row is tapped. The position is captured at bind time, so the listener gets the
        // position the row had when it was last bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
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
        RelativeLayout view;
        ImageView img;
        TextView nameTv,descTv,yongliaoTv;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            img = itemView.findViewById(R.id.img);
            nameTv = itemView.findViewById(R.id.tv_name);
            descTv = itemView.findViewById(R.id.tv_desc);
            yongliaoTv = itemView.findViewById(R.id.tv_yongliao);
        }
    }
}
