/*
 * Shows each post's media as a thumbnail in a grid cell and reports taps by position. Glide
 * fetches the image from the server URL that AppUtils.getMediaUrl builds from the post's path. The
 * list is kept by reference, so the caller changes it and then notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnenix.videocalling.chatwith.R;

import java.util.List;

/**
 * Thumbnails of posts for a grid; a tap reports the position. isOwnProfile tells the two profile
 * screens apart and changes nothing here.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
    public Context context;
    public List<Post> posts;
    public OnItemClickListener clickListener;
    public boolean isOwnProfile;

    public PostAdapter(Context context, List<Post> posts, OnItemClickListener clickListener, boolean isOwnProfile) {
        this.context = context;
        this.posts = posts;
        this.clickListener = clickListener;
        this.isOwnProfile = isOwnProfile;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, final int position) {
        // Glide loads in the background and ties the request to the context's lifecycle. For
        // example, filePath "p/1.jpg" loads BASE_URL followed by "p/1.jpg". centerCrop fills the
        // cell and trims whatever overflows.
        Glide.with(context).load(AppUtils.getMediaUrl(posts.get(position).filePath)).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the position at bind time, so the list must be re-bound after its order
                // changes.
                clickListener.onItemClick(position);
            }
        });
    }

    public static class PostViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public PostViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.post_thumb);
        }
    }
}
