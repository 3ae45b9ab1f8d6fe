package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one feed row (ResourceDynGroupAdapter looks them up once and keeps them in the row's tag). */
class ViewHolder {
	TextView a;
	TextView b;
	TextView c;
	TextView d;
	View e;
	ImageView f;
	View g;
	ImageView h;
	TextView i;
	TextView j;
	TextView k;
	LinearLayout l;
	LinearLayout m;
	View n;
	ImageView o;
	ImageView p;
	View q;
	TextView r;
	View s;
	TextView t;
	View u;
	View v;
	TextView w;
	View x;
}
