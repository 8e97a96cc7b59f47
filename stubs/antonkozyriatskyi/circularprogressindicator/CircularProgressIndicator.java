// Stand-in for antonkozyriatskyi's CircularProgressIndicator (not served here): a ring filled to
// progress out of max, with the progress as text in the middle.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    public interface ProgressTextAdapter {
        String formatText(double progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress, max = 100;
    private ProgressTextAdapter textAdapter;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(double current, double max) {
        progress = current;
        this.max = max;
        invalidate();
    }

    // The ring is drawn at its value at once, without animation.
    public void setAnimationEnabled(boolean enabled) {
    }

    public void setProgressTextAdapter(ProgressTextAdapter adapter) {
        textAdapter = adapter;
        invalidate();
    }

    private String getProgressText() {
        return textAdapter != null ? textAdapter.formatText(progress) : String.valueOf((int) progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        RectF ring = new RectF(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(0xFF3F51B5);
        // NaN (an empty test gives 0/0) and negative values draw no arc.
        float sweep = max > 0 && progress > 0 ? (float) (360 * Math.min(progress / max, 1)) : 0;
        canvas.drawArc(ring, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        canvas.drawText(getProgressText(), getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
