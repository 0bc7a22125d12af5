/*
 * Binds a list of FoodStepBean objects to step rows, each with an optional image loaded through
 * Glide, a numbered label and the step text. The row count is the list's size.
 */
package cn.prirotec.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.food.R;
import cn.prirotec.food.bean.FoodStepBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FoodDetailStepAdapter extends RecyclerView.Adapter<FoodDetailStepAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FoodStepBean> arrayList;

    public FoodDetailStepAdapter(Context context, ArrayList<FoodStepBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_food_detail_list_step,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FoodStepBean bean = arrayList.get(position);
        // The image is shown only for a non-null, non-empty URL. The else branch hides it, so a
        // recycled row does not keep an earlier step's picture visible.
        if (bean.getImgUrl() != null && bean.getImgUrl().length() >0){
            Glide.with(context).load(bean.getImgUrl()).into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
        }else {
            holder.img.setVisibility(View.GONE);
        }

        // The label wraps the bean's order number, not the row position; for example, order number
        // 3 gives "第3步".
        holder.numTv.setText("第"+bean.getOrderNum()+"步");
        holder.descTv.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView numTv,descTv;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            numTv = itemView.findViewById(R.id.tv_step_num);
            descTv = itemView.findViewById(R.id.tv_step_desc);
        }
    }
}
