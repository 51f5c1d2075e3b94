/*
 * Callback FrameAdapter uses to report a tapped frame's position.
 */
package zenrora.republicdayphotoframe.Interface;

public interface FrameClick {
    void onimageclick(int position);
}
