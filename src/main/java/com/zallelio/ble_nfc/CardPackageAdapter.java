/*
 * Binds each ImageInfor in the list to a row inflated from the addcarditem layout and sets its
 * picture, title and number. A click on the row itself goes to the item listener. A click on
 * modifycardno, modifyname or deletecard goes to one shared button listener, together with the
 * row's current position. Either listener may be left unset or set after binding, because each is
 * looked up only when a click arrives.
 */
package com.zallelio.ble_nfc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelio.ble_nfc.databinding.AddcarditemBinding;

import java.util.List;

// The rows of the card package: background, name, number, and the buttons under each card.
public class CardPackageAdapter extends RecyclerView.Adapter<CardPackageAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * One callback serves all three row buttons, so the receiver tells them apart by the id of v.
     */
    public interface onItemButtonClick {
        void onButtonClick(int position, View v);
    }

    /**
     * This is the caller's own list, not a copy. After changing it, the caller must notify the
     * adapter, or the bound rows and getItemCount fall out of step.
     */
    private final List<ImageInfor> mCardList;
    private OnItemClickLitener mOnItemClickLitener;
    private onItemButtonClick mOnItemButtonClick;

    public CardPackageAdapter(List<ImageInfor> cardList) {
        mCardList = cardList;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public void setOnItemButtonClick(onItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AddcarditemBinding binding;

        ViewHolder(AddcarditemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves the attaching to RecyclerView, while parent still supplies the
        // layout params for the row's XML attributes.
        return new ViewHolder(AddcarditemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageInfor card = mCardList.get(position);
        holder.binding.picture.setImageResource(card.getImageId());
        holder.binding.CardTitle.setText(card.getTcardname());
        holder.binding.CardNumber.setText(card.getTcardnumber());

        // Listeners are set again on every bind because holders are reused. The position is read
        // at click time because the bound position goes stale once rows move, and during a removal
        // it can be NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        View.OnClickListener buttonListener = v -> {
            if (mOnItemButtonClick != null) {
                mOnItemButtonClick.onButtonClick(holder.getAdapterPosition(), v);
            }
        };
        holder.binding.modifycardno.setOnClickListener(buttonListener);
        holder.binding.modifyname.setOnClickListener(buttonListener);
        holder.binding.deletecard.setOnClickListener(buttonListener);
    }

    @Override
    public int getItemCount() {
        return mCardList.size();
    }
}
