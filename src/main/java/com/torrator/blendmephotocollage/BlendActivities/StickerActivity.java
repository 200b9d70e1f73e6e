/*
 * Lets the user pick one sticker from three built-in categories and returns it to the calling
 * activity. Each category is an array of drawable IDs. A loader clears the shared arrayList, fills
 * it with one Sticker per ID, shows it in a four-column grid and attaches an item click handler. A
 * tap decodes the chosen drawable into the static Utility.sticker, then finishes with RESULT_OK
 * and an empty intent, so the bitmap travels only through that field. The first button tap may
 * also show a full-screen ad.
 */
package com.torrator.blendmephotocollage.BlendActivities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.torrator.blendmephotocollage.BlendAdapter.StickerAdapter;
import com.torrator.blendmephotocollage.Model.Sticker;
import com.torrator.blendmephotocollage.OnItemClick.ItemClickSupport;
import com.torrator.blendmephotocollage.R;
import com.torrator.blendmephotocollage.util.Utility;

import java.util.ArrayList;

public class StickerActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout rl_sticker_birth, rl_sticker_love, rl_sticker_bm, rl_back;
    RecyclerView recyler_view_sticker;
    /**
     * 22 drawable IDs; array order is grid order, with index 0 at the top left.
     */
    int[] sticker_love = {R.drawable.stick_love_1, R.drawable.stick_love_2, R.drawable.stick_love_3, R.drawable.stick_love_4, R.drawable.stick_love_5,
            R.drawable.stick_love_6, R.drawable.stick_love_7, R.drawable.stick_love_8, R.drawable.stick_love_9, R.drawable.stick_love_10, R.drawable.stick_love_11,
            R.drawable.stick_love_12, R.drawable.stick_love_13, R.drawable.stick_love_14, R.drawable.stick_love_15, R.drawable.stick_love_16, R.drawable.stick_love_17,
            R.drawable.stick_love_18, R.drawable.stick_love_19, R.drawable.stick_love_20, R.drawable.stick_love_21, R.drawable.stick_love_22};

    /**
     * 24 drawable IDs; this category is the one shown when the screen opens.
     */
    int[] sticker_bm = {R.drawable.stick_bw_1, R.drawable.stick_bw_2, R.drawable.stick_bw_3, R.drawable.stick_bw_4, R.drawable.stick_bw_5,
            R.drawable.stick_bw_6, R.drawable.stick_bw_7, R.drawable.stick_bw_8, R.drawable.stick_bw_9, R.drawable.stick_bw_10, R.drawable.stick_bw_11,
            R.drawable.stick_bw_12, R.drawable.stick_bw_13, R.drawable.stick_bw_14, R.drawable.stick_bw_15, R.drawable.stick_bw_16, R.drawable.stick_bw_17,
            R.drawable.stick_bw_18, R.drawable.stick_bw_19, R.drawable.stick_bw_20, R.drawable.stick_bw_21, R.drawable.stick_bw_22, R.drawable.stick_bw_23, R.drawable.stick_bw_24};

    /**
     * 20 drawable IDs. The numbering jumps from 10 to 14, which does not matter because positions
     * come only from array order.
     */
    int[] sticker_birth = {R.drawable.birth1, R.drawable.birth2, R.drawable.birth3, R.drawable.birth4, R.drawable.birth5,
            R.drawable.birth6, R.drawable.birth7, R.drawable.birth8, R.drawable.birth9, R.drawable.birth10, R.drawable.birth14,
            R.drawable.birth15, R.drawable.birth16, R.drawable.birth17, R.drawable.birth18, R.drawable.birth19, R.drawable.birth20,
            R.drawable.birth21, R.drawable.birth22, R.drawable.birth23};
    /**
     * One list shared by all three loaders; the click handlers index it by tap position. Each
     * loader clears and refills it before building the new adapter, so it holds the category
     * currently on screen.
     */
    ArrayList<Sticker> arrayList = new ArrayList<>();
    /**
     * Counts button taps in onClick; only the tap made while it is 0 can trigger the full-screen
     * ad.
     */
    int check = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sticker_layout);
        getSupportActionBar().hide();
        initView();
    }

    private void initView() {
        rl_sticker_birth = findViewById(R.id.rl_sticker_birth);
        rl_sticker_love = findViewById(R.id.rl_sticker_love);
        rl_sticker_bm = findViewById(R.id.rl_sticker_bm);
        rl_back = findViewById(R.id.rl_back);
        recyler_view_sticker = findViewById(R.id.recyler_view_sticker);

        onClickListener();
        // Opens on this category before any button is tapped.
        loadStickerBm();
    }

    private void onClickListener() {
        rl_back.setOnClickListener(this);
        rl_sticker_bm.setOnClickListener(this);
        rl_sticker_love.setOnClickListener(this);
        rl_sticker_birth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The count rises on every tap, back included, whether or not an ad was shown. Example: if
        // the first tap happens offline, check becomes 1 with no ad, and no later tap shows one.
        if (check == 0) {
            if (Utility.isOnline(getApplicationContext())) {
                Utility.fullScreenAd(getApplicationContext());
            }
        }
        check = check + 1;

        switch (v.getId()) {
            case R.id.rl_back:
                // An explicit cancel, so the caller gets no sticker and Utility.sticker is not
                // touched.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.rl_sticker_bm:
                loadStickerBm();
                break;

            case R.id.rl_sticker_birth:
                loadStickerBirth();
                break;

            case R.id.rl_sticker_love:
                loadStickerLove();
                break;
        }
    }

    /**
     * Builds a fresh adapter and layout manager on every call, so switching category starts the
     * grid again from the top.
     */
    private void loadStickerBm() {
        arrayList.clear();

        for (int i = 0; i < sticker_bm.length; i++) {
            Sticker sticker = new Sticker();
            sticker.setSticker(sticker_bm[i]);
            arrayList.add(sticker);
        }

        StickerAdapter stickerAdapter = new StickerAdapter(getApplicationContext(), arrayList);
        // Four columns, vertical, not reversed: the 24 entries here fill exactly 6 rows.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        recyler_view_sticker.setItemAnimator(new DefaultItemAnimator());
        recyler_view_sticker.setLayoutManager(gridLayoutManager);
        recyler_view_sticker.setAdapter(stickerAdapter);

        // The handler reads arrayList at tap time rather than a copy, so a position always maps
        // into the category last loaded.
        ItemClickSupport.addTo(recyler_view_sticker).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        // The picked drawable is decoded only when tapped and stored in the static
                        // field. The result intent carries no extras; the caller has to take the
                        // bitmap from Utility.sticker.
                        Utility.sticker = BitmapFactory.decodeResource(getResources(), arrayList.get(position).getSticker());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                }
        );
    }

    /**
     * Same steps as loadStickerBm, fed from sticker_love.
     */
    private void loadStickerLove() {
        arrayList.clear();

        for (int i = 0; i < sticker_love.length; i++) {
            Sticker sticker = new Sticker();
            sticker.setSticker(sticker_love[i]);
            arrayList.add(sticker);
        }

        StickerAdapter stickerAdapter = new StickerAdapter(getApplicationContext(), arrayList);
        // 22 entries in four columns give 6 rows, the last holding 2.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        recyler_view_sticker.setItemAnimator(new DefaultItemAnimator());
        recyler_view_sticker.setLayoutManager(gridLayoutManager);
        recyler_view_sticker.setAdapter(stickerAdapter);

        ItemClickSupport.addTo(recyler_view_sticker).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        // Same hand-off as the other categories: the chosen drawable becomes
                        // Utility.sticker before finishing with RESULT_OK.
                        Utility.sticker = BitmapFactory.decodeResource(getResources(), arrayList.get(position).getSticker());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                }
        );
    }

    /**
     * Same steps as loadStickerBm, fed from sticker_birth.
     */
    private void loadStickerBirth() {
        arrayList.clear();

        for (int i = 0; i < sticker_birth.length; i++) {
            Sticker sticker = new Sticker();
            sticker.setSticker(sticker_birth[i]);
            arrayList.add(sticker);
        }

        StickerAdapter stickerAdapter = new StickerAdapter(getApplicationContext(), arrayList);
        // 20 entries in four columns fill exactly 5 rows.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        recyler_view_sticker.setItemAnimator(new DefaultItemAnimator());
        recyler_view_sticker.setLayoutManager(gridLayoutManager);
        recyler_view_sticker.setAdapter(stickerAdapter);

        ItemClickSupport.addTo(recyler_view_sticker).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        // As in the other loaders, position indexes the freshly refilled list,
                        // which holds this category's 20 entries.
                        Utility.sticker = BitmapFactory.decodeResource(getResources(), arrayList.get(position).getSticker());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // The caller sees RESULT_CANCELED here, which is also the default result when none was set
        // before finishing.
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}
