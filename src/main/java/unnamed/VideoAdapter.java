/*
 * Turns a list of video files into grid cells. Each bind decodes a small thumbnail from the file's
 * path and sends a tap on the delete control to the listener with the cell's current position. The
 * list is kept by reference, not copied, so a caller that changes it must notify the adapter
 * before the grid shows the change.
 */
package unnamed;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vksoft.telepromter.video.captions.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One grid cell per recorded video: its thumbnail (none when no frame can be read) and a delete
 * control that asks the {@link DeleteListener}.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    public final Context context;
    public final ArrayList<File> files;
    public DeleteListener deleteListener;

    public VideoAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The frame is decoded again on every bind, on the thread that binds cells. A null result
        // from ThumbnailUtils clears any image left over from a recycled cell.
        holder.thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(
                files.get(position).getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
        // The position is read when the tap happens, not taken from bind, so it follows later
        // inserts and removals. It is NO_POSITION (-1) if the cell has since been unbound.
        holder.delete.setOnClickListener(v -> deleteListener.onDeleteRequested(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View delete;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            delete = view.findViewById(R.id.delete);
        }
    }
}
