/*
 * Shows a finished image whose path is held in the shared static TextConstants.str_file_path and
 * lets the user send that file to one of two fixed apps or through the system chooser. onCreate
 * goes fullscreen, inflates the layout and calls initView. initView wires the buttons, makes sure
 * the MultiplePhoto folder exists on external storage, loads the preview with Glide and requests a
 * banner ad. Every share path turns the stored path into a content URI through the app's
 * FileProvider. So before any share button is pressed, the path must be set and the file must lie
 * under a location that provider exposes.
 */
package com.torrator.blendmephotocollage.BlendActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torrator.blendmephotocollage.R;
import com.torrator.blendmephotocollage.util.TextConstants;
import com.torrator.blendmephotocollage.util.Utility;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DirectShareActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_back, img_share;
    RelativeLayout rl_fb, rl_whatsapp, rl_more;
    String str_image_path = null;
    File myDirectory;
    /**
     * Absolute folder path ending in a slash; saveToGallery appends the file name straight onto
     * it, so the trailing slash is what keeps the name inside the folder.
     */
    String folderPath;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.direct_share_layout);
        getSupportActionBar().hide();
        initView();
    }

    private void initView() {
        img_back=findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The string and the File name the same MultiplePhoto folder. mkdirs also creates missing
        // parents, and its result is not checked. If creation fails nothing happens here; a later
        // write into the folder raises FileNotFoundException, which saveToGallery reports with a
        // toast.
        folderPath = Environment.getExternalStorageDirectory().toString() + "/MultiplePhoto/";
        myDirectory = new File(Environment.getExternalStorageDirectory(), "MultiplePhoto/");
        if (!myDirectory.exists()) {
            myDirectory.mkdirs();
        } else {
            Log.d("error", "dir. already exists");
        }

        img_share=findViewById(R.id.img_share);
        // The preview reads the same static path the share buttons send, so what is shown is the
        // file that will be shared.
        Glide.with(getApplicationContext()).load(TextConstants.str_file_path).into(img_share);
        rl_fb=findViewById(R.id.rl_fb);
        rl_whatsapp=findViewById(R.id.rl_whatsapp);
        rl_more=findViewById(R.id.rl_more);

        rl_fb.setOnClickListener(this);
        rl_whatsapp.setOnClickListener(this);
        rl_more.setOnClickListener(this);

        // The banner is requested only when Utility.isOnline reports a connection; offline the
        // container is left as laid out.
        adBannerMob();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fb:
                // With no path set, the branch shows a toast instead of building the intent.
                if (TextConstants.str_file_path != null) {

                    // The authority is the package name plus ".fileprovider". It must match the
                    // authority declared for the app's FileProvider, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                    try {
                        // setPackage limits delivery to that one app. When it is not installed,
                        // startActivity throws ActivityNotFoundException, which the catch turns
                        // into a toast.
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(DirectShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DirectShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same flow as the case above; only the target package differs.
            case R.id.rl_whatsapp:
                if (TextConstants.str_file_path != null) {
                    Uri bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                    try {
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(DirectShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DirectShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rl_more:
                if (TextConstants.str_file_path != null) {
                    // Unlike the two direct cases, this one lets the user pick any app that
                    // accepts the image.
                    shareBitmap();
                } else {
                    Toast.makeText(DirectShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }



    /**
     * Callers check that str_file_path is non-null first, because new File throws on a null
     * string.
     */
    private void shareBitmap() {

        Uri bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));
        if (bmpUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/png");
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
        } else {
            // ...sharing failed, handle error
            Toast.makeText(DirectShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as a PNG into folderPath. On success it publishes the file path for the
     * share buttons, shows a toast and, when online, a full-screen ad.
     */
    private void saveToGallery(Bitmap bitmap){

        // Names use whole seconds since the epoch, so 1700000000500 ms gives IMG_1700000000.png.
        // Two saves in the same second get the same name, and the second overwrites the first.
        long seconds = System.currentTimeMillis() / 1000;

        String str_file_name = folderPath + "IMG_" + seconds + ".png";
        File outFile = new File(str_file_name);

        FileOutputStream outputStream;

        try {
            outputStream = new FileOutputStream(outFile);
            try {
                // compress returns false when it cannot encode; throwing IOException sends that
                // case to the same failure toast as a write error. The quality 100 has no effect
                // for lossless PNG.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("PNG not written");
                }
                outputStream.flush();
            } finally {
                // The finally closes the stream after both a good write and a failed encode, and
                // this happens before the path is published.
                outputStream.close();
            }
            // The path is stored only after a complete write, so the share buttons never point at
            // a file that failed to save.
            TextConstants.str_file_path = String.valueOf(outFile);

            Toast.makeText(DirectShareActivity.this, "Successfully Saved Image..", Toast.LENGTH_SHORT).show();

            // The ad only follows a successful save, and only when a connection is reported.
            if (Utility.isOnline(getApplicationContext())){
                Utility.fullScreenAd(getApplicationContext());
            }

        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it has to be caught first.
            // Both branches log the error, show the same toast and leave str_file_path unchanged.
            e.printStackTrace();
            Toast.makeText(DirectShareActivity.this, "Image Not Saved..", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(DirectShareActivity.this, "Image Not Saved..", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void adBannerMob() {
        RelativeLayout relativeLayout = findViewById(R.id.relative_banner_ad);
        // Offline, no ad request is made at all.
        if (Utility.isOnline(getApplicationContext())) {
            Utility.bannerAd(getApplicationContext(), relativeLayout);
        }
    }
}
