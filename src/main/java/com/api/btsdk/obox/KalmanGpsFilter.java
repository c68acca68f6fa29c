/*
 * Runs a hand-written four-state Kalman filter over GpsItem points, with JD as longitude and WD as
 * latitude, and gathers the points whose measured position differs from the filtered estimate by
 * more than 0.0005 in either coordinate. Only the count of those points is printed, and nothing is
 * returned.
 */
package com.api.btsdk.obox;

import com.api.btsdk.jama.Matrix;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class KalmanGpsFilter {


    /**
     * A sample run on three points; each one passes a time of 0, which the filter never reads.
     */
    public static void main(String[] args) {
        List<GpsItem> source=new ArrayList<>();
        source.add(new GpsItem(1,2,0));
        source.add(new GpsItem(3,4,0));
        source.add(new GpsItem(5,6,0));
        KalmanGpsFilter.dataClean(source);
    }


    /**
     * records must not be empty, because the first item seeds the state; an empty list throws at
     * get(0).
     */
    public static void dataClean(List<GpsItem> records) {
        // 状态向量[x_longitude, v_longitude, y_latitude, v_latitude]
        double[][] x = {{records.get(0).getJD()}, {0}, {records.get(0).getWD()}, {0}};
        // The state and its covariance are held in AtomicReference so that the forEach lambda can
        // replace them on each step.
        AtomicReference<Matrix> _x = new AtomicReference<>(new Matrix(x));
        // 状态协方差矩阵
        double[][] P = {{1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
        AtomicReference<Matrix> _P = new AtomicReference<>(new Matrix(P));
        // 状态转移矩阵 x_t = x_{t-1} + v_{t-1}*time
        double time = 1.0 / 900.0;
        double[][] F = {{1, time, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, time}, {0, 0, 0, 1}};
        Matrix _F = new Matrix(F);
        // 状态噪声协方差矩阵
        double j = 1.0 / 10000.0;
        double[][] Q = {{j, 0, 0, 0}, {0, j, 0, 0}, {0, 0, j, 0}, {0, 0, 0, j}};
        Matrix _Q = new Matrix(Q);
        // 观测矩阵 x,v_x,y,v_y
        double[][] H = {{1, 0, 0, 0}, {0, 0, 1, 0}};
        Matrix _H = new Matrix(H);
        // 观测噪声协方差矩阵
        double[][] R = {{3.8, 0}, {0, 1.3}};
        Matrix _R = new Matrix(R);
        // 单位对角矩阵
        double[][] I = {{1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
        Matrix _I = new Matrix(I);
        List<GpsItem> cleanRecords=new ArrayList<>();
        AtomicInteger outIndex= new AtomicInteger();
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(5);
        records.stream().forEach(item -> {
            try {
                outIndex.getAndIncrement();
                Matrix _x_new = _F.times(_x.get());
                Matrix _P_new = _F.times(_P.get()).times(_F.transpose()).plus(_Q);
                Matrix _K_new = _P_new.times(_H.transpose()).times(_H.times(_P_new).times(_H.transpose())
                        .plus(_R).inverse());
                double[][] z = {{item.getJD()}, {item.getWD()}};
                Matrix _z = new Matrix(z);
                _x.set(_x_new.plus(_K_new.times(_z.minus(_H.times(_x_new)))));
                _P.set(_I.minus(_K_new.times(_H)).times(_P_new));
                // Residual between this measurement and the corrected estimate. For the first
                // record, the state already equals the measurement with zero velocity, so the
                // prediction, the innovation and the residual are all zero, and that record is
                // never collected.
                double wd_acc = Math.abs(item.getWD() - _x.get().get(2, 0));
                double jd_acc = Math.abs(item.getJD() - _x.get().get(0, 0));
                // Collects the points that stray from the estimate, not the ones that match it.
                if (jd_acc > 0.0005 || wd_acc > 0.0005) {
                    cleanRecords.add(item);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        System.out.println("count :"+cleanRecords.size());
    }
}
