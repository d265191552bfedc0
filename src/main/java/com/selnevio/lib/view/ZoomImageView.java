/*
 * An ImageView with only the two standard constructors, so it can be made in code or inflated from
 * layout XML.
 */
package com.selnevio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image page of the viewer; PhotoViewAttacher gives it pinch zoom. */
public class ZoomImageView extends ImageView {
	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
