/*
 * Adapts the result screen's list of cards to a RecyclerView. The list may hold null entries.
 * After addHeader, a null at position 0 stands for the header view. Other nulls are placeholders,
 * and the one at position 1 is filled with the "native_result" native ad. Real CardItems become
 * cards whose click passes the item's type to the listener. releaseAd frees the same ad key.
 */
package com.quameza.app.main.result;

import app.core.AdManager;
import app.core.ServiceManager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.CardItem;
import com.onetap.clean.guarder.R;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<BaseCompleteViewHolder> {

    /**
     * The caller's list is kept as is. addHeader and insertPlaceholder insert into it, so it must
     * support add, and the caller sees those nulls.
     */
    public List<CardItem> items;
    public OnCardClickListener listener;
    public AdManager adManager;

    public CardAdapter(List<CardItem> items, Context context, Activity activity) {
        this.items = items;
        adManager = ServiceManager.getInstance().getService(AdManager.class);
    }

    public interface OnCardClickListener {
        void onCardClick(int type);
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public BaseCompleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 is a card and type 2 is the header. Type 0, a null placeholder, falls through to
        // default and gets a card layout, so it can host the ad frame.
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.item_complete_card, parent, false);
                return new CardViewHolder(view);
            case 2:// header view
                return new CardHeadViewHolder(headerView);
            default:
                view = inflater.inflate(R.layout.item_complete_card, parent, false);
                return new CardViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean headerShown = false;
    public View headerView = null;

    public boolean hasHeader() {
        return headerShown;
    }

    /**
     * Non-null entries are checked first, so a slot is a header only if it is null, at position 0,
     * and addHeader has run. For example, after addHeader and insertPlaceholder(1), the first
     * types are 2, 0, 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null) {
            return 1;
        } else if (hasHeader() && position == 0) {
            return 2;
        } else {
            return 0;
        }
    }

    public void addHeader(View header) {
        headerShown = true;
        headerView = header;
        // The null at index 0 reserves the header's slot and shifts every card down by one, so
        // every row is redrawn.
        items.add(0, null);
        notifyDataSetChanged();
    }

    public void insertPlaceholder(int position) {
        // A position equal to the size appends at the end; a larger position is ignored.
        if (items == null || items.size() < position) {
            return;
        }
        items.add(position, null);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCompleteViewHolder holder, int position) {
        // The header holder gets no binding.
        if (hasHeader() && position == 0) {
            return;
        }
        if (holder instanceof CardViewHolder) {
            if (items != null && items.size() > 0 && items.get(position) != null) {
                CardViewHolder cardHolder = (CardViewHolder) holder;
                final CardItem item = items.get(position);
                cardHolder.flIconContainer.setBackgroundResource(item.getBgRes());
                cardHolder.tvExecute.setTextColor(item.getTextColor());
                cardHolder.ivIcon.setImageResource(item.getIconRes());
                cardHolder.tvTitle.setText(item.getTitle());
                cardHolder.tvContent.setText(item.getContent());
                cardHolder.tvExecute.setText(item.getExecuteString());
                // The listener is read at click time, so one set after binding still takes effect.
                cardHolder.mCardView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCardClick(item.getType());
                    }
                });
            } else {
                // an empty slot at position 1 shows the native ad
                if (position == 1) {
                    CardViewHolder cardHolder = (CardViewHolder) holder;

                    // The card content is hidden whether or not the ad loads. The ad frame is made
                    // visible only when showNativeAd returns true; otherwise the slot stays blank.
                    boolean adShown = adManager.showNativeAd("native_result", cardHolder.mFrameLayout);
                    cardHolder.mConstraintLayout.setVisibility(View.GONE);
                    if (adShown) {
                        cardHolder.mFrameLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Uses the same key that onBindViewHolder passed to showNativeAd.
     */
    public void releaseAd() {
        adManager.releaseNativeAd("native_result");
    }
}
