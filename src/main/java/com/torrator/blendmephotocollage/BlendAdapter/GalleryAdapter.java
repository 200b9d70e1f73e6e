/*
 * Backs a RecyclerView grid with one cell per file path. Each cell inflates the image_cell layout,
 * and on binding Glide loads the path at that position into the cell's ImageView off the main
 * thread. The list is kept by reference, and its size is the item count.
 */
package com.torrator.blendmephotocollage.BlendAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrator.blendmephotocollage.R;

import java.util.ArrayList;

/**
 * Cells of the creations grid; each loads the image file at its path with Glide.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {
    Context context;
    ArrayList<String> arrayList_file_path;

    public GalleryAdapter(Context context, ArrayList<String> arrayList_file_path) {
        this.context = context;
        this.arrayList_file_path = arrayList_file_path;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.image_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Glide.with(context) ties the load to that context's lifecycle, and a new load into the
        // same view replaces the load for the holder's previous position.
        Glide.with(context).load(arrayList_file_path.get(position)).into(holder.img_cell);
    }

    @Override
    public int getItemCount() {
        return arrayList_file_path.size();
    }

    /**
     * One image cell; StickerAdapter's cells are the same.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView img_cell;

        public ImageHolder(View itemView) {
            super(itemView);
            img_cell = itemView.findViewById(R.id.img_cell);
        }
    }
}
