// Stand-in for the dots page indicator of com.tbuonomo:dotsindicator 4.3+ (DotsIndicator with
// attachTo(ViewPager2)). The registry serves only 4.2, whose final DotsIndicator has
// setViewPager2 instead, so this small view does the same work: one dot per page, following the pager.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Draws one dot per page of the attached pager; the current page's dot is the selected colour. */
public class DotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private int dotsColor = 0xFFD0D3DB;
    private int selectedDotColor = 0xFF1E5EFF;
    @Nullable
    private ViewPager2 pager;
    private int selected;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Size and gap are a fixed 8dp, and the XML attributes the library reads (dotsSize,
        // dotsSpacing, dotsColor, selectedDotColor) are ignored.
        dotSize = 8 * density;
        spacing = 8 * density;
    }

    /** Follows the pager's page changes and its adapter's item count (set the adapter first). */
    public void attachTo(@NonNull ViewPager2 viewPager2) {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter == null) {
            // As the library: the dots are counted from the adapter, so it must be there.
            throw new IllegalStateException(
                    "Please set an adapter to the view pager before attaching it");
        }
        pager = viewPager2;
        selected = viewPager2.getCurrentItem();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                requestLayout();
                invalidate();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        requestLayout();
        invalidate();
    }

    /** The number of dots: the attached pager's page count, 0 before attachTo. */
    public int getDotCount() {
        RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The page whose dot is drawn in the selected colour. */
    public int getSelectedPosition() {
        return selected;
    }

    public void setDotsColor(int color) {
        dotsColor = color;
        invalidate();
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getDotCount();
        float dots = count == 0 ? 0 : count * dotSize + (count - 1) * spacing;
        int width = (int) Math.ceil(dots) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getDotCount();
        float radius = dotSize / 2;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedDotColor : dotsColor);
            // Dots are only drawn; tapping one does not move the pager, unlike the library's
            // clickable dots.
            canvas.drawCircle(getPaddingLeft() + radius + i * (dotSize + spacing), cy, radius, paint);
        }
    }
}
