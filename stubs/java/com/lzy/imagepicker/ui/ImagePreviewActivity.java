// Stands in for the ImagePicker library's com.lzy.imagepicker.ui.ImagePreviewActivity: shows the images it is
// given (EXTRA_IMAGE_ITEMS, from "selected_image_position" on) and hands them back with RESULT_CODE_BACK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 图片预览页
 */
public class ImagePreviewActivity extends Activity {

    private ArrayList<ImageItem> items;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) items = new ArrayList<>();

        final int size = getResources().getDisplayMetrics().widthPixels;
        // A vertical list of full-width square rows replaces the library's swipeable pager, and it
        // offers no check box for picking images.
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<ImageItem>(this, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImagePicker.getInstance().getImageLoader()
                        .displayImage(ImagePreviewActivity.this, getItem(position).path, imageView, size, size);
                return imageView;
            }
        });
        listView.setSelection(getIntent().getIntExtra("selected_image_position", 0));
        setContentView(listView);
    }

    /**
     * 关闭时把图片列表带回
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        super.finish();
    }
}
