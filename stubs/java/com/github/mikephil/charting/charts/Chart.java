// Stand-in for MPAndroidChart's chart base: keeps its data and draws it plainly (bars or
// polylines scaled to the data bounds, left-axis labels and grid, x labels from the formatter).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.utils.Utils;

public abstract class Chart extends View {
    public c1.f_2 data;
    public final b1.b_2 description = new b1.b_2();
    public final b1.b_2 legend = new b1.b_2();
    public final b1.g_2 xAxis = new b1.g_2();
    public final b1.h axisLeft = new b1.h();
    public final b1.h axisRight = new b1.h();
    public int maxVisibleValueCount = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public b1.b_2 getDescription() {
        return description;
    }

    public b1.b_2 getLegend() {
        return legend;
    }

    public b1.g_2 getXAxis() {
        return xAxis;
    }

    public b1.h getAxisLeft() {
        return axisLeft;
    }

    public b1.h getAxisRight() {
        return axisRight;
    }

    public c1.f_2 getData() {
        return data;
    }

    public void setData(c1.f_2 data) {
        this.data = data;
        data.a();
        invalidate();
    }

    // notifyDataSetChanged
    public void d() {
        // Only redraws; MPAndroidChart's notifyDataSetChanged also recalculates axes, legend and
        // offsets.
        invalidate();
    }

    /**
     * Pinch zoom and grid background settings are ignored here.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    // A wrap_content height takes 150 dp, or the minimum height when that is larger.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        setMeasuredDimension(getMeasuredWidth(), resolveSize(Math.max(getSuggestedMinimumHeight(), (int) Utils.convertDpToPixel(150f)), heightSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        xAxis.j = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With null data MPAndroidChart draws its no-data text, but nothing is drawn here, and the
        // legend, description and right axis are never drawn.
        if (data == null || data.d > data.c) {
            return;
        }
        boolean bars = this instanceof BarChart;
        b1.h y = axisLeft;
        if (!y.customMin) {
            y.B = data.b;
        }
        if (!y.z) {
            y.A = y.B < data.a ? data.a : y.B + 1f;
        }
        y.C = Math.abs(y.A - y.B);
        float half = bars ? ((c1.a_2) data).j / 2f : 0f;
        float xMin = data.d - half;
        float xRange = Math.max(data.c + half - xMin, 1f);
        float left = y.a ? y.d * 3f : 0f;
        float width = getWidth() - left;
        float top = y.d;
        float height = getHeight() - (xAxis.a && xAxis.t ? xAxis.d * 1.5f : 0f);
        float scale = (height - top) / Math.max(y.C, 1e-6f);
        if (y.a) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(y.d);
            for (int k = 0; k < y.labelCount; k++) {
                float value = y.B + y.C * k / Math.max(y.labelCount - 1, 1);
                float py = height - (value - y.B) * scale;
                if (y.r) {
                    paint.setColor(y.i);
                    canvas.drawLine(left, py, getWidth(), py, paint);
                }
                paint.setColor(y.e);
                canvas.drawText(String.format(Locale.getDefault(), y.C < 10f ? "%.1f" : "%.0f", value), left - 4f, py + y.d / 3f, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (Object object : data.i) {
            c1.e set = (c1.e) object;
            List<c1.g_2> values = set.values;
            Path path = new Path();
            for (int k = 0; k < values.size(); k++) {
                c1.g_2 entry = values.get(k);
                float px = left + (entry.p - xMin) / xRange * width;
                float py = height - (entry.getY() - y.B) * scale;
                if (bars) {
                    float w = half * width / xRange;
                    paint.setColor((Integer) set.a.get(k % set.a.size()));
                    canvas.drawRect(px - w, py, px + w, height, paint);
                    if (set.k && entry.o != null) {
                        int r = entry.o.getIntrinsicWidth() / 2;
                        entry.o.setBounds((int) px - r, (int) py - 2 * r, (int) px + r, (int) py);
                        entry.o.draw(canvas);
                    }
                } else if (k == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                if (set.j && values.size() < maxVisibleValueCount) {
                    paint.setColor((Integer) set.b.get(0));
                    paint.setTextSize(data.textSize);
                    // A bar's icon sits on its top, so the value goes above the icon.
                    float lift = bars && set.k && entry.o != null ? entry.o.getIntrinsicWidth() : 0f;
                    canvas.drawText(String.format(Locale.getDefault(), "%.1f", entry.getY()), px, py - 4f - lift, paint);
                }
                if (xAxis.a && xAxis.t && xAxis.f != null) {
                    paint.setColor(xAxis.e);
                    paint.setTextSize(xAxis.d);
                    canvas.drawText(xAxis.f.a(entry.p), px, getHeight() - 2f, paint);
                }
            }
            if (!bars) {
                c1.i line = (c1.i) set;
                paint.setColor(line.x);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Utils.convertDpToPixel(1.5f));
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                if (line.v && line.H != null && !values.isEmpty()) {
                    float base = height - (line.H.b(line, (LineChart) this) - y.B) * scale;
                    path.lineTo(left + (values.get(values.size() - 1).p - xMin) / xRange * width, base);
                    path.lineTo(left + (values.get(0).p - xMin) / xRange * width, base);
                    paint.setAlpha(line.y);
                    canvas.drawPath(path, paint);
                    paint.setAlpha(255);
                }
            }
        }
    }
}
