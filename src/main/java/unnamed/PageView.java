package unnamed;

import java.util.List;

/** A paged list screen as its presenter drives it. */
public interface PageView<Data> {
    void setData(List<Data> list);

    void appendData(List<Data> list);

    void showLoading();

    void hideLoading();

    void showNoMore();

    void showError(String err);

    void showFooterError(String err);
}
