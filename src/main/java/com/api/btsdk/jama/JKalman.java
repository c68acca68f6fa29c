package com.api.btsdk.jama;

/**
 * 类描述：线性 Kalman 滤波器
 * <p>
 * State x (dynamParams rows) and measurement z (measureParams rows). By default the transition is
 * the identity, the measurement matrix takes the first measureParams state rows, the process noise
 * is 1e-5 * I, the measurement noise 1e-1 * I and the posterior error covariance I; the state
 * starts at zero.
 */
public class JKalman {

    Matrix state_pre;
    Matrix state_post;
    Matrix transition_matrix;
    Matrix measurement_matrix;
    Matrix process_noise_cov;
    Matrix measurement_noise_cov;
    Matrix error_cov_pre;
    Matrix error_cov_post;
    Matrix gain;

    public JKalman(int dynamParams, int measureParams) {
        state_pre = new Matrix(dynamParams, 1);
        state_post = new Matrix(dynamParams, 1);
        transition_matrix = new Matrix(dynamParams, dynamParams).identity();
        measurement_matrix = new Matrix(measureParams, dynamParams).identity();
        process_noise_cov = diagonal(dynamParams, 1e-5);
        measurement_noise_cov = diagonal(measureParams, 1e-1);
        error_cov_pre = new Matrix(dynamParams, dynamParams);
        error_cov_post = new Matrix(dynamParams, dynamParams).identity();
        gain = new Matrix(dynamParams, measureParams);
    }

    private static Matrix diagonal(int size, double value) {
        Matrix d = new Matrix(size, size);
        for (int i = 0; i < size; i++) {
            d.set(i, i, value);
        }
        return d;
    }

    /**
     * Time update: x' = F x, P' = F P F^T + Q. Returns the predicted state.
     */
    public Matrix Predict() {
        state_pre = transition_matrix.times(state_post);
        error_cov_pre = transition_matrix.times(error_cov_post).times(transition_matrix.transpose())
                .plus(process_noise_cov);
        return state_pre;
    }

    /**
     * Measurement update with z: K = P' H^T (H P' H^T + R)^-1, x = x' + K (z - H x'),
     * P = (I - K H) P'. Returns the corrected state.
     */
    public Matrix Correct(Matrix measurement) {
        Matrix ht = measurement_matrix.transpose();
        gain = error_cov_pre.times(ht).times(measurement_matrix.times(error_cov_pre).times(ht)
                .plus(measurement_noise_cov).inverse());
        state_post = state_pre.plus(gain.times(measurement.minus(measurement_matrix.times(state_pre))));
        error_cov_post = error_cov_pre.identity().minus(gain.times(measurement_matrix)).times(error_cov_pre);
        return state_post;
    }

    public void setTransition_matrix(Matrix transition_matrix) {
        this.transition_matrix = transition_matrix;
    }

    public Matrix getError_cov_post() {
        return error_cov_post;
    }

    public void setError_cov_post(Matrix error_cov_post) {
        this.error_cov_post = error_cov_post;
    }
}
