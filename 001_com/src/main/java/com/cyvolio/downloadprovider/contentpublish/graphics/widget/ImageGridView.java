package com.cyvolio.downloadprovider.contentpublish.graphics.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a post, three a row, each with a delete mark, and after them an "add"
 * cell while fewer than MAX_COUNT are picked.
 */
public class ImageGridView extends GridView {
    public static final int MAX_COUNT = 9;

    public interface OnItemClickListener {
        void onItemClick(int position, List<String> paths);
    }

    public interface OnItemDeletedListener {
        void onItemDeleted(int position, String path);
    }

    private final List<String> paths = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemDeletedListener itemDeletedListener;
    private View.OnClickListener addClickListener;
    private final GridAdapter adapter = new GridAdapter();

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemDeletedListener(OnItemDeletedListener listener) {
        this.itemDeletedListener = listener;
    }

    public void setOnAddBtnClickListener(View.OnClickListener listener) {
        this.addClickListener = listener;
    }

    public void setImagePaths(List<String> imagePaths) {
        paths.clear();
        if (imagePaths != null) {
            paths.addAll(imagePaths);
        }
        adapter.notifyDataSetChanged();
    }

    public List<String> getImagePaths() {
        return new ArrayList<>(paths);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size() < MAX_COUNT ? paths.size() + 1 : paths.size();
        }

        @Override
        public Object getItem(int position) {
            return position < paths.size() ? paths.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            if (position >= paths.size()) {
                TextView add = new TextView(getContext());
                add.setText("+");
                add.setTextSize(32);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.LTGRAY);
                add.setOnClickListener(addClickListener);
                cell.addView(add, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return cell;
            }
            final String path = paths.get(position);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(path, options));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, getImagePaths());
                    }
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.DKGRAY);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paths.remove(position);
                    notifyDataSetChanged();
                    if (itemDeletedListener != null) {
                        itemDeletedListener.onItemDeleted(position, path);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            return cell;
        }
    }
}
