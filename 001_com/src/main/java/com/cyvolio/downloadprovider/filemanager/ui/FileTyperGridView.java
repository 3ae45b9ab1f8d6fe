/*
 * Builds a vertical grid of file-category tiles, three per row, and shows each tile's file count
 * in its label. Construction fills the grid from the parallel arrays in FileTypeConfig.
 * addTypeView inflates a tile, starts a new row whenever the item count is a multiple of three,
 * and tags the tile with its FileTypeItem. That tagged item is the shared state: the count methods
 * read and change it through the tag, and each label shows "name(count)". A click reads the tag to
 * open a photo browser or a typed file list, then reports the tap.
 */
package com.cyvolio.downloadprovider.filemanager.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.PhotoDirBrowserActivity;
import com.cyvolio.downloadprovider.filemanager.TypedFileExplorerActivity;
import com.cyvolio.downloadprovider.filemanager.loader.IItemLoader;
import com.cyvolio.downloadprovider.filemanager.loader.ItemLoaderBuilder;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeItem;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 文件类型网格移动视图
 * </p>
 * 
 */
public class FileTyperGridView extends LinearLayout implements View.OnClickListener {

    private final String logTag = getClass().getSimpleName();
    /** 每行显示类型数量 **/
    private final int columns = 3;
    /** 所有项列表集合 **/
    private ArrayList<FileTypeItem> items = new ArrayList<FileTypeItem>();
    /** 所有水平布局列表集合 **/
    private ArrayList<LinearLayout> rows = new ArrayList<LinearLayout>();
    /** 所有的item view列表 **/
    private ArrayList<View> itemViews = new ArrayList<View>();

    /** 下载模块分类 **/
    private FileTypeItem downloadCategory;

    private Context context;

