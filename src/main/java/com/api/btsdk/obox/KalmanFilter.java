/*
 * Smooths a sequence of 2D points with a JKalman filter under a constant-velocity model.
 * createFrom2D feeds each point to the filter in list order as a measurement, running predict and
 * then correct, and collects the first two components of each corrected state. doTest runs it on
 * ten sample points and prints both the input and the output.
 */
package com.api.btsdk.obox;

import com.api.btsdk.jama.JKalman;
import com.api.btsdk.jama.Matrix;

import java.util.ArrayList;
import java.util.List;

public class KalmanFilter {

    public static List<float[]> createFrom2D(List<float[]> items) throws Exception{
        // The transition matrix below is 4x4 and each measurement is 2x1, so the state holds two
        // positions and two velocities.
        JKalman jKalman=new JKalman(4,2);
        // One measurement matrix is reused; each point overwrites both of its entries before
        // Correct reads it.
        Matrix jMatrix=new Matrix(2,1);

        // constant-velocity model: position += velocity each step
        double[][] transition={
                {1,0,1,0},
                {0,1,0,1},
                {0,0,1,0},
                {0,0,0,1}};
        jKalman.setTransition_matrix(new Matrix(transition));
        // Starts the posterior error covariance from an identity matrix.
        jKalman.setError_cov_post(jKalman.getError_cov_post().identity());
        List<float[]> items2=new ArrayList<>();
        items.stream().forEach(start->{
            jMatrix.set(0,0,start[0]);
            jMatrix.set(1,0,start[1]);
            jKalman.Predict();
            Matrix e=jKalman.Correct(jMatrix);
            items2.add(new float[]{(float)e.get(0,0),(float)e.get(1,0)});
        });
        return items2;
    }

    public static void doTest(){
        List<float[]> test=new ArrayList<>();
        test.add(new float[]{2.1f,1.1f});
        test.add(new float[]{2.2f,1.2f});
        test.add(new float[]{2.3f,1.3f});
        test.add(new float[]{2.5f,1.4f});
        test.add(new float[]{2.8f,1.7f});
        test.add(new float[]{2.9f,1.9f});
        test.add(new float[]{3.1f,2.1f});
        test.add(new float[]{3.2f,2.4f});
        test.add(new float[]{3.4f,2.5f});
        test.add(new float[]{3.7f,2.8f});
        test.stream().forEach(item->{
            System.out.print("["+item[0]+"-"+item[1]+"]");
        });
        try{
        List<float[]> data= KalmanFilter.createFrom2D(test);
            System.out.println("\n========================");
        data.stream().forEach(item->{
            System.out.print("["+item[0]+"-"+item[1]+"]");
        });
            System.out.println("\n-------------------------");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
