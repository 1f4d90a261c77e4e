package com.belvalin.gnsstest;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzChartsShot extends AppTestBase {
    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
    @Test
    public void shot() throws Exception {
        MainActivity a = startMain();
        a.findViewById(R.id.navigation_charts).performClick();
        idle();
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        dump(decor, "");
    }
}
