/*
 * Shows a list of category names, one row per string. Each row has the name, an icon from app
 * resources, and a click that reports the row position to the registered listener.
 * onBindViewHolder picks the icon by comparing the name exactly against fixed category names.
 * Every row uses the same layout and holder.
 */
package cn.prirotec.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.food.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> arrayList;
    private int HEAD = 1;
    private int TYPE = 2;

    public MainAdapter(Context context, ArrayList<String> arrayList) {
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

        // All rows share one layout whatever viewType is, because getItemViewType is not
        // overridden here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_food_main,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String type = arrayList.get(position);
        holder.typeTv.setText(type);

        // Matching uses equals, so only an exact string selects a specific icon. "米面干果腌咸" and
        // "汤粥主食" both load img_type_zhushi.
        if (type.equals("热门专题")){
            Glide.with(context).load(R.mipmap.img_type_hot).into(holder.typeImg);
        }else if (type.equals("水产")){
            Glide.with(context).load(R.mipmap.img_type_shuichan).into(holder.typeImg);
        }else if (type.equals("肉类")){
            Glide.with(context).load(R.mipmap.img_type_roulei).into(holder.typeImg);
        }else if (type.equals("蔬菜水果")){
            Glide.with(context).load(R.mipmap.img_type_shucai).into(holder.typeImg);
        }else if (type.equals("米面干果腌咸")){
            Glide.with(context).load(R.mipmap.img_type_zhushi).into(holder.typeImg);
        }else if (type.equals("蛋奶豆制品")){
            Glide.with(context).load(R.mipmap.img_type_douzhipin).into(holder.typeImg);
        }else if (type.equals("烘焙甜品饮料")){
            Glide.with(context).load(R.mipmap.img_type_tianpin).into(holder.typeImg);
        }else if (type.equals("口味特色")){
            Glide.with(context).load(R.mipmap.img_type_tese).into(holder.typeImg);
        }else if (type.equals("汤粥主食")){
            Glide.with(context).load(R.mipmap.img_type_zhushi).into(holder.typeImg);
        }else {
            Glide.with(context).load(R.mipmap.img_logo).into(holder.typeImg);
        }

        // The listener is invoked without a null check, so it must be registered through
        // setOnItemClickListener before rows can be tapped. The position it receives is the one
        // captured when the row was bound.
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
        LinearLayout view;
        ImageView typeImg;
        TextView typeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            typeImg = itemView.findViewById(R.id.img_type);
            typeTv = itemView.findViewById(R.id.tv_type);
        }
    }
}
