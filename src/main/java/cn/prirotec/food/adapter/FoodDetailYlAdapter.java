/*
 * Shows a list of FoodYlBean items, one row per item, each with the bean's getYlName and getYlUnit
 * text. FoodDetailAdapter creates one of these for its row at position 1.
 */
package cn.prirotec.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.food.R;
import cn.prirotec.food.bean.FoodYlBean;

import java.util.ArrayList;

public class FoodDetailYlAdapter extends RecyclerView.Adapter<FoodDetailYlAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FoodYlBean> arrayList;

    public FoodDetailYlAdapter(Context context, ArrayList<FoodYlBean> arrayList) {
        this.context = context;
        // The list reference is stored as passed, so getItemCount reflects whatever the list holds
        // when it is called. A change to the list still needs a notify call before RecyclerView
        // redraws.
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_food_detail_list_yl,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FoodYlBean bean = arrayList.get(position);

        holder.nameTv.setText(bean.getYlName());
        holder.unitTv.setText(bean.getYlUnit());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv,unitTv;
        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            unitTv = itemView.findViewById(R.id.tv_unit);
        }
    }
}
