/*
 * Shows the files saved in the MultiplePhoto folder on external storage as a two-column grid and
 * opens a share screen for the one tapped. initView builds the static path list from the directory
 * listing, gives it to a GalleryAdapter, and wires a click listener. That listener records the
 * tapped position and path in static fields before starting DirectShareActivity for a result.
 * Banner ads load only when Utility reports the device online.
 */
package com.torrator.blendmephotocollage.BlendActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrator.blendmephotocollage.BlendAdapter.GalleryAdapter;
import com.torrator.blendmephotocollage.OnItemClick.ItemClickSupport;
import com.torrator.blendmephotocollage.R;
import com.torrator.blendmephotocollage.util.TextConstants;
import com.torrator.blendmephotocollage.util.Utility;

import java.io.File;
import java.util.ArrayList;

public class CreationActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Public static, so the adapter and the path list below outlive any one instance of this
     * activity and are rebuilt on each initView.
     */
    public static GalleryAdapter albumsAdapter;

    RecyclerView recyler_view_;



    RelativeLayout relative_banner_ad;
    public static ArrayList<String> arrayList_file_path = new ArrayList<>();
    String[] str_file;
    String folderPath;
    File myDirectory;
    TextView txt_back;
    /**
     * Index of the last tapped grid item, set together with the path copied into
     * TextConstants.str_file_path.
     */
    public  static int postion_of_image;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.albums_layout);

        getSupportActionBar().hide();

        initView();
    }

    private void initView() {
        // folderPath ends in a slash so each listed file name can be appended directly, e.g. a.jpg
        // gives the path of MultiplePhoto/a.jpg under the storage root.
        folderPath = Environment.getExternalStorageDirectory().toString() + "/MultiplePhoto/";
        myDirectory = new File(Environment.getExternalStorageDirectory(), "MultiplePhoto/");


        recyler_view_ =findViewById(R.id.recyler_view_);
        txt_back = findViewById(R.id.txt_back);
        txt_back.setOnClickListener(this);
        RelativeLayout relative_banner_ad=findViewById(R.id.relative_banner_ad);


        if (Utility.isOnline(getApplicationContext()))
        {
            Utility.bannerAd(getApplicationContext(),relative_banner_ad);
        }

        // list() returns null when the folder is missing or unreadable; then the static list keeps
        // whatever it held before.
        str_file = myDirectory.list();

        if (str_file != null) {
            if (arrayList_file_path.size() > 0) {
                arrayList_file_path.clear();
            }

            for (int i = 0; i < str_file.length; i++) {
                arrayList_file_path.add(folderPath + str_file[i]);
            }
        }
        // With no paths, no adapter or layout manager is set, so the grid stays empty though the
        // click listener is still attached.
        if (arrayList_file_path.size() > 0)
        {
             albumsAdapter = new GalleryAdapter(getApplicationContext(), arrayList_file_path);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(CreationActivity.this, 2,GridLayoutManager.VERTICAL,false);

            recyler_view_.setItemAnimator(new DefaultItemAnimator());
            recyler_view_.setLayoutManager(gridLayoutManager);
            recyler_view_.setAdapter(albumsAdapter);

        }


        ItemClickSupport.addTo(recyler_view_).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Position and path are stored before DirectShareActivity starts; request code 100
                // identifies its result.
                postion_of_image=position;
                if (Utility.isOnline(getApplicationContext()))
                {
                    Utility.fullScreenAd(getApplicationContext());
                }

                TextConstants.str_file_path =arrayList_file_path.get(position);
                Intent intent = new Intent(getApplicationContext(), DirectShareActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        // When online, this calls Utility.bannerAd again on the same banner container already used
        // above.
        adBannerMob();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.txt_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so the activity ends explicitly.
        super.onBackPressed();

        finish();
    }

    private void adBannerMob()
    {
        RelativeLayout relative_banner_ad=findViewById(R.id.relative_banner_ad);
        if (Utility.isOnline(getApplicationContext()))
        {
            Utility.bannerAd(getApplicationContext(),relative_banner_ad);
        }
    }
}
