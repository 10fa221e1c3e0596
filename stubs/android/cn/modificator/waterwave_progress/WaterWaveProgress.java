/*
 * Stand-in for the WaterWaveProgress view library, which is not served here: a view that
 * fills with water up to its progress (0 to 100), lets the water wave once asked to, and
 * shows the progress as a number when asked to.
 */
package cn.modificator.waterwave_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaterWaveProgress extends View {

	private int progress;
	private boolean showProgress, waving;
	private float wavePhase;
	private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path water = new Path();

	public WaterWaveProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		waterPaint.setColor(0xff33b5e5);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
		invalidate();
	}

	public void animateWave() {
		waving = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		float level = height * (100 - progress) / 100f;
		float amplitude = progress % 100 == 0 ? 0 : height / 20f;
		water.reset();
		water.moveTo(0, height);
		for (int x = 0; x <= width; x += 4) {
			water.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width + wavePhase));
		}
		water.lineTo(width, height);
		water.close();
		canvas.drawPath(water, waterPaint);
		if (showProgress) {
			canvas.drawText(progress + "%", width / 2f, (height - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
		}
		if (waving) {
			wavePhase += 0.2f;
			postInvalidateDelayed(50);
		}
	}

}
