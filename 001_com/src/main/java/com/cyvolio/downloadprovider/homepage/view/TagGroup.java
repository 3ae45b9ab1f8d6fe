/*
 * Flow layout of tag views. setTags inflates one TagView per item, and onMeasure packs them into
 * lines up to maxLines, collapsing later tags to zero size. justifyLine stores on each tag the gap
 * to leave after it. onLayout then walks the children again, wrapping at the same width and
 * spacing each tag by its stored gap, with each line as tall as the tallest tag.
 */
package com.cyvolio.downloadprovider.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    /**
     * 横向间距
     */
    private final int horizontalSpacing = DensityUtil.dipToPx(
            BrothersApplication.getInstance(), 15);
    private final int defaultPadding = 0;
    private final LayoutInflater inflater;
    /**
     * Lines shown; tags past this many lines are measured to 0 by 0.
     */
    private int maxLines;
    /**
     * Tallest tag height from the last measure, used as the step between lines in onLayout.
     */
    private int lineHeight;
    /**
     * Scratch list of the tags on the line being built, only meaningful during onMeasure.
     */
    List<TagView> lineTags = new ArrayList<TagView>();
    OnTagClickListener listener;


    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }

    public void setTags(List<TagItem> tags, OnTagClickListener listener,
                        int maxLines) {
        this.listener = listener;
        this.maxLines = maxLines;
        // Old tags are dropped, so each call replaces the whole set; an empty list leaves the
        // group empty.
        removeAllViews();
        for (TagItem tag : tags) {
            addTag(tag);
        }
    }

    private void addTag(TagItem tag) {
        TagView tagView = (TagView) inflater.inflate(
                R.layout.tag_group_item, null);
        tagView.setText(tag.getText());
        // The item is kept as the view's tag so the click handler can hand it back without an
        // index.
        tagView.setTag(tag);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTagClick(view, (TagItem) view.getTag());
                }
            }
        });
        addView(tagView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            throw new IllegalArgumentException(
                    "don't use wrap_content width, make it certain!");
        }
        // The height is computed here, so an EXACTLY height is rejected as well.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("use wrap_content height!");
        }
        lineTags.clear();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        int tagLength = getChildCount();
        for (int i = 0; i < tagLength; i++) {
            TagView tagView = (TagView) getChildAt(i);
            // Once lines exceeds maxLines, remaining tags are forced to 0 by 0 so they take no
            // width or height.
            if (lines > maxLines) {
                tagView.measure(MeasureSpec.makeMeasureSpec(0,
                                MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                );
            } else {
                tagView.measure(MeasureSpec.makeMeasureSpec(widthSize,
                                MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                );
            }
            int childWidth = tagView.getMeasuredWidth();
            int childHeight = tagView.getMeasuredHeight();
            lineHeight = Math.max(lineHeight, childHeight);
            if (lineWidth + childWidth == widthSize) {
                lineTags.add(tagView);
                justifyLine(widthSize, lineTags);
                lineTags.clear();
            } else if (lineWidth + childWidth > widthSize) {
                justifyLine(widthSize, lineTags);
                lineTags.clear();
                lineTags.add(tagView);
            } else {
                lineTags.add(tagView);
            }
            // The final line is justified too, even when not full.
            if (i == tagLength - 1 && lineTags.size() > 0) {
                justifyLine(widthSize, lineTags);
                lineTags.clear();
            }
            if (lineWidth + childWidth > widthSize) {
                lines++;
                // The overflowing tag itself collapses when its line is past maxLines; otherwise
                // the finished line's height is added.
                if (lines > maxLines) {
                    tagView.measure(MeasureSpec.makeMeasureSpec(0,
                                    MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                    );
                    childWidth = tagView.getMeasuredWidth();
                    lineWidth = 0;
                } else {
                    lineWidth = 0;
                    height += lineHeight + defaultPadding;
                }
            }
            lineWidth += childWidth + horizontalSpacing;
        }
        this.lineHeight = lineHeight;
        // Adds one more line for the last line plus vertical padding; lineHeight is the maximum
        // over all measured tags, not per line.
        height += lineHeight + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * 对齐行
     */
    private void justifyLine(int totalWidth, List<TagView> line) {
        // horizontalOffset is the gap onLayout leaves after a tag. A lone tag gets the rest of the
        // line, and of two tags the first gets a spacing gap. Three or more share the free width:
        // width 300 with tags 80, 60 and 70 leaves 90, so 45 after each of the first two. The last
        // tag's offset is not set here.
        if (!CollectionUtil.isEmpty(line)) {
            if (line.size() == 1) {
                TagView tagView = line.get(0);
                tagView.horizontalOffset = totalWidth - tagView.getMeasuredWidth();
            } else if (line.size() == 2) {
                line.get(0).horizontalOffset = horizontalSpacing;
            } else {
                int widthSum = 0;
                for (View view : line) {
                    widthSum += view.getMeasuredWidth();
                }
                int surplusWidth = totalWidth - widthSum;
                int averageWidth = surplusWidth / (line.size() - 1);
                for (int i = 0; i < line.size() - 1; i++) {
                    line.get(i).horizontalOffset = averageWidth;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        // Right edge inside the padding, in the group's own coordinates.
        int maxWidth = r - l - this.getPaddingRight();
        int childLeft = 0 + this.getPaddingLeft();
        int childTop = 0 + this.getPaddingTop();

        for (int i = 0; i < childCount; ++i) {
            TagView childView = (TagView) this.getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Wrapping here must match onMeasure's line breaks, and the new line starts at the
            // left padding.
            if (childLeft + childWidth > maxWidth) {
                childLeft = this.getPaddingLeft();
                // Every line advances by the single stored lineHeight.
                childTop += 0 + this.lineHeight;
            }
            childView.layout(childLeft, childTop, childLeft + childWidth,
                    childTop + childHeight);
            // Advances by the tag's width plus the gap justifyLine gave it.
            childLeft += childView.horizontalOffset + childWidth;
        }
    }

    public interface TagItem {
        public String getText();
    }

    /** A home card's tag: a TagItem whose text is its tag text. */
    public interface HotTagData extends TagItem {
        public String getTagText();

        @Override
        default String getText() {
            return getTagText();
        }
    }

    /** The home cards' name for a tag's click listener. */
    public interface OnItemClick extends OnTagClickListener {
    }

    /** The home cards' form of setTags. */
    public void setTagData(List<? extends HotTagData> tags, OnItemClick listener, int maxLines) {
        // Copied into a List<TagItem> because a List<? extends HotTagData> can't be passed where
        // setTags expects that type.
        setTags(new ArrayList<TagItem>(tags), listener, maxLines);
    }

    public interface OnTagClickListener {
        public void onTagClick(View view, TagItem item);
    }
}
