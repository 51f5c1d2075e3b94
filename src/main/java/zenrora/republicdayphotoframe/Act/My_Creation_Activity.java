/*
 * Shows the image files found directly in the Glob.Edit_Folder_name folder of external storage as
 * a list, and opens a tapped image full screen in a dialog. The static IMAGEALLARY holds the
 * accepted paths and is shared with the adapter. The back button and the fback view both restart
 * Splash2Activity as the root of a new task.
 */
package zenrora.republicdayphotoframe.Act;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import zenrora.republicdayphotoframe.Adapter.Galleryadapter;
import zenrora.republicdayphotoframe.Glob;
import zenrora.republicdayphotoframe.R;
import zenrora.republicdayphotoframe.SplashExit.activity.Splash2Activity;

public class My_Creation_Activity extends AppCompatActivity {

    private ListView lv;
    private Galleryadapter galleryAdapter;
    private ImageView fback;
    /**
     * Being static, this list outlives the activity, which is why onCreate clears it before
     * scanning.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
    /**
     * Index of the last tapped row, used to pick the path from IMAGEALLARY.
     */
    public static int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);


        lv = findViewById(R.id.gridview);

        fback = findViewById(R.id.fback);

        // Without this clear, every new onCreate would append the same files again.
        IMAGEALLARY.clear();

            listAllImages(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + Glob.Edit_Folder_name + "/"));

            galleryAdapter = new Galleryadapter(this, IMAGEALLARY);
            lv.setAdapter(galleryAdapter);




        fback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Splash2Activity.class);
                // CLEAR_TASK with NEW_TASK clears the existing task so Splash2Activity becomes its
                // root.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    pos = position;
                    // The translucent dialog is sized to the display metrics so it fills the
                    // screen.
                    final Dialog dialog = new Dialog(My_Creation_Activity.this, android.R.style.Theme_Translucent);
                    // Setting dialogview
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.setContentView(R.layout.activity_full_screen_view);
                    dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
                    dialog.setCanceledOnTouchOutside(true);
                    ImageView image = dialog.findViewById(R.id.iv_image);
                    // The stored value is a plain file path, parsed as a Uri.
                    image.setImageURI(Uri.parse(IMAGEALLARY.get(pos)));

                    dialog.show();

                }
            });


    }

    /**
     * Scans only the top level of dir, without recursion. A file is kept only if it is larger than
     * 1024 bytes and its path contains ".jpg", ".png" or ".jpeg". For example, a 500-byte a.jpg is
     * logged as invalid and skipped, while a 2000-byte notes.txt is skipped without a log entry.
     */
    private void listAllImages(File dir) {

        File[] fList = dir.listFiles();

        if (fList != null) {
            // Walking backwards puts the paths in the reverse of the order listFiles returns.
            for (int i = fList.length - 1; i >= 0; i--) {
                String path = fList[i].toString();
                File file = fList[i];
                Log.d(file.length() + "", file.length() + "");

                if (file.length() > 1024) {
                    if (path.contains(".jpg")||path.contains(".png")||path.contains(".jpeg")) {

                        IMAGEALLARY.add(path);
                    }
                } else {
                    Log.e("Invalid Image", "Delete Image");
                }
                System.out.println(path);
            }
        } else {
            // listFiles returns null when the folder is missing or cannot be read, so the list
            // stays empty.
            System.out.println("Empty Folder");
        }

    }

    @Override
    public void onBackPressed() {
        // Same action as the fback click.
        Intent intent = new Intent(getApplicationContext(), Splash2Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
