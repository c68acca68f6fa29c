/*
 * A dense double matrix with the few operations JKalman's predict and correct steps use. Every
 * operation allocates and returns a new matrix and leaves its operands as they were; only set
 * changes this matrix. Shapes are never checked, so callers must pass operands of matching size.
 */
package com.api.btsdk.jama;

/**
 * 类描述：矩阵类，Kalman 滤波所需的乘、加、减、转置、求逆
 */
public class Matrix {

    /**
     * Row-major storage: A[i][j] is row i, column j, with m rows and n columns.
     */
    private final double[][] A;
    private final int m;
    private final int n;

    /**
     * An m-by-n matrix of zeros.
     */
    public Matrix(int m, int n) {
        this.m = m;
        this.n = n;
        A = new double[m][n];
    }

    /**
     * Wraps the array itself, not a copy; every row must have the same length.
     */
    public Matrix(double[][] A) {
        // The column count comes from the first row, so an empty array throws
        // ArrayIndexOutOfBoundsException here.
        this.m = A.length;
        this.n = A[0].length;
        this.A = A;
    }

    public double get(int i, int j) {
        return A[i][j];
    }

    public void set(int i, int j, double s) {
        A[i][j] = s;
    }

    /**
     * The identity matrix of this matrix's size.
     */
    public Matrix identity() {
        Matrix X = new Matrix(m, n);
        // For a non-square matrix the ones stop at min(m, n): a 2-by-3 matrix gets ones at (0,0)
        // and (1,1), which is how JKalman's measurement matrix picks the first state rows.
        for (int i = 0; i < Math.min(m, n); i++) {
            X.A[i][i] = 1.0;
        }
        return X;
    }

    public Matrix transpose() {
        Matrix X = new Matrix(n, m);
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                X.A[j][i] = A[i][j];
            }
        }
        return X;
    }

    public Matrix plus(Matrix B) {
        Matrix X = new Matrix(m, n);
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                X.A[i][j] = A[i][j] + B.A[i][j];
            }
        }
        return X;
    }

    public Matrix minus(Matrix B) {
        Matrix X = new Matrix(m, n);
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                X.A[i][j] = A[i][j] - B.A[i][j];
            }
        }
        return X;
    }

    /**
     * Matrix product this * B.
     */
    public Matrix times(Matrix B) {
        // The result takes this matrix's rows and B's columns; the inner sum runs over this
        // matrix's n columns, so B must have n rows.
        Matrix X = new Matrix(m, B.n);
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < B.n; j++) {
                double s = 0;
                for (int k = 0; k < n; k++) {
                    s += A[i][k] * B.A[k][j];
                }
                X.A[i][j] = s;
            }
        }
        return X;
    }

    /**
     * Inverse of a square matrix by Gauss-Jordan elimination with partial pivoting. A singular
     * matrix throws.
     */
    public Matrix inverse() {
        // The rows are copied so this matrix stays intact; only n rows are read, so the matrix
        // must be square.
        double[][] a = new double[n][];
        for (int i = 0; i < n; i++) {
            a[i] = A[i].clone();
        }
        // inv starts as the identity and takes every row operation done on a, so it holds the
        // inverse once a has become the identity.
        double[][] inv = identity().A;
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int r = col + 1; r < n; r++) {
                // Choosing the row with the largest absolute entry in the column as pivot keeps
                // rounding error down.
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            // Only an exactly zero pivot counts as singular.
            if (a[pivot][col] == 0) {
                throw new RuntimeException("Matrix is singular.");
            }
            // The same rows are swapped in both arrays so that inv keeps matching a.
            double[] t = a[col]; a[col] = a[pivot]; a[pivot] = t;
            t = inv[col]; inv[col] = inv[pivot]; inv[pivot] = t;
            double p = a[col][col];
            // Scaling makes the pivot 1: for [[2,0],[0,4]] the first row becomes [1,0] and its inv
            // row [0.5,0].
            for (int j = 0; j < n; j++) {
                a[col][j] /= p;
                inv[col][j] /= p;
            }
            // Clears the column in every other row, above and below, so no back substitution is
            // needed.
            for (int r = 0; r < n; r++) {
                if (r != col && a[r][col] != 0) {
                    double f = a[r][col];
                    for (int j = 0; j < n; j++) {
                        a[r][j] -= f * a[col][j];
                        inv[r][j] -= f * inv[col][j];
                    }
                }
            }
        }
        return new Matrix(inv);
    }
}
