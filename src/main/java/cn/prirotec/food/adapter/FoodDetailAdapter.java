/*
 * Lays out one recipe, held in a single FoodBean, as a fixed four-row list: a header with name,
 * description and large image, two rows that each host a nested vertical list, and a bottom row
 * with tip, type tags and a time text. getItemViewType maps each position to one of three view
 * types. onCreateViewHolder inflates the matching layout and holder class. onBindViewHolder then
 * fills that holder from the same FoodBean given to the constructor, which every row reads from.
 */
package cn.prirotec.food.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.food.R;
import cn.prirotec.food.bean.FoodBean;
import cn.prirotec.food.view.FluidLayout;

import com.bumptech.glide.Glide;

public class FoodDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private FoodBean foodBean;
    /**
     * View type codes returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder, so the three values must stay distinct.
     */
    private int HEADER = 0;
    private int LIST = 1;
    private int BOTTOM = 2;

    public FoodDetailAdapter(Context context, FoodBean foodBean) {
        this.context = context;
        this.foodBean = foodBean;
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Any view type other than HEADER or BOTTOM falls through to the list layout and
        // ViewHolder2.
        if (viewType == HEADER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_food_detail_head,parent,false);
            holder = new ViewHolder1(view);
        }else if (viewType == BOTTOM){
            View view = LayoutInflater.from(context).inflate(R.layout.item_food_detail_bottom,parent,false);
            holder = new ViewHolder3(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_food_detail_list,parent,false);
            holder = new ViewHolder2(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == HEADER){

            ViewHolder1 holder1 = (ViewHolder1) holder;
            holder1.nameTv.setText(foodBean.getCpName());
            holder1.descTv.setText("简介："+foodBean.getDes());
            Glide.with(context).load(foodBean.getLargeImg()).into(holder1.img);

        } else if (getItemViewType(position) == BOTTOM){

            ViewHolder3 holder3 = (ViewHolder3) holder;

            // The tip is hidden when it is null or empty. Both branches set visibility, so a
            // recycled holder does not keep the state from an earlier bind.
            if (foodBean.getTip() != null && foodBean.getTip().length() >0 ){
                holder3.tipsTv.setText("小贴士："+foodBean.getTip());
                holder3.tipsTv.setVisibility(View.VISIBLE);
            }else {
                holder3.tipsTv.setVisibility(View.GONE);
            }

            // Tags from an earlier bind of this holder are removed first.
            holder3.fluidLayout.removeAllViews();
            // Tags are separated by single spaces, and consecutive spaces yield empty tokens that
            // the length check skips. For example, "a  b" splits into "a", "" and "b" and gives
            // two tags, not three.
            String types[] = foodBean.getType().split(" ");
            for (int i =0;i<types.length;i++){
                if (types[i].length() > 0){
                    // Each tag gets its own inflated view, and its orange text colour and
                    // background are applied here in code.
                    View childView = LayoutInflater.from(context).inflate(R.layout.item_view_food_type,null);
                    TextView  textView= childView.findViewById(R.id.tv_type);
                    textView.setText(types[i]);
                    textView.setTextColor(context.getResources().getColor(R.color.orange));
                    textView.setBackgroundResource(R.drawable.shape_bg_lesson_orange);

                    holder3.fluidLayout.addView(childView);
                }
            }
            // The full text is set first and then cut to its first 10 characters when longer. A
            // 19-character value keeps characters 0 to 9, and a value of 10 or fewer characters is
            // shown whole.
            holder3.timeTv.setText(foodBean.getCt());
            if (foodBean.getCt().length()> 10)
                holder3.timeTv.setText(foodBean.getCt().substring(0,10));


        } else {

            final ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.recyclerView.setFocusable(false);
            // Each bind creates a new LinearLayoutManager and a new child adapter, replacing
            // whatever a recycled holder had before.
            holder2.recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // List rows are only positions 1 and 2. Position 1 shows FoodDetailYlAdapter items
            // under "用料", and position 2 shows the step list under "操作步骤".
            if (position == 1){
                holder2.titleTv.setText("用料");
                FoodDetailYlAdapter adapter = new FoodDetailYlAdapter(context,foodBean.getYl());
                holder2.recyclerView.setAdapter(adapter);

            }else {
                holder2.titleTv.setText("操作步骤");
                FoodDetailStepAdapter adapter = new FoodDetailStepAdapter(context,foodBean.getSteps());
                holder2.recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 4 whatever the bean holds, so empty lists still get their
        // titled rows.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 3 is the bottom, and anything else is a list row; for example,
        // position 2 maps to LIST.
        return position == 0 ? HEADER : position == 3 ? BOTTOM : LIST ;
    }

    class ViewHolder1 extends RecyclerView.ViewHolder{
        ImageView img;
        TextView nameTv,descTv;
        public ViewHolder1(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            nameTv = itemView.findViewById(R.id.tv_name);
            descTv = itemView.findViewById(R.id.tv_desc);
        }
    }

    class ViewHolder2 extends RecyclerView.ViewHolder{
        TextView titleTv;
        RecyclerView recyclerView;
        public ViewHolder2(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

    class ViewHolder3 extends RecyclerView.ViewHolder{
        FluidLayout fluidLayout;
        TextView tipsTv,timeTv;

        public ViewHolder3(View itemView) {
            super(itemView);
            fluidLayout = itemView.findViewById(R.id.fluidlayout);
            tipsTv = itemView.findViewById(R.id.tv_tips);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }
}
