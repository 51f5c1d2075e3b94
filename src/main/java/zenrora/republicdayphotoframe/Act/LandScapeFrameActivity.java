/*
 * Lists the frame images in the assets "landscape" folder as a one-column grid. Tapping a frame
 * stores its index in the static pos, opens the system gallery picker and shows an interstitial ad
 * if one is loaded. When the picker returns an image, the image is decoded into the static bitmap
 * and CropActivity is started, so the chosen frame and photo travel in static fields rather than
 * in the Intent. The ad is created and loaded in onCreate and reloaded after each close, so one
 * can be ready for the next tap.
 */
package zenrora.republicdayphotoframe.Act;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

import zenrora.republicdayphotoframe.Adapter.FrameAdapter;
import zenrora.republicdayphotoframe.Interface.FrameClick;
import zenrora.republicdayphotoframe.R;

public class LandScapeFrameActivity extends AppCompatActivity implements FrameClick, View.OnClickListener {
    /**
     * Request code given to startActivityForResult; onActivityResult handles a result only when it
     * comes back with this code.
     */
    private static final int FIRST_IMAGE = 1;
    public static int framepos;
    public static Bitmap btmfrm;
    /**
     * Index of the frame last tapped; it is set before the picker opens, so it already holds that
     * index when the photo comes back.
     */
    public static int pos;
    /**
     * Stays null until a pick is decoded; it is overwritten on each successful pick.
     */
    public static Bitmap bitmap=null;

    RecyclerView framelistview;
    FrameAdapter dataAdapter;
    ArrayList<String> imagelist1;
    private InterstitialAd mInterstitialAdMob;

    /**
     * The listener acts only on close, where it starts loading a fresh ad.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Preload the next interstitial once the current one is dismissed
                loadAdmobAd();
            }


        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // mInterstitialAdMob must already exist here, which is why onCreate creates it before the
        // first load.
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void showAdmobInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);
        mInterstitialAdMob = createAdmobFullAd();
        // bind must run before fillframedata1, because fillframedata1 uses framelistview.
        loadAdmobAd();
        bind();
        fillframedata1("landscape");
    }


    private void bind() {
        framelistview = findViewById(R.id.mRecyclerView);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onimageclick(int position) {
        pos = position;
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, FIRST_IMAGE);

        // The picker is launched whether or not an ad is shown.
        showAdmobInterstitial();
    }

    /**
     * Each asset name is prefixed with the folder, so "f1.png" in "landscape" becomes
     * "landscape/f1.png". If listing throws or returns null, the adapter still gets an empty list
     * and the grid stays blank.
     */
    private void fillframedata1(String folder) {
        AssetManager mgr1 = getResources().getAssets();
        imagelist1 = new ArrayList<>();
        try {
            String[] list1 = mgr1.list(folder);
            if (list1 != null)
                for (int i = 0; i < list1.length; ++i) {
                    imagelist1.add(folder + "/" + list1[i]);
                }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A span count of 1 gives a single column.
        framelistview.setLayoutManager(new GridLayoutManager(this,1));
        framelistview.setItemAnimator(new DefaultItemAnimator());

        // Passing this as the FrameClick routes item taps to onimageclick.
        dataAdapter = new FrameAdapter(LandScapeFrameActivity.this, imagelist1, this);
        framelistview.setAdapter(dataAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CANCELED means the user left the picker without choosing an image.
        if (resultCode == RESULT_CANCELED)
           return;
        Uri selectedImageUri;
        // Results with another request code or with no data are ignored.
        if (requestCode == FIRST_IMAGE && null != data) {
            selectedImageUri = data.getData();

            try {
                // On an IOException, only the toast appears and CropActivity is not started.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                Intent i = new Intent(LandScapeFrameActivity.this, CropActivity.class);
                startActivity(i);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(LandScapeFrameActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
