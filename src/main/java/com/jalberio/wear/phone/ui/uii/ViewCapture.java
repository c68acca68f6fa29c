/*
 * Renders every item of a RecyclerView's BaseAdapter, including items off screen, into one tall
 * RGB_565 bitmap. capture first creates, binds, measures and lays out each item to add up the
 * total height, then sizes the bitmap, fills its background and hands drawing to CaptureHandler on
 * the main looper. The handler alternates two messages per item: 1 builds and lays out a fresh
 * holder, 2 copies its drawing cache onto the canvas at the running iHeight offset, and after the
 * last item the callback gets the bitmap. iHeight is shared by capture and the handler, so one
 * capture must finish before another starts on the same instance.
 */
package com.jalberio.wear.phone.ui.uii;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.jalberio.wear.phone.adapter.BaseAdapter;
import com.jalberio.wear.phone.adapter.BaseViewHolder;

public class ViewCapture {

    /**
     * Running vertical offset where the next item is drawn; reset by capture and advanced by the
     * handler.
     */
    int iHeight = 0;

    public ViewCapture() {
        super();
    }

    public void capture(RecyclerView recyclerView, final BitmapCallback callback, View footer, Bitmap baiduMapBitmap) {
        BaseAdapter adapter = (BaseAdapter) recyclerView.getAdapter();
        iHeight = 0;
        if (adapter != null) {
            final int size = adapter.getItemCount();
            // Total height starts from the vertical padding and adds each item's measured height
            // plus its top and bottom margins.
            int all_h_rv = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
            int memory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            int cacheSize = memory / 8;
            // Bitmap width is the measured width plus the horizontal padding.
            int w_rv = recyclerView.getMeasuredWidth() + recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
            for (int i = 0; i < size; i++) {
                // 创建
                BaseViewHolder<?> holder = (BaseViewHolder<?>) adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // 按照 RecyclerView 的测量模式进行测量设置标准
                int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                // UNSPECIFIED lets each item report its full natural height, while the width is
                // fixed to the RecyclerView width.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthSpec, heightSpec);
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                // 计算后可以重新获取
                int h_ = holder.itemView.getMeasuredHeight();
                // 获取item的上下两个margin
                int[] margin = getMargin(holder.itemView);
                all_h_rv += h_ + margin[0] + margin[1];
            }
            // When a map bitmap is supplied, one extra RecyclerView height is reserved for it.
            if (baiduMapBitmap != null) {
                all_h_rv+=recyclerView.getHeight();
            }
            final int _w_rv = w_rv;
            final int _h_rv = all_h_rv;
            // 30 extra pixels at the bottom; e.g. padding 20 and two items of 100 and 200 with no
            // margins give 320, so the bitmap is 350 tall.
            final Bitmap bitmap=Bitmap.createBitmap(w_rv, all_h_rv + 30, Bitmap.Config.RGB_565);
            final Canvas canvas=new Canvas(bitmap);
            // Opaque dark grey fill first, then the RecyclerView background drawn over the
            // measured area only, leaving the extra 30 pixels grey.
            canvas.drawARGB(255,42,42,42);
            final Drawable bgDrawable =recyclerView.getBackground();
            Rect _bounds=new Rect();
            _bounds.set(0,0,_w_rv,_h_rv);
            if (bgDrawable != null) {
                bgDrawable.setBounds(_bounds);
                bgDrawable.draw(canvas);
            }
            iHeight = recyclerView.getPaddingTop();
            // Drawing begins below the top padding; message 1 starts with the first item.
            new CaptureHandler(adapter, size, recyclerView, canvas, baiduMapBitmap, bitmap,callback).sendEmptyMessage(1);
            Logger.e("Capture",">>>>>>>> start.");
        }
    }

    /**
     * Casts to MarginLayoutParams, so an item whose layout params are of another type throws
     * ClassCastException.
     */
    private int[] getMargin(View view) {
        int[] result = new int[2];
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        result[0] = params.topMargin;
        result[1] = params.bottomMargin;
        return result;
    }

    /**
     * The holder field carries each item from message 1, where it is laid out, to message 2, where
     * it is drawn.
     */
    final class CaptureHandler extends Handler {
        final BaseAdapter adapter;
        final RecyclerView recyclerView;
        final Bitmap bigBitmap;
        final Bitmap baiduBitmap;
        final Canvas bigCanvas;
        final int size;
        final BitmapCallback callback;
        Paint paint = new Paint();
        int index = 0;
        BaseViewHolder<?> holder;

        CaptureHandler(BaseAdapter adapter, int size, RecyclerView recyclerView, Canvas canvas, Bitmap baiduMapBitmap, Bitmap bigBitmap, BitmapCallback callback) {
            // Bound to the main looper so all view creation and drawing run on the UI thread.
            super(Looper.getMainLooper());
            this.adapter = adapter;
            this.size = size;
            this.recyclerView = recyclerView;
            this.bigCanvas = canvas;
            this.baiduBitmap = baiduMapBitmap;
            this.bigBitmap = bigBitmap;
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: {
                    holder = (BaseViewHolder<?>) adapter.createViewHolder(recyclerView, adapter.getItemViewType(index));
                    adapter.onBindViewHolder(holder, index);
                    // 按照 RecyclerView 的测量模式进行测量设置标准
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    holder.itemView.measure(widthSpec, heightSpec);
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    // The first two items wait 200 ms before being drawn, later ones 10 ms.
                    if(index<2){
                        sendEmptyMessageDelayed(2,200);
                    }else {
                        sendEmptyMessageDelayed(2,10);
                    }
                    break;
                }
                case 2: {
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    int[] margin = getMargin(holder.itemView);
                    int t_margin = margin[0];
                    int b_margin = margin[1];
                    // If the view yields no usable cache, the supplied map bitmap is drawn in its
                    // place at the same offset.
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    if (drawingCache == null || drawingCache.isRecycled()) {
                        drawingCache=baiduBitmap;
                    }
                    if (drawingCache != null && !drawingCache.isRecycled()) {
                        bigCanvas.drawBitmap(drawingCache, (float) recyclerView.getPaddingLeft(), iHeight + t_margin, paint);
                    }
                    iHeight += holder.itemView.getHeight() + t_margin + b_margin;
                    // A zero-height item that draws the map bitmap advances by one RecyclerView
                    // height, matching the space the first pass reserved.
                    if(holder.itemView.getHeight()==0 && drawingCache == baiduBitmap && drawingCache != null && !drawingCache.isRecycled()){
                        iHeight += recyclerView.getHeight();
                    }
                    // Recycles whatever was drawn, including the caller's map bitmap when it was
                    // substituted, after which later items find it recycled and draw nothing for a
                    // missing cache.
                    if (drawingCache != null && !drawingCache.isRecycled()) {
                        drawingCache.recycle();
                    }
                    holder.itemView.setDrawingCacheEnabled(false);
                    holder.itemView.destroyDrawingCache();

                    // send next view information
                    if (++index < size) {
                        sendEmptyMessageDelayed(1, 10);
                    } else {
                        callback.onCapture(bigBitmap);
                    }
                    break;
                }
            }
        }
    }
    public interface BitmapCallback {
        void onCapture(Bitmap mBitmap);
    }
}
