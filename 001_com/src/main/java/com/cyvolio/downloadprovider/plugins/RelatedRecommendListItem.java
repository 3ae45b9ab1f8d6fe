/*
 * Serializable group of recommendations under one subject, holding an item list, a separate count
 * and a category from the nested enum; callers fill it through setters and read it through
 * getters.
 */
package com.cyvolio.downloadprovider.plugins;

import java.io.Serializable;
import java.util.ArrayList;

public class RelatedRecommendListItem implements Serializable {
    /**
     * Stored apart from recList; neither setter touches the other, so a caller that sets both must
     * keep them consistent.
     */
    private int recCount;
    private ArrayList<RelatedRecommendItem> recList;
    /**
     * Defaults to movie when no type is set.
     */
    private RelatedRecommendType relatedRecommendType = RelatedRecommendType.movie;
    private String subject;

    public enum RelatedRecommendType {
        movie,
        game,
        book
    }

    public int getRecCount() {
        return this.recCount;
    }

    public ArrayList<RelatedRecommendItem> getRecList() {
        return this.recList;
    }

    public RelatedRecommendType getRelatedRecommendType() {
        return this.relatedRecommendType;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setRecCount(int recCount) {
        this.recCount = recCount;
    }

    public void setRecList(ArrayList<RelatedRecommendItem> recList) {
        this.recList = recList;
    }

    public void setRelatedRecommendType(RelatedRecommendType relatedRecommendType) {
        this.relatedRecommendType = relatedRecommendType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
