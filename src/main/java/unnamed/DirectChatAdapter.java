/*
 * Binds the chats list by position and keeps the caller's list reference, so the caller changes
 * that list and then notifies the adapter. Each row shows a chat's name, and a tap passes the
 * row's position to the OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnenix.videocalling.chatwith.R;

import java.util.List;

/**
 * One row per direct conversation, showing the other user's name; a tap reports the position.
 */
public class DirectChatAdapter extends RecyclerView.Adapter<DirectChatAdapter.ChatViewHolder> {
    public Context context;
    public List<Chat> chats;
    public OnItemClickListener clickListener;

    public DirectChatAdapter(Context context, List<Chat> chats, OnItemClickListener clickListener) {
        this.context = context;
        this.chats = chats;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, final int position) {
        // Only the name is shown; user_id stays in the Chat for whoever handles the click.
        holder.name.setText(chats.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position the row was bound at, so the list has to be re-bound after
                // items move or the number can point at a different chat.
                clickListener.onItemClick(position);
            }
        });
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ChatViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chat_name);
        }
    }
}
