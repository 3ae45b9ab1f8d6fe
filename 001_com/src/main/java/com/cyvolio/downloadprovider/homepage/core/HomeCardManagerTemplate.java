/*
 * Base class for a home-page card. initView inflates a container into the given ViewGroup and
 * builds the card view through the subclass's factory. reflushData then pushes data into that
 * view, so initView must run before reflushData because it sets parentLly and cardView. Subclasses
 * supply data loading, query stopping and message handling. Messages posted to mMainHandler are
 * delivered on the main looper through HomeCardMessageListener, which is given this manager.
 * release only sets isEnd, and subclasses are left to check that flag.
 */
package com.cyvolio.downloadprovider.homepage.core;

import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;

/**
 * <委员会卡片 管理器基类>
 *
 */
@SuppressWarnings("rawtypes")
public abstract class HomeCardManagerTemplate<T> {

	protected boolean isEnd = false;  // 委员会卡片是否已经结束
	protected LinearLayout parentLly;	// 每个委员会卡片的父容器
	protected HomeCardView<T> cardView;
	protected BaseActivity mContext;
	
	/**
	 * 为true时在initView中将卡片加入父容器并初始化默认数据
	 */
	private boolean addCardOnInit = false;
	
	public HomeCardManagerTemplate(BaseActivity context){
		this.mContext = context;
		isEnd = false;
		
	}
	/**
	 * 
	 * @param context
	 * @param addCardOnInit 为true时在initView中将卡片加入父容器并初始化默认数据
	 */
	public HomeCardManagerTemplate(BaseActivity context, boolean addCardOnInit){
		this.mContext = context;
		isEnd = false;
		this.addCardOnInit = addCardOnInit;
	}
	
	/**
	 * 初始化卡片版面 父容器 子容器 View一系列
	 * @param ray
	 */
	public void initView(ViewGroup ray){
		
		//为子容器 即卡片 定义父容器
		View view = LayoutInflater.from(mContext).inflate(R.layout.homecard_manager, null);
		ray.addView(view);
		parentLly = (LinearLayout) view.findViewById(R.id.homecard_ly);
		// 初始化结束父容器
		
		//初始化卡片view
		cardView = createCardViewFactory().createView(mContext);

		// Without addCardOnInit the card stays detached, and initDefaultData is not called, until
		// the first reflushData attaches it.
		if(addCardOnInit){
			//初始化卡片加到父容器中
			parentLly.addView(cardView);
			//初始化其他业务
			initDefaultData();
		}
	}
	
	/**
	 * 初始化数据
	 */
	public abstract void initDefaultData();
	/**
	 * <查询数据>
	 */
	public abstract void queryData(boolean isLoadMore);
	
	/**
	 * 停止查询
	 */
	public abstract void stopQuery();
	
	public void reflushData(T data){	// 刷新卡片子容器中的数据
		// Clearing the container first keeps it to a single child, the card, even when the card
		// has to be re-added after being detached or moved elsewhere.
		if (cardView.getParent()==null || cardView.getParent()!=parentLly) {	// 卡片不在父容器中时重新添加
			parentLly.removeAllViews();
			parentLly.addView(cardView);
		}
		cardView.update(data, mContext.imageLoader, mContext.options);
	}
	
	/**
	 * 资源回收
	 */
	public void release(){
		isEnd = true;
	}
	
	/**
	 * Field initializers run before the constructor body, so the listener and handler exist once
	 * either constructor finishes.
	 */
	private final HandlerUtil.MessageListener mainMessageListener = new HomeCardMessageListener(this);
	
	protected HandlerUtil.StaticHandler mMainHandler = new HandlerUtil.StaticHandler(
			Looper.getMainLooper(), mainMessageListener);
	
	public abstract HomeCardViewFactory createCardViewFactory();
	
	public abstract void doHandlerMsg(Message msg);
	
	public void onResume(){
		
	}
	
	public void onPause(){
		
	}
}
