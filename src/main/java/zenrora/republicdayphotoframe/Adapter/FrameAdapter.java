/*
 * Binds one frame image per asset path in list, decoding each from the app's assets on every bind,
 * and reports taps to the FrameClick with the item's current adapter position.
 */
package zenrora.republicdayphotoframe.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import zenrora.republicdayphotoframe.Interface.FrameClick;
import zenrora.republicdayphotoframe.R;

/** Shows each frame asset; a tap hands its position to the FrameClick. */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<String> list;
    FrameClick frameClick;

    public FrameAdapter(Context context, ArrayList<String> list, FrameClick frameClick) {
        this.context = context;
        this.list = list;
        this.frameClick = frameClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass; the inflated root must be an
        // ImageView, since binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // If the asset can't be opened, no bitmap is set and a recycled view keeps its old
        // picture.
        try {
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(list.get(position))));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than taken from position, so it stays right after items
                // move.
                frameClick.onimageclick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
