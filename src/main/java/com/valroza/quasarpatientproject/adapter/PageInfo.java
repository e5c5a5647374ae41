/*
 * Holds two independent page counters, both starting at 1. pageUpFetchNumber moves up through
 * nextPage and down through previousPage, while pageLoadMoreNumber only counts down through
 * nextLoadMore.
 */
package com.valroza.quasarpatientproject.adapter;

public class PageInfo {

    public int pageUpFetchNumber=1;
    public int pageLoadMoreNumber=1;

    public void nextPage() {
        pageUpFetchNumber++;
    }
    public int getPageLoadMoreNumber() {
        return pageLoadMoreNumber;
    }

    public void setPageLoadMoreNumber(int pageLoadMoreNumber) {
        this.pageLoadMoreNumber = pageLoadMoreNumber;
    }

    public int getPageUpFetchNumber(){
        return pageUpFetchNumber;
    }

    public void setPageUpFetchNumber(int pageUpFetchNumber){
        this.pageUpFetchNumber=pageUpFetchNumber;
    }

    public void nextLoadMore() {
        pageLoadMoreNumber--;
    }

    public void previousPage() {
        pageUpFetchNumber--;
    }

    /**
     * Resets only the up-fetch counter; the load-more counter keeps its value.
     */
    public void reset() {
        pageUpFetchNumber=1;
    }

    /**
     * Looks at the up-fetch counter alone.
     */
    public boolean isFirstPage() {
        return pageUpFetchNumber == 1;
    }
}
