/*
 * Shows the books kept by BookshelfManager as a list and lets the user delete some of them through
 * a long-press edit mode. onResume reloads the shelf into BookRackAdapter and, when the shelf is
 * not empty, sends all the book ids in one detail request. A long press switches the adapter to
 * editing mode, slides in the edit bar and the delete bar, and checks the pressed book. The
 * adapter reports selection changes through adapterListener, which keeps selectCount and the count
 * label in step. Deleting opens DeleteBooksDialog, whose buttons route back into onClick;
 * confirming removes the checked books from both the manager and the adapter, then returns to
 * normal mode.
 */
package com.cyvolio.downloadprovider.frame.novel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.ui.CommonEditTitleView;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.frame.novel.net.NovelHttpClient;
import com.cyvolio.downloadprovider.frame.novel.net.NovelResponseCallback;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.reader.BookInfo;
import com.cyvolio.downloadprovider.reader.BookshelfManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说 显示用户收藏的书籍列表的Activity。
 *
 */
public class NovelDisplayBookRackActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * log
	 */
	public static final String TAG = NovelDisplayBookRackActivity.class.getSimpleName();

	private final int requestCode = 3513435;
	/**
	 * title bar
	 */
	CommonTitleView titleBar;
	/**
	 * Built in onCreate. Its cancel and select-all buttons feed onClick, and its layout stays GONE
	 * except while editing.
	 */
	CommonEditTitleView editBar = null;
	/**
	 * list view
	 */
	private ListView bookListView;
	/**
	 * 显示我的书架的适配器。
	 * Bookrack
	 */
	BookRackAdapter bookAdapter;
	/**
	 * Replaced on each onResume with the manager's current books; an empty list switches the
	 * screen to noBookView.
	 */
	private List<BookInfo> bookList;

	private View headerView;
	private Button goToStackButton, loadMoreButton;
	/**
	 * Never set in this class, so it stays false and onCreate always adds headerView. The
	 * long-press handler relies on that header occupying list position 0.
	 */
	private boolean headerHidden;

	/**
	 * 
	 * 已选中的书籍数量。
	 * 
	 */
	int selectCount;

	/**
	 * 当前没有收藏的图书时显示的View
	 * 
	 */
	private View noBookView;

	/**
	 * title bar 、删除按钮栏 的移入、移出动画
	 */
	Animation titleBarTopIn = null, deleteBottomIn = null;
	private Animation titleBarTopOut = null, deleteBottomOut = null;

	/**
	 * 删除对话框。
	 */
	DeleteBooksDialog deleteDialog = null;
	/**
	 * 删除书籍按钮layout
	 */
	LinearLayout deleteBottomLayout = null;

	/**
	 * 编辑模式
	 */
	int editMode = 1;
	/**
	 * 1. 当前非编辑模式。
	 */
	private static final int EDIT_MODE_NOT_EDIT = 1;
	/**
	 * 2. 当前 编辑模式。
	 */
	private static final int EDIT_MODE_EDITING = 2;

	/**
	 * Books picked for deletion when the dialog is confirmed. It is filled from the adapter's
	 * checked books and cleared at the end of a successful delete.
	 */
	List<BookInfo> selectedBooks = null;

	/**
	 * Any message whose obj is a List is shown as the new shelf contents; other messages are
	 * ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 收到书籍列表后刷新书架。
			if (msg.obj instanceof List) {
				showBooks((List<BookInfo>) msg.obj);
			}
		}
	};

	/**
	 * 书籍列表项多选 点选回调接口。
	 */
	private BookAdapterListener adapterListener = new BookAdapterListener() {

		// Keeps the activity's counter in step with the adapter; that counter drives the
		// select-all toggle and the check in the delete-bar handler.
		@Override
		public void onSelectNumChanged(int selectNum) {
			selectCount = selectNum;
			updateSelectCount(selectCount);
		}
	};
	/**
	 * Set to true when edit mode starts and by the select-all button. The dialog OK handler clears
	 * it on its first run, so a second OK in the same session collects and deletes nothing.
	 */
	boolean selectAll = true;

	/**
	 * 关闭 移除书籍 对话框。
	 */
	private void dismissDeleteDialog() {
		// dismiss runs only if the dialog is still showing. The reference is then cleared unless
		// dismissal throws, so the next delete press builds a fresh dialog.
		if (deleteDialog != null) {
			try {
				if (deleteDialog.isShowing()) {
					deleteDialog.dismiss();
				}
				deleteDialog = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 更新已选数量显示和可编辑状态。
	 * 
	 * @param selectCount
	 *            已选数量
	 */
	private void updateSelectCount(int selectCount) {
		// A count of zero or more updates the label and enables the delete bar; for example, three
		// selected books fill R.string.select_num with "3". A negative count only disables the
		// bar.
		if (selectCount >= 0) {
			editBar.selectCountText.setText(this.getString(R.string.select_num, String.valueOf(selectCount)));
			deleteBottomLayout.setEnabled(true);
		} else {
			deleteBottomLayout.setEnabled(false);
		}
	}

	/**
	 * 显示图书列表，隐藏 当前没有收藏的图书时 显示的View，并刷新适配器数据。
	 * 
	 * @param bookInfos
	 *            图书列表
	 */
	private void showBooks(List<BookInfo> bookInfos) {
		// Clears the adapter before adding, so repeated calls replace the shelf rather than append
		// to it. Callers must switch back to noBookView themselves when the list is empty.
		bookListView.setVisibility(View.VISIBLE);
		noBookView.setVisibility(View.GONE);
		bookAdapter.clearBooks();
		bookAdapter.addBooks((ArrayList) bookInfos);
	}

	/**
	 * 初始化所有动画
	 */
	final void initAnimations() {
		// Loads the four animations once; the null check on titleBarTopIn makes later calls do
		// nothing. Each listener sets the bar's final visibility when its animation ends: a bar
		// sliding in becomes VISIBLE and a bar sliding out ends GONE.
		if (titleBarTopIn == null) {
			titleBarTopIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.title_bar_top_in);
			titleBarTopOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.title_bar_top_out);
			deleteBottomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.delete_bottom_in);
			deleteBottomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.delete_bottom_out);
			titleBarTopIn.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					editBar.editBarLayout.setVisibility(View.VISIBLE);
				}
			});
			titleBarTopOut.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					editBar.editBarLayout.setVisibility(View.GONE);
				}
			});
			deleteBottomIn.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					deleteBottomLayout.setVisibility(View.VISIBLE);
				}
			});
			deleteBottomOut.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					deleteBottomLayout.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * 按Back键 监听
	 */
	@Override
	public void onBackPressed() {
		// In normal mode Back closes the screen. In edit mode it only leaves editing: it hides
		// both edit bars with their exit animations, restores the title bar and unchecks every
		// book, so a second Back is needed to close.
		switch (editMode) {
		case EDIT_MODE_NOT_EDIT:
			editMode = EDIT_MODE_EDITING;

			finish();

			break;
		case EDIT_MODE_EDITING:
			selectCount = 1;
			updateSelectCount(selectCount);

			// 隐藏编辑模式下的 title bar 和 编辑界面的底部栏。
			editMode = NovelDisplayBookRackActivity.EDIT_MODE_NOT_EDIT;
			// Visibility is set to GONE before the exit animation starts, and the out listeners
			// set GONE again when it ends.
			editBar.editBarLayout.setVisibility(View.GONE);
			deleteBottomLayout.setVisibility(View.GONE);

			initAnimations();
			editBar.editBarLayout.startAnimation(titleBarTopOut);
			deleteBottomLayout.startAnimation(deleteBottomOut);

			titleBar.titleBarLayout.setVisibility(View.VISIBLE);
			// 根据页面模式，以不同的模式显示书籍item。
			bookAdapter.setMode(editMode);
			bookAdapter.uncheckAll();
			bookAdapter.notifyDataSetChanged();

			break;

		default:
			break;
		}
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Delegates so the title-bar back behaves like the hardware Back key, including leaving
		// edit mode.
		case R.id.titlebar_left:// title bar 的back键
			onBackPressed();
			break;
		case R.id.btn_show_novel_go_to_stack_bookrack:
		case R.id.novel_tv_no_book_to_load_more:// 隐藏页和 显示我的书架/去书架 按钮
			Intent intent = new Intent(this, NovelDisplayStackActivity.class);
			startActivity(intent);

			StatReporter.reportGoToStack();
			break;
		case R.id.editbar_left:
			// Cancel leaves edit mode with the same bar animations and unchecking as Back, but it
			// sets the count to 0 without refreshing the label.
			selectCount = 0;

			// 隐藏编辑模式下的 title bar 和 编辑界面的底部栏。
			editMode = NovelDisplayBookRackActivity.EDIT_MODE_NOT_EDIT;
			editBar.editBarLayout.setVisibility(View.GONE);
			deleteBottomLayout.setVisibility(View.GONE);

			initAnimations();
			editBar.editBarLayout.startAnimation(titleBarTopOut);
			deleteBottomLayout.startAnimation(deleteBottomOut);

			titleBar.titleBarLayout.setVisibility(View.VISIBLE);
			// 根据页面模式，以不同的模式显示书籍item。
			bookAdapter.setMode(editMode);
			bookAdapter.uncheckAll();
			bookAdapter.notifyDataSetChanged();
			break;
		// The cancel case above ends with its own break, so cancelling leaves every book
		// unchecked.
		case R.id.editbar_right:// 全选或全不选按钮
			// Toggles by count rather than by a stored flag. With 2 of 5 books checked it checks
			// all and sets the count to 5; pressed again with 5 of 5 it unchecks all and sets the
			// count to 0.
			selectAll = true;
			if (selectCount < bookAdapter.getCount()) {
				selectCount = bookAdapter.getCount();
				bookAdapter.checkAll();
			} else {
				selectCount = 0;
				bookAdapter.uncheckAll();
			}

			updateSelectCount(selectCount);

			bookAdapter.notifyDataSetChanged();
			break;
		case R.id.cb_xl_dlg_left_btn:// 对话框 取消
			dismissDeleteDialog();
			break;
		case R.id.cb_xl_dlg_right_btn:// dialog ok
			// Copies the adapter's checked books into selectedBooks only once per edit session,
			// guarded by selectAll.
			if (selectAll) {
				selectAll = false;
				if (selectedBooks != null) {
					selectedBooks.addAll(bookAdapter.getCheckedBooks());
				} else {
					selectedBooks = bookAdapter.getCheckedBooks();
				}
			} else {
				break;
			}
			// With nothing selected, the case ends and the dialog stays open.
			if (selectedBooks == null || selectedBooks.size() <= 0) {
				break;
			}

			// Each book is deleted from the shelf store by id and from the adapter by object, so
			// the visible list and the storage stay matched.
			for (BookInfo bookInfo : selectedBooks) {
				BookshelfManager.getManager().deleteBook(bookInfo.id);
				bookAdapter.removeBook(bookInfo);
			}
			bookAdapter.notifyDataSetChanged();

			// Removing the last book swaps the list for noBookView, as onResume does for an empty
			// shelf.
			if (bookAdapter.getCount() == 0) {
				bookListView.setVisibility(View.GONE);
				noBookView.setVisibility(View.VISIBLE);
			}

			// 隐藏编辑模式下的 title bar 和 编辑界面的底部栏。
			editMode = NovelDisplayBookRackActivity.EDIT_MODE_NOT_EDIT;
			editBar.editBarLayout.setVisibility(View.GONE);
			deleteBottomLayout.setVisibility(View.GONE);

			initAnimations();
			editBar.editBarLayout.startAnimation(titleBarTopOut);
			deleteBottomLayout.startAnimation(deleteBottomOut);

			// 根据页面模式，以不同的模式显示书籍item。
			titleBar.titleBarLayout.setVisibility(View.VISIBLE);
			bookAdapter.setMode(editMode);
			bookAdapter.uncheckAll();

			// Resets the selection state so the next edit session starts empty.
			selectCount = 0;
			selectedBooks.clear();
			dismissDeleteDialog();
			break;
		case R.id.layout_download_list_delete_bottom:// 删除
			// The dialog text embeds the current count. With no selection, a toast asks the user
			// to pick a book instead.
			if (selectCount > 0) {
				int count = selectCount;

				// Any previous dialog is dismissed first so that only one is shown at a time.
				dismissDeleteDialog();
				deleteDialog = new DeleteBooksDialog(this);

				// Both dialog buttons report to this activity's onClick under the cb_xl_dlg ids.
				deleteDialog.getRightButton().setOnClickListener(this);
				deleteDialog.getLeftButton().setOnClickListener(this);

				deleteDialog.prepareButtons();
				deleteDialog.prepareContent();
				deleteDialog.setContentText(getString(R.string.book_list_delete_books, count));

				DeleteBooksDialog.DeleteNotifyListener deleteListener = new DeleteBooksDialog.DeleteNotifyListener() {
					@Override
					public void onDelete(boolean fileDelete) {
					}

					@Override
					public void onDismiss() {
						// Dismissing the dialog in any way, including the outside touch enabled
						// below, drops the reference.
						deleteDialog = null;
					}
				};
				deleteDialog.setCanceledOnTouchOutside(true);
				deleteDialog.setDeleteNotifyListener(deleteListener);
				deleteDialog.show();
			} else {
				ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
				XLToast.show(getApplicationContext(), this.getString(R.string.book_list_must_select_book));
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.novel_bookrack_activity_layout);

		// 暂无收藏 的View
		noBookView = this.findViewById(R.id.novel_bookrack_no_book);
		loadMoreButton = (Button) this.findViewById(R.id.novel_tv_no_book_to_load_more);
		loadMoreButton.setOnClickListener(this);

		// 书籍列表容器
		bookListView = (ListView) this.findViewById(R.id.lv_novel_list_bookrack);
		// 初始化 我的书架 列表的适配器。
		bookAdapter = new BookRackAdapter(this);
		bookAdapter.setSelectListener(adapterListener);

		// Holds the go-to-stack button. It sits above the books in the ListView but is not part of
		// the adapter.
		headerView = View.inflate(this, R.layout.novel_bookrack_top_layout_view, null);
		goToStackButton = (Button) headerView.findViewById(R.id.btn_show_novel_go_to_stack_bookrack);
		goToStackButton.setOnClickListener(this);
		deleteBottomLayout = (LinearLayout) this.findViewById(R.id.layout_download_list_delete_bottom);
		deleteBottomLayout.setVisibility(View.GONE);
		if (!headerHidden) {
			bookListView.addHeaderView(headerView, null, true);
			bookListView.setHeaderDividersEnabled(false);
		}

		// 设置列表适配器
		bookListView.setAdapter(bookAdapter);
		bookListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {// 处理书籍项的长按事件监听器。

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						switch (editMode) {
						case NovelDisplayBookRackActivity.EDIT_MODE_NOT_EDIT:// 非编辑模式，长按某个书籍项，进入编辑模式，并选中该项。

							// 设置编辑状态，和自动选定本书。
							bookAdapter.setMode(NovelDisplayBookRackActivity.EDIT_MODE_EDITING);
							// Subtracts one because the header occupies list position 0:
							// long-pressing the first book, at position 1, checks adapter index 0.
							bookAdapter.setChecked(position - 1, true);

							bookAdapter.notifyDataSetChanged();
							// 隐藏titlebar 和 底部操作栏，并显示 编辑栏 和 操作目标栏。
							titleBar.titleBarLayout.setVisibility(View.GONE);
							initAnimations();
							editBar.editBarLayout.startAnimation(titleBarTopIn);
							deleteBottomLayout.startAnimation(deleteBottomIn);
							// 设置本次编辑的状态值。
							editMode = NovelDisplayBookRackActivity.EDIT_MODE_EDITING;
							// Matches the one book that was just checked.
							selectCount = 1;
							selectAll = true;

							break;
						// Long presses while already editing change nothing. Returning true
						// consumes the long press, so an item click does not also fire.
						case NovelDisplayBookRackActivity.EDIT_MODE_EDITING:// 当前编辑模式，不作任何处理。
							break;

						default:
							break;
						}
						return true;
					}
				}

		);

		titleBar = new CommonTitleView(this);
		titleBar.titleText.setText(getResources().getString(R.string.tv_show_my_bookrack));
		titleBar.backButton.setOnClickListener(this);
		titleBar.rightIconView.setVisibility(View.VISIBLE);
		titleBar.rightIconView.setOnClickListener(this);

		editBar = new CommonEditTitleView(this);
		editBar.cancelButton.setOnClickListener(this);
		editBar.cancelButton.setVisibility(View.VISIBLE);
		editBar.selectAllButton.setOnClickListener(this);
		editBar.selectAllButton.setVisibility(View.VISIBLE);
		editBar.selectAllButton.setImageResource(R.drawable.common_select_icon_selector);
		editBar.selectCountText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		editBar.editBarLayout.setVisibility(View.GONE);
		// 设置底部栏 点击事件监听器。
		deleteBottomLayout.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Leaving the screen hides both edit bars and zeroes the count, without changing editMode
		// or the adapter's checks.
		editBar.editBarLayout.setVisibility(View.GONE);
		deleteBottomLayout.setVisibility(View.GONE);
		selectCount = 0;

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();

		titleBar.titleBarLayout.setVisibility(View.VISIBLE);
		// The previous list is emptied before it is replaced by the manager's current books.
		if (bookList != null && !bookList.isEmpty()) {
			bookList.clear();
		}
		bookList = BookshelfManager.getManager().getBooks();

		showBooks(bookList);
		// Builds a comma-separated id list: ids a, b and c give "a,b,c", and a single id is
		// appended on its own.
		if (!bookList.isEmpty() && bookList.size() > 0) {
			StringBuilder ids = new StringBuilder();
			int count = bookList.size();
			if (count == 1) {
				ids.append(bookList.get(0).id);
			} else {
				for (int i = 0; i < count; i++) {
					String item = bookList.get(i).id;
					if (i < count - 1) {
						item += ",";
					}
					ids.append(item);
				}
			}
			// The detail request carries type=detail, pm=android and the joined ids. Its callbacks
			// do nothing with the response.
			String reqUrl = "http://m.novels.example/cgi-bin/novels?";

			String type = "type=" + "detail";
			String pm = "&pm=" + "android";
			String novelIDs = "&ids=" + ids.toString();

			reqUrl += type + pm + novelIDs;
			NovelHttpClient.getClient();
			NovelHttpClient.request(reqUrl, new NovelResponseCallback() {
				/**
				 * 开始请求。
				 */
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(int statusCode, String header, byte[] body, String errMsg) {
				}

				/**
				 * 请求返回错误。
				 */
				@Override
				public void onFailure(int statusCode, String header, byte[] body, Throwable e) {
				}

				@Override
				public void onFinish() {
				}
			});
		} else {
			// Empty shelf: hide the list and show noBookView.
			bookListView.setVisibility(View.GONE);
			noBookView.setVisibility(View.VISIBLE);
		}
	}
}
