/*
 * Lists saved images by path, building a fresh ImageView for every row; resource id 0 goes unused
 * because getView is overridden, and convertView is ignored.
 */
package zenrora.republicdayphotoframe.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Shows each saved image path as a row. */
public class Galleryadapter extends ArrayAdapter<String> {

    public Galleryadapter(Context context, ArrayList<String> list) {
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = new ImageView(getContext());
        // Keeps the image's aspect ratio when the view is sized.
        image.setAdjustViewBounds(true);
        image.setImageURI(Uri.parse(getItem(position)));
        return image;
    }
}
