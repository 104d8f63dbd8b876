/*
 * Gives every RecyclerView item the same pixel inset on all four sides, read once from a dimension
 * resource. Neighbouring items end up twice the offset apart, because each item adds its own side.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The same offset, a dimension resource, around each item. */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public ItemOffsetDecoration(Context context, int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