    /**
     * Each constructor stores the context and calls initView, so the grid already holds all
     * configured types once the view is created.
     */
    public FileTyperGridView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FileTyperGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FileTyperGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        // 设置整个渲染视图的比例为1
        setWeightSum(1);
        // 设置排列方向为竖直方向
        setOrientation(LinearLayout.VERTICAL);
        // The weight sum of 1 pairs with updateRowWeights, which gives each row 1/rowCount, so the
        // rows split the height equally.
        addAllTypes();
    }

    /**
     * 新增一个类型
     * 
     * @param td
     */
    public void addFileType(FileTypeItem td) {
        addTypeView(td);
    }

    /**
     * 新增所有类型
     */
    private void addAllTypes() {
        // The loop runs over TYPE_CATEGORIES and uses the same i for TYPE_ICONS and TYPE_NAMES, so
        // those arrays must be at least as long. Every item starts with a count of 0.
        for (int i = 0; i < FileTypeConfig.TYPE_CATEGORIES.length; i++) {
            addFileType(new FileTypeItem(FileTypeConfig.TYPE_ICONS[i], getContext()
                    .getString(FileTypeConfig.TYPE_NAMES[i]), 0, FileTypeConfig.TYPE_CATEGORIES[i]));
        }
    }

    /**
     * 新的项布局视图
     * 
     * @param td
     */
    private void addTypeView(FileTypeItem td) {
        // 根据每行数量（3列）添加水平布局
        View itemView = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.filemanager_type_item, null);
        ImageView clickButton = (ImageView) itemView
                .findViewById(R.id.filemanager_item_img);
        TextView titleText = (TextView) itemView
                .findViewById(R.id.filemanager_item_icon);

        // 设置类型选项的背景
        itemView.setBackgroundResource(R.drawable.filemanager_typer_bg_selector);

        // 设置类型的名称，类型名称后面需要带上文件数量
        titleText.setText(td.name + "(" + td.count + ")");
        clickButton.setImageResource(td.iconRes);
        // Example: the first tile starts a row because 0 % 3 == 0, and with three items already
        // added, 3 % 3 == 0, so the fourth tile starts a second row. This check must come before
        // rows.get(rows.size() - 1), which would fail on an empty list.
        if (items.size() % columns == 0) {
            // 如果本次添加需要新的一行，则添加一行数据
            addView(createRow());
        }
        // 获取到最后一行
        LinearLayout aRow = rows.get(rows.size() - 1);
        // 添加视图
        LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        // 把3像素对应到设备分辨率
        int margin = DensityUtil.dipToPx(getContext(), 3);
        // Zero width with weight 1, in a row with weight sum 3, gives each tile one third of the
        // row. A last row with fewer than three tiles leaves the rest of that row empty.
        layoutParameter.weight = 1;
        layoutParameter.setMargins(margin, margin, margin, margin);
        aRow.addView(itemView, layoutParameter);
        // The tag ties the tile to its data object; onClick and every count method read the item
        // back from here.
        itemView.setTag(td);
        itemView.setOnClickListener(this);
        itemViews.add(itemView);
        items.add(td);
        // If more than one item has the download category, the last one added is the one kept.
        if (td.category == XLFileTypeUtil.EFileCategoryType.E_XLFILES_DOWNLOAD_CATEGORY) {
            // 如果添加的是下载绑定的视图，则保存起来
            downloadCategory = td;
        }
    }

    /**
     * Creates a horizontal row, registers it in rows and spreads all row weights again; the caller
     * adds the row to this layout.
     */
    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        rows.add(row);
        LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // The layout params must be set before updateRowWeights, which casts and changes the
        // params of every row, this new one included.
        row.setLayoutParams(layoutParameter);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setWeightSum(columns);
        updateRowWeights();
        return row;
    }

    /**
     * 将每行的比例进行重置均匀分布
     */
    private void updateRowWeights() {
        // Example: once a second row exists each row gets weight 0.5, and with three rows each
        // gets about 0.333, together filling the weight sum of 1.
        float globalWeight = 1.0f / rows.size();
        for (int i = 0; i < rows.size(); i++) {
            LinearLayout row = rows.get(i);
            LinearLayout.LayoutParams layoutParameter = (LinearLayout.LayoutParams) row
                    .getLayoutParams();
            layoutParameter.weight = globalWeight;
        }
    }

    /**
     * Callback with refresh, complete and clear hooks for type changes.
     */
    public static interface OnTypeChangeListener {
        void onRefresh();

        void onComplete();

        public void onClear();
    }

    @Override
    public void onClick(View arg0) {
        DebugLog.debug(logTag, "mItemClickable:"
                + (!FileSelectionManager.getInstance().isEditMode()));
        // Only tiles built in addTypeView get this listener, so the tag is the FileTypeItem set
        // there.
        FileTypeItem td = (FileTypeItem) arg0.getTag();
        // 比较当前对象是否是TypeDiscription对象
        if (td instanceof FileTypeItem) {
            // Pictures open the album browser, the PC transfer category opens nothing, and every
            // other category builds an item loader for its category and opens the typed file list.
            // In all three cases the click is then reported with the category's report name.
            if (td.category.equals(XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY)) {
                // 图片使用相册视图
                Intent intent = new Intent();
                intent.setClass(getContext(), PhotoDirBrowserActivity.class);
                getContext().startActivity(intent);
            } else if (td.category
                    .equals(XLFileTypeUtil.EFileCategoryType.E_XLFILES_PC_TRANSFER_CATEGORY)) {
                // PC快传分类不打开文件列表
            } else {
                IItemLoader params = ItemLoaderBuilder
                        .builde(td.category, null);
                TypedFileExplorerActivity.start(getContext(), params, td.category);
            }
            // 上报文件类型统计
            StatReporter.reportClick(6001, "type",
                    FileTypeConfig.getReportName(td.category.ordinal()));
        }
    }

    /**
     * 更新文件的数量
     * 
     * @param typeList
     */
    public void updateCounts(List<FileTypeItem> typeList) {
        // 通过对比数据确定哪些是需要进行更新设置的
        for (int i = 0; i < itemViews.size(); i++) {
            // For each tile, every entry in typeList with the same category overwrites the count,
            // so with duplicate categories the last entry wins. Tiles with no match keep their
            // count, and the label is redrawn either way.
            View view = itemViews.get(i);
            FileTypeItem fti = (FileTypeItem) view.getTag();
            for (int j = 0; j < typeList.size(); j++) {
                if (fti.category.equals(typeList.get(j).category)) {
                    // The tag object is the same one held in items, so this change shows through
                    // both lists.
                    fti.count = typeList.get(j).count;
                    DebugLog.debug(logTag, "type:" + fti.category + " name:" + fti.name
                            + " count:" + fti.count);
                }
            }
            TextView titleText = (TextView) view
                    .findViewById(R.id.filemanager_item_icon);
            titleText.setText(fti.name + "(" + fti.count + ")");
        }
    }

    /**
     * 刷新标题显示的文件数量
     */
    public void refreshLabels() {
        // Redraws every label from the counts already held in the tags. increaseCount and
        // decreaseCount change counts without touching labels, so call this after them to show the
        // new numbers.
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            FileTypeItem fti = (FileTypeItem) view.getTag();
            TextView titleText = (TextView) view
                    .findViewById(R.id.filemanager_item_icon);
            titleText.setText(fti.name + "(" + fti.count + ")");
        }
    }

    /** 重置所有的文件数量 **/
    public void resetCounts() {
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            FileTypeItem fti = (FileTypeItem) view.getTag();
            // Sets each count to zero and redraws the label at once, giving for example "name(0)".
            fti.count = 0;
            TextView titleText = (TextView) view
                    .findViewById(R.id.filemanager_item_icon);
            titleText.setText(fti.name + "(" + fti.count + ")");
        }
    }

    /** 增加文件数量 **/
    public void increaseCount(FileChangeEvent event) {
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            FileTypeItem fti = (FileTypeItem) view.getTag();
            // Each tile of the event's category goes up by one; its label is left as it was.
            if (fti.category.equals(event.category)) {
                fti.count++;
            }
        }
    }

    /** 减少文件数量 **/
    public void decreaseCount(FileChangeEvent event) {
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            FileTypeItem fti = (FileTypeItem) view.getTag();
            // Lowers the count of each tile of the event's category; labels are not redrawn here.
            if (fti.category.equals(event.category)) {
                fti.count--;
            }
        }
        // 减少下载文件数量
        if (downloadCategory != null && !TextUtils.isEmpty(event.path)) {
            for (String dir : FileTypeConfig.getDownloadDirs()) {
                if (event.path.indexOf(dir) >= 0) {
                    downloadCategory.count = --downloadCategory.count;
                }
            }
        }
    }

}
