package com.welrania.yancheng.adapter.recyclerview.support;

/**
 * Support for grouping and sticky headers.
 */
public interface SectionSupport<T> {
    /**
     * Stick header id.
     */
    int sectionHeaderLayoutId();

    /**
     * Stick header title textView id.
     */
    int sectionTitleTextViewId();

    /**
     * Gets the title for this section.
     */
    String getTitle(T t);
}
