/*
 * Holds the azimuth estimate and its error variance between filter steps.
 */
package charts;

/**
 * State of the one-dimensional Kalman filter that smooths the compass azimuth. ChartsFragment
 * does the predict and update steps on these two values.
 */
public final class AngleFilter {
    public double estimate;
    public double errorCovariance;
}
