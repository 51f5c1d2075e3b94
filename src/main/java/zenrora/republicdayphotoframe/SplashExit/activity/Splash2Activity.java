/*
 * Home screen: the start button opens LandScapeFrameActivity and any other clicked button opens
 * My_Creation_Activity; storage write permission is requested, with request code 1, each time the
 * screen is created.
 */
package zenrora.republicdayphotoframe.SplashExit.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import zenrora.republicdayphotoframe.Act.LandScapeFrameActivity;
import zenrora.republicdayphotoframe.Act.My_Creation_Activity;
import zenrora.republicdayphotoframe.R;

/** The home screen: one button opens the frame list, the other My Creation. */
public class Splash2Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.creation).setOnClickListener(this);
        // CropActivity's save writes to external storage, which needs this permission on Android
        // versions that grant it at runtime.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, view.getId() == R.id.start ? LandScapeFrameActivity.class : My_Creation_Activity.class));
    }
}
