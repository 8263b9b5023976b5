package com.tf.animation;

import com.tf.chameleon.time.EasingFunction;

/**
 * An EasingFunction for the Bezier curve. The default control points mean no
 * acceleration/deceleration.
 */
class EaseCurve extends EasingFunction {

    /**
     * Four 2D points (0,0) (0,0) (1,1) (1,1), a straight line, so easing is linear until a setter
     * runs.
     */
    private static final double[] CONTROL_POINTS = new double[] { 0, 0, 0, 0,
            1, 1, 1, 1, };

    // per-instance copy of the defaults, so settings do not leak between curves
    private final double[] controlPoints = EaseCurve.CONTROL_POINTS.clone();

    private com.tf.chameleon.util.BezierCurve curve;


    EaseCurve() {
        // nothing to do here;
    }


    // implementing EasingFunction

    @Override
    protected double ease(final double time) {
        // With no curve, time passes through unchanged.
        double eased = time;
        if (this.curve != null) {
            eased = com.tf.chameleon.util.BezierEasingCurve.findY(time, this.curve.getPoints());
        }
        return eased;
    }


    private double getAcceleration() {
        // Index 2 is the x of the second control point.
        return this.curve != null ? this.curve.getPoints()[2] : 0.0d;
    }


    private double getDeceleration() {
        // Index 4 is the x of the third control point, stored as 1 minus the deceleration.
        return this.curve != null ? 1.0d - this.curve.getPoints()[4] : 0.0d;
    }


    // control point must be [0, 1]
    private void setAcceleration(final double value) {
        // The curve is rebuilt every time, so acceleration and deceleration settings combine.
        this.controlPoints[2] = value;
        this.curve = new com.tf.chameleon.util.BezierCurve(
                this.controlPoints);
    }


    // control point must be [0, 1]
    private void setDeceleration(final double value) {
        // Deceleration 0.5 puts this x at 0.5; 0 leaves it at 1, the linear default.
        this.controlPoints[4] = 1.0d - value;
        this.curve = new com.tf.chameleon.util.BezierCurve(
                this.controlPoints);
    }

    // For package-scoped methods. These methods are for the associated Animator
    // which should
    // call.

    
    /**
     * get acceleration of the curve.
     * @param instance a target to get acceleration.
     * @return the acceleration.
     */
    static double getAcceleration(final EaseCurve instance) {
        return instance.getAcceleration();
    }


    /**
     * get deceleration of the curve.
     * @param instance a target to get deceleration.
     * @return the deceleration.
     */
    static double getDeceleration(final EaseCurve instance) {
        return instance.getDeceleration();
    }


    /**
     * set acceleration to the curve.
     * @param instance a target to set acceleration.
     * @param value an acceleration. [0, 1.0]
     */
    static void setAcceleration(final EaseCurve instance, final double value) {
        instance.setAcceleration(value);
    }


    /**
     * set deceleration to the curve.
     * @param instance a target to set deceleration.
     * @param value an deceleration. [0, 1.0]
     */
    static void setDeceleration(final EaseCurve instance, final double value) {
        instance.setDeceleration(value);
    }

}
