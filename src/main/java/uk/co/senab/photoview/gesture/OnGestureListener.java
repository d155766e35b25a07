package uk.co.senab.photoview.gesture;

/** Receives the gestures a GestureDetector recognised. */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
