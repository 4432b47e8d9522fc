/*
 * Backs the saved-number list and keeps its in-memory list and the database in step. Each row
 * shows a number with a delete icon: row taps go to ItemClickListener, and a delete removes the
 * number from the database and the list, then reports the remaining count. addItem looks for an
 * entry with equal number text, storing a new number and putting it first, or re-storing an
 * existing one and moving it to the top.
 */
package whatsapp.with.open.com.openwith;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import whatsapp.with.open.com.openwith.data.db.DatabaseHandler;
import whatsapp.with.open.com.openwith.data.model.Number;

public class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Number> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private DatabaseHandler db;

    public NumberAdapter(DatabaseHandler db) {
        this.db = db;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_number, parent, false);
        return new AppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        final Number number = items.get(position);
        final AppsViewHolder appsViewHolder = (AppsViewHolder) holder;
        appsViewHolder.txt_number.setText(number.getNumber());

        // Delete clicks are handled inside the adapter first, and the listener hears about them
        // only afterwards.
        appsViewHolder.btn_delete.setOnClickListener(view -> onDeleteClick(number,position));
        appsViewHolder.itemView.setOnClickListener(view -> {
            if(itemClickListener!=null){
                itemClickListener.onItemClick(number,position);
            }
        });

    }

    private void moveToTop(Number number, int position) {
        Log.e("a","moveToTop: "+position);
        // Position 0 is already the top, so the method returns without touching the database or
        // the list.
        if(position==0){return;}
        // The record is deleted and added again so the database holds it anew, and the list entry
        // becomes the passed object rather than the old one.
        db.deleteNumber(number);
        db.addNumber(number);
        items.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so the positions they hold stay current.
        notifyItemRangeChanged(position, items.size());
        items.add(0, number);
        notifyItemInserted(0);
        notifyDataSetChanged();

    }

    private void onDeleteClick(Number number, int position) {

        // The database is updated before the list, and the listener gets the new size, for example
        // 0 after deleting the only row.
        db.deleteNumber(number);
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        if(itemClickListener!=null ){
            itemClickListener.onDeleteClick(items.size());

        }
    }

    public void addItem(Number number) {
        // -1 means no entry with the same number text has been found.
        int position = -1;

        for (int i = 0; i < items.size(); i++) {
            Log.e("a",number.getNumber()+" "+items.get(i).getNumber());
            // If "+441234" already sits at index 2, position becomes 2 and the entry moves to the
            // top instead of being added twice.
            if (items.get(i).getNumber().equals(number.getNumber())) {
                position = i;

                break;
            }
        }
        Log.e("a",position+"...");
        if (position == -1) {
            db.addNumber(number);
            items.add(0, number);
            notifyItemInserted(0);
            notifyDataSetChanged();
        } else {
            moveToTop(number, position);
        }


    }

    @Override
    public int getItemCount(){
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Entries are added to the existing list, so calling this twice duplicates them.
     */
    public void setItems(List<Number> list) {
        for (Number entry : list) {
            items.add(entry);
        }
    }

    public static class AppsViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_number)
        TextView txt_number;

        @BindView(R.id.btn_delete)
        ImageView btn_delete;
        View itemView;

        public AppsViewHolder(View itemView){
            super(itemView);
            // The binding fills txt_number and btn_delete here, before onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);
            this.itemView=itemView;
        }
    }

    /**
     * The activity implements this interface to open chats and to update its empty-state text.
     */
    public interface ItemClickListener{
        void onItemClick(Number number, int position);
        void onDeleteClick(int remaining);
    }
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
}
