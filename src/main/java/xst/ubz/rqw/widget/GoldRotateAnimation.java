/*
 * View animation that spins the view a full turn around its vertical centre line, using a Camera
 * for the 3D effect. initialize records the centre from the view size, and applyTransformation
 * builds the matrix for each frame from that centre.
 */
package xst.ubz.rqw.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 金币翻转动画：绕自身竖直中轴做 3D 旋转，一圈 1.5 秒。
 */
public class GoldRotateAnimation extends Animation {
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public GoldRotateAnimation() {
        setDuration(1500);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the animated view's own size, not from its parent's.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // With a linear interpolator, half the duration gives 180 degrees.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin at the top-left corner; moving the centre to the origin
        // first and back afterwards makes the turn happen about the middle.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
