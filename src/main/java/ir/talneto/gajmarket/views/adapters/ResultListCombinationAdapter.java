/*
 * Shows a horizontal row of colour swatches, one per string in the list it was built with. Each
 * bind resets the view's background to the swatch drawable, parses the position's string as a
 * colour and paints it into that drawable. The context is captured in onCreateViewHolder, which
 * RecyclerView runs before any bind that uses it.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

public class ResultListCombinationAdapter extends RecyclerView.Adapter {
    private List<String> colorList;
    private Context mContext;
    public ResultListCombinationAdapter(List<String> colorList) {
        this.colorList = colorList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which has no parent to take a context from.
        mContext = parent.getContext();
        ResultListCombinationViewHolder viewHolder=new ResultListCombinationViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_combination_in_result_list,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView img=((ImageView)holder.itemView);
        // Resetting the background on each bind gives recycled views the swatch shape before it is
        // recoloured.
        img.setBackground(ContextCompat.getDrawable(mContext, R.drawable.combination_color_background));
        try {
            GradientDrawable drawable=(GradientDrawable)img.getBackground();
            // Surrounding spaces are trimmed first; a string Color.parseColor cannot read throws,
            // the catch logs it, and the swatch keeps its unpainted background.
            int color=Color.parseColor(colorList.get(position).trim());
            drawable.setColor(color);
            img.setBackground(drawable);
        }catch (Exception exc){
            CommonUtils.log(exc);
       }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero swatches.
        return colorList==null?0:colorList.size();
    }

    public class ResultListCombinationViewHolder extends RecyclerView.ViewHolder{
        public ResultListCombinationViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
