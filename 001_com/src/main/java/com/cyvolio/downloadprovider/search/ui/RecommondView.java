/*
 * Wires six image tiles in a recommendation panel so that each opens a fixed web address in the
 * app's browser. Each constructor looks up the panel and the tiles by resource id, from an
 * activity, a view or a view group. It then registers this object as their shared click listener.
 * onClick maps the clicked id to an address, and setViewVisiable shows or hides the whole panel.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.web.BrowserUtil;

public class RecommondView implements View.OnClickListener{

	/**
	 * All six ids must exist in the searched layout; a missing one leaves a null field, and
	 * bindClickListeners would throw on it.
	 */
	private ImageView kkMovieView,souhuMeijuView,iqiyiView,tudouAnimeView,youkuView,qqVideoView;
	
	
	private Context context;
	private View layoutView;
	
	/**
	 * The three constructors differ only in where findViewById runs and where the context comes
	 * from.
	 */
	public RecommondView(Activity activity){
		context = activity;
		layoutView = activity.findViewById(R.id.recommond_view_layout);
		kkMovieView = (ImageView) activity.findViewById(R.id.iv_kk_movie);
		souhuMeijuView = (ImageView) activity.findViewById(R.id.iv_souhu_meiju);
		iqiyiView = (ImageView) activity.findViewById(R.id.iv_iqiyi);
		tudouAnimeView = (ImageView) activity.findViewById(R.id.iv_tudou_anime);
		youkuView = (ImageView) activity.findViewById(R.id.iv_youku);
		qqVideoView = (ImageView) activity.findViewById(R.id.iv_qq_video);
		
		bindClickListeners();
	}
	
	public RecommondView(View view){
		context = view.getContext();
		layoutView = view.findViewById(R.id.recommond_view_layout);
		kkMovieView = (ImageView) view.findViewById(R.id.iv_kk_movie);
		souhuMeijuView = (ImageView) view.findViewById(R.id.iv_souhu_meiju);
		iqiyiView = (ImageView) view.findViewById(R.id.iv_iqiyi);
		tudouAnimeView = (ImageView) view.findViewById(R.id.iv_tudou_anime);
		youkuView = (ImageView) view.findViewById(R.id.iv_youku);
		qqVideoView = (ImageView) view.findViewById(R.id.iv_qq_video);
		
		bindClickListeners();
	}
	
	/**
	 * Runs the same lookups as the View overload; it only decides which constructor a
	 * ViewGroup-typed argument selects.
	 */
	public RecommondView(ViewGroup view){
		context = view.getContext();
		layoutView = view.findViewById(R.id.recommond_view_layout);
		kkMovieView = (ImageView) view.findViewById(R.id.iv_kk_movie);
		souhuMeijuView = (ImageView) view.findViewById(R.id.iv_souhu_meiju);
		iqiyiView = (ImageView) view.findViewById(R.id.iv_iqiyi);
		tudouAnimeView = (ImageView) view.findViewById(R.id.iv_tudou_anime);
		youkuView = (ImageView) view.findViewById(R.id.iv_youku);
		qqVideoView = (ImageView) view.findViewById(R.id.iv_qq_video);
		
		bindClickListeners();
	}
	
	private void bindClickListeners(){
		kkMovieView.setOnClickListener(this);
		souhuMeijuView.setOnClickListener(this);
		iqiyiView.setOnClickListener(this);
		tudouAnimeView.setOnClickListener(this);
		youkuView.setOnClickListener(this);
		qqVideoView.setOnClickListener(this);
	}
	
	private void openUrl(String url){
		// Delegates to the shared browser helper with the stored context, passing the fixed
		// arguments 2, true and null unchanged along with the address.
		BrowserUtil.getInstance().startThunderBrowserWithUrl(context, 2, url, true, null);
	}
	
	@Override
	public void onClick(View v) {
		
		// A click whose id matches no case is ignored.
		switch (v.getId()) {
		case R.id.iv_kk_movie:
			openUrl("http://movies.example/");
			break;
		case R.id.iv_souhu_meiju:
			openUrl("http://tv.sohu.com/drama/us/");
			break;
		case R.id.iv_iqiyi:
			openUrl("http://www.iqiyi.com/");
			break;
		case R.id.iv_tudou_anime:
			openUrl("http://cartoon.tudou.com/");
			break;
		case R.id.iv_youku:
			openUrl("http://dv.youku.com/");
			break;
		case R.id.iv_qq_video:
			openUrl("http://v.qq.com/");
			break;
		}
	}
	
	public void setViewVisiable(boolean visiable){
		// GONE rather than INVISIBLE, so the hidden panel takes no space in its parent.
		if (visiable) {
			layoutView.setVisibility(View.VISIBLE);
		}else {
			layoutView.setVisibility(View.GONE);
		}
	}
	
}
