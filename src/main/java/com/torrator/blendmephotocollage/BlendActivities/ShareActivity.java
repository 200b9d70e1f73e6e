/*
 * Shows the edited bitmap held in the shared static Utility.image_editing_bitmap and lets the user
 * save it as a PNG. The saved file can then be sent to one of two fixed apps or through the system
 * chooser. initView makes sure the MultiplePhoto folder exists, shows the bitmap and routes the
 * four buttons to onClick. Saving and sharing are linked only through TextConstants.str_file_path:
 * saveToGallery sets it after a complete write, and the three share buttons read it, showing a
 * toast while it is null. Because the field is static, a value set before this screen opened is
 * also used by the share buttons.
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_back, img_share;
    RelativeLayout rl_save, rl_fb, rl_whatsapp, rl_more;
    String str_image_path = null;
    File myDirectory;
    /**
     * Folder path ending in a slash; saveToGallery concatenates the file name directly onto it.
     */
    String folderPath;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_layout);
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

        // mkdirs creates missing parents and its result is ignored. If the folder still cannot be
        // created, the save later fails with FileNotFoundException and a toast.
        folderPath = Environment.getExternalStorageDirectory().toString() + "/MultiplePhoto/";
        myDirectory = new File(Environment.getExternalStorageDirectory(), "MultiplePhoto/");
        if (!myDirectory.exists()) {
            myDirectory.mkdirs();
        } else {
            Log.d("error", "dir. already exists");
        }

        img_share=findViewById(R.id.img_share);
        // The preview shows the in-memory bitmap, not a file. Until a save happens here, the image
        // shown and the file the share buttons send can differ.
        img_share.setImageBitmap(Utility.image_editing_bitmap);
        rl_save=findViewById(R.id.rl_save);
        rl_fb=findViewById(R.id.rl_fb);
        rl_whatsapp=findViewById(R.id.rl_whatsapp);
        rl_more=findViewById(R.id.rl_more);

        rl_save.setOnClickListener(this);
        rl_fb.setOnClickListener(this);
        rl_whatsapp.setOnClickListener(this);
        rl_more.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_save:
                // Saves the same shared bitmap that the preview shows; a successful save also
                // points all three share buttons at the new file.
                saveToGallery(Utility.image_editing_bitmap);
                break;
            case R.id.rl_fb:
                // A null path means there is nothing to send, so a toast replaces the intent.
                if (TextConstants.str_file_path != null) {

                    // getUriForFile needs the authority the app's FileProvider declares, built
                    // here as the package name plus ".fileprovider". It throws
                    // IllegalArgumentException for a file outside the provider's configured paths.
                    Uri bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                    try {
                        // Restricting to one package means a missing app makes startActivity throw
                        // ActivityNotFoundException; the catch reports that with a toast.
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }
                break;

            // Identical to the case above apart from the target package.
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
                        Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rl_more:
                if (TextConstants.str_file_path != null) {
                    // The chooser route accepts any installed app that can receive the image.
                    shareBitmap();
                } else {
                    Toast.makeText(ShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }



    /**
     * Callers guarantee a non-null str_file_path before calling, since new File throws on null.
     */
    private void shareBitmap() {

        // Uses the fixed type image/png and wraps the intent in a chooser titled "Share Via"
        // instead of naming a target package.
        Uri bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));
        if (bmpUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/png");
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
        } else {
            // ...sharing failed, handle error
            Toast.makeText(ShareActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encodes the bitmap to a timestamped PNG in folderPath, then records its path for sharing
     * and, when online, shows a full-screen ad.
     */
    private void saveToGallery(Bitmap bitmap){

        // Whole seconds since the epoch form the name: 1700000000999 ms becomes
        // IMG_1700000000.png. Saving twice within one second reuses the name and overwrites the
        // earlier file.
        long seconds = System.currentTimeMillis() / 1000;

        String str_file_name = folderPath + "IMG_" + seconds + ".png";
        File outFile = new File(str_file_name);

        FileOutputStream outputStream;

        try {
            outputStream = new FileOutputStream(outFile);
            try {
                // A false return from compress becomes an IOException, so an encoding failure ends
                // in the same toast as a write failure. The quality 100 is ignored for lossless
                // PNG.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("PNG not written");
                }
                outputStream.flush();
            } finally {
                // Closing in finally releases the file on both paths, and happens before the path
                // is published.
                outputStream.close();
            }
            // The path is stored only after a complete write, so the share buttons never point at
            // a file that failed to save.
            TextConstants.str_file_path = String.valueOf(outFile);

            Toast.makeText(ShareActivity.this, "Successfully Saved Image..", Toast.LENGTH_SHORT).show();

            if (Utility.isOnline(getApplicationContext())){
                Utility.fullScreenAd(getApplicationContext());
            }


        } catch (FileNotFoundException e) {
            // This catch must precede the IOException one because it is a subclass. On either
            // failure str_file_path keeps its previous value.
            e.printStackTrace();
            Toast.makeText(ShareActivity.this, "Image Not Saved..", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ShareActivity.this, "Image Not Saved..", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
