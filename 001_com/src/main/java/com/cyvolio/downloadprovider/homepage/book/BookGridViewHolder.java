package com.cyvolio.downloadprovider.homepage.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A novel's cell in a book page's grid. */
final class BookGridViewHolder {
	ImageView imageView;
	TextView nameView;
	View itemView;
}
