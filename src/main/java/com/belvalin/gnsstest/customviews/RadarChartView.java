/*
 * Draws a polar sky plot of GNSS satellites. It shows three rings, a cross through the centre and
 * bearing labels every 30 degrees, and places each satellite by azimuth around the circle and by
 * elevation toward the centre. Until onSizeChanged runs, width, height and radius are zero.
 * Satellite data comes from the public satelliteStatus field. A SettingsStore built on the default
 * shared preferences decides which satellites are drawn, and this view forwards changes to those
 * preferences into the store.
 */
package com.belvalin.gnsstest.customviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import data.SatelliteInfo;

import storage.SettingsStore;

public class RadarChartView extends View implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final int CORNER_SPOKE_COUNT = 2;
    public final Paint fixPaint;
    public final Paint innerRingPaint;
    public final StringBuffer labelBuffer;
    public final Paint labelPaint;
    public final Paint middleRingPaint;
    public final Paint outerRingPaint;
    public final float[] pointBuffer;
    public float radius;
    public GnssStatus satelliteStatus;
    public final SatelliteInfo satelliteInfo;
    public double startAngle;
    public final SettingsStore satelliteFilter;
    public final Paint satellitePaint;
    public final Paint smallLabelPaint;
    public final Paint strokePaint;
    public float width;
    public float height;

    public RadarChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.labelBuffer = new StringBuffer(8);
        this.pointBuffer = new float[2];
        SatelliteInfo satelliteInfo = new SatelliteInfo();
        satelliteInfo.constellationType = -1;
        satelliteInfo.svid = -1;
        satelliteInfo.cn0DbHz = -1.0f;
        satelliteInfo.carrierFrequencyHz = 0.0f;
        this.satelliteInfo = satelliteInfo;
        // Angles start from 270 degrees in screen coordinates, where y grows downward, so step 0
        // and azimuth 0 sit straight above the centre and angles increase clockwise.
        this.startAngle = 270.0d;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        this.satelliteFilter = new SettingsStore(context, defaultSharedPreferences);
        Paint labelPaint = new Paint(1);
        this.labelPaint = labelPaint;
        labelPaint.setColor(-1);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(40.0f);
        Paint smallLabelPaint = new Paint(1);
        this.smallLabelPaint = smallLabelPaint;
        smallLabelPaint.setColor(-1);
        smallLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        smallLabelPaint.setTextAlign(Paint.Align.CENTER);
        smallLabelPaint.setTextSize(20.0f);
        Paint satellitePaint = new Paint(1);
        this.satellitePaint = satellitePaint;
        satellitePaint.setColor(-1);
        satellitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        satellitePaint.setTextAlign(Paint.Align.CENTER);
        satellitePaint.setTextSize(20.0f);
        Paint fixPaint = new Paint(1);
        this.fixPaint = fixPaint;
        fixPaint.setColor(-1);
        Paint strokePaint = new Paint(1);
        this.strokePaint = strokePaint;
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(-16777216);
        Paint outerRingPaint = new Paint(1);
        this.outerRingPaint = outerRingPaint;
        outerRingPaint.setColor(-3355444);
        Paint middleRingPaint = new Paint(1);
        this.middleRingPaint = middleRingPaint;
        middleRingPaint.setColor(-7829368);
        Paint innerRingPaint = new Paint(1);
        this.innerRingPaint = innerRingPaint;
        innerRingPaint.setColor(-12303292);
    }

    // Point at the given 30-degree step on a ring of the given radius around the view's center.
    public final float[] getPointOnRing(int i, float f) {
        // Step i adds i*30 degrees to startAngle. For example, with startAngle 270 and i = 3 the
        // angle is 360, which gives (width/2 + f, height/2), a point to the right of centre. A new
        // array is returned on every call.
        double radians = (this.startAngle + i * 30) * 0.017453292519943295;
        double ringRadius = f;
        float offsetX = (float) (Math.cos(radians) * ringRadius);
        float x = this.width / 2.0f + offsetX;
        float offsetY = (float) (Math.sin(radians) * ringRadius);
        return new float[]{x, this.height / 2.0f + offsetY};
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, this.radius, this.outerRingPaint);
        // The rings sit at two thirds and one third of the radius. Under the elevation mapping
        // below, they fall at 30 and 60 degrees of elevation.
        canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, this.radius * 0.667f, this.middleRingPaint);
        canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, this.radius * 0.333f, this.innerRingPaint);
        float radius = this.radius;
        for (int i = 0; i < CORNER_SPOKE_COUNT; i++) {
            // spoke is 3*i, so i = 0 and 1 give steps 0 and 3. Each line runs to step spoke+6,
            // which is 180 degrees away, so the two lines form the vertical and horizontal
            // diameters.
            int spoke = (i * CORNER_SPOKE_COUNT) + i;
            float[] pointOnRing = getPointOnRing(spoke, radius);
            float[] pointOnRing2 = getPointOnRing(spoke + 6, radius);
            canvas.drawLine(pointOnRing[0], pointOnRing[1], pointOnRing2[0], pointOnRing2[1], this.strokePaint);
        }
        // Labels read 0 to 330 and sit 20 px outside the outer ring. One buffer is cleared and
        // refilled for each label instead of building a new String.
        float labelRadius = this.radius + 20.0f;
        for (int i = 0; i < 12; i++) {
            float[] pointOnRing3 = getPointOnRing(i, labelRadius);
            float x = pointOnRing3[0];
            float y = pointOnRing3[1];
            StringBuffer stringBuffer = this.labelBuffer;
            stringBuffer.setLength(0);
            stringBuffer.append(i * 30);
            canvas.drawText(stringBuffer, 0, stringBuffer.length(), x, y, this.labelPaint);
        }
        if (this.satelliteStatus != null) {
            for (int i = 0; i < this.satelliteStatus.getSatelliteCount(); i++) {
                int svid = this.satelliteStatus.getSvid(i);
                // The shared SatelliteInfo is overwritten for each satellite before the filter and
                // colour lookup read it.
                SatelliteInfo satelliteInfo = this.satelliteInfo;
                satelliteInfo.svid = svid;
                satelliteInfo.carrierFrequencyHz = this.satelliteStatus.getCarrierFrequencyHz(i);
                satelliteInfo.constellationType = this.satelliteStatus.getConstellationType(i);
                satelliteInfo.usedInFix = this.satelliteStatus.usedInFix(i);
                SettingsStore satelliteFilter = this.satelliteFilter;
                if (satelliteFilter != null && satelliteFilter.isEnabledFor(satelliteInfo)) {
                    float azimuthDegrees = this.satelliteStatus.getAzimuthDegrees(i);
                    float elevationDegrees = this.satelliteStatus.getElevationDegrees(i);
                    float ringRadius = this.radius;
                    double radians = (this.startAngle + azimuthDegrees) * 0.017453292519943295;
                    // Higher elevation lies closer to the center.
                    double distance = ringRadius - elevationDegrees / 90.0f * ringRadius;
                    // For example, radius 320 and elevation 45 give a distance of 160. At azimuth
                    // 90 the angle is 360 degrees, so the dot lands 160 px right of centre.
                    float offsetX = (float) (Math.cos(radians) * distance);
                    float x = this.width / 2.0f + offsetX;
                    float[] point = this.pointBuffer;
                    point[0] = x;
                    float offsetY = (float) (Math.sin(radians) * distance);
                    float y = this.height / 2.0f + offsetY;
                    point[1] = y;
                    float pointX = point[0];
                    int color = satelliteInfo.getColor(getContext());
                    Paint paint = this.satellitePaint;
                    paint.setColor(color);
                    // Satellites used in the fix first get a 25 px circle in fixPaint. The 20 px
                    // dot drawn over it leaves a 5 px outer ring visible.
                    if (this.satelliteStatus.usedInFix(i)) {
                        canvas.drawCircle(pointX, y, 25.0f, this.fixPaint);
                    }
                    canvas.drawCircle(pointX, y, 20.0f, paint);
                    String strValueOf = String.valueOf(this.satelliteStatus.getSvid(i));
                    // The svid text is centred horizontally on the dot, with its baseline 7.5 px
                    // below the dot's centre.
                    canvas.drawText(strValueOf, 0, strValueOf.length(), pointX, 7.5f + y, this.smallLabelPaint);
                }
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        SettingsStore satelliteFilter = this.satelliteFilter;
        // Only keys the store recognises are forwarded, and a missing boolean reads as true. No
        // redraw is requested, so the change shows at the next onDraw.
        if (satelliteFilter == null || !satelliteFilter.isSettingKey(str)) {
            return;
        }
        satelliteFilter.setOption(str, sharedPreferences.getBoolean(str, true));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        this.width = w;
        this.height = h;
        // The radius is 80% of half the shorter side, which leaves room for the labels 20 px
        // beyond it; for example, a 1000 by 800 view gives 320.
        this.radius = (float) (Math.min(this.width, this.height) / 2.0f * 0.8);
    }
}
