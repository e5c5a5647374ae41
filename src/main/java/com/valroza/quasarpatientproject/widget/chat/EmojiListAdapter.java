/*
 * RecyclerView adapter that shows each emoji as text, followed by one delete key at the end. Both
 * kinds of item report to the same ClickEmojiItemListener: an emoji tap passes the emoji with
 * isDelete false, and the delete key passes an empty string with true.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiListAdapter extends RecyclerView.Adapter {

    private final int EMOJI_TYPE = 1000;
    private final int DELETE_TYPE = 1001;

    private List<String> emojiDatas = new ArrayList<>();

    private ClickEmojiItemListener itemListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view;
        if (viewType==EMOJI_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emoji, viewGroup, false);
            return new EmojiHolder(view);
        }else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emoji_delete, viewGroup, false);
            return new DeleteHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class chooses the branch; it matches the position because
        // onCreateViewHolder builds holders from the type given by getItemViewType.
        if(viewHolder instanceof EmojiHolder){
            ((EmojiHolder)viewHolder).bindHolder(emojiDatas.get(position),position,itemListener);
        }else {
            ((DeleteHolder)viewHolder).bindHolder(itemListener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the delete key: 3 emojis give 4 items, and an empty list still shows
        // the delete key on its own.
        return emojiDatas.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are emojis and the last one is the delete key; with 3 emojis,
        // position 3 gives DELETE_TYPE.
        if (position<=emojiDatas.size()-1){
            return EMOJI_TYPE;
        }else {
            return DELETE_TYPE;
        }
    }

    class EmojiHolder extends RecyclerView.ViewHolder{
        public EmojiHolder(@NonNull View itemView) {
            super(itemView);
        }
        /**
         * The click listener is replaced on every bind, so a recycled holder always reports the
         * emoji it currently shows.
         */
        public void bindHolder(String emoji,int position,ClickEmojiItemListener listener){
            TextView textView = itemView.findViewById(R.id.emoji_text);
            textView.setText(emoji);
            textView.setOnClickListener((view)->{
                if (listener!=null)
                    listener.onClick(emoji,false);
            });
        }
    }
    class DeleteHolder extends RecyclerView.ViewHolder{
        public DeleteHolder(@NonNull View itemView) {
            super(itemView);
        }
        public void bindHolder(ClickEmojiItemListener listener){
            ImageView imageView = itemView.findViewById(R.id.emoji_delete);
            imageView.setOnClickListener((view)->{
                if (listener!=null)
                    listener.onClick("",true);
            });
        }
    }

    public void setItemListener(ClickEmojiItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Copies the items into the adapter's own list; no change notification is sent here.
     */
    public void setEmojiDatas(List<String> emojiDatas) {
        this.emojiDatas.clear();
        this.emojiDatas.addAll(emojiDatas);
    }
}
