/*
 * Backs the sticker grid with one cell per Sticker, reusing GalleryAdapter's ImageHolder and the
 * image_cell layout. Binding sets the drawable resource id from getSticker directly on the
 * ImageView, with no Glide load, so the image is in place as soon as the bind returns.
 */
package com.torrator.blendmephotocollage.BlendAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrator.blendmephotocollage.Model.Sticker;
import com.torrator.blendmephotocollage.R;

import java.util.ArrayList;

/**
 * Cells of the sticker grid; each shows the drawable whose id its Sticker holds.
 */
public class StickerAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {
    Context context;
    ArrayList<Sticker> arrayList;

    public StickerAdapter(Context context, ArrayList<Sticker> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public GalleryAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryAdapter.ImageHolder(LayoutInflater.from(context).inflate(R.layout.image_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.ImageHolder holder, int position) {
        // getSticker must return a drawable resource id, which setImageResource decodes on the
        // main thread.
        holder.img_cell.setImageResource(arrayList.get(position).getSticker());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
