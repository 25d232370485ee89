/*
 * Shows one list that can mix room messages and direct messages. onBindViewHolder reads text,
 * time, sender and ownership from whichever type the item is, then styles the row. The item's side
 * and colour depend only on whether its sender matches userId.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.Message;

import java.util.List;

/**
 * Chat rows for room messages (Message) and direct messages (ChatMessage). The user's own
 * messages sit on the right on a green background, others' on the left with the sender's name.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    public Context context;
    /**
     * The list is typed with a wildcard so one adapter can serve both message types. Any item that
     * is not a ChatMessage is cast to Message, so any other type throws ClassCastException.
     */
    public List<?> messages;
    public int userId;

    public MessageAdapter(Context context, List<?> messages, int userId) {
        this.context = context;
        this.messages = messages;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Object item = messages.get(position);
        String text, time, sender;
        boolean own;
        if (item instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) item;
            text = message.message;
            time = message.createdAt;
            // A direct message is the user's own when fromUserId equals userId.
            own = message.fromUserId == userId;
            sender = message.user == null ? null : message.user.name;
        } else {
            Message message = (Message) item;
            text = message.message;
            time = message.created_at;
            // A room message with no user can never be own, and it then shows with no sender.
            own = message.user != null && message.user.user_id == userId;
            sender = message.user == null ? null : message.user.name;
        }
        holder.body.setText(text);
        // For example, another user's message from "user2" at "12:30" shows "user2, 12:30". Own
        // messages, and messages with no sender, show only the time.
        holder.time.setText(own || sender == null ? time : sender + ", " + time);
        // Both branches set gravity and colour, so a recycled holder never keeps the previous
        // row's side or background.
        holder.row.setGravity(own ? Gravity.END : Gravity.START);
        holder.body.setBackgroundColor(own ? 0xFFD7F5C4 : 0xFFEDEDED);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout row;
        public TextView body;
        public TextView time;

        public MessageViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.message_row);
            body = itemView.findViewById(R.id.message_body);
            time = itemView.findViewById(R.id.message_time);
        }
    }
}
