/*
 * Folder under external storage where framed pictures are saved.
 */
package zenrora.republicdayphotoframe;

public class Glob {
    public static String Edit_Folder_name = "PhotoFrame";
}
