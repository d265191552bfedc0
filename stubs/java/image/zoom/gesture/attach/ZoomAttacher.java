/* Stand-in for the pinch-zoom attacher the project calls; no registry serves it. It scales the
 * view's image matrix with a ScaleGestureDetector. */
package image.zoom.gesture.attach;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ZoomAttacher extends ScaleGestureDetector.SimpleOnScaleGestureListener
		implements View.OnTouchListener {
	private final ImageView view;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector detector;

	public ZoomAttacher(ImageView view) {
		this.view = view;
		detector = new ScaleGestureDetector(view.getContext(), this);
		view.setScaleType(ImageView.ScaleType.MATRIX);
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onScale(ScaleGestureDetector gesture) {
		matrix.postScale(gesture.getScaleFactor(), gesture.getScaleFactor(), gesture.getFocusX(),
				gesture.getFocusY());
		view.setImageMatrix(matrix);
		return true;
	}

	@Override
	public boolean onTouch(View touched, MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
