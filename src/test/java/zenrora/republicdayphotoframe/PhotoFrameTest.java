/*
 * Robolectric tests that drive the app through its screens: the home buttons, the frame list and
 * its pick result, cropping and saving, and the My Creation list with its dialog and back
 * navigation. The helpers chain screens: a click queues an Intent on the shadow, and next() pops
 * it, checks the target class and launches it, so each started activity must be consumed in order.
 * Picked photos and saved images are real PNG files on Robolectric's external storage, and a
 * shadow lets MediaStore decode them for real.
 */
package zenrora.republicdayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import zenrora.republicdayphotoframe.Act.CropActivity;
import zenrora.republicdayphotoframe.Act.LandScapeFrameActivity;
import zenrora.republicdayphotoframe.Act.My_Creation_Activity;
import zenrora.republicdayphotoframe.SplashExit.activity.Splash2Activity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFrameTest.RealGetBitmap.class)
public class PhotoFrameTest {
    /** Robolectric's getBitmap gives a blank bitmap; this runs Android's. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @ForType(MediaStore.Images.Media.class)
        interface Real {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(Real.class).getBitmap(resolver, uri);
        }
    }

    /**
     * Fails with a NullPointerException if nothing was started; the started activity is run
     * through setup() with the very Intent that started it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity home(int button) {
        Activity home = Robolectric.setupActivity(Splash2Activity.class);
        home.findViewById(button).performClick();
        return home;
    }

    /**
     * The ViewHolder must already be laid out for position; clearing the queue after reading the
     * pick intent leaves only activities started later for next().
     */
    static Intent tapFrame(LandScapeFrameActivity list, int position) {
        list.<RecyclerView>findViewById(R.id.mRecyclerView).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        shadowOf(list).clearNextStartedActivities();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    /**
     * Height is pixels.length / width, for example 30000 / 300 = 100; parent folders are created
     * first.
     */
    static File save(int[] pixels, int width, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, width, pixels.length / width, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void homeIsTheLauncherAndEachButtonStartsItsScreen() {
        Activity home = home(R.id.start);
        assertEquals(Splash2Activity.class.getName(), home.getPackageManager()
                .getLaunchIntentForPackage(home.getPackageName()).getComponent().getClassName());
        next(home, LandScapeFrameActivity.class);
        next(home(R.id.creation), My_Creation_Activity.class);
    }

    @Test
    public void frameListShowsEachFrameAndCancelledOrUnreadablePicksStay() throws Exception {
        LandScapeFrameActivity list = next(home(R.id.start), LandScapeFrameActivity.class);
        assertEquals(list.getAssets().list("landscape").length,
                list.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount());
        Intent pick = tapFrame(list, 1);
        assertEquals(1, LandScapeFrameActivity.pos);
        // A cancelled pick must do nothing, and an OK pick whose file can't be read must toast
        // "Failed!" and start nothing.
        shadowOf(list).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///missing.png")));
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void pickedPhotoIsCroppedCentredUnderTheTappedFrameAndSaved() throws Exception {
        // A 300x100 random photo with a blue 50x50 square at x 125..174 and y 25..74, centred so
        // that a centred crop keeps it.
        int[] photo = new Random().ints(300 * 100).toArray();
        for (int y = 25; y < 75; y++)
            Arrays.fill(photo, y * 300 + 125, y * 300 + 175, Color.BLUE);
        LandScapeFrameActivity list = next(home(R.id.start), LandScapeFrameActivity.class);
        shadowOf(list).receiveResult(tapFrame(list, 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(save(photo, 300, "photo.png"))));
        CropActivity crop = next(list, CropActivity.class);
        crop.findViewById(R.id.save).performClick();
        next(crop, My_Creation_Activity.class);
        // The newest file is listed first, so index 0 is expected to be the one just saved.
        Bitmap saved = BitmapFactory.decodeFile(My_Creation_Activity.IMAGEALLARY.get(0));
        Bitmap frame = BitmapFactory.decodeStream(list.getAssets().open("landscape/" + list.getAssets().list("landscape")[1]));
        assertEquals(frame.getWidth() + "x" + frame.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        // The corner must match the frame, which is drawn last. With a 3:2 frame, say, the crop is
        // the photo's middle 150x100 from x 75, so 11/30 of the width maps to photo x 75 + 55 =
        // 130, inside the blue square, while squeezing the whole photo would give x 110, outside
        // it.
        assertEquals(frame.getPixel(0, 0), saved.getPixel(0, 0));
        // Blue here only if the photo is cropped, not squeezed.
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() * 11 / 30, saved.getHeight() / 2));
    }

    @Test
    public void myCreationListsSavedImagesLastFirstAndReturnsHome() throws Exception {
        File png = save(new Random().ints(6000).toArray(), 60, Glob.Edit_Folder_name + "/a.png");
        File jpg = save(new Random().ints(3000).toArray(), 30, Glob.Edit_Folder_name + "/b.jpg");
        // A zero-filled 1 KB .png and a .txt sit beside the real images; expected holds only a.png
        // and b.jpg, so My Creation must leave both out.
        Files.write(png.toPath().resolveSibling("small.png"), new byte[1024]);
        Files.write(png.toPath().resolveSibling("notes.txt"), new byte[2048]);
        ArrayList<String> expected = new ArrayList<>();
        File[] all = png.getParentFile().listFiles();
        // Walks the folder listing backwards, so expected is the reverse of listFiles order.
        for (int i = all.length - 1; i >= 0; i--)
            if (all[i].equals(png) || all[i].equals(jpg))
                expected.add(all[i].getPath());

        My_Creation_Activity creation = next(home(R.id.creation), My_Creation_Activity.class);
        assertEquals(expected, My_Creation_Activity.IMAGEALLARY);
        // Clicking row 1 must open a dialog that shows that image at its own width.
        creation.<ListView>findViewById(R.id.gridview).performItemClick(null, 1, 1);
        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertEquals(BitmapFactory.decodeFile(expected.get(1)).getWidth(), shown.getDrawable().getIntrinsicWidth());
        // Both the back key and the fback button must return home with CLEAR_TASK and NEW_TASK
        // set.
        for (Runnable back : new Runnable[]{creation::onBackPressed, creation.findViewById(R.id.fback)::performClick}) {
            back.run();
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                    next(creation, Splash2Activity.class).getIntent().getFlags());
        }
    }
}
