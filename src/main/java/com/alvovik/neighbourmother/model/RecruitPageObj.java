/*
 * Pairs a page's tab title with its view, both fixed at construction, so a pager can show the view
 * and label its tab.
 */
package com.alvovik.neighbourmother.model;

import android.view.View;

/**
 * One page of the attache recruiting pager: its tab title and its view.
 */
public class RecruitPageObj {
    private String title;
    private View view;

    public RecruitPageObj(String title, View view) {
        this.title = title;
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }
}
