/*
 * Decodes the landscape frame asset at LandScapeFrameActivity.pos, cuts the largest centred region
 * of the shared photo LandScapeFrameActivity.bitmap that has the frame's aspect ratio, scales it
 * to the frame's size and draws the frame over it. Both static fields must be set before this
 * screen starts, and btmfrm is overwritten here. Save writes the result as a PNG under
 * Glob.Edit_Folder_name on external storage and opens My_Creation_Activity.
 */
package zenrora.republicdayphotoframe.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zenrora.republicdayphotoframe.Glob;
import zenrora.republicdayphotoframe.R;

/** Crops the picked photo, centred, to the tapped frame's shape under that frame; Save stores it. */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    Bitmap framed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        try {
            LandScapeFrameActivity.btmfrm = BitmapFactory.decodeStream(getAssets().open("landscape/"
                    + getAssets().list("landscape")[LandScapeFrameActivity.pos]));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap frame = LandScapeFrameActivity.btmfrm;
        Bitmap photo = LandScapeFrameActivity.bitmap;
        int w = frame.getWidth();
        int h = frame.getHeight();
        // Example: a 600x400 frame and a 300x100 photo give cw = min(300, 150) = 150 and ch =
        // min(100, 200) = 100, so left = 75 and top = 0, and the middle 150x100 is scaled up to
        // 600x400.
        int cw = Math.min(photo.getWidth(), photo.getHeight() * w / h);
        int ch = Math.min(photo.getHeight(), photo.getWidth() * h / w);
        int left = (photo.getWidth() - cw) / 2;
        int top = (photo.getHeight() - ch) / 2;
        framed = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        canvas.drawBitmap(photo, new Rect(left, top, left + cw, top + ch), new Rect(0, 0, w, h), null);
        // Drawn second so the frame lies over the photo.
        canvas.drawBitmap(frame, 0, 0, null);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(framed);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        dir.mkdirs();
        // createTempFile picks a new unique name each time, so repeated saves never overwrite one
        // another.
        try (FileOutputStream out = new FileOutputStream(File.createTempFile("frame", ".png", dir))) {
            framed.compress(Bitmap.CompressFormat.PNG, 100, out);
            startActivity(new Intent(this, My_Creation_Activity.class));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
