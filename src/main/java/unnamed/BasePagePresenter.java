/*
 * Drives a paged list view. Subclasses implement loadData to fetch the page held in page, then
 * report back through onSuccess or onError. handleResult replaces or appends the view's data and
 * decides whether to advance page. refresh resets page to firstPage before loading, and both
 * handleResult and onError branch on that first page.
 */
package unnamed;

import com.syvetor.business.net.ApiRequest;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagePresenter<IView extends PageView<Data>, Data> implements PageLifecycle {

    protected int firstPage = 1;
    /**
     * Page to load next; only handleResult advances it, and refresh resets it.
     */
    protected int page;
    protected IView view;
    protected List<ApiRequest> requests = new ArrayList<>();

    public BasePagePresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void cancelRequests() {
        for (ApiRequest request : requests) {
            ApiRequest.cancel(request);
        }
    }

    public abstract void loadData();

    public void refresh() {
        page = firstPage;
        loadData();
    }

    /**
     * With firstPage 1 and maxPage 3, a non-empty result at page 1 replaces the data and moves
     * page to 2. At page 3 it appends and shows no-more without advancing. A null list counts as
     * empty.
     */
    protected void handleResult(int maxPage, List<Data> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == firstPage) {
            view.setData(list);
            view.hideLoading();
        } else {
            view.appendData(list);
            view.showLoading();
        }
        if (list.isEmpty()) {
            view.showNoMore();
        } else {
            if (page < maxPage) {
                page++;
            } else {
                view.showNoMore();
            }
        }
    }

    protected void onSuccess(List<Data> list) {
        try {
            // Integer.MAX_VALUE means only an empty list ends paging, and an exception from the
            // view becomes an error callback.
            handleResult(Integer.MAX_VALUE, list);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void onError(String err) {
        if (page == firstPage) {
            view.hideLoading();
            view.showError(err);
        } else {
            view.showLoading();
            view.showFooterError(err);
        }
    }

    protected void postError(final String err) {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> onError(err));
    }
}
