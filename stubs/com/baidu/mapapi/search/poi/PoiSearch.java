package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's place search (a map server this machine cannot reach): every
 * search answers that nothing was found.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener != null) {
            // Answered before searchInCity returns; the SDK answers later.
            listener.onGetPoiResult(new PoiResult());
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
