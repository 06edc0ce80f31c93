/*
 * Binds ListItems into rows inflated from list_item, putting each icon resource and title into the
 * row's views. Every ViewHolder makes itself its row's click handler and passes its adapter
 * position to the static clickListener. setOnItemClickListener must therefore run before the first
 * tap.
 */
package app.pooja.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pooja.list.AdapterClickListener;
import app.pooja.list.ListItem;

import com.velvonex.diwalilaxmipoojan17.R;

import java.util.ArrayList;

/**
 * Shows each ListItem as its icon and title. The click listener is held statically, so the one
 * set on any instance serves the rows of the attached one.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called, and a tap before then throws
     * NullPointerException in onClick.
     */
    public static AdapterClickListener clickListener;
    public Context context;
    public ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Leaves context null and items empty; with a count of 0, RecyclerView asks for no rows, so
     * the null context is never used.
     */
    public ItemAdapter() {
    }

    public ItemAdapter(Context context, ArrayList<ListItem> items) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to it appear only after the adapter is
        // notified.
        this.items = items;
    }

    public void setOnItemClickListener(AdapterClickListener listener) {
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // icon is unboxed here, so a ListItem with a null icon throws.
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is the row's current place in the data, which can differ from the
            // position it was bound at while changes are not yet laid out.
            clickListener.onItemClick(getAdapterPosition());
        }
    }
}
