// Stand-in for ImageCollectionView (package pereira.agnaldo.previewimgcol, not served): shows the
// bitmaps given to addImage side by side in rows of equal height, three to a row. After
// removeAllViews the next image starts a new row.
package pereira.agnaldo.previewimgcol;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageCollectionView extends LinearLayout {
    private static final int MAX_IMAGES_PER_ROW = 3;
    private final int rowHeight;
    private LinearLayout currentRow;

    public ImageCollectionView(Context context) {
        this(context, null);
    }

    public ImageCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (150 * getResources().getDisplayMetrics().density);
    }

    public void addImage(Bitmap bitmap) {
        if (currentRow == null || currentRow.getParent() != this || currentRow.getChildCount() >= MAX_IMAGES_PER_ROW) {
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(HORIZONTAL);
            addView(currentRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmap);
        currentRow.addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
}
