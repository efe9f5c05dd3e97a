package com.solberen.android.easyapp.base.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds the corners of row thumbnails to match the rounded list: the top row's top corners,
 * the bottom row's bottom corners, all four for a lone row.
 */
public class RoundedImageView {

	public enum RowPosition {
		TOP, MIDDLE, BOTTOM, ONLY
	}

	private static final float CORNER_RADIUS_DP = 6;

	/**
	 * A copy of the bitmap with the corners of the given row position rounded. Safe off the UI thread.
	 */
	public static Bitmap getRoundedCornerBitmap(Context context, Bitmap bitmap, RowPosition rowPos) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

		// Square off the corners that stay sharp
		if (rowPos == RowPosition.BOTTOM || rowPos == RowPosition.MIDDLE) {
			canvas.drawRect(0, 0, width, height / 2f, paint);
		}
		if (rowPos == RowPosition.TOP || rowPos == RowPosition.MIDDLE) {
			canvas.drawRect(0, height / 2f, width, height, paint);
		}
		return output;
	}
}
